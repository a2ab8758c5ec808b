/*
 * Binds the login layout, a RelativeLayout root holding an ImageView, a PagerTabStrip header and a
 * ViewPager, to typed fields. The inflate overloads create the tree and pass it to bind. bind
 * finds the three children by id in a fixed order and returns a binding with all of them set, or
 * throws naming the first one missing. Callers reach the pager and header through the public
 * fields and the root through getRoot.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.pelvelia.whappz.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PagerTabStrip loginPagerHeader;

  @NonNull
  public final ViewPager loginViewPager;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull PagerTabStrip loginPagerHeader, @NonNull ViewPager loginViewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loginPagerHeader = loginPagerHeader;
    this.loginViewPager = loginViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching. A true attachToParent then adds the
    // view below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup records its id before searching, so a break reports the right one. For example,
    // if imageView is found but loginPagerHeader is not, the message names loginPagerHeader and
    // loginViewPager is skipped.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loginPagerHeader;
      PagerTabStrip loginPagerHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginPagerHeader == null) {
        break missingId;
      }

      id = R.id.loginViewPager;
      ViewPager loginViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loginViewPager == null) {
        break missingId;
      }

      // This cast is reached only after all three lookups succeed. It throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentLoginBinding((RelativeLayout) rootView, imageView, loginPagerHeader,
          loginViewPager);
    }
    // getResourceName turns the failing id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
