/*
 * Binds the cell_settings layout, a ConstraintLayout root with three text views, an info ImageView
 * and a SwitchCompat, to public final fields. Callers obtain an instance through inflate, which
 * creates and optionally attaches the view, or through bind on a view they already have. bind
 * resolves the five children in order and either returns a complete binding or throws, so code
 * holding a binding never sees a null field.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsField;

  @NonNull
  public final TextView settingsFull;

  @NonNull
  public final ImageView settingsInfo;

  @NonNull
  public final SwitchCompat settingsSwitch;

  @NonNull
  public final TextView settingsValue;

  private CellSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingsField, @NonNull TextView settingsFull,
      @NonNull ImageView settingsInfo, @NonNull SwitchCompat settingsSwitch,
      @NonNull TextView settingsValue) {
    this.rootView = rootView;
    this.settingsField = settingsField;
    this.settingsFull = settingsFull;
    this.settingsInfo = settingsInfo;
    this.settingsSwitch = settingsSwitch;
    this.settingsValue = settingsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the new root rather than the
    // parent; when attachToParent is true, parent must not be null for addView.
    View root = inflater.inflate(R.layout.cell_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order settingsField, settingsFull, settingsInfo, settingsSwitch,
    // settingsValue. The first null breaks out with id pointing at it, so a layout lacking both
    // settingsSwitch and settingsValue reports settingsSwitch only.
    missingId: {
      id = R.id.settingsField;
      TextView settingsField = ViewBindings.findChildViewById(rootView, id);
      if (settingsField == null) {
        break missingId;
      }

      id = R.id.settingsFull;
      TextView settingsFull = ViewBindings.findChildViewById(rootView, id);
      if (settingsFull == null) {
        break missingId;
      }

      id = R.id.settingsInfo;
      ImageView settingsInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingsInfo == null) {
        break missingId;
      }

      id = R.id.settingsSwitch;
      SwitchCompat settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      id = R.id.settingsValue;
      TextView settingsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CellSettingsBinding((ConstraintLayout) rootView, settingsField, settingsFull,
          settingsInfo, settingsSwitch, settingsValue);
    }
    // Reached only by break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
