package com.raldador.aibookkeeping.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.raldador.module.base.log.LogUtil

object MarketUtils {

    /**
     * Prefix for store detail links; the target package name is appended to it.
     */
    const val schemaUrl = "market://details?id="

    /**
     * Returns true when a store activity was started without an exception, and false otherwise.
     */
    fun startMarket(mContext: Context): Boolean {
        val packageName = mContext.packageName
        return startMarket(mContext, packageName)
    }

    private fun startMarket(mContext: Context, packageName: String): Boolean {
        try {
            val brandName = getDeviceBrand()
            // An empty brand ends the attempt at once with false, and the fallback block below is
            // not tried.
            if (TextUtils.isEmpty(brandName)) {
                LogUtil.d(msg = "没有读取到手机厂商")
                return false
            } else {
                LogUtil.d(msg = "brandName:$brandName")
            }
            val marketPackageName = getBrandName(brandName)
            LogUtil.d(msg = "marketPackageName:$marketPackageName")
            if (TextUtils.isEmpty(marketPackageName)) {
                // Used only when the brand has no mapped store: the first of these two store
                // packages that is installed receives the intent.
                if (isCheckBaiduOrYYB(mContext, "com.baidu.appsearch")) {
                    startMarket(mContext, packageName, "com.baidu.appsearch")
                } else if (isCheckBaiduOrYYB(mContext, "com.tencent.android.qqdownloader")) {
                    startMarket(mContext, packageName, "com.tencent.android.qqdownloader")
                } else {
                    // Reached with an empty store name, so no store is pinned and the system picks one.
                    startMarket(mContext, packageName, marketPackageName)
                }
            } else {
                startMarket(mContext, packageName, marketPackageName)
            }
            // true here only means startActivity returned. Both catch blocks fall through to the
            // brand-specific retry below.
            return true
        } catch (activityNotFoundException: ActivityNotFoundException) {
            LogUtil.d(msg = "要跳转的应用市场不存在")
        } catch (exception: Exception) {
            LogUtil.d(msg = "其他错误：${exception.message}")
        }
        try {
            // Second attempt for the four brands named here. Each is pinned to a store id that
            // differs from the one getBrandName gives. Any other brand, or a second exception,
            // ends with false.
            if (getDeviceBrand().equals("OPPO", true)
                || getDeviceBrand().equals("REALME", true)
                || getDeviceBrand().equals("ONEPLUS", true)
            ) {
                startMarket(mContext, packageName, "com.heytap.market")
                return true
            } else if (getDeviceBrand().equals("HONOR", true)) {
                startMarket(mContext, packageName, "com.huawei.appmarket")
                return true
            }
        } catch (activityNotFoundException: ActivityNotFoundException) {
            LogUtil.d(msg = "要跳转的应用市场不存在")
        } catch (exception: Exception) {
            LogUtil.d(msg = "其他错误：${exception.message}")
        }
        return false
    }

    fun getInstalledMarketPackageList(context: Context?): ArrayList<String> {
        val packages = arrayListOf<String>()
        if (context == null) {
            return packages
        }
        // 通过queryIntentActivities获取应用市场列表
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse(schemaUrl)
        }
        val packageManager = context.packageManager
        val resList = packageManager.queryIntentActivities(intent, 0)
        if (resList.isEmpty()) return packages
        // A package with several matching activities is added once per activity. Entries whose
        // package name cannot be read are skipped.
        for (res in resList) {
            val packageName = try {
                res.activityInfo.packageName
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (!TextUtils.isEmpty(packageName)) packages.add(packageName)
        }
        return packages
    }


    private fun startMarket(mContext: Context, packageName: String, marketPackageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemaUrl + packageName))
        // An empty store name leaves the intent unpinned. NEW_TASK is needed because the context
        // may not be an Activity. A pinned store that is not installed makes startActivity throw
        // ActivityNotFoundException, which the caller catches.
        if (!TextUtils.isEmpty(marketPackageName)) intent.setPackage(marketPackageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    private fun getDeviceBrand(): String {
        return Build.BRAND
    }

    private fun isCheckBaiduOrYYB(mContext: Context, packageName: String): Boolean {
        return isInstalled(packageName, mContext)
    }

    /**
     * 判断指定包名是否存在
     */
    private fun isInstalled(packageName: String, context: Context): Boolean {
        // An empty name returns false. NameNotFoundException is swallowed, which leaves
        // packageInfo null and the result false.
        if ("" == packageName || packageName.isEmpty()) return false
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return packageInfo != null
    }

    /**
     * Matching is exact and ignores case, so a lower-case brand still matches its upper-case
     * entry, unlike the substring checks in DeviceUtil. Several brands share one store id. An
     * unlisted brand returns an empty string, which the caller treats as having no mapped store.
     */
    private fun getBrandName(brandName: String): String {
        if ("HUAWEI".equals(brandName, true)) {
            return "com.huawei.appmarket"
        }
        if ("OPPO".equals(brandName, true)) {
            return "com.oppo.market"
        }
        if ("REALME".equals(brandName, true)) {
            return "com.oppo.market"
        }
        if ("VIVO".equals(brandName, true)) {
            return "com.bbk.appstore"
        }
        if ("IQOO".equals(brandName, true)) {
            return "com.bbk.appstore"
        }
        if ("XIAOMI".equals(brandName, true)) {
            return "com.xiaomi.market"
        }
        if ("REDMI".equals(brandName, true)) {
            return "com.xiaomi.market"
        }
        if ("LENOVO".equals(brandName, true)) {
            return "com.lenovo.leos.appstore"
        }
        if ("360".equals(brandName, true)) {
            return "com.qihoo.appstore"
        }
        if ("MEIZU".equals(brandName, true)) {
            return "com.meizu.mstore"
        }
        if ("HONOR".equals(brandName, true)) {
            return "com.hihonor.appmarket"
        }
        if ("XIAOLAJIAO".equals(brandName, true)) {
            return "com.zhuoyi.market"
        }
        if ("ZTE".equals(brandName, true)) {
            return "zte.com.market"
        }
        if ("NUBIA".equals(brandName, true)) {
            return "com.nubia.neostore"
        }
        if ("ONEPLUS".equals(brandName, true)) {
            return "com.oppo.market"
        }
        if ("MEITU".equals(brandName, true)) {
            return "com.android.mobile.appstore"
        }
        if ("SONY".equals(brandName, true)) {
            return "com.android.vending"
        }
        return if ("GOOGLE".equals(brandName, true)) {
            "com.android.vending"
        } else {
            ""
        }
    }

}
