/*
 * Binds the cell_profile_placeholder layout, a FrameLayout root around a single profilePhoto
 * ImageView; unlike CellProfileBinding it resolves only that one child, and bind throws if it is
 * missing.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellProfilePlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView profilePhoto;

  private CellProfilePlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView profilePhoto) {
    this.rootView = rootView;
    this.profilePhoto = profilePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfilePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfilePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call; addView below attaches when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_profile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfilePlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The photo id must be found among the root's descendants; a null result skips the return
      // and reaches the throw below with id still set.
      id = R.id.profilePhoto;
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a FrameLayout.
      return new CellProfilePlaceholderBinding((FrameLayout) rootView, profilePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
