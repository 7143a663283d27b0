/*
 * Binds the AI text message row of the chat, giving typed access to its head image, its message
 * text, the two bottom buttons and the group over them. inflate builds the row and passes its root
 * to bind. bind finds the five children by ID in the order group_bottom_btn, iv_head, tv_like,
 * tv_msg, tv_no_show, then wraps them with the root. A child that is not found stops the lookups
 * and raises an exception naming its ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * Typed references to the views of item_chat_ai_msg, the AI's text message in the chat. The
 * like and no-show buttons are shown and hidden together through groupBottomBtn.
 */
public final class ItemChatAiMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupBottomBtn;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNoShow;

  /**
   * Private; reached only from bind once all five lookups succeed.
   */
  private ItemChatAiMsgBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupBottomBtn,
      @NonNull ImageView ivHead, @NonNull TextView tvLike, @NonNull TextView tvMsg,
      @NonNull TextView tvNoShow) {
    this.rootView = rootView;
    this.groupBottomBtn = groupBottomBtn;
    this.ivHead = ivHead;
    this.tvLike = tvLike;
    this.tvMsg = tvMsg;
    this.tvNoShow = tvNoShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAiMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root stays the message row. If attachToParent is true, root
    // is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_chat_ai_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAiMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Layout IDs are snake_case and fields are camelCase: group_bottom_btn becomes
      // groupBottomBtn.
      id = R.id.group_bottom_btn;
      // The Group is looked up like any other child and is as required as the views it groups.
      Group groupBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomBtn == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_no_show;
      TextView tvNoShow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoShow == null) {
        break missingId;
      }

      return new ItemChatAiMsgBinding((ConstraintLayout) rootView, groupBottomBtn, ivHead, tvLike,
          tvMsg, tvNoShow);
    }
    // If tv_like is missing while tv_msg is present, the message names tv_like, since the lookups
    // stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
