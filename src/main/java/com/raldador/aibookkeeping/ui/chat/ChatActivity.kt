/*
 * Hosts the bookkeeping chat screen: a pull-to-refresh list of chat messages backed by ChatVM,
 * plus an input control whose callbacks add messages, open bill and asset screens, or ask for
 * microphone permission. initViews registers for ChatEvent, wires the adapter and input callbacks,
 * starts the LiveData observers and only then passes the intent to the view model. Observers
 * either prepend an older page or replace the whole list. Every dialog is held through a weak
 * reference, and each show method returns early while its dialog is still showing, so repeated
 * taps do not stack dialogs.
 */
package com.raldador.aibookkeeping.ui.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.softinput.setWindowSoftInput
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Chat
import com.raldador.aibookkeeping.databinding.ActivityChatBinding
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.eventbus.chat.ChatEvent
import com.raldador.aibookkeeping.ui.account.AccountActivity
import com.raldador.aibookkeeping.ui.add_asset.AddAssetActivity
import com.raldador.aibookkeeping.ui.ai_role.AIRoleSettingActivity
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapter
import com.raldador.aibookkeeping.ui.input_bill.InputBillCourseActivity
import com.raldador.aibookkeeping.ui.views.ChooseAssetsDialog
import com.raldador.aibookkeeping.ui.views.CommentDialog
import com.raldador.aibookkeeping.ui.views.ConfirmDialog
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import com.raldador.aibookkeeping.user.ConfigCache
import com.raldador.aibookkeeping.utils.ToastUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class ChatActivity : BaseVMActivity<ActivityChatBinding, ChatVM>() {

    private var mAdapter: ChatAdapter? = null

    /**
     * Weak references only serve to tell whether a dialog is still showing; they do not keep a
     * dismissed dialog alive.
     */
    private var delBillDialog: WeakReference<ConfirmDialog>? = null
    var chooseAssetsDialog: WeakReference<ChooseAssetsDialog>? = null
    /**
     * Set while assets load on the IO dispatcher, before the chooser dialog exists, so a second
     * tap in that gap does not start a second load.
     */
    private var loadingAssetsDialog = false
    private var commentDialog: WeakReference<CommentDialog>? = null

    override fun initViews() {
        BizEvent.sendChatViewClick()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The counter lives in the companion object, so it counts opens of any ChatActivity in the
        // process and is never reset here; only the first open checks the greeting.
        pageOpenCount++
        binding.layoutTitle.titleText.text = AIRoleInfoCache.getAIName()
        binding.layoutTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.refreshLayout.apply {
            setEnableLoadMore(false)
            setEnableRefresh(true)
            // The result comes back through chatListChangeLD with finishRefresh set, so it is
            // prepended rather than replacing the list.
            setOnRefreshListener {
                vm.loadData(false, true)
            }
        }
        binding.recycler.apply {
            // mAdapter must be set here before initListener runs; otherwise mAdapter?.apply would
            // silently skip every adapter callback.
            val adapter = ChatAdapter(this@ChatActivity, this).apply {
                mAdapter = this
            }
            layoutManager = LinearLayoutManager(this@ChatActivity)
            this.adapter = adapter
        }
        // Lets the input control follow the soft keyboard so it is not covered when typing.
        setWindowSoftInput(binding.btn)

        initListener()
        initLiveData()
        // Called after initLiveData so that the first list update already has an observer.
        vm.initData(intent)
        if (pageOpenCount == 1) {
            vm.checkTodayGreetingMessage()
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where loadData is called from
     * everywhere else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatEvent) {
        if (event.isRefresh) {
            vm.loadData()
        }
    }

    private fun initListener() {
        mAdapter?.apply {
            setOnSendListener {
                vm.addChat(it, true)
            }
            seOnAIHeadClickListener {
                BizEvent.sendAvatarClick()
                AIRoleSettingActivity.start(this@ChatActivity)
            }
            setChangeCategoryListener {
                BizEvent.sendAccountSortClick()
                val intent = Intent(this@ChatActivity, AccountActivity::class.java).apply {
                    // The tapped bill goes under the "bill" extra; the network and manual
                    // listeners open AccountActivity with no bill.
                    putExtra("bill", it)
                }
                startActivity(intent)
            }
            setDeleteBillListener { bill, message ->
                BizEvent.sendAccountDeleteClick()
                showChangeAccountDialog(bill, message)
            }
            setNetworkListener {
                val intent = Intent(this@ChatActivity, AccountActivity::class.java)
                startActivity(intent)
            }
            setBillInputListener {  //跳转到账单录入教程示例
                val intent = Intent(this@ChatActivity, InputBillCourseActivity::class.java)
                startActivity(intent)
            }
            // Like and dislike both just reload the chat list so the message's new state is shown.
            setMsgLikeListener {
                vm.loadData()
            }
            setMsgDisLikeListener { vm.loadData() }
        }
        binding.btn.apply {
            setOnTextCreateListener {
                vm.addChat(it, false)
            }
            setShowPermissionListener {
                showPermissionDialog()
            }
            setBtnBillInputListener {
                BizEvent.sendDaoRuZhangDanClick()
                val intent = Intent(this@ChatActivity, InputBillCourseActivity::class.java)
                startActivity(intent)
            }
            setBtnAssetAccountListener {
                BizEvent.sendZiChanZhangHuClick()
                showChooseAssetsDialog()
            }
            setBtnManualListener {
                BizEvent.sendShouDongJiZhangClick()
                val intent = Intent(this@ChatActivity, AccountActivity::class.java)
                startActivity(intent)
            }
        }
        binding.ivMore.setOnClickListener {
            AIRoleSettingActivity.start(this@ChatActivity)
        }
    }

    private fun initLiveData() {
        vm.chatListChangeLD.observe(this) {
            // finishRefresh(0) stops the refresh animation with no delay.
            if (it.finishRefresh) {
                binding.refreshLayout.finishRefresh(0)
            }
            // A refresh result (an older page) is added at the top; any other update replaces
            // the whole list and scrolls only when scrollToNew is set.
            if (it.finishRefresh) {
                mAdapter?.appendData(it.chatList, isAddPre = true)
            } else {
                mAdapter?.resetDataList(it.chatList, scrollToNew = it.scrollToNew)
            }
        }
        // Stops the spinner without touching the list, for loads that end with no chat list
        // update.
        vm.finishLoadPreLD.observe(this) {
            binding.refreshLayout.finishRefresh(0)
        }
        vm.commentDialogLD.observe(this) {
            showCommentDialog()
        }

    }

    /**
     * 删除账单的弹窗提示
     */
    private fun showChangeAccountDialog(bill: Bill?, message: Chat) {
        val dialog = delBillDialog?.get()
        if (dialog?.isShowing == true) {
            return
        }

        val confirmDialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "确认删除账单吗？")
        confirmDialog.arguments = bundle
        // Only confirming is handled; dismissing the dialog in another way leaves the bill as it
        // is.
        confirmDialog.listener = object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                confirmDialog.dismiss()
                vm.deleteChatBill(bill, message)
            }
        }
        delBillDialog = WeakReference(confirmDialog)
        delBillDialog?.get()?.show(supportFragmentManager)
    }

    private fun showPermissionDialog() {
        val dialog = permissionDialog?.get()
        if (dialog?.isShowing == true) {
            return
        }
        val confirmDialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "需要使用您的麦克风权限")
        confirmDialog.arguments = bundle
        confirmDialog.listener = object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                confirmDialog.dismiss()
                // The generated check requests RECORD_AUDIO if it is missing and calls
                // onRecordAudioPermissionResult once it is granted.
                onRecordAudioPermissionResultWithPermissionCheck()
            }
        }
        permissionDialog = WeakReference(confirmDialog)
        permissionDialog?.get()?.show(supportFragmentManager)
    }

    private var permissionDialog: WeakReference<ConfirmDialog>? = null


    private fun showChooseAssetsDialog() {
        val dialog = chooseAssetsDialog?.get()
        if (dialog?.isShowing == true || loadingAssetsDialog) {
            return
        }
        loadingAssetsDialog = true

        // The finally block clears the loading flag even if the load throws, so the asset button
        // is not locked afterwards; the exception still ends this coroutine before any dialog is
        // built.
        CoroutineScope(Dispatchers.Main).launch {
            val mutablePair = try {
                withContext(Dispatchers.IO) {
                    vm.getAssetDataForDialog()
                }
            } finally {
                loadingAssetsDialog = false
            }
            val list = mutablePair.first
            val asset = mutablePair.second
            val dialog1 = ChooseAssetsDialog().apply {
                val bundle = Bundle()
                // With no current asset the dialog gets id 0.
                bundle.putInt("assetsId", if (asset != null) asset!!.id else 0)
                bundle.putParcelableArrayList("list", list)
                arguments = bundle
                listener = object : ChooseAssetsDialog.ChooserListener {
                    override fun onSelected(assets: Assets) {
                        // The choice is stored as the default and the explicit asset id is cleared
                        // through the view model, so the stored default is what takes effect.
                        ConfigCache.setDefSelectedAssetId(assets.id)
                        vm.setParamAssetId(null)
                        chooseAssetsDialog?.get()?.dismiss()
                    }

                    override fun onClickAdd() {
                        CoroutineScope(Dispatchers.Main).launch {
                            val assetList = withContext(Dispatchers.IO) {
                                // A null result counts as an empty list, which then allows adding.
                                AssetRepo.getAllQuick() ?: emptyList()
                            }
                            // Adding is allowed only below three assets: with 2 the add screen
                            // opens, with 3 a toast is shown and the chooser stays open.
                            if (assetList.size < 3) {
                                chooseAssetsDialog?.get()?.dismiss()
                                startActivity(Intent(this@ChatActivity, AddAssetActivity::class.java))
                            } else {
                                ToastUtils.show("新建更多资产账户后续开放")
                            }
                        }
                    }
                }
            }
            chooseAssetsDialog = WeakReference(dialog1)
            chooseAssetsDialog?.get()?.show(supportFragmentManager)

        }
    }

    private fun showCommentDialog() {
        // Same guard as the other dialogs: a comment dialog that is still showing is not opened
        // again.
        if (commentDialog?.get()?.isShowing == true) {
            return
        }
        commentDialog = WeakReference(CommentDialog())
        commentDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Empty on purpose at this level: granting the permission triggers no further action here.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioPermissionResult() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration made in initViews so the bus no longer delivers ChatEvent to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after AccountActivity or
        // AIRoleSettingActivity, so the list and the AI name shown in the title are current.
        vm.loadData(false)
        binding.layoutTitle.titleText.text = AIRoleInfoCache.getAIName()
    }

    companion object {
        /**
         * Intent extra key that start uses for the optional asset id.
         */
        const val ParamAssetId = "param_asset_id"

        var pageOpenCount: Int = 0

        fun start(context: Context, assetId: Int? = null) {
            val intent = Intent(context, ChatActivity::class.java)
            // A null assetId leaves the extra out of the intent entirely rather than storing a
            // placeholder.
            if (assetId != null) {
                intent.putExtra(ParamAssetId, assetId)
            }
            context.startActivity(intent)
        }

    }
}
