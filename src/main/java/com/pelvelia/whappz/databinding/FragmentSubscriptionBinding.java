/*
 * Binds the subscription screen's layout, rooted at a LinearLayout, to typed references for seven
 * required views. inflate builds the tree from fragment_subscription and delegates to bind. bind
 * resolves each child by ID in order and gives up at the first one not found, reporting its
 * resource name in a NullPointerException. A binding that bind returns has all fields non-null and
 * never changes.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

/**
 * The private constructor is the only writer of these final fields, so instances come only from
 * inflate or bind.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted bindings, this root is typed as LinearLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expiry;

  @NonNull
  public final TextView subscriptionCancellation;

  @NonNull
  public final Button subscriptionManage;

  @NonNull
  public final TextView subscriptionOptional;

  @NonNull
  public final ProgressBar subscriptionProgress;

  @NonNull
  public final Button subscriptionRestore;

  /**
   * This holds the RecyclerView widget only. No adapter or layout manager is set up here.
   */
  @NonNull
  public final RecyclerView subscriptions;

  private FragmentSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView expiry,
      @NonNull TextView subscriptionCancellation, @NonNull Button subscriptionManage,
      @NonNull TextView subscriptionOptional, @NonNull ProgressBar subscriptionProgress,
      @NonNull Button subscriptionRestore, @NonNull RecyclerView subscriptions) {
    this.rootView = rootView;
    this.expiry = expiry;
    this.subscriptionCancellation = subscriptionCancellation;
    this.subscriptionManage = subscriptionManage;
    this.subscriptionOptional = subscriptionOptional;
    this.subscriptionProgress = subscriptionProgress;
    this.subscriptionRestore = subscriptionRestore;
    this.subscriptions = subscriptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root itself, and the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // If attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup just tried, which lets the code after the block report
    // which view was absent.
    int id;
    missingId: {
      // Lookups go from expiry to subscriptions in this order, and the first null breaks out. If
      // subscriptionOptional is missing, the message names it, and the progress, restore and list
      // views are never searched.
      id = R.id.expiry;
      TextView expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.subscriptionCancellation;
      TextView subscriptionCancellation = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCancellation == null) {
        break missingId;
      }

      id = R.id.subscriptionManage;
      Button subscriptionManage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionManage == null) {
        break missingId;
      }

      id = R.id.subscriptionOptional;
      TextView subscriptionOptional = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOptional == null) {
        break missingId;
      }

      id = R.id.subscriptionProgress;
      ProgressBar subscriptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgress == null) {
        break missingId;
      }

      id = R.id.subscriptionRestore;
      Button subscriptionRestore = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRestore == null) {
        break missingId;
      }

      id = R.id.subscriptions;
      RecyclerView subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      // Reached only when all seven lookups return a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentSubscriptionBinding((LinearLayout) rootView, expiry,
          subscriptionCancellation, subscriptionManage, subscriptionOptional, subscriptionProgress,
          subscriptionRestore, subscriptions);
    }
    // getResourceName maps the failing int ID to its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
