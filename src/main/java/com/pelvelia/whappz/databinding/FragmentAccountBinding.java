/*
 * Binds the fragment_account layout, whose root is a SwipeRefreshLayout wrapping an accounts
 * RecyclerView. Inflate builds the tree and passes the root to bind. Bind casts the root and looks
 * up the list by id, throwing a NullPointerException that names the id if the list is missing.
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

/**
 * A view binding representing the {@code fragment_account.xml} layout file.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * RootView and accountRefresh always refer to the same object, since bind passes the root for
   * both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout accountRefresh;

  @NonNull
  public final RecyclerView accountsList;

  private FragmentAccountBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout accountRefresh, @NonNull RecyclerView accountsList) {
    this.rootView = rootView;
    this.accountRefresh = accountRefresh;
    this.accountsList = accountsList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the SwipeRefreshLayout itself. When attachToParent
    // is true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout
    SwipeRefreshLayout accountRefresh = (SwipeRefreshLayout) rootView;

    // The root is cast before this block, so a wrong root type throws a ClassCastException before
    // the list is searched. ViewBindings.findChildViewById searches the root's children rather
    // than the root, which is why the refresh layout is taken by casting.
    int id;
    missingId: {
      id = R.id.accountsList;
      RecyclerView accountsList = ViewBindings.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }

      return new FragmentAccountBinding((SwipeRefreshLayout) rootView, accountRefresh,
          accountsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
