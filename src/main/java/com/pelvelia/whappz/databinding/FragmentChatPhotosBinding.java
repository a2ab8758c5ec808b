/*
 * Binds the chat photos layout, whose root is a SwipeRefreshLayout, to typed fields for its grid,
 * info box, progress bar and empty-state text. inflate builds R.layout.fragment_chat_photos and
 * defers to bind. bind looks up four child views by id and uses the root itself as the swipe view.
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

public final class FragmentChatPhotosBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView chatPhotosGrid;

  @NonNull
  public final TextView chatPhotosInfoBox;

  /**
   * Same object as rootView: bind casts the root rather than searching for it, so this field and
   * getRoot always return one instance.
   */
  @NonNull
  public final SwipeRefreshLayout chatPhotosSwipe;

  @NonNull
  public final ProgressBar collectionProgress;

  @NonNull
  public final TextView emptyView;

  private FragmentChatPhotosBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView chatPhotosGrid, @NonNull TextView chatPhotosInfoBox,
      @NonNull SwipeRefreshLayout chatPhotosSwipe, @NonNull ProgressBar collectionProgress,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.chatPhotosGrid = chatPhotosGrid;
    this.chatPhotosInfoBox = chatPhotosInfoBox;
    this.chatPhotosSwipe = chatPhotosSwipe;
    this.collectionProgress = collectionProgress;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the detached root; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_chat_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatPhotosBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Four lookups run in the order grid, info box, progress, empty view. id tracks the current
    // one, so the message names the first view that is missing.
    missingId: {
      id = R.id.chatPhotosGrid;
      RecyclerView chatPhotosGrid = ViewBindings.findChildViewById(rootView, id);
      if (chatPhotosGrid == null) {
        break missingId;
      }

      id = R.id.chatPhotosInfoBox;
      TextView chatPhotosInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (chatPhotosInfoBox == null) {
        break missingId;
      }

      // No lookup and no id update happen here because the root is the swipe layout. A root that
      // is not a SwipeRefreshLayout fails with ClassCastException, not with the missing-view
      // error.
      SwipeRefreshLayout chatPhotosSwipe = (SwipeRefreshLayout) rootView;

      id = R.id.collection_progress;
      ProgressBar collectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (collectionProgress == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentChatPhotosBinding((SwipeRefreshLayout) rootView, chatPhotosGrid,
          chatPhotosInfoBox, chatPhotosSwipe, collectionProgress, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
