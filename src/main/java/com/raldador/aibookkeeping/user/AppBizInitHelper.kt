/*
 * Runs the app's startup business setup off the main thread. start first makes sure a umid is
 * stored in Configs. It then renews the token when LoginCache reports a login, or tries a silent
 * login otherwise. After that it kicks off data sync and finally fetches the business config.
 * Login results are written to Configs under shared keys (userId, both tokens, loginInfo) and
 * announced on EventBus, while the sync fans out work that is never awaited.
 */
package com.raldador.aibookkeeping.user

import android.text.TextUtils
import com.raldador.aibookkeeping.biz.InitAndLoginPresenter
import com.raldador.aibookkeeping.biz.repo.ChatRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.eventbus.chat.ChatEvent
import com.raldador.aibookkeeping.net.Api
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.net.RequestException
import com.raldador.aibookkeeping.umeng.UMengHelper
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.DeviceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object AppBizInitHelper {
    /**
     * Read-and-reset flag consumed by isShowExpire.
     */
    private var isExpire = false
    //是否显示登录过期

    fun isShowExpire(): Boolean {
        // Returns the current value and clears it, so a true value is reported to the first caller
        // only; later calls get false until the flag is set again.
        val expire = isExpire
        // 无论是不是true,拿一次把控制条件置为未过期
        isExpire = false
        return expire
    }

    /**
     * Resolved on first access, so HttpMethods.api is not touched until the first request.
     */
    private val mHttp: Api by lazy {
        HttpMethods.api
    }

    fun start() {
        // Fire-and-forget on a new IO scope. The steps run in sequence because each is a suspend
        // call, except syncAllData, which launches its own scope and returns at once, so
        // requestConfig does not wait for the sync.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            //校验并初始化业务参数
            initUMid()
            // requestAppVersion yields true as written, so the login and sync branch is taken.
            val isNeedLogin = requestAppVersion()
            if (isNeedLogin) {
                //-----------刷新token
                if (LoginCache.isLogin()) {
                    // An existing login only renews its tokens. Both paths swallow failures, so
                    // syncing goes ahead even if neither succeeds.
                    requestRefreshToken()
                } else {
                    requestLogin()
                }
                //---------------数据同步逻辑--------------
                syncAllData()
            }
            //获取业务配置文件
            requestConfig()
        }
    }


    /**
     * 同步所有数据
     */
    fun syncAllData() {
        //----------------------同步逻辑----------------------------
        CoroutineScope(Dispatchers.IO).launch {
            // 查询用户分类
            async {
                // The three async blocks run concurrently under one parent and are never awaited.
                // That parent has no SupervisorJob, so an uncaught failure in one cancels its
                // siblings. The listener ignores every result, and the bind callbacks only defer
                // to the interface defaults.
                InitAndLoginPresenter.queryUserCategory(
                    AppDatabase.getDatabase(),
                    object : InitAndLoginPresenter.InitAndLoginListener {
                        override fun getSuccess() {}
                        override fun loginSuccess() {}
                        override fun loginError(e: RequestException) {}

                        override fun bindSuccess() {
                            super.bindSuccess()
                        }

                        override fun bindError(code: Int, e: RequestException) {
                            super.bindError(code, e)
                        }
                    })
            }

            // 同步未上传的聊天列表
            async {
                // postUnSyncChatList launches its own scope, so this block ends at once and the
                // upload is not tied to this parent.
                postUnSyncChatList()
            }

            //请求ai特殊名称信息
            async{
                try {
                    val result = HttpMethods.api.getBotInfo()
                    val info = result.info
                    // Bot info is cached only on an ok result; exceptions are printed and dropped.
                    if(result.isOk){
                        AIRoleInfoCache.saveBotInfo(info)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    private suspend fun initUMid() {
        //友盟UMID初始化 初始化后存储到本地
        // 取缓存umid
        var umid = Configs.getInstance().decodeString("umid", null)
        // A cached umid skips everything below, so the retry loop only runs until an id has been
        // stored once.
        if (!umid.isNullOrEmpty()) {
            return
        }
        // 最多尝试31次，每次间隔200ms
        for (index in 0..30) {
            // Polled up to 31 times (indices 0..30) with 200 ms after each miss, so a device that
            // never gets an id waits about 31 × 200 = 6200 ms before the fallback.
            umid = UMengHelper.getUMID()
            if (!umid.isNullOrEmpty()) {
                log("initUMid getUMID ok umid:$umid")
                Configs.getInstance().encode("umid", umid)
                break
            }
            log("initUMid getUMID failed")
            delay(200)
        }
        if (umid.isNullOrEmpty()) {
            // Uses the Android id, or the cached uuid when that is empty. umid is still empty
            // here, so this fallback is what gets stored under umid.
            val androidId = DeviceUtil.getAndroidId()
            val uuid = Configs.getInstance().decodeString("uuid")
            //兜底一下
            val defaultAndroidId = if (TextUtils.isEmpty(androidId)) uuid else androidId
            log("initUMid 失败 androidId = $androidId || uuid = $uuid")
            Configs.getInstance().encode("umid", if (TextUtils.isEmpty(umid)) defaultAndroidId else umid)
        }
    }


    private suspend fun requestAppVersion() = true


    /**
     * 刷新token
     */
    private suspend fun requestRefreshToken() {
        try {
            // On an ok result with info, the same keys as requestLogin are overwritten and
            // BizEvent(3) is posted; any failure leaves the old tokens in place.
            val checkResult = mHttp.refreshToken()
            if (checkResult.isOk) {
                val loginInfo = checkResult.info;
                if (loginInfo != null) {
                    Configs.getInstance().encode("userId", loginInfo.userId)
                    Configs.getInstance().encode(
                        "ttjz_accessToken",
                        loginInfo.accessToken
                    )
                    Configs.getInstance()
                        .encode("ttjz_refreshToken", loginInfo.refreshToken)
                    Configs.getInstance().encode("loginInfo", loginInfo)
                    EventBus.getDefault().post(BizEvent(3))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 上传未上传得聊天列表
     */
    private fun postUnSyncChatList() {
        CoroutineScope(Dispatchers.IO).launch {
            // 先获取服务器聊天列表
            ChatRepo.requestUserChat()
            // 上传未上传的聊天列表
            val unSyncList = ChatRepo.queryUnSyncList();
            // The server list is fetched first, and only then are local unsynced chats uploaded.
            if (!unSyncList.isNullOrEmpty()) {
                // Marked synced before posting so the copy saved below matches the upload, and
                // reverted if the post fails. Example: three unsynced chats with a failed post are
                // all stored with isSync false and are picked up again on the next sync.
                unSyncList.forEach {
                    it.isSync = true
                } //需要更改服务端已上传后在更改，确保一定上传了
                val postSuc = ChatRepo.postListServer(unSyncList)
                if (!postSuc) { //如果本次没上传上，本地还原未上传状态
                    unSyncList.forEach {
                        it.isSync = false
                    }
                }
                ChatRepo.insertListDB(unSyncList) //不管上传成功失败都要存数据库
            }
            // Runs whether or not there was anything to upload, and is followed by a ChatEvent
            // post.
            ChatRepo.insertDefaultChat()
            EventBus.getDefault().post(ChatEvent())
        }
    }


    /**
     * 使用umid静默登录
     */
    private suspend fun requestLogin() {
        try {
            val param = JSONObject()
            var reqBody = ""
            // Defaults to 0 when no type was saved; it is always sent and, on success, written
            // back.
            val loginAppId = Configs.getInstance().decodeInt("loginType", 0);
            try {
                val umIdCache = UMengHelper.getUMidCache()
                val code = Configs.getInstance().decodeString("code")
                val openId = Configs.getInstance().decodeString("openID")
                val accessToken =
                    Configs.getInstance().decodeString("QQAccessToken")
                // Only non-empty credentials are added, so the body carries just the fields
                // present in Configs.
                if (!TextUtils.isEmpty(umIdCache)) {
                    param.put("visitorCode", umIdCache)
                }
                if (!TextUtils.isEmpty(code)) {
                    param.put("code", code)
                }
                if (!TextUtils.isEmpty(openId)) {
                    param.put("openId", openId)
                }
                if (!TextUtils.isEmpty(accessToken)) {
                    param.put("accessToken", accessToken)
                }
                param.put("loginType", loginAppId)
                reqBody = param.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If building the JSON throws, reqBody stays empty and that empty body is sent.
            val body = reqBody.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )

            val result = mHttp.loginV2(body)
            if (result.isOk) {
                val loginInfo = result.info
                if (loginInfo != null) {
                    Configs.getInstance().encode("userId", loginInfo.userId)
                    Configs.getInstance().encode(
                        "ttjz_accessToken",
                        loginInfo.accessToken
                    )
                    Configs.getInstance()
                        .encode("ttjz_refreshToken", loginInfo.refreshToken)
                    Configs.getInstance().encode("loginType", loginAppId)
                    Configs.getInstance().encode("loginInfo", loginInfo)
                }
                // Posted on any ok result, even when info is null, unlike the refresh path, which
                // posts only when info is present.
                EventBus.getDefault().post(BizEvent(2))
            }
        } catch (e: Exception) {
        }
    }

    //上传设备 token 到服务端
    private fun updateDeviceToken(deviceToken: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var reqBody = ""
                try {
                    val param = JSONObject()
                    param.put("deviceToken", deviceToken)
                    reqBody = param.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val body = reqBody.toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
                mHttp.updateDeviceToken(body)
            } catch (e: Exception) {

            }
        }
    }

    private suspend fun requestConfig() {
        try {
            val configResult = mHttp.getConfig()
            if (configResult.isOk) {
                val config = configResult.info
                // chatClose is null when info is missing, and that null is passed on as is.
                ConfigCache.setChatSupplementCache(config?.chatClose)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun log(msg: String) {}

}
