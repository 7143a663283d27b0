package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * A view binding class for the layout file 'item_custom_category.xml'.
 * This class provides access to UI components by holding references to them.
 */
public final class ItemCustomCategoryBinding implements ViewBinding {
    // The root view of the binding, which is always a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // Reference to the ImageView component with ID 'categoryImg'.
    @NonNull
    public final ImageView categoryImg;

    // Private constructor to set up the binding with references to the UI component.
    private ItemCustomCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView categoryImg) {
        this.rootView = rootView;
        this.categoryImg = categoryImg;
    }

    // Implementing the ViewBinding interface, returning the root view of the binding.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file 'item_custom_category.xml' and instantiates the binding object.
    @NonNull
    public static ItemCustomCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes do not become LayoutParams, so the caller
        // has to set them.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file 'item_custom_category.xml' and optionally attaches it to a parent view.
    @NonNull
    public static ItemCustomCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only resolves LayoutParams. Attaching here would return the parent and bind
        // would search the wrong view.
        View root = inflater.inflate(R.layout.item_custom_category, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the given root view and creates a new instance of the
    // ItemCustomCategoryBinding class.
    @NonNull
    public static ItemCustomCategoryBinding bind(@NonNull View rootView) {
        // A single required view, checked directly without a labeled block.
        int id = R.id.categoryImg;
        // Only descendants are searched. A root that is not a ViewGroup always yields null here.
        ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
        if (categoryImg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new ItemCustomCategoryBinding((ConstraintLayout) rootView, categoryImg);
    }
}
