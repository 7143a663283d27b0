/*
 * Keeps the running Application and its context in static fields for code outside any component,
 * holds a shared import result, and at start stores the app version in Configs before initialising
 * the rate helpers.
 */
package com.raldador.aibookkeeping.base

import android.app.Application
import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.raldador.aibookkeeping.bean.db.InputBillInfo
import com.raldador.aibookkeeping.biz.RateCacheHelper
import com.raldador.aibookkeeping.umeng.UMengHelper
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.RateUtil

class MyApplication : Application() {

    companion object {
        @JvmField
        var app: MyApplication? = null

        @JvmField
        var appContext: Context? = null

        /**
         * 分享进来的账单文件解析结果，由导入页读取
         */
        @JvmField
        var inputBillInfo: InputBillInfo? = null

        fun getApp(): MyApplication? = app

        fun getAppContext(): Context? = appContext

        fun setInputBillInfo(inputBillInfo: InputBillInfo?) {
            this.inputBillInfo = inputBillInfo
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so anything that reads app or appContext later in this process finds them.
        app = this
        appContext = applicationContext
        UMengHelper.preInitUMENG()
        // 版本信息，请求头、反馈和关于我们页读取
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        Configs.getInstance().encode("versionName", packageInfo.versionName)
        // PackageInfoCompat yields the version code as a long on every API level.
        Configs.getInstance().encode("versionCode", PackageInfoCompat.getLongVersionCode(packageInfo))
        RateUtil.init()
        RateCacheHelper.init()
    }
}
