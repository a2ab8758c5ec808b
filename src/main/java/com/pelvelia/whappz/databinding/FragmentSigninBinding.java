/*
 * Binds the sign-in screen's layout to typed view references. inflate builds the view tree from
 * fragment_signin and hands its root to bind. bind looks up each required child by ID and packs
 * them into an immutable holder. Lookups run in a fixed order and stop at the first missing view,
 * which becomes a NullPointerException naming that ID. A binding that is returned therefore has
 * every public field non-null, and its root must be a ConstraintLayout.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvelia.whappz.R;

/**
 * Every field is final and set once by the private constructor, so outside code only obtains
 * instances through inflate or bind.
 */
public final class FragmentSigninBinding implements ViewBinding {
  /**
   * The root stays private and is exposed through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final Button signinButton;

  @NonNull
  public final TextInputEditText signinEmail;

  @NonNull
  public final Button signinForgotPassword;

  @NonNull
  public final TextInputEditText signinPassword;

  @NonNull
  public final TextView signinStatus;

  private FragmentSigninBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loginForm, @NonNull ProgressBar loginProgress,
      @NonNull Button signinButton, @NonNull TextInputEditText signinEmail,
      @NonNull Button signinForgotPassword, @NonNull TextInputEditText signinPassword,
      @NonNull TextView signinStatus) {
    this.rootView = rootView;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.signinButton = signinButton;
    this.signinEmail = signinEmail;
    this.signinForgotPassword = signinForgotPassword;
    this.signinPassword = signinPassword;
    this.signinStatus = signinStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent. A
    // given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_signin, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Each lookup searches the root's descendants. On the first null the break skips the rest:
      // if signinEmail is absent, the later views are never searched and the message names
      // signinEmail.
      id = R.id.login_form;
      LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.signinButton;
      Button signinButton = ViewBindings.findChildViewById(rootView, id);
      if (signinButton == null) {
        break missingId;
      }

      id = R.id.signinEmail;
      TextInputEditText signinEmail = ViewBindings.findChildViewById(rootView, id);
      if (signinEmail == null) {
        break missingId;
      }

      id = R.id.signinForgotPassword;
      Button signinForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (signinForgotPassword == null) {
        break missingId;
      }

      id = R.id.signinPassword;
      TextInputEditText signinPassword = ViewBindings.findChildViewById(rootView, id);
      if (signinPassword == null) {
        break missingId;
      }

      id = R.id.signinStatus;
      TextView signinStatus = ViewBindings.findChildViewById(rootView, id);
      if (signinStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new FragmentSigninBinding((ConstraintLayout) rootView, loginForm, loginProgress,
          signinButton, signinEmail, signinForgotPassword, signinPassword, signinStatus);
    }
    // getResourceName turns the int ID into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
