/*
 * Performs the sign-in confirmed on BindingErrorActivity. It builds a JSON body from stored values
 * (cached Umeng ID, WeChat auth code, QQ openID and access token) plus phone model and login type,
 * and posts it to HttpMethods.api.loginV2 inside the base class's launch. On success it saves the
 * user id, tokens, login type and full login info in Configs, posts BizEvent(4), starts a full
 * data sync and signals finishPageLD. Any failure is reported through errorLD instead.
 */
package com.raldador.aibookkeeping.ui.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.base.MyException
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.umeng.UMengHelper
import com.raldador.aibookkeeping.user.AppBizInitHelper
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.DeviceUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class BindingErrorVM : BaseViewModel() {
    /**
     * Created lazily on first access; it is only ever posted with true, after a successful login.
     */
    val finishPageLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun doLogin(loginType: Int) {
        launch {
            try {
                // If building the JSON throws, the exception is only printed and the request is
                // still sent using whatever jv holds.
                var jv = ""
                try {
                    val jb = JSONObject()
                    val visitorCode = UMengHelper.getUMidCache()
                    val wxAuthCode = Configs.getInstance().decodeString("code")
                    val openID = Configs.getInstance().decodeString("openID")
                    val QQAccessToken = Configs.getInstance().decodeString("QQAccessToken")
                    // Each stored value is added only when it is non-empty, so values left in
                    // Configs by an earlier login of the other type are also sent; loginType is
                    // always added alongside them.
                    if (!TextUtils.isEmpty(visitorCode)) {
                        jb.put("visitorCode", visitorCode)
                    }
                    if (!TextUtils.isEmpty(wxAuthCode)) {
                        jb.put("code", wxAuthCode)
                    }
                    if (!TextUtils.isEmpty(openID)) {
                        jb.put("openId", openID)
                    }
                    if (!TextUtils.isEmpty(QQAccessToken)) {
                        jb.put("accessToken", QQAccessToken)
                    }
                    jb.put("phoneModel", DeviceUtil.getPhoneModel())
                    jb.put("loginType", loginType)
                    jv = jb.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val body = jv.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // Suspends inside launch; a network or parsing exception skips everything below
                // and lands in the outer catch.
                val loginInfoResp = HttpMethods.api.loginV2(body)
                if (loginInfoResp.isOk) {
                    // Ids and tokens are stored only when info is non-null, but the event, the
                    // sync and the page close still run when it is null.
                    loginInfoResp.info?.let {
                        Configs.getInstance().encode("userId", it!!.userId)
                        Configs.getInstance().encode("ttjz_accessToken", it!!.accessToken)
                        Configs.getInstance().encode("ttjz_refreshToken", it!!.refreshToken)
                        Configs.getInstance().encode("loginType", loginType)
                        Configs.getInstance().encode("loginInfo", it)
                    }

                    // Subscribers receive this event before the full sync is started.
                    EventBus.getDefault().post(BizEvent(4))
                    AppBizInitHelper.syncAllData() // 出现绑定错误弹框时，同意绑定后会马上同步数据

                    finishPageLD.postValue(true)
                } else {
                    // A server-side failure shows the server's own msg, whereas any thrown
                    // exception shows only a fixed generic text.
                    errorLD.postValue(MyException(message = loginInfoResp.msg))
                }
            } catch (e: Exception) {
                errorLD.postValue(MyException(message = "发生错误"))
            }
        }
    }

}
