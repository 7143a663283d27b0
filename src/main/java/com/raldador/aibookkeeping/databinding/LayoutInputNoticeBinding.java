/*
 * Wraps the input-notice layout in an object holding its root ConstraintLayout and eight required
 * child views: four text views, one image and three plain views. The inflate overloads build the
 * tree from R.layout.layout_input_notice and pass it to bind, the only caller of the private
 * constructor. bind succeeds only when every child is present and otherwise throws, naming the
 * first one missing.
 */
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

public final class LayoutInputNoticeBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView changeAllText;
    @NonNull
    public final TextView changeOneText;
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View view;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;

    /**
     * Private; bind is the one caller and passes views in this order, which must be kept since
     * swapped TextView or View arguments would still compile.
     */
    private LayoutInputNoticeBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView changeAllText, @NonNull final TextView changeOneText, @NonNull final TextView content, @NonNull final ImageView ivClose, @NonNull final TextView titleText, @NonNull final View view, @NonNull final View view1, @NonNull final View view2) {
        this.rootView = rootView;
        this.changeAllText = changeAllText;
        this.changeOneText = changeOneText;
        this.content = content;
        this.ivClose = ivClose;
        this.titleText = titleText;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override@NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutInputNoticeBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent and no attaching: the caller receives a detached root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutInputNoticeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attach is false so parent only supplies layout params; adding happens below and needs a
        // non-null parent when attachToParent is true.
        final View root = layoutInflater.inflate(R.layout.layout_input_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInputNoticeBinding bind(@NonNull final View rootView) {
        // id tracks the view currently looked up, so a missing view is reported by its own name
        int id = R.id.changeAllText;
        final TextView changeAllText = ViewBindings.findChildViewById(rootView, id);
        if (changeAllText != null) {
            id = R.id.changeOneText;
            final TextView changeOneText = ViewBindings.findChildViewById(rootView, id);
            if (changeOneText != null) {
                id = R.id.content;
                final TextView content = ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    // Looked up under iv_close while stored as ivClose, so a missing image is
                    // reported as id/iv_close.
                    id = R.id.iv_close;
                    final ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                    if (ivClose != null) {
                        id = R.id.titleText;
                        // Every lookup casts its result at the assignment, so a view of another
                        // class under one of these ids throws ClassCastException rather than the
                        // missing-view error.
                        final TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.view;
                            final View view = ViewBindings.findChildViewById(rootView, id);
                            if (view != null) {
                                id = R.id.view1;
                                final View view1 = ViewBindings.findChildViewById(rootView, id);
                                if (view1 != null) {
                                    id = R.id.view2;
                                    final View view2 = ViewBindings.findChildViewById(rootView, id);
                                    if (view2 != null) {
                                        // Reached only with all eight children found; the root
                                        // still has to be a ConstraintLayout for this cast.
                                        return new LayoutInputNoticeBinding((ConstraintLayout)rootView, changeAllText, changeOneText, content, ivClose, titleText, view, view1, view2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with changeAllText and changeOneText found but content absent, id holds
        // R.id.content. The message then names id/content, and ivClose and the later views are
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
