/*
 * Holds typed references to the views of the chat layout so callers avoid repeated id lookups.
 * Either inflate overload builds R.layout.fragment_chat and passes the root to bind. bind finds
 * ten required child views by id and hands them to the private constructor. bind can also be
 * called directly on a view tree that is already inflated. Every field is final and set once, so a
 * binding is a fixed view of one inflated tree, and a new tree needs a new binding.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.pelvelia.whappz.R;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the root to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final RecyclerView mentionsList;

  @NonNull
  public final TextView messageAgePosition;

  @NonNull
  public final LinearLayout messageArea;

  @NonNull
  public final LinearLayout messageInfo;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView messageLocation;

  @NonNull
  public final ImageView messageOnlineStatus;

  /**
   * Typed as the Spyglass MentionsEditText, so the view at this id must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MentionsEditText txtMessage;

  @NonNull
  public final TextView typingIndicator;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnSend,
      @NonNull RecyclerView mentionsList, @NonNull TextView messageAgePosition,
      @NonNull LinearLayout messageArea, @NonNull LinearLayout messageInfo,
      @NonNull RecyclerView messageList, @NonNull TextView messageLocation,
      @NonNull ImageView messageOnlineStatus, @NonNull MentionsEditText txtMessage,
      @NonNull TextView typingIndicator) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.mentionsList = mentionsList;
    this.messageAgePosition = messageAgePosition;
    this.messageArea = messageArea;
    this.messageInfo = messageInfo;
    this.messageList = messageList;
    this.messageLocation = messageLocation;
    this.messageOnlineStatus = messageOnlineStatus;
    this.txtMessage = txtMessage;
    this.typingIndicator = typingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; a non-null parent still
    // supplies layout params for the root. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. If several views are missing, only the first in this order is reported; btnSend
    // is checked first and typingIndicator last.
    missingId: {
      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.mentionsList;
      RecyclerView mentionsList = ViewBindings.findChildViewById(rootView, id);
      if (mentionsList == null) {
        break missingId;
      }

      id = R.id.messageAgePosition;
      TextView messageAgePosition = ViewBindings.findChildViewById(rootView, id);
      if (messageAgePosition == null) {
        break missingId;
      }

      id = R.id.messageArea;
      LinearLayout messageArea = ViewBindings.findChildViewById(rootView, id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.messageInfo;
      LinearLayout messageInfo = ViewBindings.findChildViewById(rootView, id);
      if (messageInfo == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.messageLocation;
      TextView messageLocation = ViewBindings.findChildViewById(rootView, id);
      if (messageLocation == null) {
        break missingId;
      }

      id = R.id.messageOnlineStatus;
      ImageView messageOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageOnlineStatus == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      MentionsEditText txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.typingIndicator;
      TextView typingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typingIndicator == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast also requires the root itself to be a
      // ConstraintLayout.
      return new FragmentChatBinding((ConstraintLayout) rootView, btnSend, mentionsList,
          messageAgePosition, messageArea, messageInfo, messageList, messageLocation,
          messageOnlineStatus, txtMessage, typingIndicator);
    }
    // getResourceName gives the full package:type/entry name, so the message names the id rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
