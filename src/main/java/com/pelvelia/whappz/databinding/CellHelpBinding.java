/*
 * Provides typed access to the cell_help layout: a LinearLayout root with two text views and one
 * image view. inflate builds the tree and calls bind. bind finds the three children by id and then
 * constructs the holder, exposing the root both as helpCell and through getRoot. A missing child
 * makes bind throw NullPointerException naming that child's resource id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set by bind to the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout helpCell;

  @NonNull
  public final TextView helpDescription;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView helpTitle;

  /**
   * Private; only bind creates instances, passing the root twice along with children already
   * checked for null.
   */
  private CellHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout helpCell,
      @NonNull TextView helpDescription, @NonNull ImageView helpIcon, @NonNull TextView helpTitle) {
    this.rootView = rootView;
    this.helpCell = helpCell;
    this.helpDescription = helpDescription;
    this.helpIcon = helpIcon;
    this.helpTitle = helpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. A given parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.cell_help, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookups, so a wrong root type fails with ClassCastException ahead of any
      // missing-view error.
      LinearLayout helpCell = (LinearLayout) rootView;

      // Checked in this order. If both helpDescription and helpTitle are missing, only
      // helpDescription is named.
      id = R.id.helpDescription;
      TextView helpDescription = ViewBindings.findChildViewById(rootView, id);
      if (helpDescription == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.helpTitle;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      return new CellHelpBinding((LinearLayout) rootView, helpCell, helpDescription, helpIcon,
          helpTitle);
    }
    // Reached only via break; id still holds the failed lookup, which is turned into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
