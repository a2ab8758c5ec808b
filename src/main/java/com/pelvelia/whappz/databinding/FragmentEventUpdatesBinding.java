/*
 * Binds the event updates list. The root view is a SwipeRefreshLayout that holds a RecyclerView.
 * inflate loads R.layout.fragment_event_updates and calls bind. bind finds the RecyclerView, then
 * uses the root itself as the swipe layout.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class FragmentEventUpdatesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView eventUpdates;

  /**
   * Always the same object as rootView; it is exposed under its own name for callers.
   */
  @NonNull
  public final SwipeRefreshLayout eventUpdatesSwipe;

  private FragmentEventUpdatesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView eventUpdates, @NonNull SwipeRefreshLayout eventUpdatesSwipe) {
    this.rootView = rootView;
    this.eventUpdates = eventUpdates;
    this.eventUpdatesSwipe = eventUpdatesSwipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below, never by the inflater; a null parent with
    // attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.fragment_event_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventUpdatesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.eventUpdates;
      RecyclerView eventUpdates = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdates == null) {
        break missingId;
      }

      // The root is cast only after the child lookup has succeeded. A missing eventUpdates is
      // therefore reported as a NullPointerException before a wrong root type would cause a
      // ClassCastException.
      SwipeRefreshLayout eventUpdatesSwipe = (SwipeRefreshLayout) rootView;

      return new FragmentEventUpdatesBinding((SwipeRefreshLayout) rootView, eventUpdates,
          eventUpdatesSwipe);
    }
    // Only eventUpdates can trigger this path, so the message always names eventUpdates.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
