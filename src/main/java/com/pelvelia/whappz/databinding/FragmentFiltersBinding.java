/*
 * Binds the filter form layout to typed fields: two NumberPickers, seven CheckBoxes, a
 * SwitchMaterial toggle, a title, a reset image and two buttons inside a ScrollView root. The
 * inflate overloads build the tree and pass it to bind. bind looks up fourteen children by id in a
 * fixed order and takes filterForm from the root itself. If a lookup fails, bind throws with the
 * failing id's resource name. Otherwise it passes all sixteen views to the private constructor, so
 * every public field of a binding is non-null.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelvelia.whappz.R;

public final class FragmentFiltersBinding implements ViewBinding {
  /**
   * The root handed out by getRoot. It is the same object stored in filterForm.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NumberPicker filterAgeMax;

  @NonNull
  public final NumberPicker filterAgeMin;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final CheckBox filterDom;

  @NonNull
  public final CheckBox filterDomSwitch;

  /**
   * This is the root view itself, not a child. bind fills it by casting the root, so it and
   * getRoot return the same ScrollView.
   */
  @NonNull
  public final ScrollView filterForm;

  @NonNull
  public final CheckBox filterOnline;

  @NonNull
  public final CheckBox filterPhoto;

  @NonNull
  public final ImageView filterResetAge;

  @NonNull
  public final CheckBox filterSub;

  @NonNull
  public final CheckBox filterSubSwitch;

  @NonNull
  public final CheckBox filterSwitch;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final SwitchMaterial filterToggle;

  @NonNull
  public final Button resetFilterButton;

  /**
   * The constructor is private, so bind is the only way to build a binding, and bind supplies no
   * nulls. Arguments follow the field order, which bind must match when calling it.
   */
  private FragmentFiltersBinding(@NonNull ScrollView rootView, @NonNull NumberPicker filterAgeMax,
      @NonNull NumberPicker filterAgeMin, @NonNull Button filterButton,
      @NonNull CheckBox filterDom, @NonNull CheckBox filterDomSwitch,
      @NonNull ScrollView filterForm, @NonNull CheckBox filterOnline,
      @NonNull CheckBox filterPhoto, @NonNull ImageView filterResetAge,
      @NonNull CheckBox filterSub, @NonNull CheckBox filterSubSwitch,
      @NonNull CheckBox filterSwitch, @NonNull TextView filterTitle,
      @NonNull SwitchMaterial filterToggle, @NonNull Button resetFilterButton) {
    this.rootView = rootView;
    this.filterAgeMax = filterAgeMax;
    this.filterAgeMin = filterAgeMin;
    this.filterButton = filterButton;
    this.filterDom = filterDom;
    this.filterDomSwitch = filterDomSwitch;
    this.filterForm = filterForm;
    this.filterOnline = filterOnline;
    this.filterPhoto = filterPhoto;
    this.filterResetAge = filterResetAge;
    this.filterSub = filterSub;
    this.filterSubSwitch = filterSubSwitch;
    this.filterSwitch = filterSwitch;
    this.filterTitle = filterTitle;
    this.filterToggle = filterToggle;
    this.resetFilterButton = resetFilterButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving layout params to be set by whatever container the caller
    // adds the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false, so its layout params apply but the view is not
    // yet added.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    // Attaching here, rather than through the inflater, keeps the same tree flowing into bind
    // either way. A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and a null result breaks out with that id. For
    // example, if filterAgeMax and filterAgeMin exist but filterButton does not, id is
    // R.id.filterButton and the checks after it are skipped.
    missingId: {
      id = R.id.filterAgeMax;
      NumberPicker filterAgeMax = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeMax == null) {
        break missingId;
      }

      id = R.id.filterAgeMin;
      NumberPicker filterAgeMin = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeMin == null) {
        break missingId;
      }

      id = R.id.filterButton;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterDom;
      CheckBox filterDom = ViewBindings.findChildViewById(rootView, id);
      if (filterDom == null) {
        break missingId;
      }

      id = R.id.filterDomSwitch;
      CheckBox filterDomSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterDomSwitch == null) {
        break missingId;
      }

      // This cast leaves id unchanged because it cannot produce a null. A root of the wrong type
      // raises ClassCastException instead of the missing-view error.
      ScrollView filterForm = (ScrollView) rootView;

      // Lookups resume after the root assignment. Their order decides which absent view is
      // reported first.
      id = R.id.filterOnline;
      CheckBox filterOnline = ViewBindings.findChildViewById(rootView, id);
      if (filterOnline == null) {
        break missingId;
      }

      id = R.id.filterPhoto;
      CheckBox filterPhoto = ViewBindings.findChildViewById(rootView, id);
      if (filterPhoto == null) {
        break missingId;
      }

      id = R.id.filterResetAge;
      ImageView filterResetAge = ViewBindings.findChildViewById(rootView, id);
      if (filterResetAge == null) {
        break missingId;
      }

      id = R.id.filterSub;
      CheckBox filterSub = ViewBindings.findChildViewById(rootView, id);
      if (filterSub == null) {
        break missingId;
      }

      id = R.id.filterSubSwitch;
      CheckBox filterSubSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSubSwitch == null) {
        break missingId;
      }

      id = R.id.filterSwitch;
      CheckBox filterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.filterToggle;
      SwitchMaterial filterToggle = ViewBindings.findChildViewById(rootView, id);
      if (filterToggle == null) {
        break missingId;
      }

      id = R.id.resetFilterButton;
      Button resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      // This cast of rootView yields the same object already held in filterForm, so both fields
      // refer to one ScrollView.
      return new FragmentFiltersBinding((ScrollView) rootView, filterAgeMax, filterAgeMin,
          filterButton, filterDom, filterDomSwitch, filterForm, filterOnline, filterPhoto,
          filterResetAge, filterSub, filterSubSwitch, filterSwitch, filterTitle, filterToggle,
          resetFilterButton);
    }
    // getResourceName converts the stored id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
