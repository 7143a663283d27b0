/*
 * A base activity that registers each created page in a process-wide list, sets the content view
 * from getContentView, then calls initCreate. The list lets finishAllActivity close every page
 * still alive. Social login is split in two: wxLogin and qqLogin start authorisation, and results
 * arrive through onNewIntent and onActivityResult, where SocialHelper hands them to onWXLogin or
 * onQQLogin. Those store the credentials in Configs and clear the other provider's keys, so only
 * one login's credentials are kept at a time.
 */
package com.raldador.aibookkeeping.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.SocialHelper
import com.raldador.aibookkeeping.utils.ToastUtils

/**
 * 基类Activity
 * onCreate 中先 setContentView(getContentView())，再调用 initCreate()
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Shared by all subclasses; it holds each page from onCreate until its onDestroy.
     */
    companion object {
        // 已创建且未销毁的页面，finishAllActivity 用它关闭整个应用
        private val activityList = ArrayList<Activity>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityList.add(this)
        setContentView(getContentView())
        initCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityList.remove(this)
    }

    /**
     * 返回页面布局，先于 initCreate() 调用
     */
    abstract fun getContentView(): View

    abstract fun initCreate()

    /**
     * 点击反馈：按系统设置播放按键音
     */
    fun clickOperate() {
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEY_CLICK)
    }

    /**
     * @param toastType 0：错误或提示，1：成功
     */
    fun showSnackBar(toastType: Int, text: String, positionList: ArrayList<Int>?) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * 登录失效提示
     */
    fun loginExpire() {
        ToastUtils.show("登录失效，请重新登录")
    }

    fun finishActivity() {
        finish()
    }

    /**
     * 稍后关闭页面，让下一个页面先显示出来
     */
    fun delayFinish() {
        // Posted to the main looper, so finish runs there half a second later whichever thread
        // calls this.
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 500)
    }

    /**
     * 关闭所有页面
     */
    fun finishAllActivity() {
        // Loops over a copy so the list can change while pages finish; clear then empties it at
        // once instead of waiting for each onDestroy.
        for (activity in ArrayList(activityList)) {
            activity.finish()
        }
        activityList.clear()
    }

    /**
     * 发起微信授权，结果以 code/err_code 经 onNewIntent 回到本页面
     * @return 本地没有可用的微信时为 false
     */
    fun wxLogin(): Boolean {
        return SocialHelper.initWechat(applicationContext, "YOUR_WECHAT_APP_ID", javaClass.name)
    }

    fun qqLogin() {
        SocialHelper.initQQ(this, "YOUR_QQ_APP_ID") { token, openId ->
            onQQLogin(token, openId)
        }
    }

    /**
     * 微信授权成功，保存 code 供登录/绑定请求使用
     */
    open fun onWXLogin(code: String) {
        // The QQ keys are removed so a later request sees only the WeChat code.
        Configs.getInstance().removeValuesForKeys(arrayOf("openID", "QQAccessToken"))
        Configs.getInstance().encode("code", code)
    }

    /**
     * QQ授权成功，保存 token 和 openId 供登录/绑定请求使用
     */
    open fun onQQLogin(token: String, openId: String) {
        // The WeChat code is removed so a later request sees only the QQ token and openID.
        Configs.getInstance().removeValuesForKeys(arrayOf("code"))
        Configs.getInstance().encode("QQAccessToken", token)
        Configs.getInstance().encode("openID", openId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null code leaves Configs unchanged.
        SocialHelper.onNewIntent(this, intent) { code ->
            if (code != null) onWXLogin(code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // QQ登录的结果经此交给 SocialHelper
        SocialHelper.onActivityResult(requestCode, resultCode, data)
    }
}
