/*
 * Wraps the cell_event layout, a ConstraintLayout root holding five text views and two
 * LinearLayouts, in a holder with one typed field per view. inflate creates the views and
 * delegates to bind. bind finds each child by id and only then calls the private constructor. The
 * root itself is published as eventCell as well as through getRoot. If a required child is absent,
 * bind throws NullPointerException with that child's resource name instead of returning an
 * incomplete holder.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this with the root view itself, so it and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout eventCell;

  @NonNull
  public final LinearLayout eventNameAndLocation;

  @NonNull
  public final TextView eventsAttendance;

  @NonNull
  public final TextView eventsDay;

  @NonNull
  public final TextView eventsLocation;

  @NonNull
  public final TextView eventsMonth;

  @NonNull
  public final TextView eventsName;

  @NonNull
  public final LinearLayout frameLayout;

  /**
   * Private; instances come only from bind, which has already ensured every argument is non-null.
   */
  private CellEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eventCell,
      @NonNull LinearLayout eventNameAndLocation, @NonNull TextView eventsAttendance,
      @NonNull TextView eventsDay, @NonNull TextView eventsLocation,
      @NonNull TextView eventsMonth, @NonNull TextView eventsName,
      @NonNull LinearLayout frameLayout) {
    this.rootView = rootView;
    this.eventCell = eventCell;
    this.eventNameAndLocation = eventNameAndLocation;
    this.eventsAttendance = eventsAttendance;
    this.eventsDay = eventsDay;
    this.eventsLocation = eventsLocation;
    this.eventsMonth = eventsMonth;
    this.eventsName = eventsName;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. Attaching is deferred so that the
    // returned view is the layout root passed to bind.
    View root = inflater.inflate(R.layout.cell_event, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; there is no check before this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEventBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id is still known after break.
    int id;
    missingId: {
      // Cast first, so a root of another type fails with ClassCastException before any child is
      // searched.
      ConstraintLayout eventCell = (ConstraintLayout) rootView;

      // Children are checked in this order and the first missing one ends the search. For example,
      // if both eventsDay and eventsName are absent, only eventsDay is reported.
      id = R.id.eventNameAndLocation;
      LinearLayout eventNameAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventNameAndLocation == null) {
        break missingId;
      }

      id = R.id.eventsAttendance;
      TextView eventsAttendance = ViewBindings.findChildViewById(rootView, id);
      if (eventsAttendance == null) {
        break missingId;
      }

      id = R.id.eventsDay;
      TextView eventsDay = ViewBindings.findChildViewById(rootView, id);
      if (eventsDay == null) {
        break missingId;
      }

      id = R.id.eventsLocation;
      TextView eventsLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventsLocation == null) {
        break missingId;
      }

      id = R.id.eventsMonth;
      TextView eventsMonth = ViewBindings.findChildViewById(rootView, id);
      if (eventsMonth == null) {
        break missingId;
      }

      id = R.id.eventsName;
      TextView eventsName = ViewBindings.findChildViewById(rootView, id);
      if (eventsName == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      return new CellEventBinding((ConstraintLayout) rootView, eventCell, eventNameAndLocation,
          eventsAttendance, eventsDay, eventsLocation, eventsMonth, eventsName, frameLayout);
    }
    // Only runs after a break. It resolves the numeric id to its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
