/*
 * On each check, reads the stored privacy agreement and signals SplashActivity through one of two
 * LiveData events.
 */
package com.raldador.aibookkeeping.ui.splash

import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.umeng.UMengHelper
import com.raldador.aibookkeeping.user.AppBizInitHelper
import com.raldador.aibookkeeping.utils.PrivacyUtil

class SplashVM : BaseViewModel() {

    val showPrivacyLD by lazy {
        MutableLiveData<Unit>()
    }
    val mainPageLD by lazy {
        MutableLiveData<Unit>()
    }

    fun check() {
        if (PrivacyUtil.isCacheAgree()) {
            // These helpers run on every agreed check, and SplashActivity triggers a check on
            // every resume.
            UMengHelper.initUMENGAndAD()
            AppBizInitHelper.start()
            mainPageLD.postValue(Unit)
        }else {
            showPrivacyLD.postValue(Unit)
        }
    }
}
