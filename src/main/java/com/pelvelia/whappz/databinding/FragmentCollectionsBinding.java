/*
 * Binds a LinearLayout-rooted layout that holds a Material TabLayout and a FrameLayout, exposing
 * both as typed fields. inflate builds R.layout.fragment_collections, and bind resolves the two
 * children by id. A failed lookup raises a NullPointerException that names the first absent child.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.pelvelia.whappz.R;

public final class FragmentCollectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout simpleFrameLayout;

  @NonNull
  public final TabLayout simpleTabLayout;

  private FragmentCollectionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout simpleFrameLayout, @NonNull TabLayout simpleTabLayout) {
    this.rootView = rootView;
    this.simpleFrameLayout = simpleFrameLayout;
    this.simpleTabLayout = simpleTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps attaching optional; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Only two lookups run, simpleFrameLayout first and then simpleTabLayout, so if both are
    // missing the message names simpleFrameLayout.
    missingId: {
      id = R.id.simpleFrameLayout;
      FrameLayout simpleFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleFrameLayout == null) {
        break missingId;
      }

      id = R.id.simpleTabLayout;
      TabLayout simpleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleTabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentCollectionsBinding((LinearLayout) rootView, simpleFrameLayout,
          simpleTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
