package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * A view binding class for the layout file 'item_custom_category_title.xml'.
 * This class provides access to UI components by holding references to them.
 */
public final class ItemCustomCategoryTitleBinding implements ViewBinding {
    // The root view of the binding, which is always a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // Reference to the TextView component with ID 'text'.
    @NonNull
    public final TextView text;

    // Reference to the View component with ID 'view'.
    @NonNull
    public final View view;

    // Private constructor to set up the binding with references to the UI components.
    private ItemCustomCategoryTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
            @NonNull View view) {
        this.rootView = rootView;
        this.text = text;
        this.view = view;
    }

    // Implementing the ViewBinding interface, returning the root view of the binding.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file 'item_custom_category_title.xml' and instantiates the binding object.
    @NonNull
    public static ItemCustomCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no LayoutParams are created from the root's layout attributes.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file 'item_custom_category_title.xml' and optionally attaches it to a parent view.
    @NonNull
    public static ItemCustomCategoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so bind receives this layout's root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_custom_category_title, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the given root view and creates a new instance of the
    // ItemCustomCategoryTitleBinding class.
    @NonNull
    public static ItemCustomCategoryTitleBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and reports the id of the first missing view. If both are
        // absent, text is named.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.view;
            // Typed as plain View, so any view class with this id is accepted.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemCustomCategoryTitleBinding((ConstraintLayout) rootView, text, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
