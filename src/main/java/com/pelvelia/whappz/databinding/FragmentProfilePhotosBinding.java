/*
 * Holds typed references to the delete, manage, skip and upload buttons and the progress bar of
 * fragment_profile_photos, under a LinearLayout root. inflate creates the view tree detached, adds
 * it to a parent if asked, and passes it to bind. bind finds the five views by ID. It either
 * returns a complete binding or throws, naming the first view that is absent.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

/**
 * View binding for R.layout.fragment_profile_photos, the profile photo step of onboarding.
 */
public final class FragmentProfilePhotosBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the root it is given to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button photosDelete;

  @NonNull
  public final Button photosManage;

  @NonNull
  public final Button photosSkip;

  @NonNull
  public final Button photosUpload;

  @NonNull
  public final ProgressBar profilePhotosProgress;

  /**
   * Called only from bind, after every view has passed its null check, so no field is ever left
   * null.
   */
  private FragmentProfilePhotosBinding(@NonNull LinearLayout rootView, @NonNull Button photosDelete,
      @NonNull Button photosManage, @NonNull Button photosSkip, @NonNull Button photosUpload,
      @NonNull ProgressBar profilePhotosProgress) {
    this.rootView = rootView;
    this.photosDelete = photosDelete;
    this.photosManage = photosManage;
    this.photosSkip = photosSkip;
    this.photosUpload = photosUpload;
    this.profilePhotosProgress = profilePhotosProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the returned root has no parent and its
    // layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentProfilePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in every case. When attachToParent is true, the addView below attaches
    // the root, which gives the same tree as inflating with attach set.
    View root = inflater.inflate(R.layout.fragment_profile_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePhotosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // A labelled block: any null lookup breaks out to the throw after it and skips the
    // constructor, while id keeps the ID of the view that failed.
    missingId: {
      id = R.id.photosDelete;
      Button photosDelete = ViewBindings.findChildViewById(rootView, id);
      if (photosDelete == null) {
        break missingId;
      }

      id = R.id.photosManage;
      Button photosManage = ViewBindings.findChildViewById(rootView, id);
      if (photosManage == null) {
        break missingId;
      }

      id = R.id.photosSkip;
      Button photosSkip = ViewBindings.findChildViewById(rootView, id);
      if (photosSkip == null) {
        break missingId;
      }

      id = R.id.photosUpload;
      Button photosUpload = ViewBindings.findChildViewById(rootView, id);
      if (photosUpload == null) {
        break missingId;
      }

      id = R.id.profile_photos_progress;
      ProgressBar profilePhotosProgress = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotosProgress == null) {
        break missingId;
      }

      // Throws ClassCastException, not the NullPointerException below, if the root is some other
      // ViewGroup.
      return new FragmentProfilePhotosBinding((LinearLayout) rootView, photosDelete, photosManage,
          photosSkip, photosUpload, profilePhotosProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
