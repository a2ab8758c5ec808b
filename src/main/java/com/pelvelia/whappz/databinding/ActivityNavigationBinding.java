/*
 * Binds the activity_navigation layout, whose root is a drawer, to typed fields for its nav host
 * container and navigation view. inflate builds the tree and delegates to bind. bind looks up each
 * required child in turn and builds the binding only when both are found.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.pelvelia.whappz.R;

public final class ActivityNavigationBinding implements ViewBinding {
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView navHostFragment;
    public final NavigationView navView;
    private final DrawerLayout rootView;

    private ActivityNavigationBinding(DrawerLayout rootView, DrawerLayout drawerLayout, FragmentContainerView navHostFragment, NavigationView navView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag only borrows parent's layout parameters; a null parent with
        // attachToParent true would fail at addView.
        View root = inflater.inflate(R.layout.activity_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNavigationBinding bind(View rootView) {
        // The root must itself be a DrawerLayout; any other root type makes this cast throw
        // ClassCastException.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        int id = R.id.nav_host_fragment;
        // id is reassigned before every lookup, so when a view is missing it still holds that
        // view's id and the exception names the first absent child. For example, a missing navView
        // yields navView's resource name rather than nav_host_fragment's.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainerView != null) {
            id = R.id.navView;
            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationView != null) {
                return new ActivityNavigationBinding(drawerLayout, drawerLayout, fragmentContainerView, navigationView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
