/*
 * Shows a preview of one of four home-screen widgets and asks the launcher to pin it. The "type"
 * extra (1 to 4) picks which preview layout is visible and which widget provider is pinned. Totals
 * and the 30-day chart come from the view model through LiveData; the chart is drawn off-screen
 * into a bitmap. Tapping the button checks the Android version, launcher support and a
 * brand-specific permission, then calls requestPinAppWidget with a broadcast callback. On some
 * brands a guide dialog is shown instead, held through one shared weak reference.
 */
package com.raldador.aibookkeeping.ui.widget

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.databinding.ActivityWidgetBinding
import com.raldador.aibookkeeping.ui.home.statistics.views.BillHistoryChartView
import com.raldador.aibookkeeping.ui.views.WidgetCourseDialog
import com.raldador.aibookkeeping.ui.widget.widget_provider.AiMiddleWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.ExpensesSmallWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.ReceiverAddWidgetResult
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendMiddleWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendSmallWidget
import com.raldador.aibookkeeping.utils.SimpleUtils
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.module.base.log.LogUtil
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Locale

class WidgetActivity : BaseVMActivity<ActivityWidgetBinding, WidgetVM>() {

    /**
     * Shared by both guide dialogs, so one that is still showing blocks the other. It is held
     * weakly, so get() may return null; then a new dialog is shown.
     */
    private var widgetCourseDialog: WeakReference<WidgetCourseDialog>? = null

    override fun initViews() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "添加组件"
        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            finish()
        }

        // Missing extra means type 1. Layout index is type - 1, so type 3 shows only layout3; a
        // type outside 1..4 hides all four.
        val type = intent.getIntExtra("type", 1)
        val arr = arrayListOf<View>(binding.layout1, binding.layout2, binding.layout3, binding.layout4)
        // mapIndexed is used only for its side effect; the resulting list is discarded.
        arr.mapIndexed { index, layout ->
            layout.visibility = if (index == (type - 1)) View.VISIBLE else View.GONE
        }

        binding.setText.setOnClickListener{
            clickOperate()
            addComponentsWidget(this, type)
        }

        // The observers are registered here, and refreshBillList is what is expected to fill them.
        initLiveData()

        vm.refreshBillList()
    }

    private fun initLiveData() {
        // The same formatted expense goes to both expense text views, since either may sit in the
        // visible layout.
        vm.expenseLD.observe(this) { expense ->
            binding.expensesText.text = Utils.formatNumber(expense)
            binding.expensesText2.text = Utils.formatNumber(expense)
        }
        vm.incomeLD.observe(this) { income ->
            binding.incomeText2.text = Utils.formatNumber(income)
        }
        vm.expenditureListLD.observe(this) {

        }
        // Each emission builds a fresh chart view that is never attached to the window. It is laid
        // out at 260 x 130 dp converted to pixels, rendered to a bitmap, and that bitmap is loaded
        // into chart1.
        vm.expendList30DayLD.observe(this) { triple ->
            val maxText = triple.first
            val columnDtoList = triple.second
            val columnTextList = triple.third
            val view: BillHistoryChartView =
                BillHistoryChartView(this@WidgetActivity)
            view.setColumnPainColor()
            view.setColumnList(maxText, columnDtoList, columnTextList)
            SimpleUtils.layoutView(view, Utils.dp2px(260f), Utils.dp2px(130f))
            val bitmap = SimpleUtils.getCacheBitmapFromView(view)
            Glide.with(this@WidgetActivity).load(bitmap).into(binding.chart1)
        }
    }

    private fun addComponentsWidget(activity: Activity, type: Int) {
        // Size flag: types 1 and 4 give 1, types 2 and 3 give 0, and anything else gives -1. A -1
        // shows the "not matched" toast further down, but only after the version and launcher
        // checks pass.
        val widgetFlag = when (type) {
            1 -> 1
            2, 3 -> 0
            4 -> 1
            else -> -1
        }
        val mAppWidgetManager = activity.getSystemService(AppWidgetManager::class.java)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(activity, "您的Android系统版低于8.0，不支持一键添加组件", Toast.LENGTH_LONG).show()
            return
        }
        if (!mAppWidgetManager.isRequestPinAppWidgetSupported) {
            // 手机不支持该功能
            Toast.makeText(activity, "您的手机桌面程序：不支持一键添加组件", Toast.LENGTH_LONG).show()
            return
        }

        // Explicit broadcast to ReceiverAddWidgetResult. Both sizes share the same action and
        // differ only in the "text" extra.
        val intent = Intent(activity, ReceiverAddWidgetResult::class.java)
        when (widgetFlag) {
            0 -> {
                //小组件
                intent.action = "android.appwidget.action.AddWidget"
                intent.putExtra("text", "占位小组件添加成功")
            }

            1 -> {
                //中组件
                intent.action = "android.appwidget.action.AddWidget"
                intent.putExtra("text", "占位中组件添加成功")
            }

            else -> {
                Toast.makeText(activity, "未匹配到您要添加的组件", Toast.LENGTH_LONG).show()
                return
            }
        }

        // 权限未开启 引导用户前往设置页面打开权限
        if (hasShortcutPermission(activity)) {
            LogUtil.d(logMsg = "hasShortcutPermission")
            // From Android 12 (S) a PendingIntent must state its mutability; this branch marks it
            // mutable. Request code 0 with FLAG_UPDATE_CURRENT means repeated taps reuse one
            // PendingIntent, whose extras are replaced by the latest intent.
            val successCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    activity,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            // The type picks the provider as on WidgetAllActivity; 4 is the only type left here.
            val provider = when (type) {
                1 -> TrendMiddleWidget::class.java
                2 -> TrendSmallWidget::class.java
                3 -> ExpensesSmallWidget::class.java
                else -> AiMiddleWidget::class.java
            }
            // The launcher shows its own confirmation, and successCallback is sent only if the
            // widget is actually pinned. When hasShortcutPermission returns false, no request is
            // made at all.
            mAppWidgetManager.requestPinAppWidget(ComponentName(activity, provider), null, successCallback)
        }

    }

    /**
     * Huawei/Honor, Oppo/Realme and unmatched brands return true straight away. Xiaomi/Redmi
     * return whatever the app-op check gives. Vivo/iQOO always show the guide and return false, so
     * pinning is never requested there. Any exception falls through to return true.
     */
    private fun hasShortcutPermission(activity: Activity): Boolean {
        try {
            Log.i("hhhhhh", "Build.BRAND = ${Build.BRAND}")
            // The brand is lowercased so matching ignores case; for example, "Redmi" becomes
            // "redmi".
            val brand = Build.BRAND.lowercase(Locale.getDefault())
            return if (brand.contains("huawei") || brand.contains("honor")) {
                true
            } else if (brand.contains("oppo") || brand.contains("realme")) {
                true
            } else if (brand.contains("xiaomi") || brand.contains("redmi")) {
                //小米逻辑
                val ops: AppOpsManager =
                    (activity.getSystemService(Context.APP_OPS_SERVICE)) as AppOpsManager
                val packageName = activity.applicationContext.packageName
                val uid = activity.applicationInfo.uid
                // The checkOpNoThrow(int, int, String) overload is looked up by reflection. If it
                // is absent, NoSuchMethodException is caught below and the result is true.
                val managerClass: Class<*> = Class.forName(AppOpsManager::class.java.name)
                val method: Method = managerClass.getDeclaredMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                val result =
                    method.invoke(ops, 10017, uid, packageName) as Int
                // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, counts
                // as not granted.
                if (result != AppOpsManager.MODE_ALLOWED) { // 没有打开快捷方式权限，引导用户到系统设置界面
                    showCourseXiaomi()
                    return false
                }
                return true

            } else if (brand.contains("vivo") || brand.contains("iqoo")) {
                showCourseVivo()
                return false
            } else {
                true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return true
    }

    private fun showCourseXiaomi() {
        // Guards against stacking: a second tap while the guide is still visible does nothing.
        if((widgetCourseDialog?.get())?.isShowing == true){
            return
        }
        val dialog = WidgetCourseDialog()
        val bundle = Bundle()
        bundle.putString("sureText", "前往授权")
        bundle.putString("titleText", "需要“桌面快捷方式”权限")
        bundle.putString("content", "一键添加组件到桌面需要“桌面快捷方式”权限，请前往系统权限设置界面进行授权")
        dialog.arguments = bundle
        dialog.listener = object : WidgetCourseDialog.ClickListener {
            override fun clickSure() {
                (widgetCourseDialog?.get())?.dismiss()
                // Sends the user to this app's system settings page to grant the permission.
                val i = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", packageName, null)
                )
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The settings screen is launched through the dialog fragment, in a new task.
                dialog.startActivity(i)
            }
        }
        // The reference is replaced before show, so the isShowing guard sees this dialog from now
        // on.
        widgetCourseDialog = WeakReference(dialog)
        (widgetCourseDialog?.get())?.show(supportFragmentManager)
    }

    private fun showCourseVivo() {
        if((widgetCourseDialog?.get())?.isShowing == true){
            return
        }
        val dialog = WidgetCourseDialog()
        val bundle = Bundle()
        bundle.putString("sureText", "知道了，去添加")
        bundle.putString("titleText", "如何添加小组件到桌面")
        bundle.putString("content", "长按桌面或双指操作，选择“添加小组件”，并找到“元元记账”")
        dialog.arguments = bundle
        dialog.listener = object : WidgetCourseDialog.ClickListener {
            override fun clickSure() {
                (widgetCourseDialog?.get())?.dismiss()
                // Opens the launcher home screen so the user can add the widget by hand, as the
                // dialog text describes.
                val i = Intent(Intent.ACTION_MAIN)
                i.addCategory(Intent.CATEGORY_HOME)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                dialog.startActivity(i)
            }
        }
        widgetCourseDialog = WeakReference(dialog)
        (widgetCourseDialog?.get())?.show(supportFragmentManager)
    }

   companion object{
       /**
        * A null context is ignored. The type goes into the extra that initViews reads, defaulting
        * to 1.
        */
       fun start(context: Context?, type: Int) {
           if (context == null) return
           val intent  = Intent(context,WidgetActivity::class.java)
           intent.putExtra("type",type)
           context.startActivity(intent)
       }
   }
}
