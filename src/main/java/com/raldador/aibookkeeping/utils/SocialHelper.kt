/*
 * Drives WeChat and QQ login through the Tencent SDKs, keeping the SDK handles and the QQ listener
 * in this singleton between request and result. For WeChat, initWechat registers the app and sends
 * an auth request, and the result intent later goes to onNewIntent, which passes the code on or
 * shows a toast. For QQ, initQQ starts login with a new listener, and the host activity must
 * forward onActivityResult here so the SDK can deliver the token and openid.
 */
package com.raldador.aibookkeeping.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONException
import org.json.JSONObject

object SocialHelper {

    private var mIWXAPI: IWXAPI? = null
    private var mTencent: Tencent? = null
    /**
     * Replaced on each initQQ call; onActivityResult hands only the latest one to the SDK.
     */
    private var mIUiListener2: IUiListener? = null

    /**
     * The state of the last WeChat auth request: the class name of the page waiting for the result.
     */
    var wxState: String? = null
        private set


    fun onNewIntent(activity: Activity, intent: Intent?, callback: ((code: String?) -> Unit)? = null) {
        val errCode = intent?.getIntExtra("err_code", -3)
        val code = intent?.getStringExtra("code")
        // Only the WeChat result carries err_code; a cancelled or denied login has no code.
        if (intent?.hasExtra("err_code") != true) {
            return
        }
        // On success the code extra is passed on even when null; without a callback nothing
        // happens.
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            callback?.let { it(code) }
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.show("取消登录")
        } else if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            ToastUtils.show("登录失败")
        } else {
            ToastUtils.show("登录异常")
        }
    }


    fun initWechat(application: Context?, appId: String, activityName: String): Boolean {
        if (application == null) return false
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        mIWXAPI = WXAPIFactory.createWXAPI(application, appId, true)
        mIWXAPI?.registerApp(appId)
        // Registration happens before this check, so mIWXAPI stays set even when false is
        // returned.
        if (mIWXAPI!!.wxAppSupportAPI < 0x22000001) {
            return false
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The page name goes out as both state and transaction and is recorded in wxState before
        // sending.
        req.state = activityName
        wxState = activityName
        req.transaction = activityName
        mIWXAPI?.sendReq(req)
        return true
    }


    fun initQQ(
        activity: Activity,
        appId: String,
        callback: ((token: String, openId: String) -> Unit)? = null
    ) {
        mIUiListener2 = object : IUiListener {
            override fun onWarning(p0: Int) {
                ToastUtils.show("登录失败")
            }

            override fun onComplete(o: Any) {
                try {
                    // A missing access_token or openid throws JSONException, caught below, and the
                    // callback is then skipped.
                    val token: String = (o as JSONObject).getString("access_token")
                    val openId: String = (o as JSONObject).getString("openid")
                    callback?.let { it(token, openId) }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(uiError: UiError) {
                ToastUtils.show("登录失败")
            }

            override fun onCancel() {
                ToastUtils.show("取消登录")
            }
        }

        mTencent = Tencent.createInstance(appId, activity)
        mTencent?.login(activity, "all", mIUiListener2)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener2)
    }


}
