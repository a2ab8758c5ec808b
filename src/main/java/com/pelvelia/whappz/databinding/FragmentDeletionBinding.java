/*
 * Binds the deletion screen's layout. The inflate overloads load R.layout.fragment_deletion and
 * pass the root to bind. bind looks up the two buttons and the info text under the LinearLayout
 * root, then stores them in public final fields. Because both inflate overloads end in bind, a
 * binding always holds all three children.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class FragmentDeletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deactivateBtn;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final TextView deletionInfo;

  /**
   * Private, so instances come only from bind, which has already found each view.
   */
  private FragmentDeletionBinding(@NonNull LinearLayout rootView, @NonNull Button deactivateBtn,
      @NonNull Button deleteBtn, @NonNull TextView deletionInfo) {
    this.rootView = rootView;
    this.deactivateBtn = deactivateBtn;
    this.deleteBtn = deleteBtn;
    this.deletionInfo = deletionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build layout params for the root;
    // attaching is done by hand below. If attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeletionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Lookups stop at the first miss, so only the earliest absent view in this order is reported.
    // For example, if deleteBtn and deletionInfo are both absent, the message names deleteBtn.
    missingId: {
      id = R.id.deactivateBtn;
      Button deactivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (deactivateBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deletionInfo;
      TextView deletionInfo = ViewBindings.findChildViewById(rootView, id);
      if (deletionInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentDeletionBinding((LinearLayout) rootView, deactivateBtn, deleteBtn,
          deletionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
