/*
 * Binds the cell_podcast layout, a LinearLayout root holding five text views and two image views,
 * to public final fields. The two inflate overloads create the view hierarchy and hand it to bind,
 * and bind can also be called on a view inflated elsewhere. Seven lookups run in a fixed order and
 * any failure aborts with an exception, so a returned binding always has every field set.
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

public final class CellPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView podcastDate;

  @NonNull
  public final TextView podcastDescription;

  @NonNull
  public final TextView podcastDuration;

  @NonNull
  public final ImageView podcastMore;

  @NonNull
  public final TextView podcastNew;

  @NonNull
  public final ImageView podcastPlay;

  @NonNull
  public final TextView podcastTitle;

  private CellPodcastBinding(@NonNull LinearLayout rootView, @NonNull TextView podcastDate,
      @NonNull TextView podcastDescription, @NonNull TextView podcastDuration,
      @NonNull ImageView podcastMore, @NonNull TextView podcastNew, @NonNull ImageView podcastPlay,
      @NonNull TextView podcastTitle) {
    this.rootView = rootView;
    this.podcastDate = podcastDate;
    this.podcastDescription = podcastDescription;
    this.podcastDuration = podcastDuration;
    this.podcastMore = podcastMore;
    this.podcastNew = podcastNew;
    this.podcastPlay = podcastPlay;
    this.podcastTitle = podcastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards yields the new root in both
    // cases, since inflate with true would instead return the parent. Requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPodcastBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, any null lookup breaks past the constructor call to the throw below,
    // with id naming the view that was missing. If podcastNew is missing, podcastDate through
    // podcastMore are found first and the message names podcastNew; later views are never looked
    // up.
    missingId: {
      id = R.id.podcastDate;
      TextView podcastDate = ViewBindings.findChildViewById(rootView, id);
      if (podcastDate == null) {
        break missingId;
      }

      id = R.id.podcastDescription;
      TextView podcastDescription = ViewBindings.findChildViewById(rootView, id);
      if (podcastDescription == null) {
        break missingId;
      }

      id = R.id.podcastDuration;
      TextView podcastDuration = ViewBindings.findChildViewById(rootView, id);
      if (podcastDuration == null) {
        break missingId;
      }

      id = R.id.podcastMore;
      ImageView podcastMore = ViewBindings.findChildViewById(rootView, id);
      if (podcastMore == null) {
        break missingId;
      }

      id = R.id.podcastNew;
      TextView podcastNew = ViewBindings.findChildViewById(rootView, id);
      if (podcastNew == null) {
        break missingId;
      }

      id = R.id.podcastPlay;
      ImageView podcastPlay = ViewBindings.findChildViewById(rootView, id);
      if (podcastPlay == null) {
        break missingId;
      }

      id = R.id.podcastTitle;
      TextView podcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastTitle == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new CellPodcastBinding((LinearLayout) rootView, podcastDate, podcastDescription,
          podcastDuration, podcastMore, podcastNew, podcastPlay, podcastTitle);
    }
    // getResourceName gives the full package, type and entry name of the failed id, which is more
    // useful in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
