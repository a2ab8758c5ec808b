/*
 * Gives typed access to the views of one album cell from the cell_albums layout: the photo, the
 * number text and the title. Lookups run in a fixed order inside nested checks, so bind returns a
 * binding only when all three exist. The root LinearLayout also serves as albumsCell.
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

public final class CellAlbumsBinding implements ViewBinding {
    public final LinearLayout albumsCell;
    public final ImageView albumsPhoto;
    public final TextView number;
    private final LinearLayout rootView;
    public final TextView title;

    private CellAlbumsBinding(LinearLayout rootView, LinearLayout albumsCell, ImageView albumsPhoto, TextView number, TextView title) {
        this.rootView = rootView;
        this.albumsCell = albumsCell;
        this.albumsPhoto = albumsPhoto;
        this.number = number;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CellAlbumsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellAlbumsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so parent only provides layout parameters; the
        // explicit addView afterwards needs parent to be non-null.
        View root = inflater.inflate(R.layout.cell_albums, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellAlbumsBinding bind(View rootView) {
        LinearLayout linearLayout = (LinearLayout) rootView;
        // Each lookup overwrites id first. If title is absent but the photo and number are
        // present, id ends up holding R.id.title and the thrown message names that resource.
        int id = R.id.albumsPhoto;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.number;
            TextView numberView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numberView != null) {
                id = R.id.title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    return new CellAlbumsBinding(linearLayout, linearLayout, imageView, numberView, titleView);
                }
            }
        }
        // This is reached only when one of the nested checks failed; getResourceName turns the
        // stored id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
