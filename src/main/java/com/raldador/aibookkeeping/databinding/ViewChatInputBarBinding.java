/*
 * Binds the chat input bar layout, a LinearLayout root with eighteen named children: three
 * LinearLayout buttons, two ConstraintLayout containers, a text input with keyboard and audio
 * icons, blue and red speaking backgrounds and tips, a Lottie animation view and four
 * ConstraintLayout Groups. inflate builds the tree from R.layout.view_chat_input_bar and hands the
 * root to bind. bind looks up every child by id in field order. Either all eighteen are found and
 * wrapped with the root in one binding whose fields are all final, or the first missing id is
 * reported in a NullPointerException and no partial binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raldador.aibookkeeping.R;

public final class ViewChatInputBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgAudioSpeakingBlue;

  @NonNull
  public final View bgAudioSpeakingRed;

  @NonNull
  public final LinearLayout btnAsset;

  @NonNull
  public final LinearLayout btnInputBill;

  @NonNull
  public final LinearLayout btnManualAccount;

  @NonNull
  public final ConstraintLayout clAudioReadyBar;

  @NonNull
  public final ConstraintLayout clTopBtn;

  @NonNull
  public final EditText etInput;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so toggling this or
   * another group shows or hides several views at once.
   */
  @NonNull
  public final Group groupInput;

  @NonNull
  public final Group groupSpeakingBlue;

  @NonNull
  public final Group groupSpeakingRed;

  @NonNull
  public final Group groupSpeek;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvSpeakingBlueTip;

  @NonNull
  public final TextView tvSpeakingRedTip;

  @NonNull
  public final TextView tvSpeek;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * each field is final and set once here.
   */
  private ViewChatInputBarBinding(@NonNull LinearLayout rootView,
      @NonNull View bgAudioSpeakingBlue, @NonNull View bgAudioSpeakingRed,
      @NonNull LinearLayout btnAsset, @NonNull LinearLayout btnInputBill,
      @NonNull LinearLayout btnManualAccount, @NonNull ConstraintLayout clAudioReadyBar,
      @NonNull ConstraintLayout clTopBtn, @NonNull EditText etInput, @NonNull Group groupInput,
      @NonNull Group groupSpeakingBlue, @NonNull Group groupSpeakingRed, @NonNull Group groupSpeek,
      @NonNull ImageView ivAudio, @NonNull ImageView ivKeyboard,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvSpeakingBlueTip,
      @NonNull TextView tvSpeakingRedTip, @NonNull TextView tvSpeek) {
    this.rootView = rootView;
    this.bgAudioSpeakingBlue = bgAudioSpeakingBlue;
    this.bgAudioSpeakingRed = bgAudioSpeakingRed;
    this.btnAsset = btnAsset;
    this.btnInputBill = btnInputBill;
    this.btnManualAccount = btnManualAccount;
    this.clAudioReadyBar = clAudioReadyBar;
    this.clTopBtn = clTopBtn;
    this.etInput = etInput;
    this.groupInput = groupInput;
    this.groupSpeakingBlue = groupSpeakingBlue;
    this.groupSpeakingRed = groupSpeakingRed;
    this.groupSpeek = groupSpeek;
    this.ivAudio = ivAudio;
    this.ivKeyboard = ivKeyboard;
    this.lottieView = lottieView;
    this.tvSpeakingBlueTip = tvSpeakingBlueTip;
    this.tvSpeakingRedTip = tvSpeakingRedTip;
    this.tvSpeek = tvSpeek;
  }

  /**
   * Returns the LinearLayout passed to bind, the view to add to a window or parent; it is not
   * among the eighteen child fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false the caller must add getRoot() itself; when it is true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ViewChatInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the inflated root rather than parent,
    // and bind needs that root to search from.
    View root = inflater.inflate(R.layout.view_chat_input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInputBarBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the error path below with id still holding
    // the id that was just searched.
    missingId: {
      // Lookups run in field order, so if both speaking backgrounds were missing, only
      // bg_audio_speaking_blue would be named.
      id = R.id.bg_audio_speaking_blue;
      View bgAudioSpeakingBlue = ViewBindings.findChildViewById(rootView, id);
      if (bgAudioSpeakingBlue == null) {
        break missingId;
      }

      id = R.id.bg_audio_speaking_red;
      View bgAudioSpeakingRed = ViewBindings.findChildViewById(rootView, id);
      if (bgAudioSpeakingRed == null) {
        break missingId;
      }

      id = R.id.btn_asset;
      LinearLayout btnAsset = ViewBindings.findChildViewById(rootView, id);
      if (btnAsset == null) {
        break missingId;
      }

      id = R.id.btn_input_bill;
      LinearLayout btnInputBill = ViewBindings.findChildViewById(rootView, id);
      if (btnInputBill == null) {
        break missingId;
      }

      id = R.id.btn_manual_account;
      LinearLayout btnManualAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnManualAccount == null) {
        break missingId;
      }

      id = R.id.cl_audio_ready_bar;
      ConstraintLayout clAudioReadyBar = ViewBindings.findChildViewById(rootView, id);
      if (clAudioReadyBar == null) {
        break missingId;
      }

      id = R.id.cl_top_btn;
      ConstraintLayout clTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (clTopBtn == null) {
        break missingId;
      }

      id = R.id.et_input;
      // Each typed lookup casts the found view, so an id that points at a different widget type
      // throws ClassCastException here.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // Groups are found like ordinary children, so a layout that drops one fails here just as it
      // would for a missing visible view.
      id = R.id.group_input;
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.group_speaking_blue;
      Group groupSpeakingBlue = ViewBindings.findChildViewById(rootView, id);
      if (groupSpeakingBlue == null) {
        break missingId;
      }

      id = R.id.group_speaking_red;
      Group groupSpeakingRed = ViewBindings.findChildViewById(rootView, id);
      if (groupSpeakingRed == null) {
        break missingId;
      }

      id = R.id.group_speek;
      Group groupSpeek = ViewBindings.findChildViewById(rootView, id);
      if (groupSpeek == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_speaking_blue_tip;
      TextView tvSpeakingBlueTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakingBlueTip == null) {
        break missingId;
      }

      id = R.id.tv_speaking_red_tip;
      TextView tvSpeakingRedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakingRedTip == null) {
        break missingId;
      }

      id = R.id.tv_speek;
      TextView tvSpeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeek == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root is of another
      // type, even after every child was found.
      return new ViewChatInputBarBinding((LinearLayout) rootView, bgAudioSpeakingBlue,
          bgAudioSpeakingRed, btnAsset, btnInputBill, btnManualAccount, clAudioReadyBar, clTopBtn,
          etInput, groupInput, groupSpeakingBlue, groupSpeakingRed, groupSpeek, ivAudio, ivKeyboard,
          lottieView, tvSpeakingBlueTip, tvSpeakingRedTip, tvSpeek);
    }
    // getResourceName yields a name of the form package:id/entry, so the message names the id
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
