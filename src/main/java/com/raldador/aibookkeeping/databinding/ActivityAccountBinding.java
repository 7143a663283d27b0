/*
 * Binds the views of the activity_account layout to typed fields: forty children looked up by ID,
 * plus the root. inflate builds the tree and hands its root to bind, which checks each required
 * view in a fixed order. bind stops at the first missing view and throws with that view's resource
 * name. Only when every lookup succeeds does bind call the private constructor, so an instance
 * never exists with an unresolved field. The root is exposed twice: through getRoot and through
 * the parent field, which bind takes from the root itself instead of from a lookup.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldador.aibookkeeping.R;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Root of the tree. The same object is stored in parent, so either reference reaches it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountImg;

  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final View bgInput;

  @NonNull
  public final ImageView changeWayImg;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final View countBgView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final TextView dotText;

  /**
   * Bound as a TextView, the type bind looks it up with, so only TextView methods are available
   * through this field. incomeImg is the same.
   */
  @NonNull
  public final TextView expenditureImg;

  /**
   * A ConstraintLayout Group. Setting its visibility or elevation applies to every view the Group
   * references, not just to the Group itself.
   */
  @NonNull
  public final Group groupInput;

  @NonNull
  public final RecyclerView historyRemarkRecyclerView;

  @NonNull
  public final TextView incomeImg;

  /**
   * A ConstraintLayout found by the ID layout somewhere under the root. It is looked up separately
   * from rootView and parent.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View lineInputTop;

  @NonNull
  public final LinearLayout llExpendIncome;

  @NonNull
  public final View markBgView;

  /**
   * num0 through num9 are ten separate TextView fields, one per ID, not an array. Code that treats
   * them as a set has to name each one.
   */
  @NonNull
  public final TextView num0;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView num6;

  @NonNull
  public final TextView num7;

  @NonNull
  public final TextView num8;

  @NonNull
  public final TextView num9;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an ID lookup, so this field
   * can never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView reduceText;

  @NonNull
  public final ConstraintLayout remarkLayout;

  /**
   * The only EditText among the fields.
   */
  @NonNull
  public final EditText remarkText;

  @NonNull
  public final View spaceExpendIncomeTop;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleView;

  @NonNull
  public final ImageView todayImg;

  @NonNull
  public final TextView todayText;

  @NonNull
  public final View todayView;

  /**
   * The androidx.viewpager ViewPager, as the import shows, not ViewPager2. Code that drives it
   * must use that API.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes each argument after its null check.
   * Fields therefore need no later null checks. Parameters follow the same order as the fields.
   */
  private ActivityAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accountImg,
      @NonNull TextView addText, @NonNull ImageView backImg, @NonNull View bgInput,
      @NonNull ImageView changeWayImg, @NonNull TextView completeText, @NonNull View countBgView,
      @NonNull TextView countText, @NonNull ImageView deleteImg, @NonNull TextView dotText,
      @NonNull TextView expenditureImg, @NonNull Group groupInput,
      @NonNull RecyclerView historyRemarkRecyclerView, @NonNull TextView incomeImg,
      @NonNull ConstraintLayout layout, @NonNull View lineInputTop,
      @NonNull LinearLayout llExpendIncome, @NonNull View markBgView, @NonNull TextView num0,
      @NonNull TextView num1, @NonNull TextView num2, @NonNull TextView num3, @NonNull TextView num4,
      @NonNull TextView num5, @NonNull TextView num6, @NonNull TextView num7,
      @NonNull TextView num8, @NonNull TextView num9, @NonNull ConstraintLayout parent,
      @NonNull TextView reduceText, @NonNull ConstraintLayout remarkLayout,
      @NonNull EditText remarkText, @NonNull View spaceExpendIncomeTop,
      @NonNull TextView subtitleText, @NonNull TextView symbolText, @NonNull TextView titleText,
      @NonNull View titleView, @NonNull ImageView todayImg, @NonNull TextView todayText,
      @NonNull View todayView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.accountImg = accountImg;
    this.addText = addText;
    this.backImg = backImg;
    this.bgInput = bgInput;
    this.changeWayImg = changeWayImg;
    this.completeText = completeText;
    this.countBgView = countBgView;
    this.countText = countText;
    this.deleteImg = deleteImg;
    this.dotText = dotText;
    this.expenditureImg = expenditureImg;
    this.groupInput = groupInput;
    this.historyRemarkRecyclerView = historyRemarkRecyclerView;
    this.incomeImg = incomeImg;
    this.layout = layout;
    this.lineInputTop = lineInputTop;
    this.llExpendIncome = llExpendIncome;
    this.markBgView = markBgView;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.parent = parent;
    this.reduceText = reduceText;
    this.remarkLayout = remarkLayout;
    this.remarkText = remarkText;
    this.spaceExpendIncomeTop = spaceExpendIncomeTop;
    this.subtitleText = subtitleText;
    this.symbolText = symbolText;
    this.titleText = titleText;
    this.titleView = titleView;
    this.todayImg = todayImg;
    this.todayText = todayText;
    this.todayView = todayView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout's own root, not the parent.
    // The parent is used only for layout params until addView below.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the labelled block it holds the ID of the
    // first view that was missing.
    int id;
    // Each break jumps past the return at the end of this block straight to the throw below.
    missingId: {
      id = R.id.accountImg;
      ImageView accountImg = ViewBindings.findChildViewById(rootView, id);
      if (accountImg == null) {
        break missingId;
      }

      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      // Layout IDs in snake_case map to camelCase fields, for example bg_input to bgInput. The
      // error message uses the ID form.
      id = R.id.bg_input;
      View bgInput = ViewBindings.findChildViewById(rootView, id);
      if (bgInput == null) {
        break missingId;
      }

      id = R.id.changeWayImg;
      ImageView changeWayImg = ViewBindings.findChildViewById(rootView, id);
      if (changeWayImg == null) {
        break missingId;
      }

      id = R.id.completeText;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.countBgView;
      View countBgView = ViewBindings.findChildViewById(rootView, id);
      if (countBgView == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.dot_text;
      TextView dotText = ViewBindings.findChildViewById(rootView, id);
      if (dotText == null) {
        break missingId;
      }

      id = R.id.expenditureImg;
      TextView expenditureImg = ViewBindings.findChildViewById(rootView, id);
      if (expenditureImg == null) {
        break missingId;
      }

      id = R.id.group_input;
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.historyRemarkRecyclerView;
      RecyclerView historyRemarkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRemarkRecyclerView == null) {
        break missingId;
      }

      id = R.id.incomeImg;
      TextView incomeImg = ViewBindings.findChildViewById(rootView, id);
      if (incomeImg == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line_input_top;
      View lineInputTop = ViewBindings.findChildViewById(rootView, id);
      if (lineInputTop == null) {
        break missingId;
      }

      id = R.id.ll_expend_income;
      LinearLayout llExpendIncome = ViewBindings.findChildViewById(rootView, id);
      if (llExpendIncome == null) {
        break missingId;
      }

      id = R.id.markBgView;
      View markBgView = ViewBindings.findChildViewById(rootView, id);
      if (markBgView == null) {
        break missingId;
      }

      // The digit views are checked in order num0 to num9. If several are missing, only the
      // lowest-numbered one is reported, because the first failure breaks out.
      id = R.id.num0;
      TextView num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      TextView num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      TextView num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      TextView num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      TextView num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      TextView num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the sequence, with no ID assigned first. A root
      // that is not a ConstraintLayout fails with ClassCastException once num0 to num9 have been
      // found, before reduceText is checked. The id value left over from num9 is never reported,
      // because every later failure reassigns id before breaking.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.reduceText;
      TextView reduceText = ViewBindings.findChildViewById(rootView, id);
      if (reduceText == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      ConstraintLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.remarkText;
      EditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.space_expend_income_top;
      View spaceExpendIncomeTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceExpendIncomeTop == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.symbolText;
      TextView symbolText = ViewBindings.findChildViewById(rootView, id);
      if (symbolText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.todayImg;
      ImageView todayImg = ViewBindings.findChildViewById(rootView, id);
      if (todayImg == null) {
        break missingId;
      }

      id = R.id.todayText;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      id = R.id.todayView;
      View todayView = ViewBindings.findChildViewById(rootView, id);
      if (todayView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all forty lookups passed. The root cast repeats the one made for
      // parent, so by this point it cannot fail.
      return new ActivityAccountBinding((ConstraintLayout) rootView, accountImg, addText, backImg,
          bgInput, changeWayImg, completeText, countBgView, countText, deleteImg, dotText,
          expenditureImg, groupInput, historyRemarkRecyclerView, incomeImg, layout, lineInputTop,
          llExpendIncome, markBgView, num0, num1, num2, num3, num4, num5, num6, num7, num8, num9,
          parent, reduceText, remarkLayout, remarkText, spaceExpendIncomeTop, subtitleText,
          symbolText, titleText, titleView, todayImg, todayText, todayView, viewPager);
    }
    // Turns the failing ID into its full resource name. For example, a missing remarkText gives
    // "Missing required view with ID: com.raldador.aibookkeeping:id/remarkText".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that wants to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
