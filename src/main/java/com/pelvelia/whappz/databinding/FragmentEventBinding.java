/*
 * Binds the event screen. A CoordinatorLayout root holds:
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvelia.whappz.R;

public final class FragmentEventBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding for the included layout rather than a raw view; the views inside the
   * include are reached through this object's fields.
   */
  @NonNull
  public final ContentEventBinding content;

  @NonNull
  public final AppBarLayout eventAppBar;

  @NonNull
  public final ImageView eventPhoto;

  @NonNull
  public final CollapsingToolbarLayout eventToolbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup and the nested bind have completed.
   */
  private FragmentEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentEventBinding content, @NonNull AppBarLayout eventAppBar,
      @NonNull ImageView eventPhoto, @NonNull CollapsingToolbarLayout eventToolbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.eventAppBar = eventAppBar;
    this.eventPhoto = eventPhoto;
    this.eventToolbar = eventToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches the root when requested.
    // A null parent with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.content;
      // Looked up as a plain View because it is the root of the included layout. A null result
      // breaks out with id still set to R.id.content.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested binding is built right away, before the app bar and the later views are looked
      // up, so ContentEventBinding.bind runs first on the included view.
      ContentEventBinding binding_content = ContentEventBinding.bind(content);

      id = R.id.eventAppBar;
      AppBarLayout eventAppBar = ViewBindings.findChildViewById(rootView, id);
      if (eventAppBar == null) {
        break missingId;
      }

      id = R.id.eventPhoto;
      ImageView eventPhoto = ViewBindings.findChildViewById(rootView, id);
      if (eventPhoto == null) {
        break missingId;
      }

      id = R.id.eventToolbar;
      CollapsingToolbarLayout eventToolbar = ViewBindings.findChildViewById(rootView, id);
      if (eventToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a
      // CoordinatorLayout.
      return new FragmentEventBinding((CoordinatorLayout) rootView, binding_content, eventAppBar,
          eventPhoto, eventToolbar, toolbar);
    }
    // id holds the ID of the first failed lookup. For example, if eventPhoto is absent, the
    // message names eventPhoto and the toolbar views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
