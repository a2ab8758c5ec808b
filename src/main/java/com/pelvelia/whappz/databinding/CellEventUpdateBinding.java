/*
 * Gives typed access to the views of the cell_event_update layout. Its root is a LinearLayout
 * holding six text views, two image views, a nested LinearLayout and a FrameLayout. Both inflate
 * overloads build the tree and forward it to bind. bind looks up all ten children by id in a fixed
 * order before constructing the holder. The root has no separate public alias and is reached only
 * through getRoot. Any child that cannot be found makes bind throw NullPointerException naming the
 * first such id, so callers never receive a holder with a null field.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellEventUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventUpdateAge;

  @NonNull
  public final TextView eventUpdateDate;

  @NonNull
  public final TextView eventUpdateEvent;

  @NonNull
  public final LinearLayout eventUpdateInfo;

  @NonNull
  public final TextView eventUpdateName;

  @NonNull
  public final ImageView eventUpdateNew;

  @NonNull
  public final ImageView eventUpdatePhoto;

  @NonNull
  public final TextView eventUpdatePosition;

  @NonNull
  public final FrameLayout eventUpdateProfile;

  @NonNull
  public final TextView eventUpdateStatus;

  /**
   * Private constructor; bind is the only caller and passes views it has already checked for null.
   */
  private CellEventUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView eventUpdateAge,
      @NonNull TextView eventUpdateDate, @NonNull TextView eventUpdateEvent,
      @NonNull LinearLayout eventUpdateInfo, @NonNull TextView eventUpdateName,
      @NonNull ImageView eventUpdateNew, @NonNull ImageView eventUpdatePhoto,
      @NonNull TextView eventUpdatePosition, @NonNull FrameLayout eventUpdateProfile,
      @NonNull TextView eventUpdateStatus) {
    this.rootView = rootView;
    this.eventUpdateAge = eventUpdateAge;
    this.eventUpdateDate = eventUpdateDate;
    this.eventUpdateEvent = eventUpdateEvent;
    this.eventUpdateInfo = eventUpdateInfo;
    this.eventUpdateName = eventUpdateName;
    this.eventUpdateNew = eventUpdateNew;
    this.eventUpdatePhoto = eventUpdatePhoto;
    this.eventUpdatePosition = eventUpdatePosition;
    this.eventUpdateProfile = eventUpdateProfile;
    this.eventUpdateStatus = eventUpdateStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEventUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEventUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. Passing parent
    // still lets that root get layout params matching the container.
    View root = inflater.inflate(R.layout.cell_event_update, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEventUpdateBinding bind(@NonNull View rootView) {
    // Visible after the labeled block, so the exception can name the id of the lookup that failed.
    int id;
    missingId: {
      // The first lookup to return null breaks out, and the rest are skipped. The order here
      // decides which id is reported when more than one is missing.
      id = R.id.eventUpdateAge;
      TextView eventUpdateAge = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdateAge == null) {
        break missingId;
      }

      id = R.id.eventUpdateDate;
      TextView eventUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdateDate == null) {
        break missingId;
      }

      id = R.id.eventUpdateEvent;
      TextView eventUpdateEvent = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdateEvent == null) {
        break missingId;
      }

      id = R.id.eventUpdateInfo;
      LinearLayout eventUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdateInfo == null) {
        break missingId;
      }

      id = R.id.eventUpdateName;
      TextView eventUpdateName = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdateName == null) {
        break missingId;
      }

      id = R.id.eventUpdateNew;
      ImageView eventUpdateNew = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdateNew == null) {
        break missingId;
      }

      id = R.id.eventUpdatePhoto;
      ImageView eventUpdatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdatePhoto == null) {
        break missingId;
      }

      id = R.id.eventUpdatePosition;
      TextView eventUpdatePosition = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdatePosition == null) {
        break missingId;
      }

      // Looked up as a FrameLayout; the generic findChildViewById returns it typed to match this
      // variable.
      id = R.id.eventUpdateProfile;
      FrameLayout eventUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdateProfile == null) {
        break missingId;
      }

      id = R.id.eventUpdateStatus;
      TextView eventUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (eventUpdateStatus == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found. A non-LinearLayout root therefore
      // passes every lookup and fails here with ClassCastException.
      return new CellEventUpdateBinding((LinearLayout) rootView, eventUpdateAge, eventUpdateDate,
          eventUpdateEvent, eventUpdateInfo, eventUpdateName, eventUpdateNew, eventUpdatePhoto,
          eventUpdatePosition, eventUpdateProfile, eventUpdateStatus);
    }
    // Reached only by break; the numeric id is turned into its package:type/entry name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
