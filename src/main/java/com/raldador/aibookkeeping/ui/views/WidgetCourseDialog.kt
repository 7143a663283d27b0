/*
 * Bottom dialog that shows a title, a confirm label and body text, and plays a video in a loop
 * when a Uri is supplied. init reads these values from the arguments bundle and overwrites
 * whatever was set through the public properties. The confirm button calls clickOperate and then
 * the optional listener.
 */
package com.raldador.aibookkeeping.ui.views

import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.databinding.LayoutWidgetCourseDialogBinding

class WidgetCourseDialog :
    BaseDialogFragment<LayoutWidgetCourseDialogBinding>() {
    override val inflate: (LayoutInflater) -> LayoutWidgetCourseDialogBinding
        get() = LayoutWidgetCourseDialogBinding::inflate

    interface ClickListener {
        fun clickSure()
    }

    /**
     * When this is null, a confirm click still runs clickOperate.
     */
    var listener: ClickListener? = null

    var titleText = ""
    var sureText = ""
    var content = ""

    var uri: Uri? = null

    override fun init() {
        val bundle = arguments
        bundle?.let {
            // Missing keys fall back to empty strings. A null bundle leaves the property values
            // unchanged.
            titleText = it.getString("titleText", "")
            sureText = it.getString("sureText", "")
            content = it.getString("content", "")
            uri = it.getParcelable("uri")
        }
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        binding.title.text = titleText
        binding.sure.text = sureText
        binding.content.text = content

        uri?.let {
            binding.videoView.setVideoURI(it)
            binding.videoView.start()
            // Restarting on completion makes the video loop.
            binding.videoView.setOnCompletionListener {
                binding.videoView.start()
            }
        }

        binding.sure.setOnClickListener {
            clickOperate()
            listener?.clickSure()
        }
    }

    override fun setListeners() {
    }

    override fun onClick(v: View) {
    }
}
