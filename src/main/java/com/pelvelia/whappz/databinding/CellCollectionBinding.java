/*
 * Holds typed references to the views of the cell_collection layout, whose root is a LinearLayout
 * holding six text views and three image views. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each required child by id and only then calls the private
 * constructor, so a returned instance has all nine fields filled. If any child is absent, bind
 * stops at the first gap and throws with that view's resource name rather than returning a partly
 * bound holder.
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

public final class CellCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profile2Age;

  @NonNull
  public final TextView profile2Info;

  @NonNull
  public final TextView profile2LastSeen;

  @NonNull
  public final TextView profile2Location;

  @NonNull
  public final TextView profile2Name;

  @NonNull
  public final ImageView profile2Online;

  @NonNull
  public final TextView profile2Position;

  @NonNull
  public final ImageView profile2Verified;

  @NonNull
  public final ImageView profilePhoto;

  /**
   * Private, so bind is the only way to create an instance; it stores the views as given and
   * relies on bind to have rejected nulls beforehand.
   */
  private CellCollectionBinding(@NonNull LinearLayout rootView, @NonNull TextView profile2Age,
      @NonNull TextView profile2Info, @NonNull TextView profile2LastSeen,
      @NonNull TextView profile2Location, @NonNull TextView profile2Name,
      @NonNull ImageView profile2Online, @NonNull TextView profile2Position,
      @NonNull ImageView profile2Verified, @NonNull ImageView profilePhoto) {
    this.rootView = rootView;
    this.profile2Age = profile2Age;
    this.profile2Info = profile2Info;
    this.profile2LastSeen = profile2LastSeen;
    this.profile2Location = profile2Location;
    this.profile2Name = profile2Name;
    this.profile2Online = profile2Online;
    this.profile2Position = profile2Position;
    this.profile2Verified = profile2Verified;
    this.profilePhoto = profilePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params. It also makes inflate return the layout's own root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.cell_collection, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand, so parent must be non-null whenever attachToParent is
      // true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCollectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several views are missing, only the first in this
      // sequence is named in the exception.
      id = R.id.profile2Age;
      TextView profile2Age = ViewBindings.findChildViewById(rootView, id);
      if (profile2Age == null) {
        break missingId;
      }

      id = R.id.profile2Info;
      TextView profile2Info = ViewBindings.findChildViewById(rootView, id);
      if (profile2Info == null) {
        break missingId;
      }

      id = R.id.profile2LastSeen;
      TextView profile2LastSeen = ViewBindings.findChildViewById(rootView, id);
      if (profile2LastSeen == null) {
        break missingId;
      }

      id = R.id.profile2Location;
      TextView profile2Location = ViewBindings.findChildViewById(rootView, id);
      if (profile2Location == null) {
        break missingId;
      }

      id = R.id.profile2Name;
      TextView profile2Name = ViewBindings.findChildViewById(rootView, id);
      if (profile2Name == null) {
        break missingId;
      }

      id = R.id.profile2Online;
      ImageView profile2Online = ViewBindings.findChildViewById(rootView, id);
      if (profile2Online == null) {
        break missingId;
      }

      id = R.id.profile2Position;
      TextView profile2Position = ViewBindings.findChildViewById(rootView, id);
      if (profile2Position == null) {
        break missingId;
      }

      id = R.id.profile2Verified;
      ImageView profile2Verified = ViewBindings.findChildViewById(rootView, id);
      if (profile2Verified == null) {
        break missingId;
      }

      id = R.id.profilePhoto;
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A root that is not a LinearLayout
      // therefore throws ClassCastException here instead of the missing-view error.
      return new CellCollectionBinding((LinearLayout) rootView, profile2Age, profile2Info,
          profile2LastSeen, profile2Location, profile2Name, profile2Online, profile2Position,
          profile2Verified, profilePhoto);
    }
    // Reached only through a break. getResourceName turns the numeric id in id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
