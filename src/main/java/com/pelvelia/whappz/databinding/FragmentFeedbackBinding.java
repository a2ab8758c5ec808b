/*
 * Binds the feedback form layout to typed fields: a ScrollView root holding three text inputs, a
 * progress bar, a checkbox and a send button. The inflate overloads build the tree and hand it to
 * bind. bind looks up the six children in a fixed order and either returns a binding with all of
 * them set or throws naming the first one absent. Callers reach the children through the public
 * fields and the root through getRoot.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvelia.whappz.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText feedback1;

  @NonNull
  public final TextInputEditText feedback2;

  @NonNull
  public final TextInputEditText feedback3;

  @NonNull
  public final ProgressBar feedbackProgress;

  @NonNull
  public final CheckBox feedbackResponse;

  @NonNull
  public final Button feedbackSend;

  private FragmentFeedbackBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText feedback1, @NonNull TextInputEditText feedback2,
      @NonNull TextInputEditText feedback3, @NonNull ProgressBar feedbackProgress,
      @NonNull CheckBox feedbackResponse, @NonNull Button feedbackSend) {
    this.rootView = rootView;
    this.feedback1 = feedback1;
    this.feedback2 = feedback2;
    this.feedback3 = feedback3;
    this.feedbackProgress = feedbackProgress;
    this.feedbackResponse = feedbackResponse;
    this.feedbackSend = feedbackSend;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step, so passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a break leaves id at the one that failed. For example, if
    // feedback1 and feedback2 are found but feedback3 is not, id is R.id.feedback3 and the
    // exception names it.
    missingId: {
      id = R.id.feedback1;
      TextInputEditText feedback1 = ViewBindings.findChildViewById(rootView, id);
      if (feedback1 == null) {
        break missingId;
      }

      id = R.id.feedback2;
      TextInputEditText feedback2 = ViewBindings.findChildViewById(rootView, id);
      if (feedback2 == null) {
        break missingId;
      }

      id = R.id.feedback3;
      TextInputEditText feedback3 = ViewBindings.findChildViewById(rootView, id);
      if (feedback3 == null) {
        break missingId;
      }

      id = R.id.feedbackProgress;
      ProgressBar feedbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedbackProgress == null) {
        break missingId;
      }

      id = R.id.feedbackResponse;
      CheckBox feedbackResponse = ViewBindings.findChildViewById(rootView, id);
      if (feedbackResponse == null) {
        break missingId;
      }

      id = R.id.feedbackSend;
      Button feedbackSend = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSend == null) {
        break missingId;
      }

      // This cast runs only after all six lookups succeed. It throws ClassCastException if the
      // root is not a ScrollView.
      return new FragmentFeedbackBinding((ScrollView) rootView, feedback1, feedback2, feedback3,
          feedbackProgress, feedbackResponse, feedbackSend);
    }
    // The id is turned into its resource name so the message identifies which layout entry is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
