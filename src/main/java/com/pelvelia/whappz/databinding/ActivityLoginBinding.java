/*
 * Wraps the inflated activity_login layout so callers reach its views through typed fields instead
 * of repeated lookups. Callers either inflate, which builds the view tree and hands it to bind, or
 * call bind directly on a tree built elsewhere. bind checks that the one required child exists and
 * fails fast if it does not.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final LinearLayout loginLayout;
    public final FragmentContainerView loginNavHost;
    private final LinearLayout rootView;

    /**
     * bind passes the same LinearLayout as both rootView and loginLayout, because the layout's
     * root is itself the login layout.
     */
    private ActivityLoginBinding(LinearLayout rootView, LinearLayout loginLayout, FragmentContainerView loginNavHost) {
        this.rootView = rootView;
        this.loginLayout = loginLayout;
        this.loginNavHost = loginNavHost;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so parent only supplies layout
        // parameters; the manual addView below does the attaching and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        LinearLayout linearLayout = (LinearLayout) rootView;
        int id = R.id.login_nav_host;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ActivityLoginBinding(linearLayout, linearLayout, fragmentContainerView);
    }
}
