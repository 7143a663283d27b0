/*
 * Binds the child views of the fragment_home_mine layout to typed, final fields so callers can
 * reach them without their own lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each required child by id in a fixed order and passes all of them to
 * the private constructor. If any lookup comes back null, bind stops at that id and throws, so an
 * instance exists only when all thirty-one child views were found. getRoot returns the same
 * ConstraintLayout that bind received.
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
import com.raldador.aibookkeeping.ui.views.RoundImageView;

/**
 * Holds one final reference per bound child plus the root. Nothing is reassigned after
 * construction, so every reference stays tied to the single view tree that was passed to bind.
 */
public final class FragmentHomeMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the root to that type before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The aboutUs, feedback, info, share and widget groups each bind four views in the same shape:
   * an ImageView arrow, an ImageView img, a TextView text and a plain View. Adding a view means
   * adding a field, a constructor parameter and assignment, a lookup in bind, and a slot in the
   * constructor call, all kept in step.
   */
  @NonNull
  public final ImageView aboutUsArrow;

  @NonNull
  public final ImageView aboutUsImg;

  @NonNull
  public final TextView aboutUsText;

  @NonNull
  public final View aboutUsView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView countTitle;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final ImageView feedbackArrow;

  @NonNull
  public final ImageView feedbackImg;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final View feedbackView;

  /**
   * Typed as RoundImageView, so the view under img_head must be that class or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException rather than returning null.
   */
  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final ImageView infoArrow;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View infoView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView shareArrow;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final View shareView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTip;

  /**
   * Plain View fields, so bind only checks that something exists under these ids; any View
   * subclass in the layout satisfies them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final ImageView widgetArrow;

  @NonNull
  public final ImageView widgetImg;

  @NonNull
  public final TextView widgetText;

  @NonNull
  public final View widgetView;

  /**
   * Private so instances come only from bind, which has already null-checked every argument. The
   * parameter order must match the call in bind exactly. Many neighbouring parameters share a
   * type, so a swapped pair would still compile and would bind the wrong view to a field.
   */
  private FragmentHomeMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutUsArrow,
      @NonNull ImageView aboutUsImg, @NonNull TextView aboutUsText, @NonNull View aboutUsView,
      @NonNull ImageView bgTop, @NonNull TextView countText, @NonNull TextView countTitle,
      @NonNull TextView dayText, @NonNull TextView dayTitle, @NonNull ImageView feedbackArrow,
      @NonNull ImageView feedbackImg, @NonNull TextView feedbackText, @NonNull View feedbackView,
      @NonNull RoundImageView imgHead, @NonNull ImageView infoArrow, @NonNull ImageView infoImg,
      @NonNull TextView infoText, @NonNull View infoView, @NonNull View lineView,
      @NonNull ImageView shareArrow, @NonNull ImageView shareImg, @NonNull TextView shareText,
      @NonNull View shareView, @NonNull TextView textName, @NonNull TextView textTip,
      @NonNull View view1, @NonNull View view2, @NonNull ImageView widgetArrow,
      @NonNull ImageView widgetImg, @NonNull TextView widgetText, @NonNull View widgetView) {
    this.rootView = rootView;
    this.aboutUsArrow = aboutUsArrow;
    this.aboutUsImg = aboutUsImg;
    this.aboutUsText = aboutUsText;
    this.aboutUsView = aboutUsView;
    this.bgTop = bgTop;
    this.countText = countText;
    this.countTitle = countTitle;
    this.dayText = dayText;
    this.dayTitle = dayTitle;
    this.feedbackArrow = feedbackArrow;
    this.feedbackImg = feedbackImg;
    this.feedbackText = feedbackText;
    this.feedbackView = feedbackView;
    this.imgHead = imgHead;
    this.infoArrow = infoArrow;
    this.infoImg = infoImg;
    this.infoText = infoText;
    this.infoView = infoView;
    this.lineView = lineView;
    this.shareArrow = shareArrow;
    this.shareImg = shareImg;
    this.shareText = shareText;
    this.shareView = shareView;
    this.textName = textName;
    this.textTip = textTip;
    this.view1 = view1;
    this.view2 = view2;
    this.widgetArrow = widgetArrow;
    this.widgetImg = widgetImg;
    this.widgetText = widgetText;
    this.widgetView = widgetView;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the same object bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout_ attributes on the layout's root have no container to resolve
   * against. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from that parent while still returning the layout's own root. Inflating with true would
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_home_mine, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. The
    // view is added before bind runs, so if bind throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout, including one inflated elsewhere. The root
   * cast happens only after every lookup has succeeded, so a wrong root type shows up as
   * ClassCastException, not as a missing-view error.
   */
  @NonNull
  public static FragmentHomeMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Any break leaves this block, skips the constructor call and falls through to the throw
    // below. Reaching the return means every lookup succeeded.
    missingId: {
      // Lookups follow the alphabetical order of the field names, so when several views are
      // missing only the first in that order is reported. For example, if aboutUsImg and
      // widgetView are both absent, the message names aboutUsImg.
      id = R.id.aboutUsArrow;
      ImageView aboutUsArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsArrow == null) {
        break missingId;
      }

      id = R.id.aboutUsImg;
      ImageView aboutUsImg = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsImg == null) {
        break missingId;
      }

      id = R.id.aboutUsText;
      TextView aboutUsText = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsText == null) {
        break missingId;
      }

      id = R.id.aboutUsView;
      View aboutUsView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsView == null) {
        break missingId;
      }

      // Ids keep the layout's own spelling: bg_top, img_head, text_name and text_tip map to
      // camel-case fields, while the other ids already match their field names.
      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.countTitle;
      TextView countTitle = ViewBindings.findChildViewById(rootView, id);
      if (countTitle == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.feedbackArrow;
      ImageView feedbackArrow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackArrow == null) {
        break missingId;
      }

      id = R.id.feedbackImg;
      ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.feedbackView;
      View feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.img_head;
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.infoArrow;
      ImageView infoArrow = ViewBindings.findChildViewById(rootView, id);
      if (infoArrow == null) {
        break missingId;
      }

      id = R.id.infoImg;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.infoView;
      View infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.shareArrow;
      ImageView shareArrow = ViewBindings.findChildViewById(rootView, id);
      if (shareArrow == null) {
        break missingId;
      }

      id = R.id.shareImg;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.shareView;
      View shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.widgetArrow;
      ImageView widgetArrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetArrow == null) {
        break missingId;
      }

      id = R.id.widgetImg;
      ImageView widgetImg = ViewBindings.findChildViewById(rootView, id);
      if (widgetImg == null) {
        break missingId;
      }

      id = R.id.widgetText;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      id = R.id.widgetView;
      View widgetView = ViewBindings.findChildViewById(rootView, id);
      if (widgetView == null) {
        break missingId;
      }

      // Every argument is non-null here because of the checks above, so the root cast is the only
      // unchecked step left.
      return new FragmentHomeMineBinding((ConstraintLayout) rootView, aboutUsArrow, aboutUsImg,
          aboutUsText, aboutUsView, bgTop, countText, countTitle, dayText, dayTitle, feedbackArrow,
          feedbackImg, feedbackText, feedbackView, imgHead, infoArrow, infoImg, infoText, infoView,
          lineView, shareArrow, shareImg, shareText, shareView, textName, textTip, view1, view2,
          widgetArrow, widgetImg, widgetText, widgetView);
    }
    // getResourceName gives the id in package:type/entry form. If the first lookup fails, the
    // message therefore ends with the app package, ":id/" and "aboutUsArrow".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never get a partly bound object. Only
    // the first missing id appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
