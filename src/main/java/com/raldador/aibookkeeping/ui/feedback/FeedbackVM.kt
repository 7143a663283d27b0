/*
 * Checks the feedback text, then inside a coroutine adds the text, an optional contact and the
 * logged-in user id to the local config JSON and posts it as a JSON body to the feedback API.
 * Success is reported by posting Unit to requestLD. A non-OK result or a thrown exception is
 * posted to errorLD as MyException, so the activity only needs to observe these two LiveData.
 */
package com.raldador.aibookkeeping.ui.feedback

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.base.MyException
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class FeedbackVM : BaseViewModel() {

    val requestLD : MutableLiveData<Unit> by lazy { MutableLiveData<Unit>()}
    private val mApi by lazy { HttpMethods.feedApi }
    fun submit(content: Editable?, phone: Editable?, localConfig: JSONObject?){
        // Whitespace-only input passes this check but fails the next one: "   " trims to length 0,
        // which is below 5.
        if(content.isNullOrEmpty()){
            toast("您还没有填写问题")
            return
        }
        val contentStr = content.toString().trim()
        if(contentStr.length < 5){
            toast("问题描述不少于5个字")
            return
        }
        val comment = phone?.toString()?.trim()
        launch({
            // When localConfig is given, put adds the fields directly to that object; when it is
            // null, a new empty JSONObject is used.
            val json = (localConfig?:JSONObject()).let {
                var data = ""
                try {
                    it.put("suggest",contentStr)
                    // Only a null phone is skipped, so a blank phone still adds an empty contact
                    // after trimming.
                    comment?.let { c-> it.put("contact", c) }
                    LoginCache.getLoginCache()?.user?.let { user-> it.put("uid", user.userId) }
                    data = it.toString()
                }catch (e: Exception){
                    e.printStackTrace()
                }
                data
            }
            // The stored "uuid" is the default value used when "umid" is missing.
            val umid = Configs.getInstance().decodeString("umid",Configs.getInstance().decodeString("uuid"))
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = mApi.feedback(requestBody,umid?:"")
            if(result.isOk()){
                // The success toast is shown on the main dispatcher before requestLD is notified.
                withContext(Dispatchers.Main){
                    toast("提交成功")
                    requestLD.postValue(Unit)
                }
            }else{
                errorLD.postValue(MyException(result.status,result.msg))
            }
        },{
            errorLD.postValue(MyException(msg = it.message))
        },{

        })
    }
}
