/*
 * Lists four home-screen widgets and, when one is tapped, asks the launcher to pin the matching
 * widget provider, passing a broadcast to ReceiverAddWidgetResult as the success callback. Before
 * the pin request, hasShortcutPermission looks at the device brand: some brands pass straight
 * through, one group has an app-op checked by reflection, and another is always shown a
 * WidgetCourseDialog guide instead. The guide dialogs share one weak reference, so a new dialog is
 * not stacked while one is still showing. Other screens open this activity through the companion
 * start method.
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
import android.util.Log
import android.view.View
import android.widget.Toast
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseActivity
import com.raldador.aibookkeeping.databinding.ActivityWidgetAllBinding
import com.raldador.aibookkeeping.ui.views.WidgetCourseDialog
import com.raldador.aibookkeeping.ui.widget.widget_provider.AiMiddleWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.ExpensesSmallWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.ReceiverAddWidgetResult
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendMiddleWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendSmallWidget
import com.raldador.module.base.log.LogUtil
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Locale

class WidgetAllActivity : BaseActivity(){

    private lateinit var binding: ActivityWidgetAllBinding
    /**
     * Shared by showCourseXiaomi and showCourseVivo to skip opening a second dialog while one is
     * visible; the reference may be cleared once the dialog is collected.
     */
    private var widgetCourseDialog: WeakReference<WidgetCourseDialog>? = null

    override fun getContentView(): View {
        binding = ActivityWidgetAllBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Every tile runs clickOperate before acting, and the number passed to startWidgetActivity
     * picks the provider in addComponentsWidget's when block.
     */
    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "小组件"
        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            finish()
        }

        binding.widget1.setOnClickListener {
            clickOperate()
            startWidgetActivity(1)
        }
        binding.widget2.setOnClickListener {
            clickOperate()
            startWidgetActivity(2)
        }
        binding.widget3.setOnClickListener {
            clickOperate()
            startWidgetActivity(3)
        }
        binding.widget4.setOnClickListener {
            clickOperate()
            startWidgetActivity(4)
        }
    }

    private fun startWidgetActivity(type: Int) {
        addComponentsWidget(this, type)
    }

    /**
     * 请求系统将所选组件固定到桌面，成功后通过广播回调
     */
    private fun addComponentsWidget(context: Activity, index: Int) {
        //获取AppWidgetManager实例
        val mAppWidgetManager = context.getSystemService(AppWidgetManager::class.java)
        //android版本低于8.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // requestPinAppWidget only exists from Android 8.0, so older systems get a toast and
            // no request.
            Toast.makeText(
                context,
                "您的Android系统版低于8.0，不支持一键添加组件",
                Toast.LENGTH_LONG
            )
                .show()
            return
        }
        //当前launcher不支持
        if (!mAppWidgetManager.isRequestPinAppWidgetSupported) {
            Toast.makeText(
                context,
                "您的手机桌面程序：不支持一键添加组件",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // 创建回调广播
        val intent = Intent(context, ReceiverAddWidgetResult::class.java)

        val componentName: ComponentName
        when (index) {
            1 -> {
                componentName = ComponentName(this, TrendMiddleWidget::class.java)
                intent.action = "android.appwidget.action.AddWidget"
                intent.putExtra("text", "当月支出趋势-中组件添加成功")
            }
            2 -> {
                componentName = ComponentName(this, TrendSmallWidget::class.java)
                intent.action = "android.appwidget.action.AddWidget"
                intent.putExtra("text", "当月收支指标-小组件添加成功")
            }
            3 -> {
                componentName = ComponentName(this, ExpensesSmallWidget::class.java)
                intent.action = "android.appwidget.action.AddWidget"
                intent.putExtra("text", "快速记账-小组件添加成功")
            }
            4 -> {
                componentName = ComponentName(this, AiMiddleWidget::class.java)
                intent.action = "android.appwidget.action.AddWidget"
                intent.putExtra("text", "语音记账-中组件添加成功")
            }
            else -> {
                Toast.makeText(
                    context,
                    "未匹配到您要添加的组件",
                    Toast.LENGTH_LONG
                )
                    .show()
                return
            }
        }

        // When this returns false nothing is requested here; hasShortcutPermission has already
        // shown the matching guide dialog.
        if (hasShortcutPermission(context)) {
            LogUtil.d(msg = "hasShortcutPermission")
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
            // replaced by the latest tapped widget's text, e.g. tapping tile 3 after tile 1 leaves
            // only the quick-bookkeeping message.
            val successCallback: PendingIntent?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 a PendingIntent must declare mutability; it is marked mutable
                // because the system fills extras such as the new widget id into the callback
                // intent.
                successCallback = PendingIntent.getBroadcast(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            } else {
                successCallback = PendingIntent.getBroadcast(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // No extra options bundle is passed; the broadcast fires only if the user confirms the
            // pin.
            mAppWidgetManager.requestPinAppWidget(componentName, null, successCallback)
        }

    }

    /**
     * Returns true for any brand not matched below and for any exception, so unknown devices and
     * reflection failures still go on to the pin request.
     */
    private fun hasShortcutPermission(context: Activity): Boolean {
        return try {
            Log.i("hhhhhh", "Build.BRAND = " + Build.BRAND)
            // Lowercased so the substring checks ignore case, e.g. "Redmi" becomes "redmi" and
            // matches.
            val brand = android.os.Build.BRAND.lowercase(Locale.getDefault())
            if (brand.contains("huawei") || brand.contains("honor")) return true
            if (brand.contains("oppo") || brand.contains("realme")) return true

            // Calls the int-operation overload of checkOpNoThrow through reflection with the app's
            // uid and package name, and the op number is used exactly as written.
            if (brand.contains("xiaomi") || brand.contains("redmi")) {
                val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val op = 10017
                val packageName = context.applicationContext.packageName
                val uid = context.applicationInfo.uid
                val c = Class.forName(AppOpsManager::class.java.name)
                val m: Method =
                    c.getDeclaredMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                val result = m.invoke(ops, op, uid, packageName) as Int

                // Any mode other than MODE_ALLOWED opens the permission guide and blocks the pin
                // request.
                if (result != AppOpsManager.MODE_ALLOWED) {
                    showCourseXiaomi()
                    return false
                }
                return true
            }

            // This brand group is never checked: it always gets the manual-add guide and false.
            if (brand.contains("vivo") || brand.contains("iqoo")) {
                showCourseVivo()
                return false
            }

            true
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Returns at once if the earlier guide dialog is still showing, so repeated taps do not open
     * several dialogs.
     */
    private fun showCourseXiaomi() {
        val dialog = widgetCourseDialog?.get()
        if (dialog != null && dialog.isShowing) return

        val widgetCourseDialog = WidgetCourseDialog()
        val args = Bundle()
        args.putString("sureText", "前往授权")
        args.putString("titleText", "需要“桌面快捷方式”权限")
        args.putString("content", "一键添加组件到桌面需要“桌面快捷方式”权限，请前往系统权限设置界面进行授权")
        // The video or image for the guide comes from a raw resource inside this app, addressed by
        // an android.resource uri built from the package name.
        args.putParcelable("uri", Uri.parse("android.resource://$packageName/${R.raw.permission}"))
        widgetCourseDialog.arguments = args
        // The button dismisses the dialog through the activity field, then starts the home screen
        // in a new task from the dialog itself.
        widgetCourseDialog.listener = object : WidgetCourseDialog.ClickListener {
            override fun clickSure() {
                this@WidgetAllActivity.widgetCourseDialog?.get()?.dismiss()
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                widgetCourseDialog.startActivity(intent)
            }
        }
        // The field is only replaced after the dialog is fully set up, then the dialog is shown
        // through the activity's fragment manager.
        this.widgetCourseDialog = WeakReference(widgetCourseDialog)
        this.widgetCourseDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Follows the same steps as showCourseXiaomi, with manual-add instructions and a different raw
     * resource instead of the permission prompt.
     */
    private fun showCourseVivo() {
        val dialog = widgetCourseDialog?.get()
        if (dialog != null && dialog.isShowing) return

        val widgetCourseDialog = WidgetCourseDialog()
        val args = Bundle()
        args.putString("sureText", "知道了，去添加")
        args.putString("titleText", "如何添加小组件到桌面")
        args.putString("content", "长按桌面或双指操作，选择“添加小组件”，并找到“团团记账”")
        args.putParcelable("uri", Uri.parse("android.resource://$packageName/${R.raw.vivo}"))
        widgetCourseDialog.arguments = args
        widgetCourseDialog.listener = object : WidgetCourseDialog.ClickListener {
            override fun clickSure() {
                this@WidgetAllActivity.widgetCourseDialog?.get()?.dismiss()
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                widgetCourseDialog.startActivity(intent)
            }
        }
        this.widgetCourseDialog = WeakReference(widgetCourseDialog)
        this.widgetCourseDialog?.get()?.show(supportFragmentManager)
    }

    companion object{
        /**
         * A null context is ignored silently instead of throwing.
         */
        fun start(context: Context?){
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, WidgetAllActivity::class.java))
        }
    }

}
