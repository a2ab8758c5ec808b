/*
 * Binds the cell_legend layout, a LinearLayout root holding an image and a text view, to typed
 * fields. Callers either inflate the layout here or pass an already inflated view to bind. bind
 * looks up each child by id and throws if one is absent, so every field is non-null once an
 * instance exists.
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

public final class CellLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a child: bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout legend;

  @NonNull
  public final ImageView legendImage;

  @NonNull
  public final TextView legendText;

  private CellLegendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout legend,
      @NonNull ImageView legendImage, @NonNull TextView legendText) {
    this.rootView = rootView;
    this.legend = legend;
    this.legendImage = legendImage;
    this.legendText = legendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; attaching is done
    // separately below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.cell_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout legend = (LinearLayout) rootView;

      id = R.id.legendImage;
      ImageView legendImage = ViewBindings.findChildViewById(rootView, id);
      if (legendImage == null) {
        break missingId;
      }

      id = R.id.legendText;
      TextView legendText = ViewBindings.findChildViewById(rootView, id);
      if (legendText == null) {
        break missingId;
      }

      return new CellLegendBinding((LinearLayout) rootView, legend, legendImage, legendText);
    }
    // id still holds the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
