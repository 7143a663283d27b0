/*
 * Uploads a local file as a multipart field named "file" through Api.uploadCSVFile. When the
 * response is OK and carries fileInfo and a non-empty list, the info is published on
 * inputBillInfoLD, which FileReceiveActivity observes to open the next screen. Every failure path
 * ends in a toast, and nothing is posted.
 */
package com.raldador.aibookkeeping.ui.file_receive

import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.bean.db.InputBillInfo
import com.raldador.aibookkeeping.net.Api
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class FileReceiveVM : BaseViewModel() {

    private val mApi: Api by lazy { HttpMethods.api }

    /**
     * Set only after a successful parse that has entries.
     */
    val inputBillInfoLD by lazy { MutableLiveData<InputBillInfo>() }

    fun updateFile(file: File?, copyComplete: Boolean) {
        // A missing or deleted file is stopped here, before any network work.
        if (file == null || !file.exists()) {
            toast("上传失败，请重试")
            return
        }
        launch({
            // Any exception raised while building the request or during the call ends in the
            // generic upload-failure toast.
            try {
                val requestBody: RequestBody =
                    RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
                val body: MultipartBody.Part =
                    MultipartBody.Part.createFormData("file", file.name, requestBody)

                val ret = mApi.uploadCSVFile(body)
                if (ret.isOk() == true) {
                    val info = ret.info
                    val list = info?.list
                    // Needs both fileInfo and at least one list entry. Without them, a parse-error
                    // toast is shown and nothing is posted.
                    if (info?.fileInfo == null || list.isNullOrEmpty()) {
                        toast("数据解析异常，请稍后再试")
                        return@launch
                    }

                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // LiveData.value may only be set on the main thread, so the assignment
                            // switches to Dispatchers.Main.
                            withContext(Dispatchers.Main) {
                                // 交给LiveData完成页面跳转
                                inputBillInfoLD.value = info
                            }
                        } catch (e: Exception) {
                            // ignored
                        }
                    }
                } else {
                    // For a response that is not OK, the server's msg is shown as the toast.
                    toast(ret.msg)
                }
            } catch (e: Exception) {
                toast("上传失败，请重试")
            }
        }, { })
    }
}
