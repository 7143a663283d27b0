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
 * A view binding class for the layout file 'item_chat_bill.xml'.
 * This class provides access to UI components by holding references to them.
 */
public final class ItemChatBillBinding implements ViewBinding {
    // The root view of the binding, which is always a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // Reference to the ConstraintLayout component with ID 'cl_bill_bar'.
    @NonNull
    public final ConstraintLayout clBillBar;

    // Reference to the ImageView component with ID 'iv_category_img'.
    @NonNull
    public final ImageView ivCategoryImg;

    // Reference to the ImageView component with ID 'iv_head'.
    @NonNull
    public final ImageView ivHead;

    // Reference to the TextView component with ID 'tv_amount'.
    @NonNull
    public final TextView tvAmount;

    // Reference to the TextView component with ID 'tv_bill_state'.
    @NonNull
    public final TextView tvBillState;

    // Reference to the TextView component with ID 'tv_category_name'.
    @NonNull
    public final TextView tvCategoryName;

    // Reference to the TextView component with ID 'tv_change_category'.
    @NonNull
    public final TextView tvChangeCategory;

    // Reference to the TextView component with ID 'tv_date'.
    @NonNull
    public final TextView tvDate;

    // Reference to the TextView component with ID 'tv_del_bill'.
    @NonNull
    public final TextView tvDelBill;

    // Reference to the TextView component with ID 'tv_remark'.
    @NonNull
    public final TextView tvRemark;

    // Private constructor to set up the binding with references to the UI components.
    private ItemChatBillBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBillBar,
            @NonNull ImageView ivCategoryImg, @NonNull ImageView ivHead, @NonNull TextView tvAmount,
            @NonNull TextView tvBillState, @NonNull TextView tvCategoryName, @NonNull TextView tvChangeCategory,
            @NonNull TextView tvDate, @NonNull TextView tvDelBill, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.clBillBar = clBillBar;
        this.ivCategoryImg = ivCategoryImg;
        this.ivHead = ivHead;
        this.tvAmount = tvAmount;
        this.tvBillState = tvBillState;
        this.tvCategoryName = tvCategoryName;
        this.tvChangeCategory = tvChangeCategory;
        this.tvDate = tvDate;
        this.tvDelBill = tvDelBill;
        this.tvRemark = tvRemark;
    }

    // Implementing the ViewBinding interface, returning the root view of the binding.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file 'item_chat_bill.xml' and instantiates the binding object.
    @NonNull
    public static ItemChatBillBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not turned into LayoutParams, so the
        // caller must supply them before adding the view.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file 'item_chat_bill.xml' and optionally attaches it to a parent view.
    @NonNull
    public static ItemChatBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout attributes become LayoutParams for that
        // parent. Attaching is done below because inflating with attach set to true would return
        // the parent, not this layout's root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.item_chat_bill, parent, false);
        if (attachToParent) {
            // Although parent is @Nullable, attachToParent set to true needs a non-null parent, or
            // this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the given root view and creates a new instance of the
    // ItemChatBillBinding class.
    @NonNull
    public static ItemChatBillBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was not
        // found.
        int id;
        // Any break leaves this block, skips the return and falls through to the throw. Lookups
        // run in field order, so only the first missing view is reported even when several are
        // absent.
        missingId: {
            id = R.id.cl_bill_bar;
            // Only descendants of rootView are searched, not rootView itself. A rootView that is
            // not a ViewGroup makes every lookup return null, so cl_bill_bar is reported missing.
            ConstraintLayout clBillBar = ViewBindings.findChildViewById(rootView, id);
            if (clBillBar == null) {
                break missingId;
            }

            id = R.id.iv_category_img;
            ImageView ivCategoryImg = ViewBindings.findChildViewById(rootView, id);
            if (ivCategoryImg == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_bill_state;
            TextView tvBillState = ViewBindings.findChildViewById(rootView, id);
            if (tvBillState == null) {
                break missingId;
            }

            id = R.id.tv_category_name;
            TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            id = R.id.tv_change_category;
            TextView tvChangeCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeCategory == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_del_bill;
            TextView tvDelBill = ViewBindings.findChildViewById(rootView, id);
            if (tvDelBill == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            // The root is cast only after all ten children are found. A root of another type fails
            // here with ClassCastException, not with the missing-view message.
            return new ItemChatBillBinding((ConstraintLayout) rootView, clBillBar, ivCategoryImg, ivHead, tvAmount,
                    tvBillState, tvCategoryName, tvChangeCategory, tvDate, tvDelBill, tvRemark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that does not match this binding fails here with a NullPointerException, so
        // every public field is non-null once construction succeeds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
