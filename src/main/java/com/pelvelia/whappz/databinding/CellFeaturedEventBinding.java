/*
 * Binds the cell_featured_event layout, a LinearLayout root with five text views, one image view
 * and a nested LinearLayout, to public typed fields. Each inflate overload creates the view tree
 * and passes it to bind. bind checks all seven children by id before calling the private
 * constructor. The root is stored both as rootView, returned by getRoot, and as the public
 * eventCell. If a child is absent, bind throws NullPointerException naming the first missing id
 * rather than returning a partly filled holder.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellFeaturedEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout eventCell;

  @NonNull
  public final TextView eventsAcronym;

  @NonNull
  public final TextView eventsDate;

  @NonNull
  public final TextView eventsHeadline;

  @NonNull
  public final TextView eventsLocation;

  @NonNull
  public final ImageView eventsLogo;

  @NonNull
  public final TextView eventsName;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private; the first two arguments receive the same root object from bind, and all arguments are
   * non-null by the time this runs.
   */
  private CellFeaturedEventBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventCell, @NonNull TextView eventsAcronym,
      @NonNull TextView eventsDate, @NonNull TextView eventsHeadline,
      @NonNull TextView eventsLocation, @NonNull ImageView eventsLogo,
      @NonNull TextView eventsName, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.eventCell = eventCell;
    this.eventsAcronym = eventsAcronym;
    this.eventsDate = eventsDate;
    this.eventsHeadline = eventsHeadline;
    this.eventsLocation = eventsLocation;
    this.eventsLogo = eventsLogo;
    this.eventsName = eventsName;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFeaturedEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFeaturedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToRoot false makes the inflater return the
    // layout root, which bind needs as its argument.
    View root = inflater.inflate(R.layout.cell_featured_event, parent, false);
    if (attachToParent) {
      // The parent is used without a null check, so attachToParent true requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFeaturedEventBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the view that was missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type throws ClassCastException before
      // any child is checked.
      LinearLayout eventCell = (LinearLayout) rootView;

      // Lookups run in this order and the first null ends the block. Later ids are neither
      // searched nor reported.
      id = R.id.eventsAcronym;
      TextView eventsAcronym = ViewBindings.findChildViewById(rootView, id);
      if (eventsAcronym == null) {
        break missingId;
      }

      id = R.id.eventsDate;
      TextView eventsDate = ViewBindings.findChildViewById(rootView, id);
      if (eventsDate == null) {
        break missingId;
      }

      id = R.id.eventsHeadline;
      TextView eventsHeadline = ViewBindings.findChildViewById(rootView, id);
      if (eventsHeadline == null) {
        break missingId;
      }

      id = R.id.eventsLocation;
      TextView eventsLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventsLocation == null) {
        break missingId;
      }

      id = R.id.eventsLogo;
      ImageView eventsLogo = ViewBindings.findChildViewById(rootView, id);
      if (eventsLogo == null) {
        break missingId;
      }

      id = R.id.eventsName;
      TextView eventsName = ViewBindings.findChildViewById(rootView, id);
      if (eventsName == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Casting the same root a second time cannot fail, since it already passed the cast above.
      return new CellFeaturedEventBinding((LinearLayout) rootView, eventCell, eventsAcronym,
          eventsDate, eventsHeadline, eventsLocation, eventsLogo, eventsName, linearLayout);
    }
    // Only reached after a break. It resolves id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
