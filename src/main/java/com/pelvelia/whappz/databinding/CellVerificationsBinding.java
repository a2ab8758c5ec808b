/*
 * Wraps the cell_verifications layout, a LinearLayout root with three TextViews and an ImageView,
 * in a binding whose public fields reach them directly. The inflate overloads create the tree and
 * pass the new root to bind, and bind may also wrap a view inflated elsewhere. bind checks each
 * required child in turn and only then calls the private constructor, so no instance exists with a
 * null field.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellVerificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView verificationLocation;

  @NonNull
  public final TextView verificationName;

  @NonNull
  public final ImageView verificationPhoto;

  @NonNull
  public final TextView verificationTime;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private CellVerificationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView verificationLocation, @NonNull TextView verificationName,
      @NonNull ImageView verificationPhoto, @NonNull TextView verificationTime) {
    this.rootView = rootView;
    this.verificationLocation = verificationLocation;
    this.verificationName = verificationName;
    this.verificationPhoto = verificationPhoto;
    this.verificationTime = verificationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVerificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVerificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means root is always the layout's top LinearLayout. When
    // attachToParent is true the caller must supply a parent, which then receives root through
    // addView using the params it generated.
    View root = inflater.inflate(R.layout.cell_verifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVerificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.verificationLocation;
      TextView verificationLocation = ViewBindings.findChildViewById(rootView, id);
      if (verificationLocation == null) {
        break missingId;
      }

      id = R.id.verificationName;
      TextView verificationName = ViewBindings.findChildViewById(rootView, id);
      if (verificationName == null) {
        break missingId;
      }

      id = R.id.verificationPhoto;
      // The generic result is cast to ImageView at this assignment, so a view with this id but
      // another type throws ClassCastException instead of being reported missing.
      ImageView verificationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (verificationPhoto == null) {
        break missingId;
      }

      id = R.id.verificationTime;
      TextView verificationTime = ViewBindings.findChildViewById(rootView, id);
      if (verificationTime == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind was given a view that is not a
      // LinearLayout, but only after all four children were found.
      return new CellVerificationsBinding((LinearLayout) rootView, verificationLocation,
          verificationName, verificationPhoto, verificationTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
