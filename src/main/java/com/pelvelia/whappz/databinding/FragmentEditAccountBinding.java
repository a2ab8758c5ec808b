/*
 * Binds the account editing form. The form's ScrollView root holds four TextInputLayout wrappers,
 * four TextInputEditText fields and a save button. inflate loads R.layout.fragment_edit_account
 * and hands the root to bind. bind resolves all nine children by ID and either returns a fully
 * populated binding or throws. Callers read the public final fields directly; the binding stores
 * only view references and keeps no other state.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvelia.whappz.R;

public final class FragmentEditAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout editAccount1;

  @NonNull
  public final TextInputLayout editAccount2;

  @NonNull
  public final TextInputLayout editAccount3;

  @NonNull
  public final TextInputLayout editAccount4;

  @NonNull
  public final TextInputEditText editAccountCurrentPassword;

  @NonNull
  public final TextInputEditText editAccountNewEmail;

  @NonNull
  public final TextInputEditText editAccountNewPassword;

  @NonNull
  public final TextInputEditText editAccountNewPasswordConfirmation;

  @NonNull
  public final Button editAccountSave;

  /**
   * Each argument is stored as is. Only bind calls this, after all nine lookups have succeeded, so
   * no field of a finished binding is null.
   */
  private FragmentEditAccountBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout editAccount1, @NonNull TextInputLayout editAccount2,
      @NonNull TextInputLayout editAccount3, @NonNull TextInputLayout editAccount4,
      @NonNull TextInputEditText editAccountCurrentPassword,
      @NonNull TextInputEditText editAccountNewEmail,
      @NonNull TextInputEditText editAccountNewPassword,
      @NonNull TextInputEditText editAccountNewPasswordConfirmation,
      @NonNull Button editAccountSave) {
    this.rootView = rootView;
    this.editAccount1 = editAccount1;
    this.editAccount2 = editAccount2;
    this.editAccount3 = editAccount3;
    this.editAccount4 = editAccount4;
    this.editAccountCurrentPassword = editAccountCurrentPassword;
    this.editAccountNewEmail = editAccountNewEmail;
    this.editAccountNewPassword = editAccountNewPassword;
    this.editAccountNewPasswordConfirmation = editAccountNewPasswordConfirmation;
    this.editAccountSave = editAccountSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false on purpose, so that addView below is the only attachment; passing
    // parent still lets the inflater build layout params for the root. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first miss, so only the earliest absent
      // view is reported. For example, if editAccount3 and editAccountSave are both absent, id
      // stops at R.id.editAccount3 and the message names that one.
      id = R.id.editAccount1;
      TextInputLayout editAccount1 = ViewBindings.findChildViewById(rootView, id);
      if (editAccount1 == null) {
        break missingId;
      }

      id = R.id.editAccount2;
      TextInputLayout editAccount2 = ViewBindings.findChildViewById(rootView, id);
      if (editAccount2 == null) {
        break missingId;
      }

      id = R.id.editAccount3;
      TextInputLayout editAccount3 = ViewBindings.findChildViewById(rootView, id);
      if (editAccount3 == null) {
        break missingId;
      }

      id = R.id.editAccount4;
      TextInputLayout editAccount4 = ViewBindings.findChildViewById(rootView, id);
      if (editAccount4 == null) {
        break missingId;
      }

      // From here on, the four text fields are typed as TextInputEditText. A view with a matching
      // ID but a different class fails the assignment rather than returning null.
      id = R.id.editAccountCurrentPassword;
      TextInputEditText editAccountCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (editAccountCurrentPassword == null) {
        break missingId;
      }

      id = R.id.editAccountNewEmail;
      TextInputEditText editAccountNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (editAccountNewEmail == null) {
        break missingId;
      }

      id = R.id.editAccountNewPassword;
      TextInputEditText editAccountNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editAccountNewPassword == null) {
        break missingId;
      }

      id = R.id.editAccountNewPasswordConfirmation;
      TextInputEditText editAccountNewPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (editAccountNewPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.editAccountSave;
      Button editAccountSave = ViewBindings.findChildViewById(rootView, id);
      if (editAccountSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ScrollView.
      return new FragmentEditAccountBinding((ScrollView) rootView, editAccount1, editAccount2,
          editAccount3, editAccount4, editAccountCurrentPassword, editAccountNewEmail,
          editAccountNewPassword, editAccountNewPasswordConfirmation, editAccountSave);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into a
    // package:type/entry name, which is appended to the message of the NullPointerException thrown
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
