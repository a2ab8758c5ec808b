package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

/**
 * A view binding for {@link R.layout#fragment_webview}
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ImageButton webviewBack;

  @NonNull
  public final Toolbar webviewToolbar;

  private FragmentWebviewBinding(@NonNull LinearLayoutCompat rootView, @NonNull WebView webview,
      @NonNull ImageButton webviewBack, @NonNull Toolbar webviewToolbar) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewBack = webviewBack;
    this.webviewToolbar = webviewToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflate Layout for binding.
   * @return
   *  Binding view.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate Layout for binding.
   * @param parent
   *  ViewGroup to inflate layout.
   * @param attachToParent
   *  Attach to parent view.
   * @return
   *  Binding view.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params but
    // returns the inflated root itself, so attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binding layout to view.
   * @param rootView
   *  Root view.
   * @return
   *  Binding view.
   */
  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id. Lookups
    // run in field order, so only the first missing view is named.
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewBack;
      ImageButton webviewBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewBack == null) {
        break missingId;
      }

      id = R.id.webviewToolbar;
      Toolbar webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails here with ClassCastException.
      return new FragmentWebviewBinding((LinearLayoutCompat) rootView, webview, webviewBack,
          webviewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
