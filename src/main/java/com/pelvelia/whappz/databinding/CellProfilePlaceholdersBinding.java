/*
 * Binds the cell_profile_placeholders layout and exposes only its LinearLayout root, since no
 * child views are resolved; inflate creates the view, optionally attaches it, and passes it to
 * bind.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvelia.whappz.R;

public final class CellProfilePlaceholdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CellProfilePlaceholdersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfilePlaceholdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfilePlaceholdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.cell_profile_placeholders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfilePlaceholdersBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only input rejected
    // here, with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails the cast.
    return new CellProfilePlaceholdersBinding((LinearLayout) rootView);
  }
}
