/*
 * Binds the layout_day_picker layout under a ConstraintLayout root: a day RecyclerView, three
 * Views named bg1 to bg3, and six Views named selectedWeekBg1 to selectedWeekBg6. inflate builds
 * the tree and routes it through bind. bind must find all ten children before the holder is built;
 * otherwise it throws a NullPointerException carrying the resource name of the first absent id.
 * The numbered fields are separate fields, not an array, so code that picks one by index has to
 * map the number to a field itself.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class LayoutDayPickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bg1;

    @NonNull
    public final View bg2;

    @NonNull
    public final View bg3;

    /**
     * The only typed container here; bind hands back the RecyclerView itself, and this class sets
     * no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView dayRecycler;

    @NonNull
    public final View selectedWeekBg1;

    @NonNull
    public final View selectedWeekBg2;

    @NonNull
    public final View selectedWeekBg3;

    @NonNull
    public final View selectedWeekBg4;

    @NonNull
    public final View selectedWeekBg5;

    @NonNull
    public final View selectedWeekBg6;

    /**
     * The ten children follow the root in the order bind looks them up. Nine of them are plain
     * Views, so passing two in swapped order would still compile and would bind the wrong views.
     */
    private LayoutDayPickerBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1, @NonNull View bg2,
                                   @NonNull View bg3, @NonNull RecyclerView dayRecycler,
                                   @NonNull View selectedWeekBg1, @NonNull View selectedWeekBg2,
                                   @NonNull View selectedWeekBg3, @NonNull View selectedWeekBg4,
                                   @NonNull View selectedWeekBg5, @NonNull View selectedWeekBg6) {
        this.rootView = rootView;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.bg3 = bg3;
        this.dayRecycler = dayRecycler;
        this.selectedWeekBg1 = selectedWeekBg1;
        this.selectedWeekBg2 = selectedWeekBg2;
        this.selectedWeekBg3 = selectedWeekBg3;
        this.selectedWeekBg4 = selectedWeekBg4;
        this.selectedWeekBg5 = selectedWeekBg5;
        this.selectedWeekBg6 = selectedWeekBg6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDayPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return this layout's root; a true value would
        // return parent, and bind would then look for these ids under it.
        View root = inflater.inflate(R.layout.layout_day_picker, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDayPickerBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.bg1;
            // Checks run bg1, bg2, bg3, dayRecycler, then selectedWeekBg1 through selectedWeekBg6,
            // so if bg2 and selectedWeekBg4 were both absent the message would name bg2.
            View bg1 = ViewBindings.findChildViewById(rootView, id);
            if (bg1 == null) {
                break missingId;
            }

            id = R.id.bg2;
            View bg2 = ViewBindings.findChildViewById(rootView, id);
            if (bg2 == null) {
                break missingId;
            }

            id = R.id.bg3;
            View bg3 = ViewBindings.findChildViewById(rootView, id);
            if (bg3 == null) {
                break missingId;
            }

            id = R.id.dayRecycler;
            // The assignment casts to RecyclerView, so a view of another class under this id
            // throws ClassCastException instead of the missing-view exception.
            RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
            if (dayRecycler == null) {
                break missingId;
            }

            id = R.id.selectedWeekBg1;
            View selectedWeekBg1 = ViewBindings.findChildViewById(rootView, id);
            if (selectedWeekBg1 == null) {
                break missingId;
            }

            id = R.id.selectedWeekBg2;
            View selectedWeekBg2 = ViewBindings.findChildViewById(rootView, id);
            if (selectedWeekBg2 == null) {
                break missingId;
            }

            id = R.id.selectedWeekBg3;
            View selectedWeekBg3 = ViewBindings.findChildViewById(rootView, id);
            if (selectedWeekBg3 == null) {
                break missingId;
            }

            id = R.id.selectedWeekBg4;
            View selectedWeekBg4 = ViewBindings.findChildViewById(rootView, id);
            if (selectedWeekBg4 == null) {
                break missingId;
            }

            id = R.id.selectedWeekBg5;
            View selectedWeekBg5 = ViewBindings.findChildViewById(rootView, id);
            if (selectedWeekBg5 == null) {
                break missingId;
            }

            id = R.id.selectedWeekBg6;
            View selectedWeekBg6 = ViewBindings.findChildViewById(rootView, id);
            if (selectedWeekBg6 == null) {
                break missingId;
            }

            // All ten lookups succeeded to get here; the root itself is cast, so it must be a
            // ConstraintLayout.
            return new LayoutDayPickerBinding((ConstraintLayout) rootView, bg1, bg2, bg3, dayRecycler,
                    selectedWeekBg1, selectedWeekBg2, selectedWeekBg3, selectedWeekBg4, selectedWeekBg5,
                    selectedWeekBg6);
        }
        // id is the one whose lookup failed, turned into its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
