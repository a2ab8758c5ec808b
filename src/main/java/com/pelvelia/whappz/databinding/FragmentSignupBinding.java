/*
 * Binds the sign-up screen's layout to typed references for its ten required views. The entry
 * points are inflate, which builds the tree from fragment_signup, or bind, which takes an existing
 * tree. bind resolves each child by ID in a fixed order, from signupButton through signupTerms. It
 * stops at the first view that is not found and reports it by resource name in a
 * NullPointerException. The finished holder is immutable, and its root is the tree's top view cast
 * to ConstraintLayout.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Fields are final and assigned only by the private constructor, so a binding always reflects the
 * tree it was bound from.
 */
public final class FragmentSignupBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns the ConstraintLayout type
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final TextInputEditText signupEmail;

  @NonNull
  public final LinearLayout signupFormContainer;

  /**
   * The field keeps the layout ID's spelling, since bind looks the view up as
   * R.id.signupMarkeintg.
   */
  @NonNull
  public final CheckBox signupMarkeintg;

  @NonNull
  public final CheckBox signupNotification;

  @NonNull
  public final TextInputEditText signupPassword;

  @NonNull
  public final TextInputEditText signupPasswordConfirmation;

  @NonNull
  public final ProgressBar signupProgress;

  @NonNull
  public final TextInputEditText signupReferral;

  @NonNull
  public final TextView signupTerms;

  private FragmentSignupBinding(@NonNull ConstraintLayout rootView, @NonNull Button signupButton,
      @NonNull TextInputEditText signupEmail, @NonNull LinearLayout signupFormContainer,
      @NonNull CheckBox signupMarkeintg, @NonNull CheckBox signupNotification,
      @NonNull TextInputEditText signupPassword,
      @NonNull TextInputEditText signupPasswordConfirmation, @NonNull ProgressBar signupProgress,
      @NonNull TextInputEditText signupReferral, @NonNull TextView signupTerms) {
    this.rootView = rootView;
    this.signupButton = signupButton;
    this.signupEmail = signupEmail;
    this.signupFormContainer = signupFormContainer;
    this.signupMarkeintg = signupMarkeintg;
    this.signupNotification = signupNotification;
    this.signupPassword = signupPassword;
    this.signupPasswordConfirmation = signupPasswordConfirmation;
    this.signupProgress = signupProgress;
    this.signupReferral = signupReferral;
    this.signupTerms = signupTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, while a non-null parent still
    // shapes its layout params. Any attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    // A null parent with attachToParent true throws at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so once control leaves the labelled block it holds the ID that
    // failed.
    int id;
    missingId: {
      // The lookups run in this order and the first null wins: if signupPasswordConfirmation is
      // missing, signupProgress, signupReferral and signupTerms are not searched, and the message
      // names signupPasswordConfirmation.
      id = R.id.signupButton;
      Button signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.signupEmail;
      TextInputEditText signupEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmail == null) {
        break missingId;
      }

      id = R.id.signupFormContainer;
      LinearLayout signupFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (signupFormContainer == null) {
        break missingId;
      }

      // The two CheckBox lookups are required like the rest, so a layout without either one fails
      // here rather than yielding a null field.
      id = R.id.signupMarkeintg;
      CheckBox signupMarkeintg = ViewBindings.findChildViewById(rootView, id);
      if (signupMarkeintg == null) {
        break missingId;
      }

      id = R.id.signupNotification;
      CheckBox signupNotification = ViewBindings.findChildViewById(rootView, id);
      if (signupNotification == null) {
        break missingId;
      }

      id = R.id.signupPassword;
      TextInputEditText signupPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword == null) {
        break missingId;
      }

      id = R.id.signupPasswordConfirmation;
      TextInputEditText signupPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.signupProgress;
      ProgressBar signupProgress = ViewBindings.findChildViewById(rootView, id);
      if (signupProgress == null) {
        break missingId;
      }

      id = R.id.signupReferral;
      TextInputEditText signupReferral = ViewBindings.findChildViewById(rootView, id);
      if (signupReferral == null) {
        break missingId;
      }

      id = R.id.signupTerms;
      TextView signupTerms = ViewBindings.findChildViewById(rootView, id);
      if (signupTerms == null) {
        break missingId;
      }

      // Reached only after all ten views are found. The cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentSignupBinding((ConstraintLayout) rootView, signupButton, signupEmail,
          signupFormContainer, signupMarkeintg, signupNotification, signupPassword,
          signupPasswordConfirmation, signupProgress, signupReferral, signupTerms);
    }
    // getResourceName converts the failing int ID into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
