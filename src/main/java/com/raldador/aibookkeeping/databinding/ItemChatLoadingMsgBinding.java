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
 * A view binding class for the layout file 'item_chat_loading_msg.xml'.
 * This class provides access to UI components by holding references to them.
 */
public final class ItemChatLoadingMsgBinding implements ViewBinding {
    // The root view of the binding, which is always a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // Reference to the ConstraintLayout component with ID 'cl_bill_bar'.
    @NonNull
    public final ConstraintLayout clBillBar;

    // Reference to the ImageView component with ID 'iv_head'.
    @NonNull
    public final ImageView ivHead;

    // Private constructor to set up the binding with references to the UI components.
    private ItemChatLoadingMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBillBar,
            @NonNull ImageView ivHead) {
        this.rootView = rootView;
        this.clBillBar = clBillBar;
        this.ivHead = ivHead;
    }

    // Implementing the ViewBinding interface, returning the root view of the binding.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file 'item_chat_loading_msg.xml' and instantiates the binding object.
    @NonNull
    public static ItemChatLoadingMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the layout file 'item_chat_loading_msg.xml' and optionally attaches it to a parent view.
    @NonNull
    public static ItemChatLoadingMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only LayoutParams. Attaching during inflation would make inflate
        // return the parent instead of this layout's root.
        View root = inflater.inflate(R.layout.item_chat_loading_msg, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the given root view and creates a new instance of the
    // ItemChatLoadingMsgBinding class.
    @NonNull
    public static ItemChatLoadingMsgBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps straight to the throw, and id still holds the lookup that failed.
        missingId: {
            id = R.id.cl_bill_bar;
            ConstraintLayout clBillBar = ViewBindings.findChildViewById(rootView, id);
            if (clBillBar == null) {
                break missingId;
            }

            // Reached only once cl_bill_bar was found. If both views are missing, only cl_bill_bar
            // is named in the error.
            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            // This succeeds only when the inflated root is a ConstraintLayout. Any other root type
            // throws ClassCastException.
            return new ItemChatLoadingMsgBinding((ConstraintLayout) rootView, clBillBar, ivHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
