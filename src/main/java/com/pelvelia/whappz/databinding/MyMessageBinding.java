/*
 * Wraps the inflated my_message layout, a ConstraintLayout root holding one ImageView and three
 * TextViews, so callers reach each child through a final field instead of repeated lookups. Both
 * inflate overloads end in bind, which resolves every child by id and builds the binding only when
 * all four are found. The constructor is private, so the static factories are the only way to get
 * an instance, and its fields are assigned once and never change.
 */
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
 * A view binding for {@link R.layout#my_message}
 */
public final class MyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView myMessagePhoto;

  @NonNull
  public final TextView txtMyMessage;

  @NonNull
  public final TextView txtMyMessageOpen;

  @NonNull
  public final TextView txtMyMessageTime;

  private MyMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView myMessagePhoto,
      @NonNull TextView txtMyMessage, @NonNull TextView txtMyMessageOpen,
      @NonNull TextView txtMyMessageTime) {
    this.rootView = rootView;
    this.myMessagePhoto = myMessagePhoto;
    this.txtMyMessage = txtMyMessage;
    this.txtMyMessageOpen = txtMyMessageOpen;
    this.txtMyMessageTime = txtMyMessageTime;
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
  public static MyMessageBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static MyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than the parent, which is
    // what bind needs, while the parent still supplies layout params; attaching afterwards with
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.my_message, parent, false);
    if (attachToParent) {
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
  public static MyMessageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order and the first null one breaks out with id still naming it; for
    // example, if txtMyMessage is missing, txtMyMessageOpen and txtMyMessageTime are never looked
    // up and the error names txtMyMessage.
    missingId: {
      id = R.id.myMessagePhoto;
      ImageView myMessagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (myMessagePhoto == null) {
        break missingId;
      }

      id = R.id.txtMyMessage;
      TextView txtMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMyMessage == null) {
        break missingId;
      }

      id = R.id.txtMyMessageOpen;
      TextView txtMyMessageOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtMyMessageOpen == null) {
        break missingId;
      }

      id = R.id.txtMyMessageTime;
      TextView txtMyMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMyMessageTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MyMessageBinding((ConstraintLayout) rootView, myMessagePhoto, txtMyMessage,
          txtMyMessageOpen, txtMyMessageTime);
    }
    // getResourceName turns the int id into a package:type/entry string, such as
    // com.pelvelia.whappz:id/txtMyMessage, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
