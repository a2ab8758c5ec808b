/*
 * Binds the photo_overlay layout, a ConstraintLayout root holding three TextViews and one
 * ImageView, and exposes them as final fields. Inflation goes through the inflate overloads into
 * bind, which looks each child up by id and returns a binding only when all four exist. A missing
 * child ends binding with a NullPointerException naming its resource, so callers never receive a
 * partly filled binding.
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
 * A view binding for {@link R.layout#photo_overlay}
 */
public final class PhotoOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView photoCaption;

  @NonNull
  public final TextView photoDate;

  @NonNull
  public final TextView photoUsername;

  @NonNull
  public final ImageView photoWatermark;

  private PhotoOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView photoCaption, @NonNull TextView photoDate,
      @NonNull TextView photoUsername, @NonNull ImageView photoWatermark) {
    this.rootView = rootView;
    this.photoCaption = photoCaption;
    this.photoDate = photoDate;
    this.photoUsername = photoUsername;
    this.photoWatermark = photoWatermark;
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
  public static PhotoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static PhotoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the overlay root itself, which bind needs,
    // yet parent still provides layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.photo_overlay, parent, false);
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
  public static PhotoOverlayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The four lookups run in order and stop at the first null, leaving id on that view; e.g. a
    // missing photoDate skips photoUsername and photoWatermark and the error reports photoDate.
    missingId: {
      id = R.id.photoCaption;
      TextView photoCaption = ViewBindings.findChildViewById(rootView, id);
      if (photoCaption == null) {
        break missingId;
      }

      id = R.id.photoDate;
      TextView photoDate = ViewBindings.findChildViewById(rootView, id);
      if (photoDate == null) {
        break missingId;
      }

      id = R.id.photoUsername;
      TextView photoUsername = ViewBindings.findChildViewById(rootView, id);
      if (photoUsername == null) {
        break missingId;
      }

      id = R.id.photoWatermark;
      ImageView photoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (photoWatermark == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; another root class throws
      // ClassCastException.
      return new PhotoOverlayBinding((ConstraintLayout) rootView, photoCaption, photoDate,
          photoUsername, photoWatermark);
    }
    // Reached only through break, so id holds the missing view, resolved to a name such as
    // com.pelvelia.whappz:id/photoDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
