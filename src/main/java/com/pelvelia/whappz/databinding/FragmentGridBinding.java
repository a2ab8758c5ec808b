/*
 * Binds the profile grid layout to typed fields: a SwipeRefreshLayout root containing a
 * RecyclerView grid, empty and upgrade texts, a ShimmerFrameLayout with a shimmer LinearLayout, an
 * offline row with a switch and text, and a search-filter status text. inflate builds the tree and
 * passes it to bind. bind looks up nine children in a fixed order and takes swipeContainer from
 * the root itself. A binding exists only when every lookup succeeds; otherwise bind throws naming
 * the first id it could not find.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelvelia.whappz.R;

public final class FragmentGridBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView profileGrid;

  @NonNull
  public final TextView profilesEmpty;

  @NonNull
  public final ShimmerFrameLayout profilesLoading;

  @NonNull
  public final LinearLayout profilesOfflineLayout;

  @NonNull
  public final SwitchMaterial profilesOfflineSwitch;

  @NonNull
  public final TextView profilesOfflineText;

  @NonNull
  public final TextView profilesSearchFilterStatus;

  @NonNull
  public final LinearLayout profilesShimmer;

  @NonNull
  public final TextView profilesUpgrade;

  /**
   * This is the root view, assigned by casting in bind rather than found as a child, so it and
   * getRoot refer to one SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * The constructor is private so instances come only from bind, which passes every argument
   * non-null and in field order.
   */
  private FragmentGridBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView profileGrid, @NonNull TextView profilesEmpty,
      @NonNull ShimmerFrameLayout profilesLoading, @NonNull LinearLayout profilesOfflineLayout,
      @NonNull SwitchMaterial profilesOfflineSwitch, @NonNull TextView profilesOfflineText,
      @NonNull TextView profilesSearchFilterStatus, @NonNull LinearLayout profilesShimmer,
      @NonNull TextView profilesUpgrade, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.profileGrid = profileGrid;
    this.profilesEmpty = profilesEmpty;
    this.profilesLoading = profilesLoading;
    this.profilesOfflineLayout = profilesOfflineLayout;
    this.profilesOfflineSwitch = profilesOfflineSwitch;
    this.profilesOfflineText = profilesOfflineText;
    this.profilesSearchFilterStatus = profilesSearchFilterStatus;
    this.profilesShimmer = profilesShimmer;
    this.profilesUpgrade = profilesUpgrade;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the root's layout params come from whatever
    // container later holds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params here. Adding to it is done on the next line
    // when requested.
    View root = inflater.inflate(R.layout.fragment_grid, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // cannot be called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The nine lookups run in field order, and the first null breaks out with id still set to it.
    // For example, if profilesOfflineLayout is absent, the exception names profilesOfflineLayout
    // and the offline switch, text and later views are not searched.
    missingId: {
      id = R.id.profileGrid;
      RecyclerView profileGrid = ViewBindings.findChildViewById(rootView, id);
      if (profileGrid == null) {
        break missingId;
      }

      id = R.id.profilesEmpty;
      TextView profilesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (profilesEmpty == null) {
        break missingId;
      }

      id = R.id.profilesLoading;
      ShimmerFrameLayout profilesLoading = ViewBindings.findChildViewById(rootView, id);
      if (profilesLoading == null) {
        break missingId;
      }

      id = R.id.profilesOfflineLayout;
      LinearLayout profilesOfflineLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilesOfflineLayout == null) {
        break missingId;
      }

      id = R.id.profilesOfflineSwitch;
      SwitchMaterial profilesOfflineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (profilesOfflineSwitch == null) {
        break missingId;
      }

      id = R.id.profilesOfflineText;
      TextView profilesOfflineText = ViewBindings.findChildViewById(rootView, id);
      if (profilesOfflineText == null) {
        break missingId;
      }

      id = R.id.profilesSearchFilterStatus;
      TextView profilesSearchFilterStatus = ViewBindings.findChildViewById(rootView, id);
      if (profilesSearchFilterStatus == null) {
        break missingId;
      }

      id = R.id.profilesShimmer;
      LinearLayout profilesShimmer = ViewBindings.findChildViewById(rootView, id);
      if (profilesShimmer == null) {
        break missingId;
      }

      id = R.id.profilesUpgrade;
      TextView profilesUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (profilesUpgrade == null) {
        break missingId;
      }

      // The root is cast, not looked up. The wrong root type gives ClassCastException rather than
      // the missing-view exception.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // This repeats the cast, so rootView and swipeContainer receive the same instance.
      return new FragmentGridBinding((SwipeRefreshLayout) rootView, profileGrid, profilesEmpty,
          profilesLoading, profilesOfflineLayout, profilesOfflineSwitch, profilesOfflineText,
          profilesSearchFilterStatus, profilesShimmer, profilesUpgrade, swipeContainer);
    }
    // The failing id is resolved to its resource name to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
