/*
 * Binds the photos layout, whose root is a SwipeRefreshLayout holding a RecyclerView grid, a
 * floating action button, a progress bar and a text view. bind looks up four of these by id and
 * takes the refresh layout from the root itself, so photosRefresh and getRoot return the same
 * object. If a child is missing, bind throws a NullPointerException naming it.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvelia.whappz.R;

public final class FragmentPhotosBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView photoGrid;

  @NonNull
  public final FloatingActionButton photosFab;

  @NonNull
  public final ProgressBar photosProgress;

  /**
   * Not looked up by id; it is rootView under another name.
   */
  @NonNull
  public final SwipeRefreshLayout photosRefresh;

  @NonNull
  public final TextView photosSendable;

  private FragmentPhotosBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView photoGrid, @NonNull FloatingActionButton photosFab,
      @NonNull ProgressBar photosProgress, @NonNull SwipeRefreshLayout photosRefresh,
      @NonNull TextView photosSendable) {
    this.rootView = rootView;
    this.photoGrid = photoGrid;
    this.photosFab = photosFab;
    this.photosProgress = photosProgress;
    this.photosRefresh = photosRefresh;
    this.photosSendable = photosSendable;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params here. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id holds the last id tried, which is the one that failed. Because photosRefresh
    // sets no id, a failure after it still correctly reports photosSendable.
    missingId: {
      id = R.id.photoGrid;
      RecyclerView photoGrid = ViewBindings.findChildViewById(rootView, id);
      if (photoGrid == null) {
        break missingId;
      }

      id = R.id.photosFab;
      FloatingActionButton photosFab = ViewBindings.findChildViewById(rootView, id);
      if (photosFab == null) {
        break missingId;
      }

      // The lookup uses this resource id alone; the field name photosProgress does not have to
      // match it.
      id = R.id.photos_progress;
      ProgressBar photosProgress = ViewBindings.findChildViewById(rootView, id);
      if (photosProgress == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so this step cannot fail with
      // NullPointerException. It fails only with ClassCastException if the root has another type.
      SwipeRefreshLayout photosRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.photosSendable;
      TextView photosSendable = ViewBindings.findChildViewById(rootView, id);
      if (photosSendable == null) {
        break missingId;
      }

      // rootView and photosRefresh are passed as the same instance.
      return new FragmentPhotosBinding((SwipeRefreshLayout) rootView, photoGrid, photosFab,
          photosProgress, photosRefresh, photosSendable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
