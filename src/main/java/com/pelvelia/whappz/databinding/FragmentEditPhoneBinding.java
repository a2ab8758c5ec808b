/*
 * Binds the phone editing layout. Its ConstraintLayout root holds:
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvelia.whappz.R;

public final class FragmentEditPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner country;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final Button phoneDelete;

  @NonNull
  public final TextView phoneDeleteAccount;

  @NonNull
  public final Button phoneEdit;

  @NonNull
  public final ProgressBar phoneProgress;

  @NonNull
  public final Button phoneSave;

  @NonNull
  public final TextView phoneSkip;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextInputEditText validation;

  /**
   * Only bind calls this, once all ten children are found, so every public field is non-null for
   * the life of the binding.
   */
  private FragmentEditPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner country,
      @NonNull TextInputEditText phone, @NonNull Button phoneDelete,
      @NonNull TextView phoneDeleteAccount, @NonNull Button phoneEdit,
      @NonNull ProgressBar phoneProgress, @NonNull Button phoneSave, @NonNull TextView phoneSkip,
      @NonNull ScrollView scrollView2, @NonNull TextInputEditText validation) {
    this.rootView = rootView;
    this.country = country;
    this.phone = phone;
    this.phoneDelete = phoneDelete;
    this.phoneDeleteAccount = phoneDeleteAccount;
    this.phoneEdit = phoneEdit;
    this.phoneProgress = phoneProgress;
    this.phoneSave = phoneSave;
    this.phoneSkip = phoneSkip;
    this.scrollView2 = scrollView2;
    this.validation = validation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater never attaches the root itself. Setting
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. If phone is present but
      // phoneDelete and phoneSkip are both absent, the block exits at phoneDelete with id set to
      // R.id.phoneDelete.
      id = R.id.country;
      Spinner country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneDelete;
      Button phoneDelete = ViewBindings.findChildViewById(rootView, id);
      if (phoneDelete == null) {
        break missingId;
      }

      id = R.id.phoneDeleteAccount;
      TextView phoneDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (phoneDeleteAccount == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      Button phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phoneProgress;
      ProgressBar phoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (phoneProgress == null) {
        break missingId;
      }

      id = R.id.phoneSave;
      Button phoneSave = ViewBindings.findChildViewById(rootView, id);
      if (phoneSave == null) {
        break missingId;
      }

      id = R.id.phoneSkip;
      TextView phoneSkip = ViewBindings.findChildViewById(rootView, id);
      if (phoneSkip == null) {
        break missingId;
      }

      // scrollView2 is a child found under the root like the other views; the root itself is the
      // ConstraintLayout cast below.
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.validation;
      TextInputEditText validation = ViewBindings.findChildViewById(rootView, id);
      if (validation == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new FragmentEditPhoneBinding((ConstraintLayout) rootView, country, phone, phoneDelete,
          phoneDeleteAccount, phoneEdit, phoneProgress, phoneSave, phoneSkip, scrollView2,
          validation);
    }
    // id holds the failed lookup's ID, and getResourceName turns it into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
