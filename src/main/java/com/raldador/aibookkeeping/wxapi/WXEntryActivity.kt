package com.raldador.aibookkeeping.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.raldador.aibookkeeping.utils.SocialHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调页. WeChat opens this page with its result. A login (SendAuth) result is handed to the
 * page that asked for it, whose class name SocialHelper.initWechat sent as state, with the extras
 * "code" and "err_code"; that page reads them in onNewIntent. The page closes itself after every
 * callback.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var mIWXAPI: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIWXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        // An intent that does not come from WeChat is not handled, and the page just closes.
        if (mIWXAPI?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (mIWXAPI?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Only the page that sent the request is opened; any other state is dropped.
        if (resp is SendAuth.Resp && !resp.state.isNullOrEmpty() && resp.state == SocialHelper.wxState) {
            // SINGLE_TOP with CLEAR_TOP returns to the waiting page instead of creating a new one,
            // so the result arrives in its onNewIntent.
            val intent = Intent()
            intent.setClassName(this, resp.state)
            intent.putExtra("code", resp.code)
            intent.putExtra("err_code", resp.errCode)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        finish()
    }

    companion object {
        /**
         * The WeChat app id, the same one UMengHelper passes to PlatformConfig.setWeixin.
         */
        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
