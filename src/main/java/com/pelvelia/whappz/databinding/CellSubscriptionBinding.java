/*
 * Binds the cell_subscription layout, a LinearLayout root holding four product text views, to
 * typed fields. bind resolves the text views by id and throws on the first missing one.
 * subscriptionName is not looked up but taken from the root itself, so it and getRoot return the
 * same view.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productActive;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  /**
   * Refers to the root LinearLayout, not a child view.
   */
  @NonNull
  public final LinearLayout subscriptionName;

  private CellSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productActive, @NonNull TextView productDescription,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull LinearLayout subscriptionName) {
    this.rootView = rootView;
    this.productActive = productActive;
    this.productDescription = productDescription;
    this.productName = productName;
    this.productPrice = productPrice;
    this.subscriptionName = subscriptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does it when attachToParent is true, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Four text views are checked in the order productActive, productDescription, productName,
    // productPrice. For example, when only productPrice is absent, three lookups succeed and id is
    // left at productPrice for the message.
    missingId: {
      id = R.id.productActive;
      TextView productActive = ViewBindings.findChildViewById(rootView, id);
      if (productActive == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // The root is reused rather than searched for; this cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      LinearLayout subscriptionName = (LinearLayout) rootView;

      return new CellSubscriptionBinding((LinearLayout) rootView, productActive, productDescription,
          productName, productPrice, subscriptionName);
    }
    // Only reached through break, turning the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
