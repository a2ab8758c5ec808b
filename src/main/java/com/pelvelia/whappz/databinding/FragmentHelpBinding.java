/*
 * Binds the help layout, a ConstraintLayout root holding a RecyclerView and a progress bar, to
 * typed fields. inflate builds the tree from the layout and hands it to bind. bind finds both
 * children by id and returns a binding, or throws naming the first id it could not find.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView helpList;

  @NonNull
  public final ProgressBar helpProgress;

  private FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView helpList,
      @NonNull ProgressBar helpProgress) {
    this.rootView = rootView;
    this.helpList = helpList;
    this.helpProgress = helpProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params but is not attached to here. The check below adds the view,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If helpList is absent, the block breaks with id set to R.id.helpList and helpProgress is
    // never searched. If only helpProgress is absent, that id is reported instead.
    missingId: {
      id = R.id.helpList;
      RecyclerView helpList = ViewBindings.findChildViewById(rootView, id);
      if (helpList == null) {
        break missingId;
      }

      id = R.id.helpProgress;
      ProgressBar helpProgress = ViewBindings.findChildViewById(rootView, id);
      if (helpProgress == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout. It is reached only
      // after both lookups succeed.
      return new FragmentHelpBinding((ConstraintLayout) rootView, helpList, helpProgress);
    }
    // The stored id is resolved to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
