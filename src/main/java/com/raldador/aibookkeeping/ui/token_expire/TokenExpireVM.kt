/*
 * Decides how to recover from an expired token. In login type 0 it logs in again in the background
 * from cached identifiers; otherwise it sends the user to the login page. Results reach the
 * activity only through two Unit LiveData: finishPageLD on success and loginPageLD for every other
 * shown outcome. Both are set with postValue, so they can be fired from inside the launch block.
 * On success the new tokens and login info are written to Configs before the page closes and data
 * sync starts.
 */
package com.raldador.aibookkeeping.ui.token_expire

import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.umeng.UMengHelper
import com.raldador.aibookkeeping.user.AppBizInitHelper
import com.raldador.aibookkeeping.utils.Configs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import android.text.TextUtils

class TokenExpireVM: BaseViewModel() {
    val loginPageLD: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }
    val finishPageLD: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }
    /**
     * 游客模式下重新登录，失败或非游客模式则跳转登录页
     * */
    fun reLogin() {
        // 登录方式 0游客模式
        var loginType = Configs.getInstance().decodeInt("loginType", 0)
        // Only loginType 0 attempts a silent login; any other stored value, such as 1, goes
        // straight to loginPageLD in the else branch.
        if (loginType == 0) {
            launch {
                // 游客登录
                var loginBody = ""
                try {
                    val loginInfoParams = JSONObject()
                    val visitorCode = UMengHelper.getUMidCache()
                    val code = Configs.getInstance().decodeString("code")
                    val openId = Configs.getInstance().decodeString("openID")
                    val accessToken = Configs.getInstance().decodeString("QQAccessToken")

                    // Each cached identifier is added only when non-empty, so the JSON holds just
                    // the keys that have values, plus loginType.
                    if (!TextUtils.isEmpty(visitorCode)) {
                        loginInfoParams.put("visitorCode", visitorCode)
                    }
                    if (!TextUtils.isEmpty(code)) {
                        loginInfoParams.put("code", code)
                    }
                    if (!TextUtils.isEmpty(openId)) {
                        loginInfoParams.put("openId", openId)
                    }
                    if (!TextUtils.isEmpty(accessToken)) {
                        loginInfoParams.put("accessToken", accessToken)
                    }
                    loginInfoParams.put("loginType", loginType)
                    loginBody = loginInfoParams.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If building the JSON threw, loginBody keeps the value it was declared with, and
                // that is what gets posted.
                val loginRequestBody =
                    loginBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val result = HttpMethods.api.loginV2(loginRequestBody)
                if (result.isOk) {
                    val loginInfo = result.info
                    // A successful result with null info still closes the page and starts the
                    // sync, but stores nothing.
                    if (loginInfo != null) {
                        Configs.getInstance().encode("userId", loginInfo.userId)
                        Configs.getInstance().encode("ttjz_accessToken", loginInfo.accessToken)
                        Configs.getInstance().encode("ttjz_refreshToken", loginInfo.refreshToken)
                        Configs.getInstance().encode("loginType", loginType)
                        Configs.getInstance().encode("loginInfo", loginInfo)
                    }
                    finishPageLD.postValue(Unit)
                    // 同步数据
                    AppBizInitHelper.syncAllData()
                } else {
                    loginPageLD.postValue(Unit)
                }
            }
        } else {
            loginPageLD.postValue(Unit)
        }
    }
}
