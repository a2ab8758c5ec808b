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
 * A view binding for {@link R.layout#help_notification}
 */
public final class HelpNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView helpNotificationBadge;

  private HelpNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView helpNotificationBadge) {
    this.rootView = rootView;
    this.helpNotificationBadge = helpNotificationBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate Layout for binding.
   * @return
   *  Binding view.
   */
  @NonNull
  public static HelpNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate Layout for binding.
   * @param parent
   *  ViewGroup to inflate layout.
   * @param attachToParent
   *  Attach to parent view.
   * @return
   *  Binding view.
   */
  @NonNull
  public static HelpNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; passing parent only lets its layout params
    // apply to the root.
    View root = inflater.inflate(R.layout.help_notification, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binding layout to view.
   * @param rootView
   *  Root view.
   * @return
   *  Binding view.
   */
  @NonNull
  public static HelpNotificationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Breaking out leaves id holding the badge id, which is then turned into its resource name for
    // the error.
    missingId: {
      id = R.id.helpNotificationBadge;
      TextView helpNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (helpNotificationBadge == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a FrameLayout.
      return new HelpNotificationBinding((FrameLayout) rootView, helpNotificationBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
