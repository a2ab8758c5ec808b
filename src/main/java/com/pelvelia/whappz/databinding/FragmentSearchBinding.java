/*
 * Gives fragment_search's form controls typed fields, bound once under the ScrollView root. The
 * keyword, location and profile inputs each have a clear icon and an info icon. There is also a
 * sort RadioGroup with two options, a toggle switch, a title, and the search and reset buttons.
 * inflate inflates detached, attaches to the parent only on request and hands the root to bind.
 * bind looks up all sixteen views in a fixed order and returns a binding only when every one is
 * present; otherwise it throws and names the first missing ID.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelvelia.whappz.R;

/**
 * View binding for R.layout.fragment_search, the search form rooted at a ScrollView.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot; bind casts the root it is given to this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText searchKeyword;

  @NonNull
  public final ImageView searchKeywordClear;

  @NonNull
  public final ImageView searchKeywordInfo;

  /**
   * Typed as a plain TextView, unlike the EditText keyword field, so callers get only TextView
   * methods on it without a cast.
   */
  @NonNull
  public final TextView searchLocation;

  @NonNull
  public final ImageView searchLocationClear;

  @NonNull
  public final ImageView searchLocationInfo;

  /**
   * An AutoCompleteTextView, so a suggestion adapter can be attached to the profile field
   * directly.
   */
  @NonNull
  public final AutoCompleteTextView searchProfile;

  @NonNull
  public final ImageView searchProfileClear;

  @NonNull
  public final ImageView searchProfileInfo;

  /**
   * sortDistance and sortOnline are also kept as separate fields. bind looks both up under the
   * root, not under this group.
   */
  @NonNull
  public final RadioGroup searchSort;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final SwitchMaterial searchToggle;

  @NonNull
  public final RadioButton sortDistance;

  @NonNull
  public final RadioButton sortOnline;

  /**
   * Private: bind is the only caller, and it passes each view only after its null check.
   */
  private FragmentSearchBinding(@NonNull ScrollView rootView, @NonNull Button resetButton,
      @NonNull Button searchButton, @NonNull EditText searchKeyword,
      @NonNull ImageView searchKeywordClear, @NonNull ImageView searchKeywordInfo,
      @NonNull TextView searchLocation, @NonNull ImageView searchLocationClear,
      @NonNull ImageView searchLocationInfo, @NonNull AutoCompleteTextView searchProfile,
      @NonNull ImageView searchProfileClear, @NonNull ImageView searchProfileInfo,
      @NonNull RadioGroup searchSort, @NonNull TextView searchTitle,
      @NonNull SwitchMaterial searchToggle, @NonNull RadioButton sortDistance,
      @NonNull RadioButton sortOnline) {
    this.rootView = rootView;
    this.resetButton = resetButton;
    this.searchButton = searchButton;
    this.searchKeyword = searchKeyword;
    this.searchKeywordClear = searchKeywordClear;
    this.searchKeywordInfo = searchKeywordInfo;
    this.searchLocation = searchLocation;
    this.searchLocationClear = searchLocationClear;
    this.searchLocationInfo = searchLocationInfo;
    this.searchProfile = searchProfile;
    this.searchProfileClear = searchProfileClear;
    this.searchProfileInfo = searchProfileInfo;
    this.searchSort = searchSort;
    this.searchTitle = searchTitle;
    this.searchToggle = searchToggle;
    this.sortDistance = sortDistance;
    this.sortOnline = sortOnline;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so parent serves only to build layout params. When asked,
    // attaching happens through the addView below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Every lookup below writes its ID to id first. On a break, the throw after the block
    // therefore reports exactly the view that was not found, for example R.id.searchSort if the
    // sort group is absent.
    missingId: {
      id = R.id.resetButton;
      // Each lookup searches the views below rootView, so a control may sit at any depth inside
      // the ScrollView's content.
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchKeyword;
      EditText searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) {
        break missingId;
      }

      id = R.id.searchKeywordClear;
      ImageView searchKeywordClear = ViewBindings.findChildViewById(rootView, id);
      if (searchKeywordClear == null) {
        break missingId;
      }

      id = R.id.searchKeywordInfo;
      ImageView searchKeywordInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchKeywordInfo == null) {
        break missingId;
      }

      id = R.id.searchLocation;
      TextView searchLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchLocation == null) {
        break missingId;
      }

      id = R.id.searchLocationClear;
      ImageView searchLocationClear = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationClear == null) {
        break missingId;
      }

      id = R.id.searchLocationInfo;
      ImageView searchLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationInfo == null) {
        break missingId;
      }

      id = R.id.searchProfile;
      // Reached only after the eight earlier lookups succeed. If the keyword field is also
      // missing, that one is reported instead of this one.
      AutoCompleteTextView searchProfile = ViewBindings.findChildViewById(rootView, id);
      if (searchProfile == null) {
        break missingId;
      }

      id = R.id.searchProfileClear;
      ImageView searchProfileClear = ViewBindings.findChildViewById(rootView, id);
      if (searchProfileClear == null) {
        break missingId;
      }

      id = R.id.searchProfileInfo;
      ImageView searchProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchProfileInfo == null) {
        break missingId;
      }

      id = R.id.searchSort;
      RadioGroup searchSort = ViewBindings.findChildViewById(rootView, id);
      if (searchSort == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.searchToggle;
      SwitchMaterial searchToggle = ViewBindings.findChildViewById(rootView, id);
      if (searchToggle == null) {
        break missingId;
      }

      id = R.id.sortDistance;
      RadioButton sortDistance = ViewBindings.findChildViewById(rootView, id);
      if (sortDistance == null) {
        break missingId;
      }

      // The last check: getting past it means all sixteen views exist.
      id = R.id.sortOnline;
      RadioButton sortOnline = ViewBindings.findChildViewById(rootView, id);
      if (sortOnline == null) {
        break missingId;
      }

      // Casts rootView to ScrollView, so binding a root of any other class throws
      // ClassCastException instead of returning.
      return new FragmentSearchBinding((ScrollView) rootView, resetButton, searchButton,
          searchKeyword, searchKeywordClear, searchKeywordInfo, searchLocation, searchLocationClear,
          searchLocationInfo, searchProfile, searchProfileClear, searchProfileInfo, searchSort,
          searchTitle, searchToggle, sortDistance, sortOnline);
    }
    // Reached only through a break. getResourceName turns the saved ID into a name like
    // com.pelvelia.whappz:id/searchTitle, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
