/*
 * Binds the cell_photos layout, a FrameLayout root with one ImageView thumbnail, so callers get
 * photoThumb without their own lookups; inflate builds the view and defers to bind, which throws
 * if the thumbnail is absent.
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

public final class CellPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoThumb;

  private CellPhotosBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoThumb) {
    this.rootView = rootView;
    this.photoThumb = photoThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; addView below attaches the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photoThumb;
      ImageView photoThumb = ViewBindings.findChildViewById(rootView, id);
      if (photoThumb == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, otherwise it throws ClassCastException.
      return new CellPhotosBinding((FrameLayout) rootView, photoThumb);
    }
    // Reached only when photoThumb was not found; reports its resource name in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
