/*
 * A base dialog fragment whose setters only store values; applyWindowParams copies them onto the
 * dialog window at each onStart, so changes take effect the next time the dialog starts. The
 * window always spans the full width, with the stored height and gravity, a transparent background
 * and no padding. dismissListener runs after every dismissal, and clickOperate does nothing once
 * the fragment has no context.
 */
package com.raldador.aibookkeeping.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * 基类弹窗
 * onCreateView 中用 inflate 创建 binding，再依次调用 init()、setListeners()；
 * 位置、动画、遮罩和高度在 onStart 时设置到弹窗窗口上
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment(), View.OnClickListener {
    lateinit var binding: VB

    /**
     * 创建 binding 的方法，如 XxxBinding::inflate
     */
    abstract val inflate: (LayoutInflater) -> VB

    /**
     * JvmName moves the generated setter off setGravity, which would clash on the JVM with the
     * explicit setGravity(Int) below.
     */
    @set:JvmName("setGravityValue")
    var gravity: Int = Gravity.CENTER

    /**
     * Same clash avoided for setWindowAnimations.
     */
    @set:JvmName("setWindowAnimationsValue")
    var windowAnimations: Int = 0

    var isCanceledOnTouchOutside: Boolean = true

    /**
     * null keeps the window's default dim.
     */
    private var dimAmount: Float? = null
    /**
     * WRAP_CONTENT by default; the -1 of setHeight is ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var dismissListener: (() -> Unit)? = null

    val requireActivity: FragmentActivity
        get() = requireActivity()

    val requireContext: Context
        get() = requireContext()

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title bar is dropped here, before the fragment's view becomes the dialog content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = inflate(inflater)
        init()
        setListeners()
        return binding.root
    }

    /**
     * 在 super.onStart() 显示弹窗之前设置窗口，进入动画才会生效
     */
    override fun onStart() {
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        dialog?.window?.let { applyWindowParams(it) }
        super.onStart()
    }

    private fun applyWindowParams(window: Window) {
        // A transparent background with zero decor padding lets the layout reach the window edges.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = height
        params.gravity = gravity
        // 0 leaves the window's own animation in place.
        if (windowAnimations != 0) {
            params.windowAnimations = windowAnimations
        }
        dimAmount?.let { params.dimAmount = it }
        // Assigned back so the window applies the changed attributes.
        window.attributes = params
    }

    abstract fun init()

    abstract fun setListeners()

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setWindowAnimations(windowAnimations: Int) {
        this.windowAnimations = windowAnimations
    }

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    /**
     * @param height 弹窗高度，-1 为铺满
     */
    fun setHeight(height: Int) {
        this.height = height
    }

    fun setDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun setOnDismiss(block: () -> Unit) {
        dismissListener = block
    }

    fun show(manager: FragmentManager) {
        // The class's simple name is used as the fragment tag.
        show(manager, javaClass.simpleName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    /**
     * 点击反馈：按系统设置播放按键音
     */
    fun clickOperate() {
        (context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }
}
