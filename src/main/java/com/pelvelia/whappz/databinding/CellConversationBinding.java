/*
 * Binds the cell_conversation layout, whose root is a ConstraintLayout, to typed fields for three
 * text views, five image views and two nested LinearLayouts. The inflate overloads create the tree
 * and pass it to bind. bind checks each required child by id in a fixed order and then calls the
 * private constructor. The root is held twice, as the private rootView returned by getRoot and as
 * the public conversationCell, so callers can reach it either way. A missing child makes bind
 * throw NullPointerException naming the first absent id; nothing partly bound is returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conversationCell;

  @NonNull
  public final TextView conversationContent;

  @NonNull
  public final TextView conversationDate;

  @NonNull
  public final ImageView conversationFavorite;

  @NonNull
  public final TextView conversationName;

  @NonNull
  public final ImageView conversationOnline;

  @NonNull
  public final ImageView conversationPhoto;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView replied;

  @NonNull
  public final ImageView unread;

  /**
   * Private so that only bind, after its null checks, can construct an instance. The first two
   * arguments receive the same root object.
   */
  private CellConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conversationCell, @NonNull TextView conversationContent,
      @NonNull TextView conversationDate, @NonNull ImageView conversationFavorite,
      @NonNull TextView conversationName, @NonNull ImageView conversationOnline,
      @NonNull ImageView conversationPhoto, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout3, @NonNull ImageView replied,
      @NonNull ImageView unread) {
    this.rootView = rootView;
    this.conversationCell = conversationCell;
    this.conversationContent = conversationContent;
    this.conversationDate = conversationDate;
    this.conversationFavorite = conversationFavorite;
    this.conversationName = conversationName;
    this.conversationOnline = conversationOnline;
    this.conversationPhoto = conversationPhoto;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.replied = replied;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment. The root therefore gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.cell_conversation, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a check, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellConversationBinding bind(@NonNull View rootView) {
    // Survives the labeled block, so after a break it identifies the lookup that returned null.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check, unlike layouts whose root is cast only
      // at the end.
      ConstraintLayout conversationCell = (ConstraintLayout) rootView;

      // Each lookup overwrites id before searching. A break therefore leaves id equal to the view
      // that failed, and views after it are never searched.
      id = R.id.conversationContent;
      TextView conversationContent = ViewBindings.findChildViewById(rootView, id);
      if (conversationContent == null) {
        break missingId;
      }

      id = R.id.conversationDate;
      TextView conversationDate = ViewBindings.findChildViewById(rootView, id);
      if (conversationDate == null) {
        break missingId;
      }

      id = R.id.conversationFavorite;
      ImageView conversationFavorite = ViewBindings.findChildViewById(rootView, id);
      if (conversationFavorite == null) {
        break missingId;
      }

      id = R.id.conversationName;
      TextView conversationName = ViewBindings.findChildViewById(rootView, id);
      if (conversationName == null) {
        break missingId;
      }

      id = R.id.conversationOnline;
      ImageView conversationOnline = ViewBindings.findChildViewById(rootView, id);
      if (conversationOnline == null) {
        break missingId;
      }

      id = R.id.conversationPhoto;
      ImageView conversationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (conversationPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.replied;
      ImageView replied = ViewBindings.findChildViewById(rootView, id);
      if (replied == null) {
        break missingId;
      }

      id = R.id.unread;
      ImageView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // This repeats the earlier cast on the same object, so it cannot fail at this point.
      return new CellConversationBinding((ConstraintLayout) rootView, conversationCell,
          conversationContent, conversationDate, conversationFavorite, conversationName,
          conversationOnline, conversationPhoto, linearLayout, linearLayout3, replied, unread);
    }
    // Only reached via break. The resource name (package:type/entry) is put in the message so the
    // missing view is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
