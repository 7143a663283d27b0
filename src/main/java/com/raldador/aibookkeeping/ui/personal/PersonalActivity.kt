/*
 * Drives a personal-profile screen. It loads the current login info through PersonalVM and redraws
 * the avatar, name and binding rows whenever loginInfoLD emits, and it reloads that info on
 * creation and on every onResume. A name edit is sent to vm.checkUserInfo only when the soft
 * keyboard closes after it was opened. Tapping the avatar checks permissions and then opens the
 * Matisse picker, either at once or after the system request; the chosen path returns through
 * onActivityResult and goes to vm.uploadHeadImg. Logging out clears a fixed set of Configs keys
 * and reopens LoginActivity, while the WeChat row starts wxLogin, whose callback asks the view
 * model to bind.
 */
package com.raldador.aibookkeeping.ui.personal

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUtils
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.databinding.ActivityPersonalBinding
import com.raldador.aibookkeeping.ui.login.LoginActivity
import com.raldador.aibookkeeping.ui.views.ConfirmDialog
import com.raldador.aibookkeeping.ui.views.PermissionDialog
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.SoftKeyboardStateUtils
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.aibookkeeping.utils.toast
import com.raldador.module.base.log.LogUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlin.random.Random

class PersonalActivity : BaseVMActivity<ActivityPersonalBinding, PersonalVM>() {

    /**
     * Set when the keyboard opens and cleared when it closes, so a close that had no matching open
     * does not trigger a name check.
     */
    private var isInput = false
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    private var mTencent: Tencent? = null

    /**
     * Dialogs are held through WeakReference so a dismissed dialog can be collected; the isShowing
     * checks before each show read these to avoid stacking a second copy.
     */
    private var permissionDialog: WeakReference<PermissionDialog>? = null
    private var quitLoginDialog: WeakReference<ConfirmDialog>? = null
    var vivoPermissionDialog: WeakReference<ConfirmDialog>? = null

    /**
     * All three must be granted before the album opens; checkPermission stops at the first one
     * that is missing.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    private val REQUEST_PERMISSION_CODE = 0x1

    companion object {
        fun start(context: Context?) {
            // A null context is ignored silently rather than throwing.
            context ?: return
            context.startActivity(Intent(context, PersonalActivity::class.java))
        }
    }

    override fun initViews() {
        SoftKeyboardStateUtils(this, binding.root).addSoftKeyboardStateListener(object :
            SoftKeyboardStateUtils.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                isInput = true
            }

            override fun onSoftKeyboardClosed() {
                // Only a close that follows an open reaches the view model, so each edit session
                // checks the name once.
                if (isInput) {
                    vm.checkUserInfo(binding.userNameEdit.text)
                }
                isInput = false
            }
        })

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "个人信息"

        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.imgHead.setOnClickListener {
            clickOperate()
            checkPermission()

        }
        // Both the name field and the edit icon focus the field and put the cursor at the end; for
        // a 6-character name the selection becomes 6.
        binding.userNameEdit.setOnClickListener {
            clickOperate()
            showSoftInput(binding.userNameEdit)
            binding.userNameEdit.setSelection(binding.userNameEdit.text.length)
        }
        binding.wechatView.setOnClickListener {
            clickOperate()
            initWechat()
        }

        binding.editView.setOnClickListener {
            clickOperate()
            showSoftInput(binding.userNameEdit)
            binding.userNameEdit.setSelection(binding.userNameEdit.text.length)
        }
        binding.changeAccountText.setOnClickListener {
            clickOperate()
            showLogOutDialog()
        }
        binding.logout.setOnClickListener {
            clickOperate()
            CancelAccountActivity.start(this, 1)
        }
        // Results that are not RESULT_OK, or that carry no data or URI, return early. Otherwise
        // the picked URI is resolved to a filesystem path: on API 29 and up by copying it into the
        // cache, below that by reading the MediaStore DATA column.
        intentActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data = result.data ?: return@registerForActivityResult
                if (result.resultCode == RESULT_OK) {
                    val uri = data.data ?: return@registerForActivityResult
                    val realPath: String? = if (Build.VERSION.SDK_INT >= 29) {
                        uriToFileQ(this@PersonalActivity, uri)?.path
                    } else {
                        val proj = arrayOf(MediaStore.Images.Media.DATA)
                        val cursor =
                            contentResolver.query(uri, proj, null, null, null) ?: return@registerForActivityResult
                        val actual_image_column_index = cursor.getColumnIndex(proj[0])
                        // Only the first row of the cursor is read, and the cursor is closed right
                        // after.
                        cursor.moveToFirst()
                        val img_path = cursor.getString(actual_image_column_index)
                        cursor.close()
                        img_path
                    }
                }
            }
        binding.userNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Caps the name at 10 characters. Typing an 11th character shows a toast and deletes
            // range 10..11, leaving 10. The deletion runs the watcher again, but the length is
            // then 10, so it does not loop.
            override fun afterTextChanged(s: Editable?) {
                val content = binding.userNameEdit.text.toString()
                val l = content.length
                if (l > 10) {
                    "字太多记不住啦~".toast()
                    s?.delete(10, l)
                }
            }

        })
        // refreshLoginInfo runs after the observers are registered, and onResume calls it again,
        // so the screen reloads each time it returns.
        initLiveDate()
        vm.refreshLoginInfo()
    }

    private fun initLiveDate() {
        // Redraws from vm fields rather than from the emitted value. The avatar is left unchanged
        // when vm.userImg is null, and the WeChat text is read from LoginCache through a safe
        // call.
        vm.loginInfoLD.observe(this) {
            binding.userNameEdit.setText(vm.userName)
            val userImg = vm.userImg
            if (userImg != null) {
                Utils.glideLoadImage(this, userImg, binding.imgHead, R.drawable.icon_default, "icon_default")
            }
            if (vm.isLoginTypeWX) {
                binding.wechatText.text = LoginCache.getLoginCache()?.wxBind
                binding.wechatText.visibility = View.VISIBLE
                binding.text1.visibility = View.GONE
            } else {
                binding.wechatText.visibility = View.GONE
                binding.text1.visibility = View.VISIBLE
            }
        }
        // visitorId is read once here, not on each loginInfoLD emission.
        binding.visitorText.text = vm.visitorId
        // Every error from the view model is logged under the HttpLog tag and also shown as a
        // toast.
        vm.errorLD.observe(this) {
            LogUtil.d("HttpLog", message = it.message)
            it.message.toast()
        }
    }

    private fun showLogOutDialog() {
        // A second tap while the dialog is up returns early, so only one confirm dialog is shown.
        if (quitLoginDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "确定退出登录？")
        dialog.arguments = bundle
        dialog.listener = object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                dialog.dialog?.dismiss()
                // These are the keys removeValuesForKeys clears. The activity then finishes before
                // LoginActivity is started with the flag true.
                val keys = arrayOf(
                    "userId",
                    "token",
                    "ttjz_accessToken",
                    "ttjz_refreshToken",
                    "loginType",
                    "loginInfo",
                    "pet",
                    "code",
                    "accessToken", "openID"
                )
                Configs.getInstance().removeValuesForKeys(keys)
                finish()
                "退出成功".toast()
                LoginActivity.start(this@PersonalActivity, true)
            }

        }
        quitLoginDialog = WeakReference(dialog)
        quitLoginDialog?.get()?.show(supportFragmentManager)
    }

    // Content URIs are copied into the cache directory so a real file can be used
    private fun uriToFileQ(context: Context, uri: Uri): File? =
        when {
            // File URIs are used as they are; requireNotNull throws if the path is missing.
            uri.scheme == ContentResolver.SCHEME_FILE -> File(requireNotNull(uri.path))
            uri.scheme == ContentResolver.SCHEME_CONTENT -> {
                val contentResolver = context.contentResolver
                var destinationPath: String? = null
                // The name joins the current millis, a random number from 0 to 9998 and the
                // extension for the MIME type, so millis 123, random 42 and type image/jpeg give
                // 12342.jpg. If no extension is known, the interpolated null makes it end in
                // .null.
                val displayName =
                    "${System.currentTimeMillis()}${Random.nextInt(0, 9999)}.${
                        MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))
                    }"
                // destinationPath stays null when openInputStream returns null, and then the
                // function returns null.
                contentResolver.openInputStream(uri)?.let { inputStream ->
                    destinationPath =
                        "${context.cacheDir.absolutePath}/$displayName"
                    // FileUtils here is the android.os class, whose copy exists from API 29; the
                    // caller only takes this path at that level or above.
                    FileOutputStream(File(destinationPath)).apply { FileUtils.copy(inputStream, this) }.close()
                    inputStream.close()
                }
                if (destinationPath == null) null else File(destinationPath)
            }
            else -> null
        }

    private fun showSoftInput(editText: EditText) {
        // Focus is requested first so the input method has a view to attach to.
        editText.requestFocus()
        val inputManager = this
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun checkPermission() {
        // The result starts as granted, so an empty list would open the album; the loop keeps the
        // first result that is not granted.
        var permissionResult = PackageManager.PERMISSION_GRANTED
        for (permission in permissions) {
            permissionResult = ContextCompat.checkSelfPermission(this, permission)
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                break
            }
        }
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            // The explanation dialog appears together with the system request and is dismissed in
            // onRequestPermissionsResult.
            showPermissionDialog()
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE)
        } else {
            openAlbum()
        }
    }

    /**
     * Shows a rationale first and requests the permissions only after the user confirms.
     */
    private fun showVivoPermissionDialog() {
        if (vivoPermissionDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "读写外部存储及相机权限使用说明：\n用于拍照、设置头像、上传图片备注、保存图片等场景")
        dialog.arguments = bundle
        dialog.listener = object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                vivoPermissionDialog?.get()?.dismiss()
                ActivityCompat.requestPermissions(
                    this@PersonalActivity,
                    permissions,
                    REQUEST_PERMISSION_CODE
                )
            }

        }
        vivoPermissionDialog = WeakReference<ConfirmDialog>(dialog)
        vivoPermissionDialog?.get()?.show(supportFragmentManager)
    }


    private fun showPermissionDialog() {
        if (permissionDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = PermissionDialog()
        val bundle = Bundle()
        bundle.putString("title", "允许访问你的相册或摄像头")
        bundle.putString("content", "以便选择或拍摄新的头像")
        dialog.arguments = bundle
        permissionDialog = WeakReference<PermissionDialog>(dialog)
        permissionDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Single-image picker with in-picker camera capture through the app's FileProvider authority;
     * the result arrives in onActivityResult under REQUEST_CODE, which is 4.
     */
    private fun openAlbum() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(1)
            .imageEngine(GlideEngine())
            .capture(true)
            .captureStrategy(CaptureStrategy(false, "com.raldador.aibookkeeping.fileprovider"))
            .theme(R.style.CustomTheme).forResult(REQUEST_CODE)
    }


    override fun onResume() {
        super.onResume()
        vm.refreshLoginInfo()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result other than 0 (PERMISSION_GRANTED) fails the whole request. An empty
        // grantResults counts as granted, but the request code must also match before the album
        // opens.
        var permissionResult = true
        for (result in grantResults) {
            if (result != 0) {
                permissionResult = false
                break
            }
        }
        permissionDialog?.get()?.dismiss()
        if (permissionResult && requestCode == REQUEST_PERMISSION_CODE) {
            openAlbum()
        } else {
            "打开权限才能正常操作哦~".toast()
        }
    }

    private val REQUEST_CODE = 4
    fun initQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)
        if (vm.isLoginTypeQQ) {
            "已绑定过QQ啦~".toast()
            return
        }
        // qqLogin runs only when isSessionValid is non-null and false; a null or true value shows
        // the not-installed toast.
        if (mTencent?.isSessionValid != null && mTencent?.isSessionValid != true) {
            qqLogin()
        } else {
            "你还没有安装QQ~".toast()
        }
    }


    override fun onQQLogin(token: String, openId: String) {
        super.onQQLogin(token, openId)
        // The bind call passes 2 on this login path and 1 on the WeChat path.
        vm.doBind(2)
    }

    private fun initWechat() {
        if (vm.isLoginTypeWX) {
            "已绑定过微信啦~".toast()
            return
        }
        // A false return from wxLogin is reported to the user as the client being absent.
        if (!wxLogin()) {
            "本地没有微信".toast()
        }
    }

    override fun onWXLogin(code: String) {
        super.onWXLogin(code)
        vm.doBind(1)
    }

    /**
     * Returns true only for a non-null api whose wxAppSupportAPI is at least the given threshold;
     * a null api returns false.
     */
    private fun checkWXPay(api: IWXAPI?): Boolean {
        api?.run {
            if (this.wxAppSupportAPI >= 570425345) {
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE -> when (resultCode) {
                RESULT_OK -> {
                    // Missing data, a null path list or an empty list returns without uploading.
                    // Only the first path is sent, in line with maxSelectable(1).
                    val list = Matisse.obtainPathResult(data ?: return) ?: return
                    if (list.isEmpty()) {
                        return
                    }
                    vm.uploadHeadImg(list[0])
                }
            }
        }
    }
}
