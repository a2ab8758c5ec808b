/*
 * Binds the notifications layout, whose root is itself the RecyclerView. bind therefore does no
 * lookups and only casts the given view; both inflate overloads end there.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvelia.whappz.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This is the same object as rootView, so getRoot and this field return one RecyclerView.
   */
  @NonNull
  public final RecyclerView notificationList;

  private FragmentNotificationsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView notificationList) {
    this.rootView = rootView;
    this.notificationList = notificationList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the cast alone would let null through and store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is any other view type.
    RecyclerView notificationList = (RecyclerView) rootView;

    return new FragmentNotificationsBinding((RecyclerView) rootView, notificationList);
  }
}
