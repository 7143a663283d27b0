/*
 * Holds fifteen typed child views of the layout_date_picker layout with its ConstraintLayout root:
 * five TextViews, three FrameLayouts, two ImageViews, a ViewPager, a Group and three plain Views.
 * inflate creates the tree and hands it to bind. bind resolves each child by id in a fixed order
 * and builds the holder only when all of them are present; otherwise it throws, naming the first
 * absent id. The fields are public and final, so callers read the views directly without further
 * lookups.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldador.aibookkeeping.R;

public final class LayoutDatePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View barrierView;

    @NonNull
    public final View bgView;

    /**
     * This is the androidx viewpager ViewPager, not ViewPager2, and the view with this id must be
     * that class or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final ViewPager dayViewPager;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView month;

    @NonNull
    public final FrameLayout monthLayout;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final ImageView nextImg;

    @NonNull
    public final ImageView previousImg;

    /**
     * A ConstraintLayout Group is a helper that references other views by id, and setting its
     * visibility applies to each referenced view; here it is fetched like any other child.
     */
    @NonNull
    public final Group titleGroup;

    @NonNull
    public final View view;

    @NonNull
    public final FrameLayout weekLayout;

    @NonNull
    public final TextView weekText;

    @NonNull
    public final TextView year;

    @NonNull
    public final TextView yearText;

    /**
     * Sixteen arguments: the root first, then the children in the order bind finds them. Only bind
     * calls this.
     */
    private LayoutDatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull View barrierView,
                                    @NonNull View bgView, @NonNull ViewPager dayViewPager,
                                    @NonNull FrameLayout frameLayout, @NonNull TextView month,
                                    @NonNull FrameLayout monthLayout, @NonNull TextView monthText,
                                    @NonNull ImageView nextImg, @NonNull ImageView previousImg,
                                    @NonNull Group titleGroup, @NonNull View view,
                                    @NonNull FrameLayout weekLayout, @NonNull TextView weekText,
                                    @NonNull TextView year, @NonNull TextView yearText) {
        this.rootView = rootView;
        this.barrierView = barrierView;
        this.bgView = bgView;
        this.dayViewPager = dayViewPager;
        this.frameLayout = frameLayout;
        this.month = month;
        this.monthLayout = monthLayout;
        this.monthText = monthText;
        this.nextImg = nextImg;
        this.previousImg = previousImg;
        this.titleGroup = titleGroup;
        this.view = view;
        this.weekLayout = weekLayout;
        this.weekText = weekText;
        this.year = year;
        this.yearText = yearText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root; with true the
        // inflater would return the parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.layout_date_picker, parent, false);
        // A true flag needs a non-null parent for this addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDatePickerBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.barrierView;
            // Lookup order follows the fields. If bgView and year were both absent, the error
            // would name bgView, because its check comes first.
            View barrierView = ViewBindings.findChildViewById(rootView, id);
            if (barrierView == null) {
                break missingId;
            }

            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.dayViewPager;
            ViewPager dayViewPager = ViewBindings.findChildViewById(rootView, id);
            if (dayViewPager == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.month;
            TextView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.monthLayout;
            FrameLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
            if (monthLayout == null) {
                break missingId;
            }

            id = R.id.monthText;
            TextView monthText = ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }

            id = R.id.nextImg;
            ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
            if (nextImg == null) {
                break missingId;
            }

            id = R.id.previousImg;
            ImageView previousImg = ViewBindings.findChildViewById(rootView, id);
            if (previousImg == null) {
                break missingId;
            }

            id = R.id.titleGroup;
            // The assignment casts the found view to Group, so a view with this id but of another
            // class throws ClassCastException instead of reaching the missing-view path.
            Group titleGroup = ViewBindings.findChildViewById(rootView, id);
            if (titleGroup == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.weekLayout;
            FrameLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
            if (weekLayout == null) {
                break missingId;
            }

            id = R.id.weekText;
            TextView weekText = ViewBindings.findChildViewById(rootView, id);
            if (weekText == null) {
                break missingId;
            }

            id = R.id.year;
            TextView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            id = R.id.yearText;
            TextView yearText = ViewBindings.findChildViewById(rootView, id);
            if (yearText == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout throws
            // ClassCastException even though every child was found.
            return new LayoutDatePickerBinding((ConstraintLayout) rootView, barrierView, bgView, dayViewPager,
                    frameLayout, month, monthLayout, monthText, nextImg, previousImg, titleGroup, view, weekLayout,
                    weekText, year, yearText);
        }
        // id equals the id whose lookup just returned null, because each step assigns id before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
