/*
 * Binds the photo layout: a ConstraintLayout root holding a PhotoView, a progress bar, a watermark
 * image and four text views. Both inflate overloads end in bind. bind finds all seven views by id
 * in a fixed order and builds the holder only when each one exists. Otherwise it throws a
 * NullPointerException naming the first view that is missing.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvelia.whappz.R;

public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView photoCaption;

  @NonNull
  public final TextView photoDate;

  /**
   * Typed as PhotoView rather than ImageView, so callers can reach its own methods without
   * casting.
   */
  @NonNull
  public final PhotoView photoFull;

  @NonNull
  public final TextView photoInfo;

  @NonNull
  public final ProgressBar photoProgress;

  @NonNull
  public final TextView photoUsername;

  @NonNull
  public final ImageView photoWatermark;

  /**
   * Private. bind passes the views in the same order as the fields, and all eight references must
   * be non-null.
   */
  private FragmentPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView photoCaption,
      @NonNull TextView photoDate, @NonNull PhotoView photoFull, @NonNull TextView photoInfo,
      @NonNull ProgressBar photoProgress, @NonNull TextView photoUsername,
      @NonNull ImageView photoWatermark) {
    this.rootView = rootView;
    this.photoCaption = photoCaption;
    this.photoDate = photoDate;
    this.photoFull = photoFull;
    this.photoInfo = photoInfo;
    this.photoProgress = photoProgress;
    this.photoUsername = photoUsername;
    this.photoWatermark = photoWatermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached while parent, if given, supplies its layout params. Attaching
    // is done below with addView, so the returned root is the layout, not parent.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block by break skips the return and falls through to the throw with id set to
    // the view that was not found. For example, a missing photoInfo leaves id equal to
    // R.id.photoInfo.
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

      id = R.id.photoFull;
      // findChildViewById returns whatever type the variable asks for, so a view of another class
      // under this id fails here with ClassCastException, not with null.
      PhotoView photoFull = ViewBindings.findChildViewById(rootView, id);
      if (photoFull == null) {
        break missingId;
      }

      id = R.id.photoInfo;
      TextView photoInfo = ViewBindings.findChildViewById(rootView, id);
      if (photoInfo == null) {
        break missingId;
      }

      id = R.id.photoProgress;
      ProgressBar photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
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

      // This throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPhotoBinding((ConstraintLayout) rootView, photoCaption, photoDate,
          photoFull, photoInfo, photoProgress, photoUsername, photoWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
