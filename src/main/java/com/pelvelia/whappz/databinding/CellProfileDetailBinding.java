/*
 * Binds the cell_profile_detail layout, a ConstraintLayout root with two text views, settingsField
 * and value, to typed fields; inflate builds the view and delegates to bind, which checks that
 * both children exist before constructing the binding.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellProfileDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsField;

  @NonNull
  public final TextView value;

  private CellProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingsField, @NonNull TextView value) {
    this.rootView = rootView;
    this.settingsField = settingsField;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters at this point; attaching happens in the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfileDetailBinding bind(@NonNull View rootView) {
    int id;
    // settingsField is looked up first, so when both views are missing the exception names
    // settingsField, not value.
    missingId: {
      id = R.id.settingsField;
      TextView settingsField = ViewBindings.findChildViewById(rootView, id);
      if (settingsField == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and must be one.
      return new CellProfileDetailBinding((ConstraintLayout) rootView, settingsField, value);
    }
    // Converts the failed id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
