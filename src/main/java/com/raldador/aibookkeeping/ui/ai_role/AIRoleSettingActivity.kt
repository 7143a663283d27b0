/*
 * Lets the user edit the AI role's name, their own name, the greeting switch and the AI avatar,
 * while AIRoleSetVM does the loading, saving and uploading. initViews wires the listeners and
 * LiveData observers and then calls vm.loadInfo. refreshViewLD then repaints the fields from
 * AIRoleInfoCache and ConfigCache. Tapping the avatar goes through the dispatcher extensions,
 * which open the Matisse picker once permissions are held. The picked path returns through
 * onActivityResult to vm.uploadBotHeadPic, and headLD reloads the circular avatar.
 */
package com.raldador.aibookkeeping.ui.ai_role

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.databinding.ActivityAiRoleSettingBinding
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.ui.views.PermissionDialog
import com.raldador.aibookkeeping.ui.views.RoleYourNameDialog
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import com.raldador.aibookkeeping.user.ConfigCache
import com.raldador.aibookkeeping.utils.BitmapUtil
import com.raldador.aibookkeeping.utils.PermissionUtils
import com.raldador.aibookkeeping.utils.ToastUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.lang.ref.WeakReference

class AIRoleSettingActivity : BaseVMActivity<ActivityAiRoleSettingBinding, AIRoleSetVM>() {
    /**
     * Weak references let a dismissed dialog be collected; a cleared reference reads as null, so
     * the isShowing guards then allow a new dialog.
     */
    private var permissionDialog: WeakReference<PermissionDialog>? = null
    private var roleYourNameDialog: WeakReference<RoleYourNameDialog>? = null
    /**
     * Request code for the Matisse picker, checked in onActivityResult; the dispatcher requests
     * permissions under its own code 0.
     */
    private val REQUEST_CODE = 4

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AIRoleSettingActivity::class.java))
        }
    }

    override fun initViews() {
        BizEvent.sendAvatarViewClick()

        binding.layoutTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.layoutTitle.titleText.text = "角色设定"
        // Listeners and observers are in place before loadInfo starts the first load.
        initListener()
        initLiveData()
        vm.loadInfo()
    }

    private fun initListener() {
        binding.btnSave.setOnClickListener {
            val yourName = binding.barYourName.text.toString()
            val roleName = binding.etRoleName.text.toString()
            // Both names must be non-empty; text made only of spaces still passes this check.
            if (yourName.isNotEmpty() && roleName.isNotEmpty()) {
                vm.saveInfo(yourName, roleName)
            } else {
                ToastUtils.show("名称不能为空")
            }
        }

        binding.barYourName.setOnClickListener {
            showRoleSettingDialog()
        }

        binding.greetingSwitch.setOnCheckedChangeListener { _, isChecked ->
            ConfigCache.setShowAIGreetingBtn(isChecked)
        }

        binding.etRoleName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field rather than s; a 4-character name shows "4/6". The 6 is only
                // displayed, and nothing here cuts off longer input.
                val targetLength = binding.etRoleName.text.length.toString()
                binding.tvRoleNameLength.text = "${targetLength}/6"
            }
        })

        binding.ivHeadChange.setOnClickListener {
            BizEvent.sendAvatarPictureClick()
            // Explain the request first only when some permissions are still missing
            if (PermissionUtils.hasPermissions(
                    this,
                    listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                )
                    ?.isEmpty() != false
            ) {
                onStorageAndCameraPermissionResultWithPermissionCheck()
            } else {
                showPermissionDialog()
                // In both branches the dispatcher decides whether to ask the system or open the
                // picker directly; the dialog only adds an explanation beside the system prompt.
                onStorageAndCameraPermissionResultWithPermissionCheck()
            }
        }
    }

    private fun initLiveData() {
        vm.refreshViewLD.observe(this) {
            refreshDefViews()
        }
        vm.finishPageLD.observe(this) {
            if (it) {
                finish()
            }
        }
        vm.headLD.observe(this) {
            if (it) {
                refreshHead()
            }
        }

        vm.errorLD.observe(this) {
            ToastUtils.show(it.message ?: "出错啦~")
        }
    }

    /**
     * Called by the dispatcher once permissions are held. Opens the picker for one image, with
     * camera capture stored through the app's FileProvider authority and isPublic set to false.
     */
    fun onStorageAndCameraPermissionResult() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(1)
            .imageEngine(GlideEngine())
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    false,
                    "com.raldador.aibookkeeping.fileprovider"
                )
            )
            .theme(R.style.CustomTheme)
            .forResult(REQUEST_CODE)
    }

    private fun refreshDefViews() {
        // setText also fires the TextWatcher, but the counter is set directly here as well.
        binding.etRoleName.setText(AIRoleInfoCache.getAIName())
        val targetLength = binding.etRoleName.text.length.toString()
        binding.tvRoleNameLength.text = "${targetLength}/6"

        refreshYourName()

        binding.greetingSwitch.isChecked = ConfigCache.isAIGreetingLike()

        refreshHead()
    }

    /**
     * A null name falls back to the cached own name; the only caller here passes none.
     */
    private fun refreshYourName(name: String? = null) {
        binding.barYourName.text = name ?: AIRoleInfoCache.getRoleNameMe()
    }

    private fun refreshHead() {
        BitmapUtil.loadCircle(
            this@AIRoleSettingActivity,
            AIRoleInfoCache.getHeadUrl(),
            borderWidth = 2f,
            borderColor = "#FFFFFFFF",
            imageView = binding.ivHead,
            placeholder = R.drawable.img_ai_head_round_big
        )
    }

    private fun showRoleSettingDialog() {
        if (roleYourNameDialog?.get()?.isShowing == true) return
        // The callback only changes the bar text; the name is saved only when Save is pressed.
        val dialog = RoleYourNameDialog(binding.barYourName.text.toString(), vm.getAIRoleList()) {
            binding.barYourName.text = it
        }
        roleYourNameDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager)
    }

    private fun showPermissionDialog() {
        if (permissionDialog?.get()?.isShowing == true) return
        val dialog = PermissionDialog()
        val bundle = Bundle()
        bundle.putString("title", "允许访问你的相册或摄像头")
        bundle.putString("content", "以便选择或拍摄新的头像")
        dialog.arguments = bundle
        permissionDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With two arguments this call resolves to the dispatcher extension, not this override, so
        // grant results reach the picker logic; the explanation dialog is then dismissed whatever
        // the outcome.
        onRequestPermissionsResult(requestCode, grantResults)
        permissionDialog?.get()?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            val result = Matisse.obtainPathResult(data)
            // Only the first path is used, matching maxSelectable(1); an empty result uploads
            // nothing.
            if (result.isNullOrEmpty()) return
            val path = result[0]
            vm.uploadBotHeadPic(path)
        }
    }
}
