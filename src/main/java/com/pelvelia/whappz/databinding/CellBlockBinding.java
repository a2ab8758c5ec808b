/*
 * Binds one cell_block row, exposing the name text, photo and time text found under its
 * LinearLayout root. bind checks the three children in order and only then casts the root and
 * builds the binding. inflate is a convenience that creates the tree first.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellBlockBinding implements ViewBinding {
    public final TextView blockName;
    public final ImageView blockPhoto;
    public final TextView blockTime;
    private final LinearLayout rootView;

    /**
     * The root is kept private and reached only through getRoot; no public field aliases it.
     */
    private CellBlockBinding(LinearLayout rootView, TextView blockName, ImageView blockPhoto, TextView blockTime) {
        this.rootView = rootView;
        this.blockName = blockName;
        this.blockPhoto = blockPhoto;
        this.blockTime = blockTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CellBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellBlockBinding bind(View rootView) {
        int id = R.id.blockName;
        // A later lookup runs only if the earlier one succeeded, and id tracks the view being
        // sought. As a result, the exception reports the first missing view out of blockName,
        // blockPhoto and blockTime.
        TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nameView != null) {
            id = R.id.blockPhoto;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.blockTime;
                TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (timeView != null) {
                    // The root cast happens only after all three children are found, so a missing
                    // child is reported before a wrong root type could raise ClassCastException.
                    return new CellBlockBinding((LinearLayout) rootView, nameView, imageView, timeView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
