/*
 * Binds the cell_profile layout, a FrameLayout root with four text views and three image views, to
 * typed fields. Construction goes only through inflate or bind. inflate creates the hierarchy from
 * the layout resource and optionally attaches it, then calls bind, which resolves the seven
 * children by id in alphabetical field order and throws on the first one that is missing. Because
 * the fields are final and checked, a returned binding holds no null references.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView profileAge;

  @NonNull
  public final TextView profileDistance;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ImageView profileOnline;

  @NonNull
  public final ImageView profilePhoto;

  @NonNull
  public final TextView profilePosition;

  @NonNull
  public final ImageView profileVerified;

  private CellProfileBinding(@NonNull FrameLayout rootView, @NonNull TextView profileAge,
      @NonNull TextView profileDistance, @NonNull TextView profileName,
      @NonNull ImageView profileOnline, @NonNull ImageView profilePhoto,
      @NonNull TextView profilePosition, @NonNull ImageView profileVerified) {
    this.rootView = rootView;
    this.profileAge = profileAge;
    this.profileDistance = profileDistance;
    this.profileName = profileName;
    this.profileOnline = profileOnline;
    this.profilePhoto = profilePhoto;
    this.profilePosition = profilePosition;
    this.profileVerified = profileVerified;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the inflated root; the explicit
    // addView then performs the attach and requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup so that a break leaves id at the view that failed. For
    // instance, a layout lacking profileOnline stops after three successful lookups and reports
    // profileOnline.
    missingId: {
      id = R.id.profileAge;
      TextView profileAge = ViewBindings.findChildViewById(rootView, id);
      if (profileAge == null) {
        break missingId;
      }

      id = R.id.profileDistance;
      TextView profileDistance = ViewBindings.findChildViewById(rootView, id);
      if (profileDistance == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profileOnline;
      ImageView profileOnline = ViewBindings.findChildViewById(rootView, id);
      if (profileOnline == null) {
        break missingId;
      }

      id = R.id.profilePhoto;
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.profilePosition;
      TextView profilePosition = ViewBindings.findChildViewById(rootView, id);
      if (profilePosition == null) {
        break missingId;
      }

      id = R.id.profileVerified;
      ImageView profileVerified = ViewBindings.findChildViewById(rootView, id);
      if (profileVerified == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new CellProfileBinding((FrameLayout) rootView, profileAge, profileDistance,
          profileName, profileOnline, profilePhoto, profilePosition, profileVerified);
    }
    // Only reachable by break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
