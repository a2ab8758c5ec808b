/*
 * Binds the fragment_blocks layout, a SwipeRefreshLayout root holding an info TextView and a
 * RecyclerView. Inflate builds the tree and passes the root to bind. Bind finds the two children
 * by id and constructs the binding, or throws a NullPointerException naming the first missing id.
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
 * A view binding representing the {@code fragment_blocks.xml} layout file.
 */
public final class FragmentBlocksBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView blocksInfo;

  @NonNull
  public final RecyclerView blocksList;

  /**
   * Never looked up: bind assigns it the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout blocksSwipe;

  private FragmentBlocksBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView blocksInfo, @NonNull RecyclerView blocksList,
      @NonNull SwipeRefreshLayout blocksSwipe) {
    this.rootView = rootView;
    this.blocksInfo = blocksInfo;
    this.blocksList = blocksList;
    this.blocksSwipe = blocksSwipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps root as the layout's own root. AddView then attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If blocksInfo is missing, id is R.id.blocksInfo at the break and blocksList is never
      // searched.
      id = R.id.blocksInfo;
      TextView blocksInfo = ViewBindings.findChildViewById(rootView, id);
      if (blocksInfo == null) {
        break missingId;
      }

      id = R.id.blocksList;
      RecyclerView blocksList = ViewBindings.findChildViewById(rootView, id);
      if (blocksList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type, which throws a ClassCastException here.
      SwipeRefreshLayout blocksSwipe = (SwipeRefreshLayout) rootView;

      return new FragmentBlocksBinding((SwipeRefreshLayout) rootView, blocksInfo, blocksList,
          blocksSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
