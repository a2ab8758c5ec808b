/*
 * Binds the trip list screen's layout, whose root is a SwipeRefreshLayout, to typed references.
 * inflate builds the tree from fragment_trips and calls bind. bind looks up four children by ID,
 * and the swipe layout is not looked up: it is the root itself, cast. A missing child stops bind
 * with a NullPointerException that names its ID.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvelia.whappz.R;

/**
 * All fields are final and set only by the private constructor, so a binding is fixed once
 * returned.
 */
public final class FragmentTripsBinding implements ViewBinding {
  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

  @NonNull
  public final TextView tripsDescription;

  @NonNull
  public final TextView tripsEmpty;

  @NonNull
  public final FloatingActionButton tripsFab;

  @NonNull
  public final RecyclerView tripsList;

  /**
   * This field refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout tripsSwipe;

  private FragmentTripsBinding(
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView,
      @NonNull TextView tripsDescription, @NonNull TextView tripsEmpty,
      @NonNull FloatingActionButton tripsFab, @NonNull RecyclerView tripsList,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout tripsSwipe) {
    this.rootView = rootView;
    this.tripsDescription = tripsDescription;
    this.tripsEmpty = tripsEmpty;
    this.tripsFab = tripsFab;
    this.tripsList = tripsList;
    this.tripsSwipe = tripsSwipe;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root. A parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_trips, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only four IDs are searched, in this order, and the first null breaks out. A missing
      // tripsEmpty means tripsFab and tripsList are never checked.
      id = R.id.tripsDescription;
      TextView tripsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tripsDescription == null) {
        break missingId;
      }

      id = R.id.tripsEmpty;
      TextView tripsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tripsEmpty == null) {
        break missingId;
      }

      id = R.id.tripsFab;
      FloatingActionButton tripsFab = ViewBindings.findChildViewById(rootView, id);
      if (tripsFab == null) {
        break missingId;
      }

      id = R.id.tripsList;
      RecyclerView tripsList = ViewBindings.findChildViewById(rootView, id);
      if (tripsList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the root view is never searched by ID. The cast
      // throws ClassCastException if the root is not a SwipeRefreshLayout.
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout tripsSwipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView;

      return new FragmentTripsBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView, tripsDescription, tripsEmpty, tripsFab, tripsList, tripsSwipe);
    }
    // id holds the last lookup's ID, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
