package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * A view binding class for the layout file 'item_choose_assets.xml'.
 * This class provides access to UI components by holding references to them.
 */
public final class ItemChooseAssetsBinding implements ViewBinding {
    // The root view of the binding, which is always a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // Reference to the ImageView component with ID 'assetImg'.
    @NonNull
    public final ImageView assetImg;

    // Reference to the TextView component with ID 'assetName'.
    @NonNull
    public final TextView assetName;

    // Reference to the View component with ID 'bgParent'.
    @NonNull
    public final View bgParent;

    // Reference to the TextView component with ID 'countText'.
    @NonNull
    public final TextView countText;

    // Private constructor to set up the binding with references to the UI components.
    private ItemChooseAssetsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetImg,
            @NonNull TextView assetName, @NonNull View bgParent, @NonNull TextView countText) {
        this.rootView = rootView;
        this.assetImg = assetImg;
        this.assetName = assetName;
        this.bgParent = bgParent;
        this.countText = countText;
    }

    // Implementing the ViewBinding interface, returning the root view of the binding.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file 'item_choose_assets.xml' and instantiates the binding object.
    @NonNull
    public static ItemChooseAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no LayoutParams are created from the root's layout attributes.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file 'item_choose_assets.xml' and optionally attaches it to a parent view.
    @NonNull
    public static ItemChooseAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so bind receives this layout's root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_choose_assets, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the given root view and creates a new instance of the
    // ItemChooseAssetsBinding class.
    @NonNull
    public static ItemChooseAssetsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw, with id naming that view. Views are checked in
        // field order, so the first one missing is the one reported.
        missingId: {
            id = R.id.assetImg;
            ImageView assetImg = ViewBindings.findChildViewById(rootView, id);
            if (assetImg == null) {
                break missingId;
            }

            id = R.id.assetName;
            TextView assetName = ViewBindings.findChildViewById(rootView, id);
            if (assetName == null) {
                break missingId;
            }

            id = R.id.bgParent;
            // bgParent is typed as plain View, so any view class with this id passes the check.
            View bgParent = ViewBindings.findChildViewById(rootView, id);
            if (bgParent == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ItemChooseAssetsBinding((ConstraintLayout) rootView, assetImg, assetName, bgParent, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
