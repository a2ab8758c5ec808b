/*
 * Binds the verifications screen's layout, rooted at a SwipeRefreshLayout, to typed references.
 * inflate builds the tree from fragment_verifications and calls bind. bind finds the description
 * and list by ID and takes the swipe layout from the root itself. If either lookup returns null,
 * it throws a NullPointerException naming the absent ID.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

/**
 * Final fields set once by the private constructor keep each binding fixed to the tree it came
 * from.
 */
public final class FragmentVerificationsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView verificationsDescription;

  @NonNull
  public final RecyclerView verificationsList;

  /**
   * This field and rootView hold the same object, because bind passes the cast root for both.
   */
  @NonNull
  public final SwipeRefreshLayout verificationsSwipe;

  private FragmentVerificationsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView verificationsDescription, @NonNull RecyclerView verificationsList,
      @NonNull SwipeRefreshLayout verificationsSwipe) {
    this.rootView = rootView;
    this.verificationsDescription = verificationsDescription;
    this.verificationsList = verificationsList;
    this.verificationsSwipe = verificationsSwipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_verifications, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If verificationsDescription is missing, the break skips the list lookup and the message
      // names the description's ID.
      id = R.id.verificationsDescription;
      TextView verificationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (verificationsDescription == null) {
        break missingId;
      }

      id = R.id.verificationsList;
      RecyclerView verificationsList = ViewBindings.findChildViewById(rootView, id);
      if (verificationsList == null) {
        break missingId;
      }

      // The root is cast, not searched for, and the cast throws ClassCastException if the root is
      // not a SwipeRefreshLayout.
      SwipeRefreshLayout verificationsSwipe = (SwipeRefreshLayout) rootView;

      return new FragmentVerificationsBinding((SwipeRefreshLayout) rootView,
          verificationsDescription, verificationsList, verificationsSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
