/*
 * Binds the close image, the content text and two action TextViews of the layout_confirm layout to
 * final fields under a ConstraintLayout root. inflate produces the tree and passes its root to
 * bind. bind looks up the four children in order and throws a NullPointerException naming the
 * first id it cannot find.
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

public final class LayoutConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    /**
     * Reached only from bind with four non-null children, so no field of a created instance is
     * null.
     */
    private LayoutConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImg,
                                 @NonNull TextView content, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.content = content;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, which leaves the new root
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself. Adding it to the
        // parent afterwards gives the same tree, while bind still gets the right root.
        View root = inflater.inflate(R.layout.layout_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConfirmBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Each check leaves the labelled block on null, so once one view is absent the later
            // ones are not looked up.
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

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            return new LayoutConfirmBinding((ConstraintLayout) rootView, closeImg, content, tvCancel, tvSure);
        }
        // Only a break reaches this point; the numeric id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
