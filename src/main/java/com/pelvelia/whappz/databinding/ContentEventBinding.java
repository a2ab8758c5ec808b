/*
 * Binds the content_event layout, whose NestedScrollView root holds the texts for an event's date,
 * time, venue, cost, url, description and location, plus contact, going and interested
 * RecyclerView lists with their dividers, icons and counts. The inflate overloads create the tree
 * and pass its root to bind. bind looks up every child by id in alphabetical order of the id names
 * and stops at the first one not found, throwing a NullPointerException that names it. When all
 * are present, the private constructor stores them in final fields, so callers can read any field
 * without null checks.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class ContentEventBinding implements ViewBinding {
  /**
   * Returned by getRoot; eventDetail holds this same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout eventContactDivider;

  /**
   * One of three RecyclerViews; bind only locates it and sets no adapter or layout manager on it
   * or on the other two lists.
   */
  @NonNull
  public final RecyclerView eventContactList;

  /**
   * Most detail rows come as a LinearLayout container plus Label and Value TextViews, as with
   * eventCost, eventCostLabel and eventCostValue; bind requires all three of each group.
   */
  @NonNull
  public final LinearLayout eventCost;

  @NonNull
  public final TextView eventCostLabel;

  @NonNull
  public final TextView eventCostValue;

  @NonNull
  public final LinearLayout eventDate;

  @NonNull
  public final TextView eventDateLabel;

  @NonNull
  public final TextView eventDateTop;

  @NonNull
  public final TextView eventDateValue;

  @NonNull
  public final TextView eventDescription;

  /**
   * Bound separately from eventDescription under its own id; both must be present or bind fails.
   */
  @NonNull
  public final TextView eventDescription2;

  /**
   * Not a child of the layout but the root itself, so it is always identical to rootView and to
   * what getRoot returns.
   */
  @NonNull
  public final NestedScrollView eventDetail;

  /**
   * Typed as View, so any widget carrying this id satisfies bind; only its absence fails.
   */
  @NonNull
  public final View eventDivider;

  @NonNull
  public final TextView eventGoingCount;

  @NonNull
  public final LinearLayout eventGoingDivider;

  @NonNull
  public final ImageView eventGoingIcon;

  @NonNull
  public final RecyclerView eventGoingList;

  @NonNull
  public final TextView eventInterestedCount;

  @NonNull
  public final LinearLayout eventInterestedDivider;

  @NonNull
  public final ImageView eventInterestedIcon;

  @NonNull
  public final RecyclerView eventInterestedList;

  /**
   * Found by id like any child, unlike eventDetail, so it is a view below the root, not the root.
   */
  @NonNull
  public final LinearLayout eventLayout;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final LinearLayout eventRsvpSummary;

  @NonNull
  public final LinearLayout eventTime;

  @NonNull
  public final TextView eventTimeLabel;

  @NonNull
  public final TextView eventTimeValue;

  @NonNull
  public final LinearLayout eventUrl;

  @NonNull
  public final TextView eventUrlLabel;

  @NonNull
  public final TextView eventUrlValue;

  @NonNull
  public final LinearLayout eventVenue;

  @NonNull
  public final TextView eventVenueLabel;

  @NonNull
  public final TextView eventVenueValue;

  /**
   * Takes every view already resolved by bind, with parameters in field order. Adding a view means
   * updating the fields, this list and the call at the end of bind together.
   */
  private ContentEventBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout eventContactDivider, @NonNull RecyclerView eventContactList,
      @NonNull LinearLayout eventCost, @NonNull TextView eventCostLabel,
      @NonNull TextView eventCostValue, @NonNull LinearLayout eventDate,
      @NonNull TextView eventDateLabel, @NonNull TextView eventDateTop,
      @NonNull TextView eventDateValue, @NonNull TextView eventDescription,
      @NonNull TextView eventDescription2, @NonNull NestedScrollView eventDetail,
      @NonNull View eventDivider, @NonNull TextView eventGoingCount,
      @NonNull LinearLayout eventGoingDivider, @NonNull ImageView eventGoingIcon,
      @NonNull RecyclerView eventGoingList, @NonNull TextView eventInterestedCount,
      @NonNull LinearLayout eventInterestedDivider, @NonNull ImageView eventInterestedIcon,
      @NonNull RecyclerView eventInterestedList, @NonNull LinearLayout eventLayout,
      @NonNull TextView eventLocation, @NonNull LinearLayout eventRsvpSummary,
      @NonNull LinearLayout eventTime, @NonNull TextView eventTimeLabel,
      @NonNull TextView eventTimeValue, @NonNull LinearLayout eventUrl,
      @NonNull TextView eventUrlLabel, @NonNull TextView eventUrlValue,
      @NonNull LinearLayout eventVenue, @NonNull TextView eventVenueLabel,
      @NonNull TextView eventVenueValue) {
    // Plain assignments only; all null checks and type casts happened in bind before this runs.
    this.rootView = rootView;
    this.eventContactDivider = eventContactDivider;
    this.eventContactList = eventContactList;
    this.eventCost = eventCost;
    this.eventCostLabel = eventCostLabel;
    this.eventCostValue = eventCostValue;
    this.eventDate = eventDate;
    this.eventDateLabel = eventDateLabel;
    this.eventDateTop = eventDateTop;
    this.eventDateValue = eventDateValue;
    this.eventDescription = eventDescription;
    this.eventDescription2 = eventDescription2;
    this.eventDetail = eventDetail;
    this.eventDivider = eventDivider;
    this.eventGoingCount = eventGoingCount;
    this.eventGoingDivider = eventGoingDivider;
    this.eventGoingIcon = eventGoingIcon;
    this.eventGoingList = eventGoingList;
    this.eventInterestedCount = eventInterestedCount;
    this.eventInterestedDivider = eventInterestedDivider;
    this.eventInterestedIcon = eventInterestedIcon;
    this.eventInterestedList = eventInterestedList;
    this.eventLayout = eventLayout;
    this.eventLocation = eventLocation;
    this.eventRsvpSummary = eventRsvpSummary;
    this.eventTime = eventTime;
    this.eventTimeLabel = eventTimeLabel;
    this.eventTimeValue = eventTimeValue;
    this.eventUrl = eventUrl;
    this.eventUrlLabel = eventUrlLabel;
    this.eventUrlValue = eventUrlValue;
    this.eventVenue = eventVenue;
    this.eventVenueLabel = eventVenueLabel;
    this.eventVenueValue = eventVenueValue;
  }

  /**
   * Required by ViewBinding so generic code can reach the root without knowing this class; the
   * return type is narrowed to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated by a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the NestedScrollView
    // rather than parent, and bind can cast it.
    View root = inflater.inflate(R.layout.content_event, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; root already
      // carries layout params generated by that parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.eventContactDivider;
      // findChildViewById searches the children of rootView, and the assignment casts its result,
      // so a view with this id but another type throws ClassCastException rather than counting as
      // missing.
      LinearLayout eventContactDivider = ViewBindings.findChildViewById(rootView, id);
      if (eventContactDivider == null) {
        break missingId;
      }

      id = R.id.eventContactList;
      RecyclerView eventContactList = ViewBindings.findChildViewById(rootView, id);
      if (eventContactList == null) {
        break missingId;
      }

      id = R.id.eventCost;
      LinearLayout eventCost = ViewBindings.findChildViewById(rootView, id);
      if (eventCost == null) {
        break missingId;
      }

      id = R.id.eventCostLabel;
      TextView eventCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventCostLabel == null) {
        break missingId;
      }

      id = R.id.eventCostValue;
      TextView eventCostValue = ViewBindings.findChildViewById(rootView, id);
      if (eventCostValue == null) {
        break missingId;
      }

      id = R.id.eventDate;
      LinearLayout eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventDateLabel;
      TextView eventDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventDateLabel == null) {
        break missingId;
      }

      id = R.id.eventDateTop;
      TextView eventDateTop = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTop == null) {
        break missingId;
      }

      id = R.id.eventDateValue;
      TextView eventDateValue = ViewBindings.findChildViewById(rootView, id);
      if (eventDateValue == null) {
        break missingId;
      }

      id = R.id.eventDescription;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.eventDescription2;
      TextView eventDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription2 == null) {
        break missingId;
      }

      // Sits between eventDescription2 and eventDivider to keep the alphabetical order. It needs
      // no lookup and cannot fail as missing, but a root that is not a NestedScrollView throws
      // ClassCastException here.
      NestedScrollView eventDetail = (NestedScrollView) rootView;

      id = R.id.eventDivider;
      // Any view type is accepted, so only a missing id stops bind at this step.
      View eventDivider = ViewBindings.findChildViewById(rootView, id);
      if (eventDivider == null) {
        break missingId;
      }

      id = R.id.eventGoingCount;
      TextView eventGoingCount = ViewBindings.findChildViewById(rootView, id);
      if (eventGoingCount == null) {
        break missingId;
      }

      id = R.id.eventGoingDivider;
      LinearLayout eventGoingDivider = ViewBindings.findChildViewById(rootView, id);
      if (eventGoingDivider == null) {
        break missingId;
      }

      id = R.id.eventGoingIcon;
      ImageView eventGoingIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventGoingIcon == null) {
        break missingId;
      }

      id = R.id.eventGoingList;
      // Example: if eventGoingList and eventUrl are both absent, this check fails first and the
      // message names eventGoingList, never eventUrl.
      RecyclerView eventGoingList = ViewBindings.findChildViewById(rootView, id);
      if (eventGoingList == null) {
        break missingId;
      }

      id = R.id.eventInterestedCount;
      TextView eventInterestedCount = ViewBindings.findChildViewById(rootView, id);
      if (eventInterestedCount == null) {
        break missingId;
      }

      id = R.id.eventInterestedDivider;
      LinearLayout eventInterestedDivider = ViewBindings.findChildViewById(rootView, id);
      if (eventInterestedDivider == null) {
        break missingId;
      }

      id = R.id.eventInterestedIcon;
      ImageView eventInterestedIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventInterestedIcon == null) {
        break missingId;
      }

      id = R.id.eventInterestedList;
      RecyclerView eventInterestedList = ViewBindings.findChildViewById(rootView, id);
      if (eventInterestedList == null) {
        break missingId;
      }

      id = R.id.eventLayout;
      LinearLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.eventLocation;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.eventRsvpSummary;
      LinearLayout eventRsvpSummary = ViewBindings.findChildViewById(rootView, id);
      if (eventRsvpSummary == null) {
        break missingId;
      }

      id = R.id.eventTime;
      LinearLayout eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventTimeLabel;
      TextView eventTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeLabel == null) {
        break missingId;
      }

      id = R.id.eventTimeValue;
      TextView eventTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeValue == null) {
        break missingId;
      }

      id = R.id.eventUrl;
      LinearLayout eventUrl = ViewBindings.findChildViewById(rootView, id);
      if (eventUrl == null) {
        break missingId;
      }

      id = R.id.eventUrlLabel;
      TextView eventUrlLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventUrlLabel == null) {
        break missingId;
      }

      id = R.id.eventUrlValue;
      TextView eventUrlValue = ViewBindings.findChildViewById(rootView, id);
      if (eventUrlValue == null) {
        break missingId;
      }

      id = R.id.eventVenue;
      LinearLayout eventVenue = ViewBindings.findChildViewById(rootView, id);
      if (eventVenue == null) {
        break missingId;
      }

      id = R.id.eventVenueLabel;
      TextView eventVenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventVenueLabel == null) {
        break missingId;
      }

      id = R.id.eventVenueValue;
      // The last lookup; passing it means every required child exists and the binding can be
      // built.
      TextView eventVenueValue = ViewBindings.findChildViewById(rootView, id);
      if (eventVenueValue == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; eventDetail sits after
      // eventDescription2 there too.
      return new ContentEventBinding((NestedScrollView) rootView, eventContactDivider,
          eventContactList, eventCost, eventCostLabel, eventCostValue, eventDate, eventDateLabel,
          eventDateTop, eventDateValue, eventDescription, eventDescription2, eventDetail,
          eventDivider, eventGoingCount, eventGoingDivider, eventGoingIcon, eventGoingList,
          eventInterestedCount, eventInterestedDivider, eventInterestedIcon, eventInterestedList,
          eventLayout, eventLocation, eventRsvpSummary, eventTime, eventTimeLabel, eventTimeValue,
          eventUrl, eventUrlLabel, eventUrlValue, eventVenue, eventVenueLabel, eventVenueValue);
    }
    // getResourceName gives a name of the form package:id/entry, e.g. ending in
    // id/eventVenueValue, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
