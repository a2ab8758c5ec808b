/*
 * Binds the events layout to typed fields: a SwipeRefreshLayout root holding an empty-state text,
 * a RecyclerView and a progress bar. Either inflate overload builds the tree and passes it to
 * bind, or a caller passes an existing tree to bind directly. bind looks up each child by id and
 * throws if one is absent, so a constructed binding holds every view non-null.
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

public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView eventsEmpty;

  @NonNull
  public final RecyclerView eventsList;

  @NonNull
  public final ProgressBar eventsProgress;

  @NonNull
  public final SwipeRefreshLayout eventsSwipe;

  private FragmentEventsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView eventsEmpty,
      @NonNull RecyclerView eventsList, @NonNull ProgressBar eventsProgress,
      @NonNull SwipeRefreshLayout eventsSwipe) {
    this.rootView = rootView;
    this.eventsEmpty = eventsEmpty;
    this.eventsList = eventsList;
    this.eventsProgress = eventsProgress;
    this.eventsSwipe = eventsSwipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without adding the view. Attaching happens below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, and later
    // lookups are skipped. For example, if eventsList is absent, the exception names eventsList
    // and eventsProgress is never searched.
    missingId: {
      id = R.id.eventsEmpty;
      TextView eventsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (eventsEmpty == null) {
        break missingId;
      }

      id = R.id.eventsList;
      RecyclerView eventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsList == null) {
        break missingId;
      }

      id = R.id.eventsProgress;
      ProgressBar eventsProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventsProgress == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view error, if the root is some other
      // view type.
      SwipeRefreshLayout eventsSwipe = (SwipeRefreshLayout) rootView;

      return new FragmentEventsBinding((SwipeRefreshLayout) rootView, eventsEmpty, eventsList,
          eventsProgress, eventsSwipe);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
