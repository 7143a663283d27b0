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
 * A view binding class for the layout file 'item_day.xml'.
 * This class provides access to UI components by holding references to them.
 */
public final class ItemDayBinding implements ViewBinding {
    // The root view of the binding, which is always a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // Reference to the TextView component with ID 'dayText'.
    @NonNull
    public final TextView dayText;

    // Private constructor to set up the binding with references to the UI component.
    private ItemDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayText) {
        this.rootView = rootView;
        this.dayText = dayText;
    }

    // Implementing the ViewBinding interface, returning the root view of the binding.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file 'item_day.xml' and instantiates the binding object.
    @NonNull
    public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes produce no LayoutParams, so the caller
        // has to set them before adding it.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file 'item_day.xml' and optionally attaches it to a parent view.
    @NonNull
    public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind searches this layout's root. Attaching here would return the
        // parent instead.
        View root = inflater.inflate(R.layout.item_day, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the given root view and creates a new instance of the
    // ItemDayBinding class.
    @NonNull
    public static ItemDayBinding bind(@NonNull View rootView) {
        // Only one view is required, so the lookup throws in place without a labeled block.
        int id = R.id.dayText;
        TextView dayText = ViewBindings.findChildViewById(rootView, id);
        if (dayText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ItemDayBinding((ConstraintLayout) rootView, dayText);
    }
}
