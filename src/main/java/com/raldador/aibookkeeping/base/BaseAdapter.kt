package com.raldador.aibookkeeping.base

import android.content.Context
import android.media.AudioManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 基类Adapter
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder>(private val context: Context) :
    RecyclerView.Adapter<VH>() {

    /**
     * 点击反馈：按系统设置播放按键音
     */
    fun clickOperate() {
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEY_CLICK)
    }
}
