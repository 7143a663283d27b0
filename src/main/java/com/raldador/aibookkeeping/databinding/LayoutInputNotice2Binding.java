/*
 * Wraps the second input-notice layout in an object holding its root ConstraintLayout and ten
 * required child views, among them a RecyclerView and a SpringLayout from the app's
 * nestedscrolling package. The inflate overloads build the tree from R.layout.layout_input_notice2
 * and pass it to bind, the only caller of the private constructor. bind returns only when every
 * lookup succeeds, so each field is non-null; otherwise it throws and names the first missing
 * view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;
import com.raldador.aibookkeeping.utils.nestedscrolling.SpringLayout;

public final class LayoutInputNotice2Binding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView ivClose;
    /**
     * Typed as SpringLayout, so the view under R.id.layout must be that class or a subclass;
     * unlike the plain View fields, a view of another class fails the cast in bind.
     */
    @NonNull
    public final SpringLayout layout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView secletSecond;
    @NonNull
    public final TextView selectFirst;
    @NonNull
    public final TextView titleImg;
    @NonNull
    public final View view;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;

    /**
     * Private; bind passes the views in this exact order, and since several neighbours are
     * TextView or View a swap would still compile.
     */
    private LayoutInputNotice2Binding(@NonNull final ConstraintLayout rootView, @NonNull final TextView content, @NonNull final ImageView ivClose, @NonNull final SpringLayout layout, @NonNull final RecyclerView recycler, @NonNull final TextView secletSecond, @NonNull final TextView selectFirst, @NonNull final TextView titleImg, @NonNull final View view, @NonNull final View view1, @NonNull final View view2) {
        this.rootView = rootView;
        this.content = content;
        this.ivClose = ivClose;
        this.layout = layout;
        this.recycler = recycler;
        this.secletSecond = secletSecond;
        this.selectFirst = selectFirst;
        this.titleImg = titleImg;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override@NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutInputNotice2Binding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Detached inflation with no parent, so the root has no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutInputNotice2Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attach is false so the inflater only uses parent for layout params. The root is added
        // below at most once, when attachToParent is true, which also needs parent to be non-null.
        final View root = layoutInflater.inflate(R.layout.layout_input_notice2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInputNotice2Binding bind(@NonNull final View rootView) {
        // id tracks the view currently looked up, so a missing view is reported by its own name
        int id = R.id.content;
        final TextView content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            // The resource id is iv_close while the field is ivClose; a missing view is reported
            // by resource name, so the message reads id/iv_close.
            id = R.id.iv_close;
            final ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose != null) {
                id = R.id.layout;
                // The cast to SpringLayout happens at this assignment; a view of another class
                // under this id throws ClassCastException rather than reaching the missing-view
                // throw.
                final SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
                if (layout != null) {
                    id = R.id.recycler;
                    // Same rule for recycler: the view must be a RecyclerView or subclass.
                    final RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                    if (recycler != null) {
                        id = R.id.secletSecond;
                        final TextView secletSecond = ViewBindings.findChildViewById(rootView, id);
                        if (secletSecond != null) {
                            id = R.id.selectFirst;
                            final TextView selectFirst = ViewBindings.findChildViewById(rootView, id);
                            if (selectFirst != null) {
                                id = R.id.titleImg;
                                final TextView titleImg = ViewBindings.findChildViewById(rootView, id);
                                if (titleImg != null) {
                                    id = R.id.view;
                                    final View view = ViewBindings.findChildViewById(rootView, id);
                                    if (view != null) {
                                        id = R.id.view1;
                                        final View view1 = ViewBindings.findChildViewById(rootView, id);
                                        if (view1 != null) {
                                            id = R.id.view2;
                                            final View view2 = ViewBindings.findChildViewById(rootView, id);
                                            if (view2 != null) {
                                                // All ten children were found; the root must still
                                                // be a ConstraintLayout or this cast throws
                                                // ClassCastException.
                                                return new LayoutInputNotice2Binding((ConstraintLayout)rootView, content, ivClose, layout, recycler, secletSecond, selectFirst, titleImg, view, view1, view2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with content found and iv_close absent, id holds R.id.iv_close and the chain
        // stops. Later views such as recycler are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
