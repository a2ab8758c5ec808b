/*
 * Binds the premium layout, a LinearLayout root with one button and two text views. Both inflate
 * overloads end in bind. bind looks up the three views by id in order and either returns a holder
 * with all of them or throws a NullPointerException naming the first one missing.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class FragmentPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button premiumButton;

  @NonNull
  public final TextView premiumDescription;

  @NonNull
  public final TextView premiumTitle;

  /**
   * Private; all three views are stored once and are non-null.
   */
  private FragmentPremiumBinding(@NonNull LinearLayout rootView, @NonNull Button premiumButton,
      @NonNull TextView premiumDescription, @NonNull TextView premiumTitle) {
    this.rootView = rootView;
    this.premiumButton = premiumButton;
    this.premiumDescription = premiumDescription;
    this.premiumTitle = premiumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent but returns the detached
    // root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the failed lookup. For example, if only premiumTitle is missing, the
    // first two lookups succeed and the message names id/premiumTitle.
    missingId: {
      id = R.id.premiumButton;
      Button premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.premiumDescription;
      TextView premiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (premiumDescription == null) {
        break missingId;
      }

      id = R.id.premiumTitle;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout.
      return new FragmentPremiumBinding((LinearLayout) rootView, premiumButton, premiumDescription,
          premiumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that wants to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
