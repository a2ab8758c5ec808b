/*
 * Binds the views of the cell_trip layout to typed final fields: a ConstraintLayout root holding a
 * FrameLayout, a LinearLayout and two TextViews for dates and location. The inflate overloads
 * build the tree and hand its root to bind. bind resolves each child by id in a fixed order and
 * builds the binding only when all are found. A missing child ends in a NullPointerException that
 * names it, so an instance always has every field set.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as the root view; bind casts rootView instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout tripCell;

  @NonNull
  public final TextView tripDates;

  @NonNull
  public final TextView tripLocation;

  private CellTripBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout tripCell,
      @NonNull TextView tripDates, @NonNull TextView tripLocation) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.tripCell = tripCell;
    this.tripDates = tripDates;
    this.tripLocation = tripLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated cell itself, which bind casts. Attaching, when
    // asked, is done by addView below, and root already carries layout params generated by parent.
    View root = inflater.inflate(R.layout.cell_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTripBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      ConstraintLayout tripCell = (ConstraintLayout) rootView;

      // Lookups run in this order, so if both tripDates and tripLocation are missing, the
      // exception names tripDates only.
      id = R.id.tripDates;
      TextView tripDates = ViewBindings.findChildViewById(rootView, id);
      if (tripDates == null) {
        break missingId;
      }

      id = R.id.tripLocation;
      TextView tripLocation = ViewBindings.findChildViewById(rootView, id);
      if (tripLocation == null) {
        break missingId;
      }

      return new CellTripBinding((ConstraintLayout) rootView, frameLayout, linearLayout, tripCell,
          tripDates, tripLocation);
    }
    // getResourceName returns a name of the form package:id/entry, e.g. ending in id/tripLocation,
    // which is appended to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
