/*
 * Binds the conversations layout, rooted in a SwipeRefreshLayout, to typed fields. These are a
 * RecyclerView list, an empty-state TextView, a Shimmer loading layout, a ProgressBar and a search
 * filter status TextView. inflate builds R.layout.fragment_conversations and hands the root to
 * bind. bind checks five children in a fixed order, then reuses the root as conversationsSwipe, so
 * the root and that field are one object.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvelia.whappz.R;

public final class FragmentConversationsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView conversations;

  @NonNull
  public final TextView conversationsEmpty;

  /**
   * Typed as ShimmerFrameLayout from the Shimmer library; the view at this id must be that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout conversationsLoading;

  @NonNull
  public final ProgressBar conversationsProgress;

  @NonNull
  public final TextView conversationsSearchFilterStatus;

  /**
   * Same instance as rootView and getRoot(); bind takes it from the root with a cast.
   */
  @NonNull
  public final SwipeRefreshLayout conversationsSwipe;

  private FragmentConversationsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView conversations, @NonNull TextView conversationsEmpty,
      @NonNull ShimmerFrameLayout conversationsLoading, @NonNull ProgressBar conversationsProgress,
      @NonNull TextView conversationsSearchFilterStatus,
      @NonNull SwipeRefreshLayout conversationsSwipe) {
    this.rootView = rootView;
    this.conversations = conversations;
    this.conversationsEmpty = conversationsEmpty;
    this.conversationsLoading = conversationsLoading;
    this.conversationsProgress = conversationsProgress;
    this.conversationsSearchFilterStatus = conversationsSearchFilterStatus;
    this.conversationsSwipe = conversationsSwipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks conversations, conversationsEmpty, conversationsLoading, conversationsProgress and
    // conversationsSearchFilterStatus in turn. The first null ends the block with id still set to
    // that view's id.
    missingId: {
      id = R.id.conversations;
      RecyclerView conversations = ViewBindings.findChildViewById(rootView, id);
      if (conversations == null) {
        break missingId;
      }

      id = R.id.conversationsEmpty;
      TextView conversationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (conversationsEmpty == null) {
        break missingId;
      }

      id = R.id.conversationsLoading;
      ShimmerFrameLayout conversationsLoading = ViewBindings.findChildViewById(rootView, id);
      if (conversationsLoading == null) {
        break missingId;
      }

      id = R.id.conversationsProgress;
      ProgressBar conversationsProgress = ViewBindings.findChildViewById(rootView, id);
      if (conversationsProgress == null) {
        break missingId;
      }

      id = R.id.conversationsSearchFilterStatus;
      TextView conversationsSearchFilterStatus = ViewBindings.findChildViewById(rootView, id);
      if (conversationsSearchFilterStatus == null) {
        break missingId;
      }

      // Taken only after all lookups succeed, so a wrong root type shows up as ClassCastException
      // rather than as a missing-view message.
      SwipeRefreshLayout conversationsSwipe = (SwipeRefreshLayout) rootView;

      return new FragmentConversationsBinding((SwipeRefreshLayout) rootView, conversations,
          conversationsEmpty, conversationsLoading, conversationsProgress,
          conversationsSearchFilterStatus, conversationsSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
