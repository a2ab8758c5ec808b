package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

/**
 * A view binding for {@link R.layout#other_message}
 */
public final class OtherMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView otherMessagePhoto;

  @NonNull
  public final TextView txtOtherMessage;

  @NonNull
  public final TextView txtOtherMessageTime;

  private OtherMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView otherMessagePhoto, @NonNull TextView txtOtherMessage,
      @NonNull TextView txtOtherMessageTime) {
    this.rootView = rootView;
    this.otherMessagePhoto = otherMessagePhoto;
    this.txtOtherMessage = txtOtherMessage;
    this.txtOtherMessageTime = txtOtherMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate Layout for binding.
   * @return
   *  Binding view.
   */
  @NonNull
  public static OtherMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate Layout for binding.
   * @param parent
   *  ViewGroup to inflate layout.
   * @param attachToParent
   *  Attach to parent view.
   * @return
   *  Binding view.
   */
  @NonNull
  public static OtherMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root unattached while still taking layout params from parent;
    // attachment is handled below.
    View root = inflater.inflate(R.layout.other_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binding layout to view.
   * @param rootView
   *  Root view.
   * @return
   *  Binding view.
   */
  @NonNull
  public static OtherMessageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // On the first null lookup control leaves this block with id set to that view's id. Order
    // decides which missing view the error reports.
    missingId: {
      id = R.id.otherMessagePhoto;
      ImageView otherMessagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (otherMessagePhoto == null) {
        break missingId;
      }

      id = R.id.txtOtherMessage;
      TextView txtOtherMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherMessage == null) {
        break missingId;
      }

      id = R.id.txtOtherMessageTime;
      TextView txtOtherMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherMessageTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new OtherMessageBinding((ConstraintLayout) rootView, otherMessagePhoto,
          txtOtherMessage, txtOtherMessageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
