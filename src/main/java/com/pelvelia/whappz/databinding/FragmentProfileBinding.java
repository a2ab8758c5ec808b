/*
 * Binds fragment_profile's views to typed fields once, after inflation, so callers reach them
 * without repeated lookups. inflate always inflates detached and then calls bind. bind looks up
 * each required view under the root in a fixed order and builds the binding only when all of them
 * are found. Otherwise it throws and names the first view that is absent.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvelia.whappz.R;

/**
 * Holds the profile screen's views, rooted at a CoordinatorLayout; content is a nested binding
 * of content_profile rather than a plain view.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind requires it to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ContentProfileBinding content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView profileFavorite;

  @NonNull
  public final TextView profileNew;

  @NonNull
  public final ImageView profilePhoto;

  @NonNull
  public final TextView profilePremium;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ContentProfileBinding content, @NonNull FloatingActionButton fab,
      @NonNull ImageView profileFavorite, @NonNull TextView profileNew,
      @NonNull ImageView profilePhoto, @NonNull TextView profilePremium,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.fab = fab;
    this.profileFavorite = profileFavorite;
    this.profileNew = profileNew;
    this.profilePhoto = profilePhoto;
    this.profilePremium = profilePremium;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to resolve
    // against and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attaching. parent only supplies layout params here, and
    // the addView below does the attaching once.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id still names the view
    // that was missing. Views are checked top to bottom, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentProfileBinding binding_content = ContentProfileBinding.bind(content);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.profileFavorite;
      ImageView profileFavorite = ViewBindings.findChildViewById(rootView, id);
      if (profileFavorite == null) {
        break missingId;
      }

      id = R.id.profileNew;
      TextView profileNew = ViewBindings.findChildViewById(rootView, id);
      if (profileNew == null) {
        break missingId;
      }

      id = R.id.profilePhoto;
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.profilePremium;
      TextView profilePremium = ViewBindings.findChildViewById(rootView, id);
      if (profilePremium == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, for example
      // when bind is handed the root of another layout.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, appBar, binding_content, fab,
          profileFavorite, profileNew, profilePhoto, profilePremium, toolbarLayout);
    }
    // getResourceName gives the full name, such as com.pelvelia.whappz:id/fab, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
