/*
 * Binds the event_notification layout: a FrameLayout root holding a single TextView badge. Inflate
 * builds the tree and passes the root to bind. Bind looks up the badge by id and either wraps both
 * views in a binding or throws a NullPointerException naming the missing id.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

/**
 * A view binding representing the {@code event_notification.xml} layout file.
 */
public final class EventNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView eventNotificationBadge;

  private EventNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView eventNotificationBadge) {
    this.rootView = rootView;
    this.eventNotificationBadge = eventNotificationBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so root is always the FrameLayout even when
    // it is then added to parent. That addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.event_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eventNotificationBadge;
      TextView eventNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (eventNotificationBadge == null) {
        break missingId;
      }

      // Reached only when the badge was found. The FrameLayout cast fails with a
      // ClassCastException for any other root type.
      return new EventNotificationBinding((FrameLayout) rootView, eventNotificationBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, the id named here can only be eventNotificationBadge.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
