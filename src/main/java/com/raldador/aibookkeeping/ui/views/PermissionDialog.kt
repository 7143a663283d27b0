/*
 * Shows a dialog pinned to the top of the screen with a top-down window animation and a title and
 * content text taken from arguments. No listeners or click handling are set.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.databinding.LayoutPermissionBinding

class PermissionDialog : BaseDialogFragment<LayoutPermissionBinding>() {
    private var content = "确认要删除吗？"
    private var title = "确认要删除吗？"

    override fun init() {
        // Without arguments, the field defaults stay. With arguments, each missing key falls back
        // to the permission explanation text.
        arguments?.let {
            content = it.getString("content") ?: "用于拍照、设置头像、上传图片备注、保存图片等场景"
            title = it.getString("title") ?: "读写外部存储及相机权限使用说明"
        }
        setGravity(Gravity.TOP)
        setWindowAnimations(R.style.dialog_anim_top_down)
        binding.title.text = title
        binding.content.text = content
    }

    override fun setListeners() {

    }

    override val inflate: (LayoutInflater) -> LayoutPermissionBinding
        get() = LayoutPermissionBinding::inflate

    override fun onClick(v: View) {

    }
}
