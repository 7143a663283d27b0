/*
 * Builds a JSON login or bind request from locally cached values, sends it, and reports the
 * outcome through LiveData. doLoginOrBind runs inside launch and picks loginV2 or bind from
 * isBind. On success it stores the returned credentials in Configs, posts BizEvent(4), starts data
 * sync, and finally signals loginOrBindOkLD. A 17011 status during binding posts the login type to
 * loginOrBindErrorLD, and every other failure goes to errorLD with the server message.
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LoginVM : BaseViewModel() {

    /**
     * Gets a value after a successful login or bind, once storage, the event post and the sync
     * start have been done.
     */
    val loginOrBindOkLD by lazy { MutableLiveData<Unit>() }
    /**
     * Carries the loginType that was used when a bind call returns status 17011.
     */
    val loginOrBindErrorLD by lazy { MutableLiveData<Int>() }
    /**
     * Set before calling doLoginOrBind; when true the request goes to the bind endpoint instead of
     * loginV2.
     */
    var isBind = false

    fun doLoginOrBind(loginType: Int) {
        launch {
            val obj = JSONObject()
            val umId = UMengHelper.getUMidCache()
            val code = Configs.instance.decodeString("code")
            val openID = Configs.instance.decodeString("openID")
            val accessToken = Configs.instance.decodeString("QQAccessToken")
            // Empty or missing cached values are left out of the JSON, so only loginType is always
            // present.
            if (!TextUtils.isEmpty(umId)) obj.put("visitorCode", umId)
            if (!TextUtils.isEmpty(code)) obj.put("code", code)
            if (!TextUtils.isEmpty(openID)) obj.put("openId", openID)
            if (!TextUtils.isEmpty(accessToken)) obj.put("accessToken", accessToken)
            obj.put("loginType", loginType)
            val jsonString = obj.toString()
            val body = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // the bind flag is read once, before the request
            val bind = isBind
            val result = if (!bind) HttpMethods.api.loginV2(body) else HttpMethods.api.bind(body)
            when {
                result.isOk() -> {
                    // If the response is OK but info is null, nothing is stored, yet the event,
                    // the sync and the success signal still happen.
                    result.info?.let { loginInfo ->
                        Configs.instance.encode("userId", loginInfo.userId)
                        Configs.instance.encode("ttjz_accessToken", loginInfo.accessToken)
                        Configs.instance.encode("ttjz_refreshToken", loginInfo.refreshToken)
                        Configs.instance.encode("loginType", loginType)
                        Configs.instance.encode("loginInfo", loginInfo)
                    }
                    EventBus.getDefault().post(BizEvent(4))
                    AppBizInitHelper.syncAllData()
                    loginOrBindOkLD.postValue(Unit)
                }
                // Status 17011 gets its own path only when binding; during a plain login it falls
                // through to errorLD.
                result.status == 17011 && bind ->
                    loginOrBindErrorLD.postValue(loginType)
                else -> errorLD.postValue(MyException(msg = result.msg))
            }
        }
    }

}
