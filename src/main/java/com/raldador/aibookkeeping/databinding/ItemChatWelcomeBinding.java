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
 * A view binding class for the layout file 'item_chat_welcome.xml'.
 * This class provides access to UI components by holding references to them.
 */
public final class ItemChatWelcomeBinding implements ViewBinding {
    // The root view of the binding, which is always a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // Reference to the ConstraintLayout component with ID 'cl_bill_bar'.
    @NonNull
    public final ConstraintLayout clBillBar;

    // Reference to the ImageView component with ID 'iv_head'.
    @NonNull
    public final ImageView ivHead;

    // Reference to the TextView component with ID 'tv_comb'.
    @NonNull
    public final TextView tvComb;

    // Reference to the TextView component with ID 'tv_eat'.
    @NonNull
    public final TextView tvEat;

    // Reference to the TextView component with ID 'tv_msg'.
    @NonNull
    public final TextView tvMsg;

    // Reference to the TextView component with ID 'tv_red_packet'.
    @NonNull
    public final TextView tvRedPacket;

    // Reference to the TextView component with ID 'tv_salary'.
    @NonNull
    public final TextView tvSalary;

    // Private constructor to set up the binding with references to the UI components.
    private ItemChatWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBillBar,
            @NonNull ImageView ivHead, @NonNull TextView tvComb, @NonNull TextView tvEat, @NonNull TextView tvMsg,
            @NonNull TextView tvRedPacket, @NonNull TextView tvSalary) {
        this.rootView = rootView;
        this.clBillBar = clBillBar;
        this.ivHead = ivHead;
        this.tvComb = tvComb;
        this.tvEat = tvEat;
        this.tvMsg = tvMsg;
        this.tvRedPacket = tvRedPacket;
        this.tvSalary = tvSalary;
    }

    // Implementing the ViewBinding interface, returning the root view of the binding.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file 'item_chat_welcome.xml' and instantiates the binding object.
    @NonNull
    public static ItemChatWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are dropped until the caller sets
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file 'item_chat_welcome.xml' and optionally attaches it to a parent view.
    @NonNull
    public static ItemChatWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only resolves LayoutParams. Attaching here would make inflate return the
        // parent and break the lookups in bind.
        View root = inflater.inflate(R.layout.item_chat_welcome, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the given root view and creates a new instance of the
    // ItemChatWelcomeBinding class.
    @NonNull
    public static ItemChatWelcomeBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error message names the view that was missing.
        int id;
        // Breaking out skips the return. With seven views checked in order, a layout missing both
        // tv_eat and tv_salary reports only tv_eat.
        missingId: {
            id = R.id.cl_bill_bar;
            // Only children of rootView are searched. A non-ViewGroup root makes this first lookup
            // fail.
            ConstraintLayout clBillBar = ViewBindings.findChildViewById(rootView, id);
            if (clBillBar == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.tv_comb;
            TextView tvComb = ViewBindings.findChildViewById(rootView, id);
            if (tvComb == null) {
                break missingId;
            }

            id = R.id.tv_eat;
            TextView tvEat = ViewBindings.findChildViewById(rootView, id);
            if (tvEat == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_red_packet;
            TextView tvRedPacket = ViewBindings.findChildViewById(rootView, id);
            if (tvRedPacket == null) {
                break missingId;
            }

            id = R.id.tv_salary;
            TextView tvSalary = ViewBindings.findChildViewById(rootView, id);
            if (tvSalary == null) {
                break missingId;
            }

            // The cast runs after every child is found, so a wrong root type shows up as
            // ClassCastException rather than the missing-view error.
            return new ItemChatWelcomeBinding((ConstraintLayout) rootView, clBillBar, ivHead, tvComb, tvEat, tvMsg,
                    tvRedPacket, tvSalary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here keeps every public field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
