/*
 * Drives the AI role settings page: it fetches, saves and uploads bot data through HttpMethods.api
 * on coroutines started by launch, stores each successful response in AIRoleInfoCache and signals
 * the page through LiveData. loadInfo should run first so the cache and the role name list are
 * filled, because saveInfo reads its id from the cache. Save and upload failures reach the page
 * through errorLD from BaseViewModel, while the two loads only print the stack trace.
 */
package com.raldador.aibookkeeping.ui.ai_role

import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.base.MyException
import com.raldador.aibookkeeping.bean.HttpResult
import com.raldador.aibookkeeping.bean.resp.RespBotInfo
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import com.raldador.aibookkeeping.utils.FileUtil
import com.raldador.aibookkeeping.utils.ImageUtil
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AIRoleSetVM : BaseViewModel() {

    /**
     * Posted after every bot info load, whether it succeeded or not, so the page redraws from
     * whatever AIRoleInfoCache holds.
     */
    val refreshViewLD: MutableLiveData<Unit> by lazy {
        MutableLiveData()
    }

    val finishPageLD: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Posted true only when an uploaded head picture returns bot info and that info is cached.
     */
    val headLD: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Stays null until queryAIRoleList succeeds, and is then only replaced, never cleared.
     */
    private var mAiRoleList: List<String>? = null

    /**
     * Gives an empty list before the first successful query, so callers need no null check.
     */
    fun getAIRoleList(): List<String> = mAiRoleList ?: emptyList()

    fun loadInfo() {
        launch(block = {
            try {
                val result = HttpMethods.api.getBotInfo()
                val botInfo: RespBotInfo? = result.info
                // Both operands of and are evaluated, and the !! below holds because the second
                // operand confirms botInfo is non-null.
                if (result.isOk() and (botInfo != null)) {
                    // 存储
                    AIRoleInfoCache.saveBotInfo(botInfo!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            refreshViewLD.postValue(Unit)
        })
        // A separate coroutine, so the role list does not wait on the bot info request;
        // queryAIRoleList starts its own coroutine inside it as well.
        launch(block = {
            queryAIRoleList()
        })
    }

    fun saveInfo(aiName: String, roleName: String) {
        launch(block = {
            try {
                val json = JSONObject()
                // The id comes from the cache, so it is the one from the last bot info stored by a
                // load, save or upload.
                json.put("id", AIRoleInfoCache.getId())
                json.put("aiName", aiName)
                json.put("roleName", roleName)
                val jsonData = json.toString()
                val requestBody =
                    jsonData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val result = HttpMethods.api.postBotSave(requestBody)
                if (result.isOk()) {
                    // A successful response without info still closes the page, and the cache
                    // keeps its earlier values.
                    if (result.info != null) {
                        AIRoleInfoCache.saveBotInfo(result.info!!)
                    }
                    finishPageLD.postValue(true)
                } else {
                    errorLD.postValue(MyException(msg = result.msg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception is shown as one fixed message rather than its own text.
                errorLD.postValue(MyException(msg = "网络错误, 请稍后重试"))
            }
        })
    }

    fun queryAIRoleList() {
        launch(block = {
            try {
                val result = HttpMethods.api.getBotRoleSearch()
                val respBotAiRoleList = result.info
                // Entries with a null aiName become empty strings, so three roles in the response
                // always give three names.
                val aiRoleList = respBotAiRoleList?.map { it.aiName ?: "" }
                // On a failed status the previous list is kept.
                if (result.isOk() and (aiRoleList != null)) {
                    mAiRoleList = aiRoleList
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    fun uploadBotHeadPic(filePath: String?) {
        // These checks run on the caller's thread before any coroutine starts, so a bad path posts
        // its error at once.
        if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
            errorLD.postValue(MyException(msg = "路径获取错误"))
            return
        }
        // A timestamp name gives each call its own cache file for the scaled copy.
        val scaleFileName = "${System.currentTimeMillis()}.jpg"
        val scaleFile = FileUtil.createCacheFile(MyApplication.appContext, scaleFileName)
        if (scaleFile == null || !scaleFile.exists()) {
            errorLD.postValue(MyException(msg = "路径获取错误"))
            return
        }
        // No try block here: exceptions from compression or the request go to the error lambda,
        // which posts the exception's message.
        launch(block = {
            val needCompressFile = File(filePath)
            ImageUtil.compressImageToFile(needCompressFile, scaleFile, 50 * 1000L)
            val requestBody = scaleFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val part = MultipartBody.Part
                .createFormData("file", "${System.currentTimeMillis()}.jpg", requestBody)
            val result: HttpResult<RespBotInfo> = HttpMethods.api.uploadBotFile(part)
            if (result.isOk()) {
                // 状态 200
                val respBotInfo = result.info
                // An ok status with null info posts nothing, so the page gets neither headLD nor
                // an error.
                if (respBotInfo != null) {
                    AIRoleInfoCache.saveBotInfo(respBotInfo)
                    headLD.postValue(true)
                }
            } else {
                // 其他状态
                errorLD.postValue(MyException(result.status, result.msg))
            }
        }, error = {
            // 异常处理
            errorLD.postValue(MyException(msg = it.message))
        })
    }

}
