/*
 * Binds the profile editing list. The root view is itself the SwipeRefreshLayout and holds a
 * single RecyclerView. inflate loads R.layout.fragment_edit_profile and calls bind. bind takes the
 * root as the refresh layout, looks up settingsList, and throws if that list is absent.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout editProfileRefresh;

  @NonNull
  public final RecyclerView settingsList;

  private FragmentEditProfileBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout editProfileRefresh, @NonNull RecyclerView settingsList) {
    // rootView and editProfileRefresh are the same object, so both fields reach the same view.
    this.rootView = rootView;
    this.editProfileRefresh = editProfileRefresh;
    this.settingsList = settingsList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached by addView below. A null
    // parent with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    SwipeRefreshLayout editProfileRefresh = (SwipeRefreshLayout) rootView;

    // With only one child to find, a plain if check replaces the labeled block used in the other
    // bindings. A missing settingsList throws with its resource name in the message.
    int id = R.id.settingsList;
    RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
    if (settingsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a SwipeRefreshLayout fails earlier, at the first cast above, before the
    // lookup, and throws ClassCastException.
    return new FragmentEditProfileBinding((SwipeRefreshLayout) rootView, editProfileRefresh,
        settingsList);
  }
}
