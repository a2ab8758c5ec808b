/*
 * Binds the messages layout, a RelativeLayout root holding a ViewPager and a PagerTabStrip, and
 * gives callers typed references to them. Both inflate overloads end in bind. bind finds both
 * children by id and throws a NullPointerException naming the first one that is missing.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.pelvelia.whappz.R;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager messagesViewPager;

  @NonNull
  public final PagerTabStrip messagesViewPagerHeader;

  /**
   * Private, so only bind creates instances, and only after both views have been found.
   */
  private FragmentMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager messagesViewPager, @NonNull PagerTabStrip messagesViewPagerHeader) {
    this.rootView = rootView;
    this.messagesViewPager = messagesViewPager;
    this.messagesViewPagerHeader = messagesViewPagerHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent but returns the root
    // itself rather than parent, which is what bind needs. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the lookup that failed. For example, a missing header makes the
    // message name id/messagesViewPagerHeader.
    missingId: {
      id = R.id.messagesViewPager;
      ViewPager messagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (messagesViewPager == null) {
        break missingId;
      }

      id = R.id.messagesViewPagerHeader;
      PagerTabStrip messagesViewPagerHeader = ViewBindings.findChildViewById(rootView, id);
      if (messagesViewPagerHeader == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentMessagesBinding((RelativeLayout) rootView, messagesViewPager,
          messagesViewPagerHeader);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
