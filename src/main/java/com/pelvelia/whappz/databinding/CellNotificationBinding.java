/*
 * Binds the cell_notification layout to typed references for two LinearLayout rows, two text views
 * and two SwitchCompat toggles. Instances come only through inflate or bind, because the
 * constructor is private. bind resolves the six children in a fixed order and either returns a
 * complete binding or throws, so no field is ever left null. The root passed in is kept as
 * rootView and must be a LinearLayout.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationApp;

  @NonNull
  public final LinearLayout notificationEmail;

  @NonNull
  public final TextView notificationName;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final SwitchCompat notificationSwitch2;

  @NonNull
  public final TextView notificationTip;

  private CellNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationApp, @NonNull LinearLayout notificationEmail,
      @NonNull TextView notificationName, @NonNull SwitchCompat notificationSwitch,
      @NonNull SwitchCompat notificationSwitch2, @NonNull TextView notificationTip) {
    this.rootView = rootView;
    this.notificationApp = notificationApp;
    this.notificationEmail = notificationEmail;
    this.notificationName = notificationName;
    this.notificationSwitch = notificationSwitch;
    this.notificationSwitch2 = notificationSwitch2;
    this.notificationTip = notificationTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so the new root is not added twice; with a parent
    // supplied it still receives that parent's layout parameters. Passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block,
    // skipping the return. For example, if notification_switch2 is absent, the four earlier views
    // are found, id is left at notification_switch2, and that name ends up in the exception.
    missingId: {
      id = R.id.notification_app;
      LinearLayout notificationApp = ViewBindings.findChildViewById(rootView, id);
      if (notificationApp == null) {
        break missingId;
      }

      id = R.id.notification_email;
      LinearLayout notificationEmail = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmail == null) {
        break missingId;
      }

      id = R.id.notification_name;
      TextView notificationName = ViewBindings.findChildViewById(rootView, id);
      if (notificationName == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_switch2;
      SwitchCompat notificationSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch2 == null) {
        break missingId;
      }

      id = R.id.notification_tip;
      TextView notificationTip = ViewBindings.findChildViewById(rootView, id);
      if (notificationTip == null) {
        break missingId;
      }

      return new CellNotificationBinding((LinearLayout) rootView, notificationApp,
          notificationEmail, notificationName, notificationSwitch, notificationSwitch2,
          notificationTip);
    }
    // Turns the failed numeric id back into its full resource name for the message; this line is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
