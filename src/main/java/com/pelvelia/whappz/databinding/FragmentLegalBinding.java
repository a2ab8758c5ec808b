/*
 * Binds the legal notice layout to typed fields: a ScrollView root with a logo image, title and
 * text views, and a button. The inflate overloads build the tree and pass it to bind. bind looks
 * up the four children in a fixed order and takes loginLayout from the root itself. It returns a
 * binding only when every view is present, otherwise it throws naming the first id that is absent.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class FragmentLegalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button legalButton;

  @NonNull
  public final ImageView legalLogo;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView legalTitle;

  /**
   * This is the same object as rootView. bind assigns it by casting the root, since the root
   * carries this id and is not found as a child.
   */
  @NonNull
  public final ScrollView loginLayout;

  private FragmentLegalBinding(@NonNull ScrollView rootView, @NonNull Button legalButton,
      @NonNull ImageView legalLogo, @NonNull TextView legalText, @NonNull TextView legalTitle,
      @NonNull ScrollView loginLayout) {
    this.rootView = rootView;
    this.legalButton = legalButton;
    this.legalLogo = legalLogo;
    this.legalText = legalText;
    this.legalTitle = legalTitle;
    this.loginLayout = loginLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params with attach set to false, and attaching is done
    // separately so both paths end in bind.
    View root = inflater.inflate(R.layout.fragment_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order: button, logo, text, then title. A null breaks out with id
    // still set to that view's id. For example, if legalLogo is absent, the exception names
    // legalLogo and the text and title are not searched.
    missingId: {
      id = R.id.legalButton;
      Button legalButton = ViewBindings.findChildViewById(rootView, id);
      if (legalButton == null) {
        break missingId;
      }

      id = R.id.legalLogo;
      ImageView legalLogo = ViewBindings.findChildViewById(rootView, id);
      if (legalLogo == null) {
        break missingId;
      }

      id = R.id.legalText;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.legalTitle;
      TextView legalTitle = ViewBindings.findChildViewById(rootView, id);
      if (legalTitle == null) {
        break missingId;
      }

      // This cast leaves id unchanged. A root of another type throws ClassCastException rather
      // than the missing-view exception.
      ScrollView loginLayout = (ScrollView) rootView;

      return new FragmentLegalBinding((ScrollView) rootView, legalButton, legalLogo, legalText,
          legalTitle, loginLayout);
    }
    // The recorded id is converted to its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
