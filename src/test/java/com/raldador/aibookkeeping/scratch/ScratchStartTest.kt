package com.raldador.aibookkeeping.scratch

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchStartTest {
    @Test
    fun screens() {
        TestSupport.resetApp()
        TestSupport.agreePrivacy()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val acts = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        for (a in acts) {
            val r = try {
                val c = Robolectric.buildActivity(Class.forName(a.name) as Class<Activity>, Intent().setClassName(app, a.name)).setup()
                TestSupport.settle(200)
                val root = c.get().window.decorView
                "OK views=" + count(root)
            } catch (e: Throwable) {
                var t: Throwable = e; while (t.cause != null && t.cause !== t) t = t.cause!!
                "FAIL " + e + " | root: " + t + " @ " + t.stackTrace.take(4).joinToString(" < ")
            }
            println("SCREEN " + a.name + " " + r)
        }
        val ctx = ContextThemeWrapper(app, R.style.Theme_Aibookkeeping)
        for (f in R.layout::class.java.fields) {
            val r = try { LayoutInflater.from(ctx).inflate(f.getInt(null), FrameLayout(ctx), false); "OK" } catch (e: Throwable) {
                var t: Throwable = e; while (t.cause != null && t.cause !== t) t = t.cause!!
                "FAIL " + t
            }
            if (r != "OK") println("LAYOUT " + f.name + " " + r)
        }
        for (n in "ActivityAboutUsBinding ActivityAccountBinding ActivityAddAssetBinding ActivityAiRoleSettingBinding ActivityAssetDetailBinding ActivityCancelAccountBinding ActivityCancelAccountResultBinding ActivityChatBinding ActivityCustomCategoryBinding ActivityEditAssetBinding ActivityFeedbackBinding ActivityFileReceiveBinding ActivityInputBillBinding ActivityInputBillCourseBinding ActivityInputManagerBinding ActivityLoginBinding ActivityMainBinding ActivityManagerCategoryBinding ActivityPersonalBinding ActivitySplashBinding ActivityTokenExpireBinding ActivityTransferBinding ActivityTransferDetailBinding ActivityWebComBinding ActivityWidgetAllBinding ActivityWidgetBinding DialogPrivacyBinding FragmentAssetBinding FragmentCategoryBinding FragmentHomeDetailBinding FragmentHomeMineBinding FragmentHomeStatisticsBinding FragmentStatisticsBinding ItemAddAssetBinding ItemAddAssetTitleBinding ItemAssetTopBinding ItemAssetsBinding ItemAssetsTitleBinding ItemBusinessDetailBinding ItemBusinessDetailEmptyBinding ItemBusinessDetailTitleBinding ItemBusinessDetailTitleNewBinding ItemCategoryDialogBinding ItemCategoryRankBinding ItemChatAiMsgBinding ItemChatBillBinding ItemChatLoadingMsgBinding ItemChatUserBinding ItemChatWelcomeBinding ItemChooseAssetsBinding ItemChooseBankBinding ItemChooseMarketBinding ItemCustomCategoryBinding ItemCustomCategoryTitleBinding ItemDayBinding ItemEmptyBinding ItemFileBinding ItemHistoryMarkBinding ItemInputDetailBinding ItemInputDetailTitleBinding ItemManagerCategoryBinding ItemManagerCategoryTitleBinding ItemMonthBinding ItemRoleYourNameBinding LayoutChooseAssetsBinding LayoutChooseCategoryBinding LayoutCommentBinding LayoutConfirm2Binding LayoutConfirmBinding LayoutDatePickerBinding LayoutDayPickerBinding LayoutDeleteAssetsBinding LayoutEditInputBillBinding LayoutInputNotice2Binding LayoutInputNoticeBinding LayoutKeyboardBinding LayoutMarketDialogBinding LayoutMonthPickerBinding LayoutPermissionBinding LayoutRecyelerAssetEmptyBinding LayoutRecyelerBottomBinding LayoutRoleYourNameBinding LayoutTitleBinding LayoutWidgetCourseDialogBinding MfrMessageLayoutBinding ViewChatInputBarBinding ViewHomeNavBarBinding WidgetAiMiddleBinding WidgetExpensesSmallBinding WidgetTrendMiddleBinding WidgetTrendSmallBinding".split(" ")) {
            val r = try { Class.forName("com.raldador.aibookkeeping.databinding." + n).getMethod("inflate", LayoutInflater::class.java).invoke(null, LayoutInflater.from(ctx)); "OK" } catch (e: Throwable) {
                var t: Throwable = e; while (t.cause != null && t.cause !== t) t = t.cause!!
                "FAIL " + t
            }
            if (r != "OK") println("BINDING " + n + " " + r)
        }
        println("LAYOUTS " + R.layout::class.java.fields.size)
    }
    private fun count(v: android.view.View): Int = 1 + if (v is android.view.ViewGroup) (0 until v.childCount).sumOf { count(v.getChildAt(it)) } else 0
}
