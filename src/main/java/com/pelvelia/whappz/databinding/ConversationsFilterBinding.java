/*
 * Gives typed access to the three checkboxes of the conversations_filter layout, whose root is a
 * LinearLayout. Both inflate methods build the tree and hand its root to bind. Bind finds the
 * checkboxes by id in a fixed order and constructs the binding only if all three exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

/**
 * A view binding representing the {@code conversations_filter.xml} layout file.
 */
public final class ConversationsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each checkbox field is non-null after construction, since the private constructor is called
   * only from bind once every lookup succeeded.
   */
  @NonNull
  public final CheckBox conversationsFavorites;

  @NonNull
  public final CheckBox conversationsOnline;

  @NonNull
  public final CheckBox conversationsUnread;

  private ConversationsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox conversationsFavorites, @NonNull CheckBox conversationsOnline,
      @NonNull CheckBox conversationsUnread) {
    this.rootView = rootView;
    this.conversationsFavorites = conversationsFavorites;
    this.conversationsOnline = conversationsOnline;
    this.conversationsUnread = conversationsUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot is false here regardless of attachToParent, so root is the inflated
    // LinearLayout. The explicit addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.conversations_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationsFilterBinding bind(@NonNull View rootView) {
    int id;
    // If conversations_online is absent, favorites is found, id holds R.id.conversations_online at
    // the break, unread is never searched, and the exception names conversations_online.
    missingId: {
      id = R.id.conversations_favorites;
      CheckBox conversationsFavorites = ViewBindings.findChildViewById(rootView, id);
      if (conversationsFavorites == null) {
        break missingId;
      }

      id = R.id.conversations_online;
      CheckBox conversationsOnline = ViewBindings.findChildViewById(rootView, id);
      if (conversationsOnline == null) {
        break missingId;
      }

      id = R.id.conversations_unread;
      CheckBox conversationsUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationsUnread == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed. Any other root type
      // throws a ClassCastException here.
      return new ConversationsFilterBinding((LinearLayout) rootView, conversationsFavorites,
          conversationsOnline, conversationsUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
