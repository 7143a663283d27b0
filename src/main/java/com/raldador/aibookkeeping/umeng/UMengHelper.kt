/*
 * Sets up the analytics, push and share SDKs in two stages and reads back device identifiers.
 * preInitUMENG registers the app key and channel and pre-initialises push. initUMENGAndAD then
 * runs the full init, registers the share platform keys, turns on automatic page collection,
 * starts push on a background thread and finally requests the OAID. A companion flag makes later
 * initUMENGAndAD calls return early once a full run has completed, and the OAID and UMID values
 * are read from and written to Configs.
 */
package com.raldador.aibookkeeping.umeng

import android.text.TextUtils
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.push.PushHelper
import com.raldador.aibookkeeping.utils.ChannelUtil
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.module.base.log.LogUtil
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import com.umeng.socialize.PlatformConfig

class UMengHelper {

    companion object {
        /**
         * Set to true only after the SDK, share, push and ad steps have all run, so a run that
         * throws before then leaves it false.
         */
        private var hasInit = false
        private var retry = 0
        /**
         * Called before initUMENGAndAD. It registers the same app key, with the channel from
         * ChannelUtil, and pre-initialises PushHelper with the application object.
         */
        fun preInitUMENG() {
            LogUtil.d(msg = "UMengHelper preInitUMENG()")
            UMConfigure.preInit(
                MyApplication.app,
                "YOUR_UMENG_APPKEY",
                ChannelUtil.getChannel()
            )
            PushHelper.preInit(MyApplication.app)
        }


        /**
         * 初始化友盟及广告SDK
         */
        fun initUMENGAndAD() {
            if (hasInit)
                return
            LogUtil.d(msg = "UMengHelper initUMENG()")
            UMConfigure.setLogEnabled(false)
            val channel = ChannelUtil.getChannel()
            UMConfigure.init(
                MyApplication.app,
                "YOUR_UMENG_APPKEY", channel,
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET"
            )
            // 分享初始化
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
            Tencent.setIsPermissionGranted(true)
            PlatformConfig.setFileProvider("com.raldador.yyjz.fileprovider")

            //开启自动页面统计
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            pushInit()

            initAdSdk()
            // Set before initOaid, so an OAID request that is still pending does not let a second
            // call repeat the SDK setup.
            hasInit = true

            // 设置OAID流程
            initOaid()
        }

        private fun initOaid() {
            // The SDK is queried only when nothing is cached under "oaid". The listener stores the
            // result later, so a read of that key right after init may still come back empty.
            if (TextUtils.isEmpty(Configs.getInstance().decodeString("oaid",null)))
                UMConfigure.getOaid(MyApplication.app?.applicationContext,
                    OnGetOaidListener { oaid -> Configs.getInstance().encode("oaid",oaid) })
        }

        /**
         * Each call starts a new plain thread for PushHelper.init. It is reached only from
         * initUMENGAndAD, after the hasInit guard.
         */
        private fun pushInit() {
            // 在子线程中初始化友盟推送
            Thread { PushHelper.init(MyApplication.app) }.start()
        }

        private fun initAdSdk() {
        }

        /**
         * 获取UMID
         */
        fun getUMID(): String? {
            // Asks the SDK on every call, unlike getUMidCache, which only reads the value stored
            // under "umid".
            return UMConfigure.getUMIDString(MyApplication.app)
        }

        /**
         * 获取缓存的UMID
         */
        @JvmOverloads
        fun getUMidCache(defaultStr: String? = Configs.getInstance().decodeString("uuid")): String? {
            // Returns the string stored under "umid", or null when none has been stored.
            return Configs.getInstance().decodeString("umid", null)
        }

    }

}
