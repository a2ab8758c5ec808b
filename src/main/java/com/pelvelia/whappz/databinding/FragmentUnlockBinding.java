/*
 * Binds the unlock screen's layout, rooted at a SwipeRefreshLayout, to typed references. inflate
 * builds the tree from fragment_unlock and delegates to bind. bind finds three children by ID, in
 * order, and reuses the root itself as the swipe field. It stops with a NullPointerException
 * naming the first missing ID.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

/**
 * The private constructor sets every final field once, so instances come only from inflate or
 * bind.
 */
public final class FragmentUnlockBinding implements ViewBinding {
  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

  @NonNull
  public final TextView unlockEmpty;

  @NonNull
  public final TextView unlockInfo;

  @NonNull
  public final RecyclerView unlockList;

  /**
   * This is the same object as rootView: bind passes the cast root into both slots.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout unlockSwipe;

  private FragmentUnlockBinding(
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView,
      @NonNull TextView unlockEmpty, @NonNull TextView unlockInfo, @NonNull RecyclerView unlockList,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout unlockSwipe) {
    this.rootView = rootView;
    this.unlockEmpty = unlockEmpty;
    this.unlockInfo = unlockInfo;
    this.unlockList = unlockList;
    this.unlockSwipe = unlockSwipe;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned. Attaching is handled by hand below.
    View root = inflater.inflate(R.layout.fragment_unlock, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order empty, info, list, and the first null breaks out with id set to
      // that view's ID.
      id = R.id.unlockEmpty;
      TextView unlockEmpty = ViewBindings.findChildViewById(rootView, id);
      if (unlockEmpty == null) {
        break missingId;
      }

      id = R.id.unlockInfo;
      TextView unlockInfo = ViewBindings.findChildViewById(rootView, id);
      if (unlockInfo == null) {
        break missingId;
      }

      id = R.id.unlockList;
      RecyclerView unlockList = ViewBindings.findChildViewById(rootView, id);
      if (unlockList == null) {
        break missingId;
      }

      // The swipe layout comes from casting the root, which throws ClassCastException if the root
      // has another type.
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout unlockSwipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView;

      return new FragmentUnlockBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView, unlockEmpty, unlockInfo, unlockList, unlockSwipe);
    }
    // getResourceName turns the failing int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
