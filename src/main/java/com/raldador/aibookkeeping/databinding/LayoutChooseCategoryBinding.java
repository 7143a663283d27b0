/*
 * Binds the views of the layout_choose_category layout to typed final fields so callers reach them
 * without repeated lookups. Both inflate overloads lead into bind. bind looks up each required
 * child by id in a fixed order. It then either builds the holder or throws a NullPointerException
 * that names the first id it could not find. The ConstraintLayout root also fills the layout
 * field.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldador.aibookkeeping.R;

public final class LayoutChooseCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView expenditureImg;

    @NonNull
    public final TextView incomeImg;

    @NonNull
    public final ImageView ivClose;

    /**
     * Holds the very same object as rootView, because bind casts the root instead of searching for
     * a child; it is never looked up, so it can never be the view reported missing.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final LinearLayout title;

    @NonNull
    public final View view;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, after every looked-up view was found non-null.
     */
    private LayoutChooseCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expenditureImg,
                                        @NonNull TextView incomeImg, @NonNull ImageView ivClose,
                                        @NonNull ConstraintLayout layout, @NonNull LinearLayout title,
                                        @NonNull View view, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.expenditureImg = expenditureImg;
        this.incomeImg = incomeImg;
        this.ivClose = ivClose;
        this.layout = layout;
        this.title = title;
        this.view = view;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChooseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passes false even when attaching, because with true LayoutInflater would return the
        // parent instead of this layout's own root, and bind would search the wrong tree; the
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_choose_category, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChooseCategoryBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.expenditureImg;
            // The checks run in this order, so if expenditureImg and title were both absent the
            // message would name expenditureImg, the first one tried.
            TextView expenditureImg = ViewBindings.findChildViewById(rootView, id);
            if (expenditureImg == null) {
                break missingId;
            }

            id = R.id.incomeImg;
            TextView incomeImg = ViewBindings.findChildViewById(rootView, id);
            if (incomeImg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout, before
            // title, view and viewPager are even checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.title;
            LinearLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new LayoutChooseCategoryBinding((ConstraintLayout) rootView, expenditureImg, incomeImg, ivClose,
                    layout, title, view, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
