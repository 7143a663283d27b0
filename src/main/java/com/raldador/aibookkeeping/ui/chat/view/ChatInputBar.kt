/*
 * A chat input bar that switches between a voice mode and a keyboard mode and sends text from
 * either one to a single owner callback. Holding the voice area drives LongPressListener
 * callbacks. These change the recording visuals through refreshSpeakingStyle and start or stop the
 * ASRUtil recorder. Recognised text reaches the owner only when the press ended with the finger
 * still inside. Keyboard text is sent on the IME done action, and both paths end in
 * invokeTextCreateListener. The recorder is built on first need and is stopped and uninitialised
 * when the view leaves the window.
 */
package com.raldador.aibookkeeping.ui.chat.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.databinding.ViewChatInputBarBinding
import com.raldador.aibookkeeping.utils.ASRUtil
import com.raldador.aibookkeeping.utils.PermissionUtils
import com.raldador.aibookkeeping.utils.SpeechStreamRecorder
import com.raldador.aibookkeeping.utils.ViewUtils

/**
 * 聊天输入view
 */
class ChatInputBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    //vb层
    private val mBinding = ViewChatInputBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built by getAudioRecorder on first need, and stays null when the view's context is not an
     * Activity, so every use goes through a safe call.
     */
    private var audioRecorder: ASRUtil? = null

    //语音输入时状态
    private var mIsNeedRecord: Boolean = false;

    //二次处理回调
    //语音/文字输入了内容
    private var mTextCreateListener: ((text: String) -> Unit)? = null

    //申请权限
    private var mShowPermissionListener: (() -> Unit)? = null

    //手动记账点击
    private var mManualAccountListener: (() -> Unit)? = null

    //资产账户点击
    private var mAssetAccountListener: (() -> Unit)? = null

    //账单导入点击
    private var mBillInputListener: (() -> Unit)? = null

    //记账/键盘 状态，true-记账，false-键盘
    private var isStyleAudio = true;

    /**
     * initViews runs here because mBinding is declared above this block, and Kotlin runs property
     * initialisers and init blocks in source order, so the binding already exists.
     */
    init {
        initViews();
    }

    //获取SDK相关的
    private fun getAudioRecorder(): ASRUtil? {
        // Built once, then the same instance is returned; if the context is not an Activity
        // nothing is built and null is returned, so the callers' safe calls skip the recorder.
        if (this.audioRecorder == null) {
            val activity = getContext()
            if (activity is Activity) {
                this.audioRecorder = ASRUtil(activity, SpeechStreamRecorder(), object : ASRUtil.ASRListener {
                    // Interim text is ignored; only the final result delivered to toTextFinish is
                    // used.
                    override fun showInputText(text: String?) {
                    }

                    override fun toTextFinish(text: String?) {
                        // mIsNeedRecord filters out results from presses that did not finish
                        // inside the area: onCancel sets it false and onLongPressFinish sets it
                        // true just before each recordBtnTouchUp.
                        if (mIsNeedRecord && text != null && text.isNotEmpty()) {
                            invokeTextCreateListener(text)//语音输入
                        }
                    }
                })
            }
        }
        return this.audioRecorder
    }

    private fun initViews() {
        //按下记账
        mBinding.ivAudio.setOnClickListener {
            // Switching to voice mode also calls ViewUtils.hideKeyboard, and refreshBtnStyle shows
            // the voice group with the idle speaking visuals.
            isStyleAudio = true;
            //隐藏软键盘
            ViewUtils.hideKeyboard(this@ChatInputBar)
            refreshBtnStyle()
        }

        //按下切换键盘
        mBinding.ivKeyboard.setOnClickListener {
            isStyleAudio = false;
            refreshBtnStyle()
        }

        //账单导入
        mBinding.btnInputBill.setOnClickListener {
            mBillInputListener?.invoke()
        }

        //资产账户
        mBinding.btnAsset.setOnClickListener {
            mAssetAccountListener?.invoke()
        }

        //  手动记书
        mBinding.btnManualAccount.setOnClickListener {
            mManualAccountListener?.invoke()
        }

        //按下语音
        mBinding.clAudioReadyBar.setOnTouchListener(object : LongPressListener() {
            override fun onLongPress() {//长按
                // A long press does nothing in keyboard mode, and without RECORD_AUDIO permission
                // it only calls mShowPermissionListener, so no recording starts.
                if (isStyleAudio) {
                    //麦克风权限是否被同意
                    if (PermissionUtils.hasPermission(MyApplication.appContext, Manifest.permission.RECORD_AUDIO)) {
                        //蓝色预设录音
                        refreshSpeakingStyle(true, false)
                        // initEngineBtnClicked is called before recordBtnTouchDown on every long
                        // press, not once per view.
                        getAudioRecorder()?.initEngineBtnClicked() ////初始化引擎操作
                        getAudioRecorder()?.recordBtnTouchDown()  //开始录音
                    } else {
                        mShowPermissionListener?.invoke()
                    }
                }
            }

            //在按下去的情况下，手指在录音蓄势区域与非区域切换
            override fun onLongPressAgain() {//再次按下
                //蓝色预设录音
                refreshSpeakingStyle(true, false)
            }

            //手指在录音蓄势区域切帅
            override fun onLongPressCancel() {//长按取消
                //红色正在录音
                refreshSpeakingStyle(false, true)
            }

            // Reached on a short tap, on a release outside the area or on a cancelled gesture; the
            // flag is cleared before recordBtnTouchUp so toTextFinish drops any result it then
            // gets.
            override fun onCancel() {//点击
                refreshBtnStyle()
                mIsNeedRecord = false;
                getAudioRecorder()?.recordBtnTouchUp() //结束录音
            }

            // Release inside the area after a long press; the flag is set before stopping so
            // toTextFinish forwards the recognised text.
            override fun onLongPressFinish() {//长按松开
                refreshBtnStyle()
                mIsNeedRecord = true;
                getAudioRecorder()?.recordBtnTouchUp() //结束录音
            }
        })

        //键盘记书
        mBinding.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //键盘输入
                val edit = mBinding.etInput.text.toString();

                // Empty input is not sent and the field is left as it is, but the done action is
                // still consumed.
                if (edit.length > 0) {
                    invokeTextCreateListener(edit) //键盘输入
                    mBinding.etInput.setText("")
                    ViewUtils.hideKeyboard(this@ChatInputBar)
                }
                // True marks the done action as handled; any other action returns false so the
                // editor handles it itself.
                true
            } else {
                false
            }
        }
    }

    /**
     * Each setter replaces any earlier callback, and events that happen before a callback is set
     * are silently skipped by the safe calls.
     */
    fun setOnTextCreateListener(listener: (text: String) -> Unit) {
        mTextCreateListener = listener
    }

    fun setShowPermissionListener(listener: () -> Unit) {
        mShowPermissionListener = listener
    }

    fun setBtnManualListener(listener: () -> Unit) {
        mManualAccountListener = listener
    }

    fun setBtnAssetAccountListener(listener: () -> Unit) {
        mAssetAccountListener = listener
    }

    fun setBtnBillInputListener(listener: () -> Unit) {
        mBillInputListener = listener
    }

    /**
     * The engine is stopped before it is uninitialised; if no recorder was built yet,
     * getAudioRecorder builds one here first.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getAudioRecorder()?.stopEngineBtnClicked()
        getAudioRecorder()?.uninitEngineBtnClicked()
    }

    /**
     * Shared gate for voice and keyboard input; null or empty text never reaches the owner.
     */
    private fun invokeTextCreateListener(text: String?) {
        if (text == null || text.isEmpty()) {
            return
        }
        mTextCreateListener?.invoke(text)  //各种输入统一处理
    }

    /**
     * 刷新按钮样式
     */
    private fun refreshBtnStyle() {
        // Voice and keyboard groups are shown one at a time; both branches also return the
        // speaking visuals to the idle state.
        if (isStyleAudio) {
            //语音
            mBinding.run {
                groupSpeek.visibility = VISIBLE
                groupInput.visibility = GONE
                refreshSpeakingStyle()
            }
        } else {
            //键盘
            mBinding.run {
                groupSpeek.visibility = GONE
                groupInput.visibility = VISIBLE
                refreshSpeakingStyle()
            }
        }
    }

    /**
     * 语音按钮 长按语音时样式
     * 3种状态
     * 1 预设状态；
     * 2 录音蓄势阶段，圆按钮；
     * 3 正在录音，按钮背景是麦克风动画；
     */
    private fun refreshSpeakingStyle(isBlue: Boolean = false, isRed: Boolean = false) {
        // isBlue wins when both flags are true. Blue is the held long press inside the area, red
        // is the finger dragged outside, and neither is the idle state with clTopBtn shown and
        // lottieView hidden.
        if (isBlue) {//蓝色预设录音
            mBinding.run {
                clTopBtn.visibility = INVISIBLE
                groupSpeakingBlue.visibility = VISIBLE
                tvSpeakingBlueTip.visibility = VISIBLE
                lottieView.visibility = VISIBLE
                groupSpeakingRed.visibility = GONE
                tvSpeakingRedTip.visibility = GONE
            }
        } else if (isRed) { //红色正在录音
            mBinding.run {
                clTopBtn.visibility = INVISIBLE
                bgAudioSpeakingRed.visibility = VISIBLE
                tvSpeakingRedTip.visibility = VISIBLE
                lottieView.visibility = VISIBLE
                groupSpeakingBlue.visibility = GONE
                tvSpeakingBlueTip.visibility = GONE
            }
        } else { //默认初始录音
            mBinding.run {
                clTopBtn.visibility = VISIBLE
                tvSpeakingBlueTip.visibility = GONE
                tvSpeakingRedTip.visibility = GONE
                groupSpeakingRed.visibility = GONE
                groupSpeakingBlue.visibility = GONE
                lottieView.visibility = GONE
            }
        }
    }
}
