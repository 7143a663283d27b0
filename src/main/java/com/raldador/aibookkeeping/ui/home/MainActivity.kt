/*
 * Shows four home pages in a ViewPager2, keeps the bottom bar in step with the pager, and opens
 * the chat screen on launch and on some events. initViews and onNewIntent both read gotoType from
 * the intent and then run initView. initView can therefore run more than once, so the EventBus
 * registration and the page callback are each guarded so they are added only once. Each initView
 * call builds a new adapter over the same fragment list, resets the bar to the first tab, and ends
 * with jumpPage. onResume refreshes the detail page.
 */
package com.raldador.aibookkeeping.ui.home

import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.databinding.ActivityMainBinding
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.ui.chat.ChatActivity
import com.raldador.aibookkeeping.ui.home.asset.AssetFragment
import com.raldador.aibookkeeping.ui.home.detail.HomeDetailFragment
import com.raldador.aibookkeeping.ui.home.mine.HomeMineFragment
import com.raldador.aibookkeeping.ui.home.statistics.HomeStatisticsFragment
import com.raldador.aibookkeeping.ui.login.LoginActivity
import com.raldador.aibookkeeping.user.LoginCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseVMActivity<ActivityMainBinding, MainVM>() {

    private var mIndex = -1

    /**
     * Launch extra. A value of 0 or below, with a logged-in user, makes jumpPage open chat:
     * start(ctx, 0) opens chat, while start(ctx, 1) stays on the home pages.
     */
    private var gotoType = 0

    /**
     * Without this flag, each extra initView call would add another callback, and every page
     * change would run changeBar and tracking once per callback.
     */
    private var pageCallbackRegistered = false

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            gotoType = intent.getIntExtra("gotoType", 0)
            // gotoType is already updated here, but the login branch skips initView, so jumpPage
            // does not run for this intent.
            if (intent.getBooleanExtra("isLoginPage", false)) {
                LoginActivity.start(this, true, false)
            } else {
                initView()
            }
        }
    }

    /**
     * Built once per activity instance. Positions 0 to 3 match the bar indices and the
     * sendEventTrack cases.
     */
    private val fragmentList = listOf(
        HomeDetailFragment(),
        HomeStatisticsFragment(),
        AssetFragment.newInstance(0),
        HomeMineFragment()
    ) // 底层4个主要页面

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BizEvent) {
        // Only code 2 is handled; every other code is ignored.
        when (event.code) {
            2 -> {//直接去聊天
                ChatActivity.start(this)
            }
        }
    }

    override fun initViews() {
        gotoType = intent.getIntExtra("gotoType", 0)
        initView()
    }

    fun initView() {
        // EventBus throws if the same subscriber registers twice, and initView can run again from
        // onNewIntent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = HomeFragmentAdapter(this, fragmentList)
        if (!pageCallbackRegistered) binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.llBottomBar.changeBar(position)
                sendEventTrack(position)
            }
        })
        pageCallbackRegistered = true
        // Resets the highlight to the first tab on every initView call.
        binding.llBottomBar.changeBar(0)
        initListener()
        jumpPage()
    }

    private fun jumpPage() {
        if (gotoType <= 0 && LoginCache.isLogin()) {//正常回到首页的
            ChatActivity.start(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only HomeDetailFragment is refreshed, and any exception from refresh is swallowed.
        fragmentList.forEach {
            try {
                if (it is HomeDetailFragment) it.refresh()
            } catch (e: Exception) {
            }
        }

    }


    private fun initListener() {
        binding.ivAudio.setOnClickListener {//语音
            ChatActivity.start(this)
        }

        binding.llBottomBar.setOnBarClickListener {
            binding.viewPager.setCurrentItem(it, true)
            sendEventTrack(it)
        }
    }

    /**
     * 发送事件
     */
    private fun sendEventTrack(index: Int) {
        // Indices outside 0..3 send nothing.
        when (index) {
            0 -> BizEvent.sendMingXiViewClick()
            1 -> BizEvent.senTongJiViewClick()
            2 -> BizEvent.senZiChanViewClick()
            3 -> BizEvent.senWoDeViewClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * A null context returns without starting anything.
         */
        fun start(context: Context?, gotoType: Int) {
            if (context == null) return
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("gotoType", gotoType)
            context.startActivity(intent)
        }
    }
}
