/*
 * Binds the podcast layout: a ConstraintLayout root holding a channel header area and a
 * RecyclerView list with a progress bar. The header area is a frame, a linear header, three images
 * and three text views. Both inflate overloads end in bind, which resolves all ten views by id,
 * one after another, and only then builds the holder. The first missing id stops bind with a
 * NullPointerException naming that id. The fields are public and final, so callers read the views
 * directly after binding.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class FragmentPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelAuthor;

  @NonNull
  public final TextView channelDescription;

  /**
   * channelFrame and channelHeader are layout containers. They are held like the leaf views and
   * must exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout channelFrame;

  @NonNull
  public final LinearLayout channelHeader;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final ImageView channelMore;

  @NonNull
  public final ImageView channelSubscribe;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final RecyclerView podcastList;

  @NonNull
  public final ProgressBar podcastProgress;

  /**
   * Private and reached only from bind. The argument order matches the field order, so adding a
   * view means updating the fields, this signature and the call in bind together.
   */
  private FragmentPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelAuthor, @NonNull TextView channelDescription,
      @NonNull FrameLayout channelFrame, @NonNull LinearLayout channelHeader,
      @NonNull ImageView channelImage, @NonNull ImageView channelMore,
      @NonNull ImageView channelSubscribe, @NonNull TextView channelTitle,
      @NonNull RecyclerView podcastList, @NonNull ProgressBar podcastProgress) {
    this.rootView = rootView;
    this.channelAuthor = channelAuthor;
    this.channelDescription = channelDescription;
    this.channelFrame = channelFrame;
    this.channelHeader = channelHeader;
    this.channelImage = channelImage;
    this.channelMore = channelMore;
    this.channelSubscribe = channelSubscribe;
    this.channelTitle = channelTitle;
    this.podcastList = podcastList;
    this.podcastProgress = podcastProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from parent without attaching, and keeps the
    // return value as the layout root that bind expects. addView then attaches only on request; a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All ten lookups share id, so when one breaks, the throw below reports exactly that id. For
    // example, if channelMore is absent, id stays R.id.channelMore and the later lookups never
    // run.
    missingId: {
      id = R.id.channelAuthor;
      TextView channelAuthor = ViewBindings.findChildViewById(rootView, id);
      if (channelAuthor == null) {
        break missingId;
      }

      id = R.id.channelDescription;
      TextView channelDescription = ViewBindings.findChildViewById(rootView, id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channelFrame;
      FrameLayout channelFrame = ViewBindings.findChildViewById(rootView, id);
      if (channelFrame == null) {
        break missingId;
      }

      id = R.id.channelHeader;
      LinearLayout channelHeader = ViewBindings.findChildViewById(rootView, id);
      if (channelHeader == null) {
        break missingId;
      }

      id = R.id.channelImage;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channelMore;
      ImageView channelMore = ViewBindings.findChildViewById(rootView, id);
      if (channelMore == null) {
        break missingId;
      }

      id = R.id.channelSubscribe;
      ImageView channelSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (channelSubscribe == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.podcastList;
      // A view with this id but of another class throws ClassCastException at this assignment
      // rather than returning null.
      RecyclerView podcastList = ViewBindings.findChildViewById(rootView, id);
      if (podcastList == null) {
        break missingId;
      }

      id = R.id.podcastProgress;
      ProgressBar podcastProgress = ViewBindings.findChildViewById(rootView, id);
      if (podcastProgress == null) {
        break missingId;
      }

      // This throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentPodcastBinding((ConstraintLayout) rootView, channelAuthor,
          channelDescription, channelFrame, channelHeader, channelImage, channelMore,
          channelSubscribe, channelTitle, podcastList, podcastProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
