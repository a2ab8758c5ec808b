/*
 * Binds the cell_chat_mention layout, a ConstraintLayout holding one required mention name text
 * view. inflate builds the tree and passes it to bind. bind either returns the binding or throws
 * an exception that names the missing view.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

public final class CellChatMentionBinding implements ViewBinding {
    public final TextView mentionName;
    private final ConstraintLayout rootView;

    private CellChatMentionBinding(ConstraintLayout rootView, TextView mentionName) {
        this.rootView = rootView;
        this.mentionName = mentionName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CellChatMentionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellChatMentionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView instead of by the inflater, so parent must be
        // non-null when the flag is true.
        View root = inflater.inflate(R.layout.cell_chat_mention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellChatMentionBinding bind(View rootView) {
        int id = R.id.mentionName;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            // The root is cast only after the text view is found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CellChatMentionBinding((ConstraintLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
