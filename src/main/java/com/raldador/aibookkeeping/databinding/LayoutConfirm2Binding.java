/*
 * Wraps the views of the layout_confirm2 layout under a ConstraintLayout root: three TextViews, an
 * ImageView, a nested ConstraintLayout and two plain Views. inflate builds the tree and defers to
 * bind. bind resolves the seven children in order and either returns a fully populated holder or
 * throws a NullPointerException naming the first absent id. The fields are final, so the holder
 * keeps the views as they were found at bind time.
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

public final class LayoutConfirm2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnBottom;

    @NonNull
    public final TextView btnGreen;

    /**
     * A ConstraintLayout nested inside the root and distinct from rootView; it is found by id like
     * the other children.
     */
    @NonNull
    public final ConstraintLayout clMainBlock;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final View viewBottomSpace;

    @NonNull
    public final View viewTopSpace;

    /**
     * After the root, the arguments come in the same order bind looks the views up in, which is
     * alphabetical by resource id name.
     */
    private LayoutConfirm2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBottom,
                                  @NonNull TextView btnGreen, @NonNull ConstraintLayout clMainBlock,
                                  @NonNull ImageView ivClose, @NonNull TextView tvContent,
                                  @NonNull View viewBottomSpace, @NonNull View viewTopSpace) {
        this.rootView = rootView;
        this.btnBottom = btnBottom;
        this.btnGreen = btnGreen;
        this.clMainBlock = clMainBlock;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.viewBottomSpace = viewBottomSpace;
        this.viewTopSpace = viewTopSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConfirm2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // With attachToRoot false the inflater returns this layout's own root instead of the
        // parent, which is what bind needs; parent is still used for layout params.
        View root = inflater.inflate(R.layout.layout_confirm2, parent, false);
        // Passing true with a null parent fails at addView, so attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConfirm2Binding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.btn_bottom;
            TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnBottom == null) {
                break missingId;
            }

            id = R.id.btn_green;
            TextView btnGreen = ViewBindings.findChildViewById(rootView, id);
            if (btnGreen == null) {
                break missingId;
            }

            id = R.id.cl_main_block;
            // The assignment casts the found view to ConstraintLayout, so a view with this id but
            // of another class throws ClassCastException instead of the missing-view error.
            ConstraintLayout clMainBlock = ViewBindings.findChildViewById(rootView, id);
            if (clMainBlock == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.view_bottom_space;
            View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSpace == null) {
                break missingId;
            }

            id = R.id.view_top_space;
            View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewTopSpace == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root cast still throws if the
            // layout's root is not a ConstraintLayout.
            return new LayoutConfirm2Binding((ConstraintLayout) rootView, btnBottom, btnGreen, clMainBlock, ivClose,
                    tvContent, viewBottomSpace, viewTopSpace);
        }
        // id still holds the last value assigned, which is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
