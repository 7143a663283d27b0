/*
 * Gives the profile tab user details, read from LoginCache on every call, and a bill list loaded
 * through BillRepo. Whether a WeChat or QQ bind is set decides the ID prefix and which bound name
 * is shown. Bills load inside launch and are posted to billListLD.
 */
package com.raldador.aibookkeeping.ui.home.mine

import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.user.LoginCache

class HomeMineVM : BaseViewModel() {

    val shareTitle = "你离财富自由只差一个元元记账！"
    val shareDesc = "Al语音记账功能不限次数免费使用！"
    val shareUrl = "https://cdn.app.example/ftp/download/aishare_1.html"

    val billListLD: MutableLiveData<ArrayList<Bill>> by lazy { MutableLiveData() }


    fun isLoginTypeWX(): Boolean {
        return LoginCache.isWXBind()
    }

    fun isLoginTypeQQ(): Boolean {
        return LoginCache.isQQBind()
    }


    /**
     * 获取登录状态：未绑定微信或QQ时为游客ID，否则为用户ID
     */
    fun getLoginStatus(): String {
        // With no cached user, nickId is null, and the text becomes, for example, "游客ID:null".
        return if (isLoginTypeWX() || isLoginTypeQQ()) "用户ID:" + LoginCache.getUser()?.nickId
        else "游客ID:" + LoginCache.getUser()?.nickId
    }

    /**
     * 获取用户昵称
     */
    fun getUserName(): String {
        // WeChat is checked first, so when both binds are set its name wins.
        return if (isLoginTypeWX()) {
            LoginCache.getLoginCache()?.wxBind ?: ""
        } else if (isLoginTypeQQ()) {
            LoginCache.getLoginCache()?.qqBind ?: ""
        } else {
            "未登录"
        }
    }

    /**
     * 获取登录天数
     */
    fun getLoginDay(): Int{
        return LoginCache.getUser()?.bookDays ?: 0
    }

    /**
     * 获取用户头像
     */
    fun getUserImg(): String? {
        return LoginCache.getUser()?.headImage
    }

    /**
     * 刷新账单列表
     */
    fun refreshBillList() {
        launch {
            val result = BillRepo.getBillList()
            // Null and empty results both post a new empty list, so observers still get a value
            // and show 0.
            if (result.isNullOrEmpty()) {
                billListLD.postValue(arrayListOf())
            } else {
                billListLD.postValue(ArrayList(result))
            }
        }
    }


}
