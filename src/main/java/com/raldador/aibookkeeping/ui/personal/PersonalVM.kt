/*
 * Backs a personal profile screen by reading the cached login user and pushing profile edits and
 * account binding to the server. The name, avatar, visitor-id and bind-state properties are
 * getters, so each read queries LoginCache again. After a successful call, the new data is written
 * to LoginCache or Configs first, and only then does refreshLoginInfo republish it to loginInfoLD.
 * Observers therefore always receive the updated cache. Server refusals and thrown errors are
 * reported through errorLD.
 */
package com.raldador.aibookkeeping.ui.personal

import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.base.MyException
import com.raldador.aibookkeeping.bean.LoginInfo
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.umeng.UMengHelper
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.module.base.log.LogUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

class PersonalVM: BaseViewModel() {

    /**
     * Holds a nullable value, so observers must handle the case where no user is logged in.
     */
    val loginInfoLD by lazy { MutableLiveData<LoginInfo?>() }
    val isLoginTypeWX:Boolean
        get() = LoginCache.isWXBind()
    val isLoginTypeQQ:Boolean
        get() = LoginCache.isQQBind()
    /**
     * When no user is cached, the getter returns a guest label instead of null.
     */
    val userName:String
        get() = LoginCache.getUser()?.nickName ?: "游客账号"
    val userImg:String?
        get() = LoginCache.getUser()?.headImage
    /**
     * This is empty when there is no user or when nickId is null.
     */
    val visitorId:String
        get() = LoginCache.getUser()?.nickId?.toString() ?: ""
    private val mApi by lazy { HttpMethods.api }

    /**
     * It uses postValue rather than setValue, so it can be called from the coroutine blocks below.
     * Observers receive the value on the main thread at a later point.
     */
    fun refreshLoginInfo() {
        loginInfoLD.postValue(LoginCache.getLoginCache())
    }

    fun checkUserInfo(text: Editable?) {
        // Null, empty or blank input is ignored rather than clearing the name.
        if(text.isNullOrBlank()) {
            return
        }

        // The name is trimmed before comparing, so " Bob " matches a cached "Bob" and is not
        // submitted.
        val nickName = text.toString().trim()
        val cacheNickName = LoginCache.getUser()?.nickName

        if (nickName == cacheNickName) return // 和之前保存的一样，不提交了

        // 提交修改
        editInfo(nickName, null)
    }

    /**
     * Only non-null arguments become JSON keys, so a call such as editInfo("Bob", null) sends only
     * {"name":"Bob"}.
     */
    private fun editInfo(nickName: String?, head: String?) {
        launch ({
            val paramJson = try {
                JSONObject().apply {
                    nickName?.let {
                        put("name", it)
                    }
                    head?.let {
                        put("image", it)
                    }
                }.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            val result = mApi.editInfo(paramJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            // The user returned by the server replaces the cached one before the refresh, so the
            // screen shows the server's version.
            if (result.isOk) {
                // 保存
                LoginCache.saveUser(result.info)
                // 刷新界面
                refreshLoginInfo()
            } else {
                errorLD.postValue(MyException(status = result.status, errorMsg = result.msg))
            }
        }, {
            // Errors handed to this block are posted with their message only, without a status
            // code.
            errorLD.postValue(MyException(errorMsg = it.message))
        }, {
        })
    }

    fun uploadHeadImg(picturePath: String?) {
        // This check runs before launch, so the toast appears right away on the caller's thread.
        if (picturePath.isNullOrEmpty()) {
            com.raldador.aibookkeeping.utils.toast("上传失败，请重试")
            return
        }
        // 上传头像
        val file = File(picturePath)
        if (!file.exists()) {
            LogUtil.d(msg = "uploadOneFile:$picturePath, not exists,return null!")
            com.raldador.aibookkeeping.utils.toast("上传失败，请重试")
            return
        }

        launch ({
            val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            // The form field is "file". The filename is the current time in milliseconds plus
            // ".jpg", and the MIME type is fixed to image/jpeg whatever the picked file actually
            // is.
            val part = MultipartBody.Part.createFormData("file", "${System.currentTimeMillis()}.jpg", requestBody)
            val result = mApi.uploadOneFile(part)
            if (result.isOk) {
                // 保存
                LoginCache.saveUser(result.info)
                // 刷新界面
                refreshLoginInfo()
            } else {
                errorLD.postValue(MyException(status = result.status, errorMsg = result.msg))
            }
        }, {
            errorLD.postValue(MyException(errorMsg = it.message))
        }, {
        })
    }

    /**
     * Only one block is passed to launch here, so this method supplies no error handler of its
     * own.
     */
    fun doBind(loginType: Int) {
        launch ({
            val paramJson = JSONObject()
            val visitorId = UMengHelper.getUMidCache()
            val wxCode = Configs.getInstance().decodeString("code")
            val qqOpenID = Configs.getInstance().decodeString("openID")
            val qqCode = Configs.getInstance().decodeString("QQAccessToken")
            // Each stored value is added only when it is non-empty. The request carries whichever
            // of the WeChat code or the QQ openId and token are present, and loginType is always
            // sent.
            if (!TextUtils.isEmpty(visitorId)) {
                paramJson.put("visitorCode", visitorId)
            }
            if (!TextUtils.isEmpty(wxCode)) {
                paramJson.put("code", wxCode)
            }
            if (!TextUtils.isEmpty(qqOpenID)) {
                paramJson.put("openId", qqOpenID)
            }

            if (!TextUtils.isEmpty(qqCode)) {
                paramJson.put("accessToken", qqCode)
            }
            paramJson.put("loginType", loginType)

            val req = paramJson.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = HttpMethods.api.bind(req)
            if (result.isOk) {
                // If info is null, nothing is written to Configs, but refreshLoginInfo still runs.
                result.info?.apply {
                    Configs.getInstance().encode("userId", userId)
                    Configs.getInstance().encode("ttjz_accessToken", accessToken)
                    Configs.getInstance().encode("ttjz_refreshToken", refreshToken)
                    Configs.getInstance().encode("loginType", loginType)
                    Configs.getInstance().encode("loginInfo", this)
                }
                refreshLoginInfo()
            } else {
                // Unlike the other failure paths, the server status is not included here.
                errorLD.postValue(MyException(errorMsg = result.msg))
            }
        })
    }
}
