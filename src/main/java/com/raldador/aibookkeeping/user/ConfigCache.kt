/*
 * Keeps small UI flags and timestamps in Configs under fixed keys, and each getter reads the same
 * key its setter writes. The AI greeting buttons share one string key that holds "like" or
 * "dislike". The monthly bill prompt compares the stored yyyy-MM month with the current one. The
 * chat supplement state is kept as ChatClose JSON.
 */
package com.raldador.aibookkeeping.user

import android.text.TextUtils
import com.raldador.aibookkeeping.bean.ChatClose
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.TimeUtils
import com.google.gson.Gson

/**
 * 配置类缓存
 */
object ConfigCache {

    /**
     * 是否重引导时显示AI引导按钮
     */
    fun isShowAIGreetingBtn(): Boolean {
        // True only while the key is unset or empty. Once setShowAIGreetingBtn has run with either
        // value, this returns false.
        return TextUtils.isEmpty(Configs.getInstance().decodeString("show_ai_chat_btn", ""))
    }

    /**
     * 重引导时是否显示点赞点踩，为true时显示点赞
     */
    fun isAIGreetingLike(): Boolean {
        val type = Configs.getInstance().decodeString("show_ai_chat_btn", "")
        // Empty also counts as like, so this is true before any choice is stored; "dislike" gives
        // false.
        return TextUtils.isEmpty(type) || type == "like"
    }


    fun setShowAIGreetingBtn(isShow: Boolean) {
        Configs.getInstance().encode("show_ai_chat_btn", if (isShow) "like" else "dislike")
    }

    /**
     * 是否需要显示月账单输入按钮
     * @return Boolean
     */
    fun isNeedShowMonthBillInputChat(): Boolean {
        // The first call only records now and returns false, so the prompt can first appear in a
        // later calendar month. For example, a stored month 03 against a current month 04 gives
        // different yyyy-MM strings and true, while two times in the same month give false.
        val timestamp = Configs.getInstance().decodeLong("month_bill_input_chat_timestamp", 0L)
        val now = System.currentTimeMillis()
        if (timestamp == 0L) {
            Configs.getInstance().encode("month_bill_input_chat_timestamp", now)
            return false
        }
        return (TimeUtils.format(timestamp, format = "yyyy-MM")) !=
                TimeUtils.format(now, format = "yyyy-MM")
    }


    /**
     * Call this after the prompt is shown. It moves the stored month to now, so
     * isNeedShowMonthBillInputChat stays false until the month changes.
     */
    fun setShowMonthBillInputTimestamp() {
        val now = System.currentTimeMillis()
        Configs.getInstance().encode("month_bill_input_chat_timestamp", now)
    }

    fun getDefSelectedAssetId(): Int {
        // Returns 0 when no asset has been selected yet.
        return Configs.getInstance().decodeInt("key_asset_selected_id", 0);
    }

    fun setDefSelectedAssetId(id: Int) {
        Configs.getInstance().encode("key_asset_selected_id", id);
    }

    fun isShowedChatCommentDialog(): Boolean {
        return Configs.getInstance().decodeBool("key_has_show_chat_comment", false);
    }

    fun setChatCommentDialogShowed() {
        Configs.getInstance().encode("key_has_show_chat_comment", true);
    }


    /**
     * Null writes an empty string, which isChatSupplementClose reads as not closed.
     */
    fun setChatSupplementCache(chatClose: ChatClose?) {
        if (chatClose != null) {
            Configs.getInstance().encode("key_is_chat_ai_supplement_close", Gson().toJson(chatClose))
        } else {
            Configs.getInstance().encode("key_is_chat_ai_supplement_close", "")
        }
    }

    fun isChatSupplementClose(): Boolean {
        return try {
            // For empty content fromJson returns null, and isClose() on that null throws. This,
            // like malformed JSON, is caught, and the result is false.
            Configs.getInstance().decodeString("key_is_chat_ai_supplement_close", "").let {
                Gson().fromJson(it, ChatClose::class.java).isClose()
            }
        } catch (e: Exception) {
            return false
        }
    }
}
