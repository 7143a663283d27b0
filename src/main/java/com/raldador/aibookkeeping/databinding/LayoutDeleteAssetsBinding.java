/*
 * Wraps the delete-assets layout in an object that holds its root ConstraintLayout and eight
 * required child views as final fields. The inflate overloads build the tree from
 * R.layout.layout_delete_assets and hand it to bind. Callers that already hold an inflated tree
 * can call bind directly instead. bind is the only path to the private constructor and returns
 * only after every view was found, so each field stays non-null for the object's life.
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

public final class LayoutDeleteAssetsBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final ImageView closeImg;
    @NonNull
    public final ImageView selectImg;
    @NonNull
    public final ImageView selectImg2;
    @NonNull
    public final TextView sureText;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView title;

    /**
     * Private so that instances come only from bind, after all nine views are known; arguments are
     * stored in the order bind passes them.
     */
    private LayoutDeleteAssetsBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView cancelText, @NonNull final ImageView closeImg, @NonNull final ImageView selectImg, @NonNull final ImageView selectImg2, @NonNull final TextView sureText, @NonNull final TextView text, @NonNull final TextView text2, @NonNull final TextView title) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.closeImg = closeImg;
        this.selectImg = selectImg;
        this.selectImg2 = selectImg2;
        this.sureText = sureText;
        this.text = text;
        this.text2 = text2;
        this.title = title;
    }

    @Override@NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDeleteAssetsBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root gets no parent layout params and
        // the caller must add it to a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutDeleteAssetsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater is told not to attach. parent, when given, still supplies layout params,
        // and the view is added below only on request, so it is never attached twice.
        final View root = layoutInflater.inflate(R.layout.layout_delete_assets, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeleteAssetsBinding bind(@NonNull final View rootView) {
        // id tracks the view currently looked up, so a missing view is reported by its own name
        int id = R.id.cancelText;
        final TextView cancelText = ViewBindings.findChildViewById(rootView, id);
        if (cancelText != null) {
            id = R.id.closeImg;
            final ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg != null) {
                id = R.id.selectImg;
                final ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
                if (selectImg != null) {
                    id = R.id.selectImg2;
                    final ImageView selectImg2 = ViewBindings.findChildViewById(rootView, id);
                    if (selectImg2 != null) {
                        id = R.id.sureText;
                        final TextView sureText = ViewBindings.findChildViewById(rootView, id);
                        if (sureText != null) {
                            id = R.id.text;
                            final TextView text = ViewBindings.findChildViewById(rootView, id);
                            if (text != null) {
                                id = R.id.text2;
                                final TextView text2 = ViewBindings.findChildViewById(rootView, id);
                                if (text2 != null) {
                                    id = R.id.title;
                                    final TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // The root must be a ConstraintLayout; any other root
                                        // class throws ClassCastException here even though every
                                        // child was found.
                                        return new LayoutDeleteAssetsBinding((ConstraintLayout)rootView, cancelText, closeImg, selectImg, selectImg2, sureText, text, text2, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null. The chain stops at the first miss, so only that
        // view is named. For example, with cancelText present and closeImg absent, id holds
        // R.id.closeImg and the message ends in id/closeImg, whatever the state of the later
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
