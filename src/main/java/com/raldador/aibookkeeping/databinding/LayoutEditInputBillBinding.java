/*
 * Wraps the bill-editing layout in an object holding its root ConstraintLayout and 33 public view
 * fields: text views, two EditText fields, six numbered image views and plain View fields grouped
 * as bg, line and view entries. The inflate overloads build the tree from
 * R.layout.layout_edit_input_bill and pass it to bind. bind looks up 32 children by id in a fixed
 * order and takes the root itself as the layout field. Only bind reaches the private constructor,
 * and only once every lookup succeeded, so no field is ever null; a missing view ends binding with
 * an exception instead.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class LayoutEditInputBillBinding implements ViewBinding
{
    /**
     * Same instance as the public layout field, since bind passes the root for both; a change made
     * through one is seen through the other.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView accountNameText;
    /**
     * amountEdit and remarkText are the only fields typed as EditText; amountText and the other
     * text fields are TextView, so EditText-specific calls are available on these two alone.
     */
    @NonNull
    public final EditText amountEdit;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView amountTitle;
    @NonNull
    public final TextView assetText;
    /**
     * bgParent, bgView, the line fields and the view fields are typed only as View, so bind
     * accepts any view class under their ids and callers get just View methods without a cast.
     */
    @NonNull
    public final View bgParent;
    @NonNull
    public final View bgView;
    @NonNull
    public final ImageView closeImg;
    /**
     * editImg1 through editImg6 are six separate fields, not an array, so code that chooses one by
     * number needs its own mapping from index to field.
     */
    @NonNull
    public final ImageView editImg1;
    @NonNull
    public final ImageView editImg2;
    @NonNull
    public final ImageView editImg3;
    @NonNull
    public final ImageView editImg4;
    @NonNull
    public final ImageView editImg5;
    @NonNull
    public final ImageView editImg6;
    /**
     * Not found by id: bind sets it to the root view itself, so layout and getRoot() return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View line4;
    @NonNull
    public final View line5;
    @NonNull
    public final View line6;
    @NonNull
    public final EditText remarkText;
    @NonNull
    public final TextView remarkTitle;
    @NonNull
    public final TextView sureText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView typeText;
    /**
     * view1 to view6, like line1 to line6, are independent fields; this class ties no numbered
     * field to another of the same number.
     */
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    @NonNull
    public final View view5;
    @NonNull
    public final View view6;

    /**
     * Private, so only bind creates instances. Most neighbouring parameters share a type, so a
     * swapped argument would still compile and bind the wrong view; the order here must stay in
     * step with the call in bind.
     */
    private LayoutEditInputBillBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView accountNameText, @NonNull final EditText amountEdit, @NonNull final TextView amountText, @NonNull final TextView amountTitle, @NonNull final TextView assetText, @NonNull final View bgParent, @NonNull final View bgView, @NonNull final ImageView closeImg, @NonNull final ImageView editImg1, @NonNull final ImageView editImg2, @NonNull final ImageView editImg3, @NonNull final ImageView editImg4, @NonNull final ImageView editImg5, @NonNull final ImageView editImg6, @NonNull final ConstraintLayout layout, @NonNull final View line1, @NonNull final View line2, @NonNull final View line3, @NonNull final View line4, @NonNull final View line5, @NonNull final View line6, @NonNull final EditText remarkText, @NonNull final TextView remarkTitle, @NonNull final TextView sureText, @NonNull final TextView timeText, @NonNull final TextView title, @NonNull final TextView typeText, @NonNull final View view1, @NonNull final View view2, @NonNull final View view3, @NonNull final View view4, @NonNull final View view5, @NonNull final View view6) {
        this.rootView = rootView;
        this.accountNameText = accountNameText;
        this.amountEdit = amountEdit;
        this.amountText = amountText;
        this.amountTitle = amountTitle;
        this.assetText = assetText;
        this.bgParent = bgParent;
        this.bgView = bgView;
        this.closeImg = closeImg;
        this.editImg1 = editImg1;
        this.editImg2 = editImg2;
        this.editImg3 = editImg3;
        this.editImg4 = editImg4;
        this.editImg5 = editImg5;
        this.editImg6 = editImg6;
        this.layout = layout;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.remarkText = remarkText;
        this.remarkTitle = remarkTitle;
        this.sureText = sureText;
        this.timeText = timeText;
        this.title = title;
        this.typeText = typeText;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
    }

    @Override@NonNull
    public ConstraintLayout getRoot() {
        // Returns the root as a ConstraintLayout, so callers need no cast for constraint-specific
        // calls.
        return this.rootView;
    }

    @NonNull
    public static LayoutEditInputBillBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent: the inflated root carries no parent layout params and is left detached for
        // the caller to add.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutEditInputBillBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach set to false lets parent shape the layout params without adding
        // the view. Attaching happens below, only when asked, so the root is added at most once.
        final View root = layoutInflater.inflate(R.layout.layout_edit_input_bill, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        // Binding runs after any attaching, so a missing child still throws even though the root
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutEditInputBillBinding bind(@NonNull final View rootView) {
        // id tracks the view currently looked up, so a missing view is reported by its own name
        int id = R.id.accountNameText;
        // Each lookup searches the children of rootView and their descendants, not rootView
        // itself. The result is cast to the variable's type at this assignment, so a view of the
        // wrong class under the id throws ClassCastException rather than giving null.
        final TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
        if (accountNameText != null) {
            id = R.id.amountEdit;
            // Must be an EditText or a subclass; a plain TextView with this id fails the cast here
            // instead of reaching the missing-view message.
            final EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
            if (amountEdit != null) {
                id = R.id.amountText;
                final TextView amountText = ViewBindings.findChildViewById(rootView, id);
                if (amountText != null) {
                    id = R.id.amountTitle;
                    final TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
                    if (amountTitle != null) {
                        id = R.id.assetText;
                        final TextView assetText = ViewBindings.findChildViewById(rootView, id);
                        if (assetText != null) {
                            id = R.id.bgParent;
                            // Plain View lookups like this one can fail only by absence, since any
                            // view class fits the declared type.
                            final View bgParent = ViewBindings.findChildViewById(rootView, id);
                            if (bgParent != null) {
                                id = R.id.bgView;
                                // bgParent is checked before bgView, so a layout missing both
                                // reports bgParent.
                                final View bgView = ViewBindings.findChildViewById(rootView, id);
                                if (bgView != null) {
                                    id = R.id.closeImg;
                                    final ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
                                    if (closeImg != null) {
                                        id = R.id.editImg1;
                                        // The six numbered images are checked in ascending order,
                                        // so when several are absent the lowest number is the one
                                        // reported.
                                        final ImageView editImg1 = ViewBindings.findChildViewById(rootView, id);
                                        if (editImg1 != null) {
                                            id = R.id.editImg2;
                                            final ImageView editImg2 = ViewBindings.findChildViewById(rootView, id);
                                            if (editImg2 != null) {
                                                id = R.id.editImg3;
                                                final ImageView editImg3 = ViewBindings.findChildViewById(rootView, id);
                                                if (editImg3 != null) {
                                                    id = R.id.editImg4;
                                                    final ImageView editImg4 = ViewBindings.findChildViewById(rootView, id);
                                                    if (editImg4 != null) {
                                                        id = R.id.editImg5;
                                                        final ImageView editImg5 = ViewBindings.findChildViewById(rootView, id);
                                                        if (editImg5 != null) {
                                                            id = R.id.editImg6;
                                                            final ImageView editImg6 = ViewBindings.findChildViewById(rootView, id);
                                                            if (editImg6 != null) {
                                                                // The root itself becomes layout, with no lookup and
                                                                // no null check, before the line views are checked.
                                                                // If the root is not a ConstraintLayout this cast
                                                                // throws ClassCastException at this point, so a
                                                                // missing line or later view would never be
                                                                // reported.
                                                                final ConstraintLayout layout = (ConstraintLayout)rootView;
                                                                id = R.id.line1;
                                                                final View line1 = ViewBindings.findChildViewById(rootView, id);
                                                                if (line1 != null) {
                                                                    id = R.id.line2;
                                                                    final View line2 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (line2 != null) {
                                                                        // Example: with line1 and line2 present and line3
                                                                        // absent, id holds R.id.line3 when this lookup
                                                                        // returns null. Every inner block is then skipped,
                                                                        // and the exception message ends in id/line3.
                                                                        id = R.id.line3;
                                                                        final View line3 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (line3 != null) {
                                                                            id = R.id.line4;
                                                                            final View line4 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (line4 != null) {
                                                                                id = R.id.line5;
                                                                                final View line5 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (line5 != null) {
                                                                                    id = R.id.line6;
                                                                                    // line6 is the last line view; once it is found,
                                                                                    // binding moves on to the remark, time, title and
                                                                                    // type text views.
                                                                                    final View line6 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (line6 != null) {
                                                                                        id = R.id.remarkText;
                                                                                        // Same cast rule as amountEdit: the view under this
                                                                                        // id has to be an EditText.
                                                                                        final EditText remarkText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (remarkText != null) {
                                                                                            id = R.id.remarkTitle;
                                                                                            final TextView remarkTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (remarkTitle != null) {
                                                                                                id = R.id.sureText;
                                                                                                final TextView sureText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (sureText != null) {
                                                                                                    id = R.id.timeText;
                                                                                                    final TextView timeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (timeText != null) {
                                                                                                        id = R.id.title;
                                                                                                        final TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (title != null) {
                                                                                                            id = R.id.typeText;
                                                                                                            final TextView typeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (typeText != null) {
                                                                                                                id = R.id.view1;
                                                                                                                // The view fields are looked up last, so a missing
                                                                                                                // one is reported only when every earlier required
                                                                                                                // view was found.
                                                                                                                final View view1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (view1 != null) {
                                                                                                                    id = R.id.view2;
                                                                                                                    final View view2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (view2 != null) {
                                                                                                                        id = R.id.view3;
                                                                                                                        final View view3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (view3 != null) {
                                                                                                                            id = R.id.view4;
                                                                                                                            final View view4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (view4 != null) {
                                                                                                                                id = R.id.view5;
                                                                                                                                final View view5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (view5 != null) {
                                                                                                                                    id = R.id.view6;
                                                                                                                                    // view6 is the final lookup; a non-null result here
                                                                                                                                    // means all 32 children exist and the constructor
                                                                                                                                    // call can run.
                                                                                                                                    final View view6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (view6 != null) {
                                                                                                                                        // rootView is cast here and also passed as layout,
                                                                                                                                        // so the two fields hold one object; the 33
                                                                                                                                        // arguments after the root follow the constructor's
                                                                                                                                        // parameter order.
                                                                                                                                        return new LayoutEditInputBillBinding((ConstraintLayout)rootView, accountNameText, amountEdit, amountText, amountTitle, assetText, bgParent, bgView, closeImg, editImg1, editImg2, editImg3, editImg4, editImg5, editImg6, layout, line1, line2, line3, line4, line5, line6, remarkText, remarkTitle, sureText, timeText, title, typeText, view1, view2, view3, view4, view5, view6);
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
            }
        }
        // Reached only after a failed lookup. id still holds the id of the view that was missing,
        // and getResourceName turns it into the package:type/entry form, such as a name ending in
        // id/remarkTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
