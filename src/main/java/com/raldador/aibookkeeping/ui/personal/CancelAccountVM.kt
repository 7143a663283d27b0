/*
 * Drives the account cancellation pages. pageType picks one of three page states, and refreshData
 * posts that state's texts and visibility flags to LiveData for the view to observe. requestCancel
 * calls the cancel endpoint, removes stored login keys on success and posts the nickname and ID
 * that lead to the result page. Failures go to errorLD, and isRequesting blocks overlapping
 * requests.
 */
package com.raldador.aibookkeeping.ui.personal

import androidx.lifecycle.MutableLiveData

import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.base.MyException
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.net.Api
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.Configs

class CancelAccountVM : BaseViewModel() {
    /**
     * Set before refreshData is called; a value other than 0, 1 or 2 matches no branch, so nothing
     * is posted.
     */
    var pageType = 0
    private val mApi: Api by lazy { HttpMethods.api }
    val roundRedImgLD by lazy { MutableLiveData<Boolean>() }//红色圆形提示符
    val redTextLD by lazy { MutableLiveData<String>() }//红色文字
    val importLD by lazy { MutableLiveData<Boolean>() }//提示
    val iKnowLD by lazy { MutableLiveData<Boolean>() }
    val confirmBtnLD by lazy { MutableLiveData<Boolean>() }
    val btnTextLD by lazy { MutableLiveData<String>() }
    val tipTextLD by lazy { MutableLiveData<String>() }
    val toResultPageLD by lazy { MutableLiveData<Array<String>>()}//注销成功后跳转提醒页面

    fun refreshData(){
        // postValue allows this to run off the main thread; observers get the values on the main
        // thread, and quick repeated posts may collapse into the last one.
        when (pageType) {
            0 -> {
                tipTextLD.postValue(getString(R.string.cancel_account_detail_text0))
                roundRedImgLD.postValue(true)
                redTextLD.postValue(getString(R.string.cancel_account_red_text0))
                importLD.postValue(false)
                iKnowLD.postValue(false)
                confirmBtnLD.postValue(false)
                btnTextLD.postValue("仍要注销")
            }
            // Compared with page 0, page 1 also shows the iKnow element and uses its own detail
            // text, red text and button label.
            1 -> {
                tipTextLD.postValue(getString(R.string.cancel_account_detail_text1))
                roundRedImgLD.postValue(true)
                redTextLD.postValue(getString(R.string.cancel_account_red_text1))
                importLD.postValue(false)
                iKnowLD.postValue(true)
                confirmBtnLD.postValue(false)
                btnTextLD.postValue("下一步")
            }
            2 -> {
                tipTextLD.postValue(getString(R.string.cancel_account_detail_text2))
                roundRedImgLD.postValue(false)
                // Page 2 hides the red marker and posts null red text; it is the only page that
                // sets importLD and confirmBtnLD to true.
                redTextLD.postValue(null)
                importLD.postValue(true)
                iKnowLD.postValue(false)
                confirmBtnLD.postValue(true)
                btnTextLD.postValue("放弃注销")
            }
        }
    }

    /**
     * Blocks repeated taps while a request is in flight; cleared only in the last block passed to
     * launch.
     */
    private var isRequesting = false

    fun requestCancel(){
        if (isRequesting) return
        isRequesting = true
        launch({
            val result = mApi.postCancelAccount()
            if (result.isOk){
                // Read before the key removal below; a missing user or nickId yields an empty
                // string.
                val nickName = LoginCache.getUser()?.nickName.orEmpty()
                val nickId = LoginCache.getUser()?.nickId?.toString() ?: ""
                val arr = arrayOf(
                    "userId",
                    "token",
                    "ttjz_accessToken",
                    "ttjz_refreshToken",
                    "loginType",
                    "loginInfo",
                    "pet",
                    "code",
                    "accessToken",
                    "openID"
                )
                // Drops the ten listed login and account keys from Configs before the result page
                // is triggered.
                Configs.instance.removeValuesForKeys(arr)
                // Element 0 is the nickname and element 1 the nickId, matching the nickName and
                // userId arguments of CancelAccountResultActivity.start.
                toResultPageLD.postValue(arrayOf(nickName, nickId))
            } else {
                // A non-ok response keeps the stored keys and reports its status and message
                // through errorLD.
                errorLD.postValue(MyException(result.status,result.msg))
            }
        },{
            // A thrown exception is reported with only its message.
            errorLD.postValue(MyException(msg = it.message))
        },{
            isRequesting = false
        })
    }

    /**
     * Returns an empty string when the application instance is null, so refreshData still posts a
     * value.
     */
    private fun getString(resId: Int): String {
        return MyApplication.getApp()?.getString(resId) ?: ""
    }
}
