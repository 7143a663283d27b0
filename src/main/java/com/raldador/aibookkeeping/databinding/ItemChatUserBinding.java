package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * A view binding class for the layout file 'item_chat_user.xml'.
 * This class provides access to UI components by holding references to them.
 */
public final class ItemChatUserBinding implements ViewBinding {
    // The root view of the binding, which is always a LinearLayout.
    @NonNull
    private final LinearLayout rootView;

    // Reference to the TextView component with ID 'tv'.
    @NonNull
    public final TextView tv;

    // Private constructor to set up the binding with references to the UI component.
    private ItemChatUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    // Implementing the ViewBinding interface, returning the root view of the binding.
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file 'item_chat_user.xml' and instantiates the binding object.
    @NonNull
    public static ItemChatUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no LayoutParams from its layout attributes.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file 'item_chat_user.xml' and optionally attaches it to a parent view.
    @NonNull
    public static ItemChatUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the returned view is this layout's root and not the
        // parent.
        View root = inflater.inflate(R.layout.item_chat_user, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the given root view and creates a new instance of the
    // ItemChatUserBinding class.
    @NonNull
    public static ItemChatUserBinding bind(@NonNull View rootView) {
        // Only one view is required, so the failure is thrown in place without the labeled block
        // the multi-view bindings use.
        int id = R.id.tv;
        TextView tv = ViewBindings.findChildViewById(rootView, id);
        if (tv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout. A root of another type throws ClassCastException.
        return new ItemChatUserBinding((LinearLayout) rootView, tv);
    }
}
