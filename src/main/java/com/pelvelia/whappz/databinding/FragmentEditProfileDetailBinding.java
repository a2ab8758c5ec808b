/*
 * Binds the detail editing layout of the profile. A ScrollView root holds a button, an EditText
 * and an info TextView. inflate loads R.layout.fragment_edit_profile_detail and passes the root to
 * bind. bind resolves the three children and stores them in public final fields, or throws a
 * NullPointerException naming the first child that is absent.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class FragmentEditProfileDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView editProfileInfo;

  /**
   * Only bind calls this, after all three lookups succeed, so none of the stored views is null.
   */
  private FragmentEditProfileDetailBinding(@NonNull ScrollView rootView,
      @NonNull Button editButton, @NonNull EditText editInput, @NonNull TextView editProfileInfo) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.editInput = editInput;
    this.editProfileInfo = editProfileInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the inflater as false, so addView below does the only attaching.
    // parent still provides the root's layout params, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_edit_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if editInput and editProfileInfo are both
      // absent, id is left at R.id.editInput and only that view is named.
      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.editInput;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.editProfileInfo;
      TextView editProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (editProfileInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ScrollView.
      return new FragmentEditProfileDetailBinding((ScrollView) rootView, editButton, editInput,
          editProfileInfo);
    }
    // id holds the failed lookup's ID, and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
