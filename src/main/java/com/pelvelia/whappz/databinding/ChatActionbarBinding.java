/*
 * Gives typed access to the chat_actionbar layout: a RelativeLayout root with a TextView for the
 * profile name and an ImageView for the profile photo. inflate builds the tree and calls bind,
 * which finds the two children by id and also exposes the root a second time as layout_2. If
 * either child is missing, bind throws a NullPointerException naming its resource id.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class ChatActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatProfileName;

  @NonNull
  public final ImageView chatProfilePhoto;

  /**
   * Refers to the same RelativeLayout as rootView; it is filled from the root, not found by an id
   * search.
   */
  @NonNull
  public final RelativeLayout layout_2;

  private ChatActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatProfileName, @NonNull ImageView chatProfilePhoto,
      @NonNull RelativeLayout layout2) {
    this.rootView = rootView;
    this.chatProfileName = chatProfileName;
    this.chatProfilePhoto = chatProfilePhoto;
    this.layout_2 = layout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root instead of parent, so bind
    // always receives the action bar's own RelativeLayout.
    View root = inflater.inflate(R.layout.chat_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActionbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chatProfileName;
      TextView chatProfileName = ViewBindings.findChildViewById(rootView, id);
      if (chatProfileName == null) {
        break missingId;
      }

      // Checked after chatProfileName, so when both are absent the message names chatProfileName.
      id = R.id.chatProfilePhoto;
      ImageView chatProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatProfilePhoto == null) {
        break missingId;
      }

      // Both lookups have passed before this cast, so a missing child is reported before a wrong
      // root type.
      RelativeLayout layout2 = (RelativeLayout) rootView;

      return new ChatActionbarBinding((RelativeLayout) rootView, chatProfileName, chatProfilePhoto,
          layout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
