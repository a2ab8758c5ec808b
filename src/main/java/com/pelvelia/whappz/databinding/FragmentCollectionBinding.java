/*
 * Binds the collection layout, rooted in a SwipeRefreshLayout, to typed fields for a RecyclerView
 * grid, an info TextView, a ProgressBar and an empty-state TextView. Both inflate overloads build
 * R.layout.fragment_collection and pass its root to bind. bind resolves the four children by id
 * and reuses the root as collectionSwipe before calling the private constructor.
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

import com.pelvelia.whappz.R;

public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView collectionGrid;

  @NonNull
  public final TextView collectionInfoBox;

  @NonNull
  public final ProgressBar collectionProgress;

  /**
   * Holds the root view itself, so it is identical to getRoot(); a listener set on either reaches
   * the same layout.
   */
  @NonNull
  public final SwipeRefreshLayout collectionSwipe;

  @NonNull
  public final TextView emptyView;

  private FragmentCollectionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView collectionGrid, @NonNull TextView collectionInfoBox,
      @NonNull ProgressBar collectionProgress, @NonNull SwipeRefreshLayout collectionSwipe,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.collectionGrid = collectionGrid;
    this.collectionInfoBox = collectionInfoBox;
    this.collectionProgress = collectionProgress;
    this.collectionSwipe = collectionSwipe;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; a value of true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order is collectionGrid, collectionInfoBox, collection_progress, empty_view. A
    // missing view stops the sequence, and its id is left in id for the message below.
    missingId: {
      id = R.id.collectionGrid;
      RecyclerView collectionGrid = ViewBindings.findChildViewById(rootView, id);
      if (collectionGrid == null) {
        break missingId;
      }

      id = R.id.collectionInfoBox;
      TextView collectionInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (collectionInfoBox == null) {
        break missingId;
      }

      id = R.id.collection_progress;
      ProgressBar collectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (collectionProgress == null) {
        break missingId;
      }

      // The root is used directly, between two lookups, so this step can never reach the
      // missing-view path. The cast throws ClassCastException if the root has another type.
      SwipeRefreshLayout collectionSwipe = (SwipeRefreshLayout) rootView;

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentCollectionBinding((SwipeRefreshLayout) rootView, collectionGrid,
          collectionInfoBox, collectionProgress, collectionSwipe, emptyView);
    }
    // Turns the stored id into its resource name, ending for example in id/collection_progress,
    // for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
