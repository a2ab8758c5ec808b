/*
 * Holds typed references to the views of the content_profile layout, so callers can reach them
 * without their own lookups. Either inflate method builds the view tree and passes its root to
 * bind. Bind looks up sixteen child views by id in a fixed order and constructs the binding only
 * when all of them are found. The first id not found stops the search and is named in a
 * NullPointerException. Once built, the binding keeps no other state: every field is final and
 * getRoot returns the root that was bound.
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

/**
 * A view binding representing the {@code content_profile.xml} layout file.
 */
public final class ContentProfileBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot. Bind casts it to NestedScrollView, so a
   * layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field, this is never null once constructed, because the private constructor
   * is reached only from bind after each lookup has returned a view.
   */
  @NonNull
  public final TextView profileDescription;

  @NonNull
  public final TextView profileDescription2;

  @NonNull
  public final RecyclerView profileDetail;

  /**
   * Declared as plain View, so whatever widget carries this id is accepted. The other fields throw
   * a ClassCastException at assignment in bind if the view found has a different type.
   */
  @NonNull
  public final View profileDivider1;

  @NonNull
  public final RecyclerView profileEvents;

  @NonNull
  public final LinearLayout profileEventsHeader;

  @NonNull
  public final TextView profileLine1;

  @NonNull
  public final TextView profileLine2;

  @NonNull
  public final TextView profilePhotos;

  @NonNull
  public final ImageView profilePhotosIcon;

  @NonNull
  public final RecyclerView profileTags;

  @NonNull
  public final LinearLayout profileTagsHeader;

  @NonNull
  public final RecyclerView profileTrips;

  @NonNull
  public final LinearLayout profileTripsHeader;

  @NonNull
  public final TextView profileVerifications;

  @NonNull
  public final ImageView profileVerifiedIcon;

  private ContentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView profileDescription, @NonNull TextView profileDescription2,
      @NonNull RecyclerView profileDetail, @NonNull View profileDivider1,
      @NonNull RecyclerView profileEvents, @NonNull LinearLayout profileEventsHeader,
      @NonNull TextView profileLine1, @NonNull TextView profileLine2,
      @NonNull TextView profilePhotos, @NonNull ImageView profilePhotosIcon,
      @NonNull RecyclerView profileTags, @NonNull LinearLayout profileTagsHeader,
      @NonNull RecyclerView profileTrips, @NonNull LinearLayout profileTripsHeader,
      @NonNull TextView profileVerifications, @NonNull ImageView profileVerifiedIcon) {
    this.rootView = rootView;
    this.profileDescription = profileDescription;
    this.profileDescription2 = profileDescription2;
    this.profileDetail = profileDetail;
    this.profileDivider1 = profileDivider1;
    this.profileEvents = profileEvents;
    this.profileEventsHeader = profileEventsHeader;
    this.profileLine1 = profileLine1;
    this.profileLine2 = profileLine2;
    this.profilePhotos = profilePhotos;
    this.profilePhotosIcon = profilePhotosIcon;
    this.profileTags = profileTags;
    this.profileTagsHeader = profileTagsHeader;
    this.profileTrips = profileTrips;
    this.profileTripsHeader = profileTripsHeader;
    this.profileVerifications = profileVerifications;
    this.profileVerifiedIcon = profileVerifiedIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must add getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Root therefore
    // stays the inflated layout rather than the parent, which bind needs, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.content_profile, parent, false);
    // Parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to search for before the lookup, so after a failed
    // lookup id still names the missing view.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path.
    // For example, if profileLine1 is absent, the first six views are found, id is
    // R.id.profileLine1 at the break, and profileLine2 onward are never searched.
    missingId: {
      id = R.id.profileDescription;
      TextView profileDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileDescription == null) {
        break missingId;
      }

      id = R.id.profileDescription2;
      TextView profileDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (profileDescription2 == null) {
        break missingId;
      }

      id = R.id.profileDetail;
      RecyclerView profileDetail = ViewBindings.findChildViewById(rootView, id);
      if (profileDetail == null) {
        break missingId;
      }

      id = R.id.profileDivider1;
      View profileDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider1 == null) {
        break missingId;
      }

      id = R.id.profileEvents;
      RecyclerView profileEvents = ViewBindings.findChildViewById(rootView, id);
      if (profileEvents == null) {
        break missingId;
      }

      id = R.id.profileEventsHeader;
      LinearLayout profileEventsHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileEventsHeader == null) {
        break missingId;
      }

      id = R.id.profileLine1;
      TextView profileLine1 = ViewBindings.findChildViewById(rootView, id);
      if (profileLine1 == null) {
        break missingId;
      }

      id = R.id.profileLine2;
      TextView profileLine2 = ViewBindings.findChildViewById(rootView, id);
      if (profileLine2 == null) {
        break missingId;
      }

      id = R.id.profilePhotos;
      TextView profilePhotos = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotos == null) {
        break missingId;
      }

      id = R.id.profilePhotosIcon;
      ImageView profilePhotosIcon = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotosIcon == null) {
        break missingId;
      }

      id = R.id.profileTags;
      RecyclerView profileTags = ViewBindings.findChildViewById(rootView, id);
      if (profileTags == null) {
        break missingId;
      }

      id = R.id.profileTagsHeader;
      LinearLayout profileTagsHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileTagsHeader == null) {
        break missingId;
      }

      id = R.id.profileTrips;
      RecyclerView profileTrips = ViewBindings.findChildViewById(rootView, id);
      if (profileTrips == null) {
        break missingId;
      }

      id = R.id.profileTripsHeader;
      LinearLayout profileTripsHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileTripsHeader == null) {
        break missingId;
      }

      id = R.id.profileVerifications;
      TextView profileVerifications = ViewBindings.findChildViewById(rootView, id);
      if (profileVerifications == null) {
        break missingId;
      }

      id = R.id.profileVerifiedIcon;
      ImageView profileVerifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileVerifiedIcon == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast comes after them, so a
      // missing child is reported before a wrong root type.
      return new ContentProfileBinding((NestedScrollView) rootView, profileDescription,
          profileDescription2, profileDetail, profileDivider1, profileEvents, profileEventsHeader,
          profileLine1, profileLine2, profilePhotos, profilePhotosIcon, profileTags,
          profileTagsHeader, profileTrips, profileTripsHeader, profileVerifications,
          profileVerifiedIcon);
    }
    // Gives a name of the form package:id/entry, e.g. "com.pelvelia.whappz:id/profileLine2", so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking any required id fails at bind time, so no binding ever
    // exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
