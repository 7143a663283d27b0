/*
 * Base fragment for the presenter pattern. onCreateView creates the presenter, attaches this
 * fragment as its view, sets up a SoundPool and the vibrator, then inflates and initialises the
 * layout through the subclass hooks. The start, resume, pause and stop callbacks act on the
 * soundId stream only while soundId is set. onDestroy detaches the presenter and releases the
 * pool.
 */
package com.raldador.aibookkeeping.base

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.raldador.aibookkeeping.utils.ToastUtils

/**
 * 基类Fragment
 * @param <P> Presenter基类
 */
abstract class BaseFragment<P : BasePresenter<V>, V : BaseView> : Fragment() {
    var soundId: Int? = null
    private var vibrator: Vibrator? = null
    lateinit var mPresenter: P
        protected set
    protected var isCreated = false // 生命周期
    private var soundPool: SoundPool? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mPresenter = setPresenter()
        // 关联View,要跟生命周期相关联，所以要写在这里面
        mPresenter.attachView(this as V)
        // onCreateView can run again for the same fragment instance, so the previous pool is
        // released before a new one replaces it.
        soundPool?.release()
        // Allows up to three streams to play at once on the music stream.
        soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 100)
        vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val view = getContentView(container)
        initView(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Becomes true once the host activity is created, and goes back to false in onDestroy.
        isCreated = true
    }

    protected abstract fun getContentView(container: ViewGroup?): View
    protected abstract fun initView(view: View)
    protected abstract fun setPresenter(): P
    override fun onResume() {
        super.onResume()
        if (soundId != null){
            soundPool?.resume(soundId!!)
        }
    }

    override fun onStart() {
        super.onStart()
        if (soundId != null){
            soundPool?.resume(soundId!!)
        }

    }

    override fun onPause() {
        super.onPause()
        if (soundId != null){
            soundPool?.pause(soundId!!)
        }
    }

    override fun onStop() {
        super.onStop()
        if (soundId != null){
            soundPool?.stop(soundId!!)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        mPresenter.detachView()
        isCreated = false
        soundPool?.release()
    }

    fun showSnackBar(toastType: Int, text: String, positionList: ArrayList<Int>?) {

    }

    /**
     * 登录失效提示
     */
    fun loginExpire() {
        ToastUtils.show("登录失效，请重新登录")
    }

    fun finishActivity(){
    }
}
