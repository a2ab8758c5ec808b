/*
 * Binds the cell_chat_photo layout, whose FrameLayout root wraps a single required thumbnail
 * image. Callers either inflate a new tree or bind an existing one, and both paths end in bind.
 * bind throws NullPointerException with the resource name when photoThumb is absent.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellChatPhotoBinding implements ViewBinding {
    public final ImageView photoThumb;
    private final FrameLayout rootView;

    private CellChatPhotoBinding(FrameLayout rootView, ImageView photoThumb) {
        this.rootView = rootView;
        this.photoThumb = photoThumb;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static CellChatPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellChatPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view; the manual addView below does, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.cell_chat_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellChatPhotoBinding bind(View rootView) {
        int id = R.id.photoThumb;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The FrameLayout cast runs only after the image is found, so a missing thumbnail is
            // reported before any wrong root type.
            return new CellChatPhotoBinding((FrameLayout) rootView, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
