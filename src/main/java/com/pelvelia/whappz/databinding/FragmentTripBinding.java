/*
 * Binds the single-trip screen's layout to typed references for nine required views under a
 * ConstraintLayout root. inflate creates the tree from fragment_trip and passes the root to bind.
 * bind finds each child by ID in a fixed order, from scrollView3 to tripStart, and builds an
 * immutable holder only if all are present. Otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

/**
 * Every field is final and set once in the private constructor, so callers get instances only
 * through inflate or bind.
 */
public final class FragmentTripBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The scroll container is bound as well as its contents, so the layout must give it the
   * scrollView3 ID or bind fails.
   */
  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final Button tripDelete;

  @NonNull
  public final TextView tripEnd;

  @NonNull
  public final TextView tripInfo;

  @NonNull
  public final LinearLayout tripLayout;

  @NonNull
  public final TextView tripLocation;

  @NonNull
  public final ProgressBar tripProgress;

  @NonNull
  public final Button tripSave;

  @NonNull
  public final TextView tripStart;

  private FragmentTripBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView3,
      @NonNull Button tripDelete, @NonNull TextView tripEnd, @NonNull TextView tripInfo,
      @NonNull LinearLayout tripLayout, @NonNull TextView tripLocation,
      @NonNull ProgressBar tripProgress, @NonNull Button tripSave, @NonNull TextView tripStart) {
    this.rootView = rootView;
    this.scrollView3 = scrollView3;
    this.tripDelete = tripDelete;
    this.tripEnd = tripEnd;
    this.tripInfo = tripInfo;
    this.tripLayout = tripLayout;
    this.tripLocation = tripLocation;
    this.tripProgress = tripProgress;
    this.tripSave = tripSave;
    this.tripStart = tripStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. Attaching, if
    // asked for, happens separately just after.
    View root = inflater.inflate(R.layout.fragment_trip, parent, false);
    // attachToParent true with a null parent throws at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the failure path can name the view that was missing.
    int id;
    missingId: {
      // The nine lookups run in this order and stop at the first null. If tripInfo is absent,
      // tripLayout through tripStart are not searched and the exception names tripInfo.
      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tripDelete;
      Button tripDelete = ViewBindings.findChildViewById(rootView, id);
      if (tripDelete == null) {
        break missingId;
      }

      id = R.id.tripEnd;
      TextView tripEnd = ViewBindings.findChildViewById(rootView, id);
      if (tripEnd == null) {
        break missingId;
      }

      id = R.id.tripInfo;
      TextView tripInfo = ViewBindings.findChildViewById(rootView, id);
      if (tripInfo == null) {
        break missingId;
      }

      id = R.id.tripLayout;
      LinearLayout tripLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripLayout == null) {
        break missingId;
      }

      id = R.id.tripLocation;
      TextView tripLocation = ViewBindings.findChildViewById(rootView, id);
      if (tripLocation == null) {
        break missingId;
      }

      // tripProgress sits after the content views in the order, so a layout missing both
      // tripLocation and tripProgress reports only tripLocation.
      id = R.id.tripProgress;
      ProgressBar tripProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripProgress == null) {
        break missingId;
      }

      id = R.id.tripSave;
      Button tripSave = ViewBindings.findChildViewById(rootView, id);
      if (tripSave == null) {
        break missingId;
      }

      id = R.id.tripStart;
      TextView tripStart = ViewBindings.findChildViewById(rootView, id);
      if (tripStart == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentTripBinding((ConstraintLayout) rootView, scrollView3, tripDelete, tripEnd,
          tripInfo, tripLayout, tripLocation, tripProgress, tripSave, tripStart);
    }
    // getResourceName converts the failing int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
