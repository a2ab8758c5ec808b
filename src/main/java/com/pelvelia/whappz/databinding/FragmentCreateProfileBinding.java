/*
 * Binds the profile creation form to typed fields: a TextInputEditText, two Spinners, several
 * TextViews, a Button, a ProgressBar and the ImageViews dummy1 and dummy2. It also holds six
 * ImageViews whose names end in Status, paired by name with Age, Dob, Gender, Interest, Location
 * and Name. inflate builds R.layout.fragment_create_profile and passes its ConstraintLayout root
 * to bind, which resolves all seventeen children by id before the private constructor stores them.
 * A failed lookup stops with a NullPointerException naming that id, so no binding is ever built
 * with only part of the views.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvelia.whappz.R;

/**
 * Implements ViewBinding so that generic callers can reach the root through getRoot without
 * knowing this concrete layout.
 */
public final class FragmentCreateProfileBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createProfileAge;

  @NonNull
  public final ImageView createProfileAgeStatus;

  @NonNull
  public final Button createProfileButton;

  @NonNull
  public final TextView createProfileDob;

  @NonNull
  public final ImageView createProfileDobStatus;

  /**
   * A Spinner rather than a text view; the binding holds the widget only and sets no adapter or
   * selection.
   */
  @NonNull
  public final Spinner createProfileGender;

  @NonNull
  public final ImageView createProfileGenderStatus;

  @NonNull
  public final Spinner createProfileInterest;

  @NonNull
  public final ImageView createProfileInterestStatus;

  @NonNull
  public final TextView createProfileLocation;

  @NonNull
  public final ImageView createProfileLocationStatus;

  /**
   * A Material TextInputEditText, the only editable text field among these views.
   */
  @NonNull
  public final TextInputEditText createProfileName;

  @NonNull
  public final ImageView createProfileNameStatus;

  @NonNull
  public final TextView createProfileTitle;

  @NonNull
  public final ImageView dummy1;

  @NonNull
  public final ImageView dummy2;

  /**
   * Bound from the id profile_progress, whose underscore spelling differs from this camelCase
   * field name, so a search for the field name will not find the id.
   */
  @NonNull
  public final ProgressBar profileProgress;

  /**
   * Private, so instances come only from bind, which passes seventeen views that it has checked
   * are non-null.
   */
  private FragmentCreateProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createProfileAge, @NonNull ImageView createProfileAgeStatus,
      @NonNull Button createProfileButton, @NonNull TextView createProfileDob,
      @NonNull ImageView createProfileDobStatus, @NonNull Spinner createProfileGender,
      @NonNull ImageView createProfileGenderStatus, @NonNull Spinner createProfileInterest,
      @NonNull ImageView createProfileInterestStatus, @NonNull TextView createProfileLocation,
      @NonNull ImageView createProfileLocationStatus,
      @NonNull TextInputEditText createProfileName, @NonNull ImageView createProfileNameStatus,
      @NonNull TextView createProfileTitle, @NonNull ImageView dummy1, @NonNull ImageView dummy2,
      @NonNull ProgressBar profileProgress) {
    this.rootView = rootView;
    this.createProfileAge = createProfileAge;
    this.createProfileAgeStatus = createProfileAgeStatus;
    this.createProfileButton = createProfileButton;
    this.createProfileDob = createProfileDob;
    this.createProfileDobStatus = createProfileDobStatus;
    this.createProfileGender = createProfileGender;
    this.createProfileGenderStatus = createProfileGenderStatus;
    this.createProfileInterest = createProfileInterest;
    this.createProfileInterestStatus = createProfileInterestStatus;
    this.createProfileLocation = createProfileLocation;
    this.createProfileLocationStatus = createProfileLocationStatus;
    this.createProfileName = createProfileName;
    this.createProfileNameStatus = createProfileNameStatus;
    this.createProfileTitle = createProfileTitle;
    this.dummy1 = dummy1;
    this.dummy2 = dummy2;
    this.profileProgress = profileProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's parent-dependent layout attributes are not turned
    // into layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does that, so attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Seventeen lookups run in field order, and id is overwritten before each one, so after a
    // break it holds the first missing view's id. For example, if only createProfileGender and
    // dummy2 are missing, the sequence stops at createProfileGender and the message names it.
    missingId: {
      id = R.id.createProfileAge;
      TextView createProfileAge = ViewBindings.findChildViewById(rootView, id);
      if (createProfileAge == null) {
        break missingId;
      }

      id = R.id.createProfileAgeStatus;
      ImageView createProfileAgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (createProfileAgeStatus == null) {
        break missingId;
      }

      id = R.id.createProfileButton;
      Button createProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (createProfileButton == null) {
        break missingId;
      }

      id = R.id.createProfileDob;
      TextView createProfileDob = ViewBindings.findChildViewById(rootView, id);
      if (createProfileDob == null) {
        break missingId;
      }

      id = R.id.createProfileDobStatus;
      ImageView createProfileDobStatus = ViewBindings.findChildViewById(rootView, id);
      if (createProfileDobStatus == null) {
        break missingId;
      }

      id = R.id.createProfileGender;
      Spinner createProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (createProfileGender == null) {
        break missingId;
      }

      id = R.id.createProfileGenderStatus;
      ImageView createProfileGenderStatus = ViewBindings.findChildViewById(rootView, id);
      if (createProfileGenderStatus == null) {
        break missingId;
      }

      id = R.id.createProfileInterest;
      Spinner createProfileInterest = ViewBindings.findChildViewById(rootView, id);
      if (createProfileInterest == null) {
        break missingId;
      }

      id = R.id.createProfileInterestStatus;
      ImageView createProfileInterestStatus = ViewBindings.findChildViewById(rootView, id);
      if (createProfileInterestStatus == null) {
        break missingId;
      }

      id = R.id.createProfileLocation;
      TextView createProfileLocation = ViewBindings.findChildViewById(rootView, id);
      if (createProfileLocation == null) {
        break missingId;
      }

      id = R.id.createProfileLocationStatus;
      ImageView createProfileLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (createProfileLocationStatus == null) {
        break missingId;
      }

      id = R.id.createProfileName;
      TextInputEditText createProfileName = ViewBindings.findChildViewById(rootView, id);
      if (createProfileName == null) {
        break missingId;
      }

      id = R.id.createProfileNameStatus;
      ImageView createProfileNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (createProfileNameStatus == null) {
        break missingId;
      }

      id = R.id.createProfileTitle;
      TextView createProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (createProfileTitle == null) {
        break missingId;
      }

      // dummy1 and dummy2 are required like every other view here; removing either from the layout
      // makes bind throw.
      id = R.id.dummy1;
      ImageView dummy1 = ViewBindings.findChildViewById(rootView, id);
      if (dummy1 == null) {
        break missingId;
      }

      id = R.id.dummy2;
      ImageView dummy2 = ViewBindings.findChildViewById(rootView, id);
      if (dummy2 == null) {
        break missingId;
      }

      id = R.id.profile_progress;
      ProgressBar profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      // Reached only when all seventeen views exist; the ConstraintLayout cast fails with
      // ClassCastException if the layout root is another type.
      return new FragmentCreateProfileBinding((ConstraintLayout) rootView, createProfileAge,
          createProfileAgeStatus, createProfileButton, createProfileDob, createProfileDobStatus,
          createProfileGender, createProfileGenderStatus, createProfileInterest,
          createProfileInterestStatus, createProfileLocation, createProfileLocationStatus,
          createProfileName, createProfileNameStatus, createProfileTitle, dummy1, dummy2,
          profileProgress);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
