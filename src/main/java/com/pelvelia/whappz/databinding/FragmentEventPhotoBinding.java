/*
 * Binds the full-size event photo layout. The ConstraintLayout root holds a single PhotoView, the
 * zoomable image view from the photoview library. inflate loads R.layout.fragment_event_photo and
 * calls bind. bind finds the PhotoView or throws a NullPointerException naming its ID.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvelia.whappz.R;

public final class FragmentEventPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView fullEventPhoto;

  /**
   * Only bind calls this, once the PhotoView has been found.
   */
  private FragmentEventPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView fullEventPhoto) {
    this.rootView = rootView;
    this.fullEventPhoto = fullEventPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when asked, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.fullEventPhoto;
      // The lookup expects a PhotoView; a plain ImageView under this ID would not satisfy the
      // assignment.
      PhotoView fullEventPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fullEventPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new FragmentEventPhotoBinding((ConstraintLayout) rootView, fullEventPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
