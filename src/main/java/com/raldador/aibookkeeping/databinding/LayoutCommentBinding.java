/*
 * Holds typed references to the six child views of the layout_comment layout, whose root is a
 * ConstraintLayout. Callers get an instance through inflate, which builds the view tree and hands
 * its root to bind, or by calling bind on a tree they already have. bind checks the children in a
 * fixed order and throws on the first one absent, so a returned object always has every field
 * non-null.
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

public final class LayoutCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView sureText;

    @NonNull
    public final View view;

    /**
     * Only bind calls this, and only after every lookup succeeded; the references are stored
     * without being checked again.
     */
    private LayoutCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
                                 @NonNull TextView cancelText, @NonNull ImageView closeImg,
                                 @NonNull TextView content, @NonNull TextView sureText, @NonNull View view) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.cancelText = cancelText;
        this.closeImg = closeImg;
        this.content = content;
        this.sureText = sureText;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root carries no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root, which bind expects;
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.layout_comment, parent, false);
        // When attachToParent is true the parent must be non-null, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommentBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.bgView;
            // A null result jumps past the constructor call to the throw below, with id still
            // holding this view's resource id.
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.cancelText;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.closeImg;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.sureText;
            TextView sureText = ViewBindings.findChildViewById(rootView, id);
            if (sureText == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind is given a root that is not a
            // ConstraintLayout.
            return new LayoutCommentBinding((ConstraintLayout) rootView, bgView, cancelText, closeImg, content,
                    sureText, view);
        }
        // getResourceName turns the integer id into its package:type/name form, so the message
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
