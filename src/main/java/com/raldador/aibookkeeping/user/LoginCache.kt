/*
 * Reads and updates the logged-in user's data, which is held as one parcelable LoginInfo under
 * "loginInfo" in Configs. Each getter decodes that record again, so a later call sees what
 * saveUser wrote. The VIP checks combine the user's normal, ad and visitor VIP flags with AND or
 * OR, depending on which flags the caller selects. The other helpers report binding state, the
 * default ledger id, a once-a-day login tip and token presence.
 */
package com.raldador.aibookkeeping.user

import android.text.TextUtils
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.LoginInfo
import com.raldador.aibookkeeping.bean.UserInfo
import com.raldador.aibookkeeping.utils.Configs

/**
 * 用户相关缓存
 */
object LoginCache {

    /**
     * Returns null when nothing has been stored; hasLogin then reports false and isVisitor reports
     * true.
     */
    fun getLoginCache(): LoginInfo? {
        return Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
    }

    fun getUser(): UserInfo? {
        return getLoginCache()?.user
    }

    /**
     * The user is set only on a LoginInfo that is already stored. If none exists, loginInfo stays
     * null and the user is not attached to anything.
     */
    fun saveUser(user: UserInfo?) {
        if (user == null) {
            return
        }
        val loginInfo = getLoginCache()
        loginInfo?.user = user
        Configs.getInstance().encode("loginInfo", loginInfo)
    }

    fun getId(): String {
        // With no stored login, toString() on null gives the string "null", not an empty string.
        return getLoginCache()?.userId.toString()
    }

    fun hasLogin(): Boolean {
        return getLoginCache() != null
    }

    fun isVisitor(): Boolean {
        val loginCache = getLoginCache()
        return loginCache == null || loginCache.isVisitor
    }


    /**
     * 是否会员与广告会员一起校验
     * 有一个验证不通过就算不是会员
     */
    fun isVipCheckAnd(normal: Boolean = false, ad: Boolean = false, visit: Boolean = false): Boolean {
        val user = getUser()
        var result = true
        if (normal) {
            result = user?.normalVipBoolean == true
        }
        if (ad) {
            result = result && user?.adVipBoolean == true
        }

        if (visit) {
            result = result && user?.visitVipBoolean == true
        }

        return result
    }

    /**
     * 是否会员与广告会员一起校验
     * 有一个验证通过就算是会员
     */
    fun isVipCheckOr(normal: Boolean = false, ad: Boolean = false, visit: Boolean = false): Boolean {
        val user = getUser()
        var result = false
        if (normal) {
            result = user?.normalVipBoolean == true
        }
        if (ad) {
            result = result || user?.adVipBoolean == true
        }
        if (visit) {
            result = result || user?.visitVipBoolean == true
        }
        return result
    }


    fun isWXBind(): Boolean {
        return !TextUtils.isEmpty(getLoginCache()?.wxBind)
    }

    fun isQQBind(): Boolean {
        return !TextUtils.isEmpty(getLoginCache()?.qqBind)
    }

    fun getDefaultLedgerId(): Int {
        // The key is built from the int stored under "userId": user 42 reads "defaultId_42", and 1
        // is returned when that key is absent.
        return Configs.getInstance().decodeInt("userId").let { userId ->
            Configs.getInstance().decodeInt("defaultId_${userId}", 1)
        }
    }

    fun isShowLoginTip(): Boolean {
        DateBean.today().apply {
            // Compares today's year, month and day, joined into one string, with the value written
            // by setLoginTipShowed. A null stored value always lets the tip show.
            return "$year$month$day" != Configs.getInstance().decodeString("lastShowLoginTipTime", null)
        }
    }

    fun setLoginTipShowed() {
        DateBean.today().apply {
            val date = "$year$month$day"
            Configs.getInstance().encode("lastShowLoginTipTime", date)
        }
    }

    fun isLogin(): Boolean {
        // Looks at the stored tokens, not at LoginInfo, so it can disagree with hasLogin. It is
        // true if either "ttjz_accessToken" or "token" is non-empty.
        return (Configs.getInstance().decodeString(
            "ttjz_accessToken"
        )?.isNotEmpty() ?: false) || (Configs.getInstance().decodeString(
            "token"
        )?.isNotEmpty() ?: false)
    }
}
