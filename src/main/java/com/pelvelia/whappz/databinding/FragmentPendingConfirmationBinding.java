/*
 * Holds typed references to the eight required views of the pending-confirmation layout: three
 * buttons, four text views and a scroll view under a ConstraintLayout root. Callers either inflate
 * through one of the inflate overloads or pass an existing root to bind, and both paths end in
 * bind. bind looks up each view by id in a fixed order and stops at the first one missing with a
 * NullPointerException that names it. Once built, an instance never changes its references.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class FragmentPendingConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout, so callers can use it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button pendingConfirmationChange;

  @NonNull
  public final Button pendingConfirmationConfirm;

  @NonNull
  public final TextView pendingConfirmationDescription;

  @NonNull
  public final TextView pendingConfirmationEmail;

  @NonNull
  public final Button pendingConfirmationResend;

  @NonNull
  public final ScrollView pendingConfirmationScroll;

  @NonNull
  public final TextView pendingConfirmationStatus;

  @NonNull
  public final TextView pendingConfirmationTitle;

  /**
   * Private, so instances come only from bind after every view is found, and none of the stored
   * references is null.
   */
  private FragmentPendingConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button pendingConfirmationChange, @NonNull Button pendingConfirmationConfirm,
      @NonNull TextView pendingConfirmationDescription, @NonNull TextView pendingConfirmationEmail,
      @NonNull Button pendingConfirmationResend, @NonNull ScrollView pendingConfirmationScroll,
      @NonNull TextView pendingConfirmationStatus, @NonNull TextView pendingConfirmationTitle) {
    this.rootView = rootView;
    this.pendingConfirmationChange = pendingConfirmationChange;
    this.pendingConfirmationConfirm = pendingConfirmationConfirm;
    this.pendingConfirmationDescription = pendingConfirmationDescription;
    this.pendingConfirmationEmail = pendingConfirmationEmail;
    this.pendingConfirmationResend = pendingConfirmationResend;
    this.pendingConfirmationScroll = pendingConfirmationScroll;
    this.pendingConfirmationStatus = pendingConfirmationStatus;
    this.pendingConfirmationTitle = pendingConfirmationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it, and
    // makes inflate return the root instead of parent, which bind needs. If attachToParent is true
    // and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_pending_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on a break it still holds the one that failed. For
    // example, if Email and Resend are both missing, the lookup stops at Email and only
    // id/pendingConfirmationEmail is reported.
    missingId: {
      id = R.id.pendingConfirmationChange;
      // Searches the views under rootView and returns null, rather than throwing, when no view has
      // this id.
      Button pendingConfirmationChange = ViewBindings.findChildViewById(rootView, id);
      if (pendingConfirmationChange == null) {
        break missingId;
      }

      id = R.id.pendingConfirmationConfirm;
      Button pendingConfirmationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pendingConfirmationConfirm == null) {
        break missingId;
      }

      id = R.id.pendingConfirmationDescription;
      TextView pendingConfirmationDescription = ViewBindings.findChildViewById(rootView, id);
      if (pendingConfirmationDescription == null) {
        break missingId;
      }

      id = R.id.pendingConfirmationEmail;
      TextView pendingConfirmationEmail = ViewBindings.findChildViewById(rootView, id);
      if (pendingConfirmationEmail == null) {
        break missingId;
      }

      id = R.id.pendingConfirmationResend;
      Button pendingConfirmationResend = ViewBindings.findChildViewById(rootView, id);
      if (pendingConfirmationResend == null) {
        break missingId;
      }

      id = R.id.pendingConfirmationScroll;
      ScrollView pendingConfirmationScroll = ViewBindings.findChildViewById(rootView, id);
      if (pendingConfirmationScroll == null) {
        break missingId;
      }

      id = R.id.pendingConfirmationStatus;
      TextView pendingConfirmationStatus = ViewBindings.findChildViewById(rootView, id);
      if (pendingConfirmationStatus == null) {
        break missingId;
      }

      id = R.id.pendingConfirmationTitle;
      TextView pendingConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingConfirmationTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentPendingConfirmationBinding((ConstraintLayout) rootView,
          pendingConfirmationChange, pendingConfirmationConfirm, pendingConfirmationDescription,
          pendingConfirmationEmail, pendingConfirmationResend, pendingConfirmationScroll,
          pendingConfirmationStatus, pendingConfirmationTitle);
    }
    // getResourceName turns the int id into its full text name for the message, such as one ending
    // in id/pendingConfirmationTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
