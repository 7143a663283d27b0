/*
 * Confirmation dialog for deleting or clearing a named item: init reads type and name from the
 * fragment arguments, shortens the name, picks the title wording and which option rows show, then
 * wires the taps. The two option indicators stay mutually exclusive through selectedFirst, and the
 * sure button hands the listener whether the second option is selected.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.databinding.LayoutDeleteAssetsBinding

class DeleteAssetsDialog : BaseDialogFragment<LayoutDeleteAssetsBinding>() {
    /**
     * Type 2 hides both option rows and uses the clearing title, type 1 shows both options, and
     * any other value shows only the second option.
     */
    private var type = 0
    /**
     * Starts true, so the second option opens unselected; with type 2 no option view is visible to
     * change it, so onSure then always gets false.
     */
    private var selectedFirst = true
    private var name = ""

    var listener: DeleteListener? = null

    override val inflate: (LayoutInflater) -> LayoutDeleteAssetsBinding
        get() {
            return LayoutDeleteAssetsBinding::inflate
        }

    override fun init() {
        arguments?.let {
            type = it.getInt("type")
            name = it.getString("name") ?: ""
        }
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        // Names over 20 characters keep their first and last 10 characters around an ellipsis: a
        // 25-character name becomes 10 + 3 + 10 = 23 characters.
        if (name.length > 20) {
            val front = name.substring(0, 10)
            val end = name.substring(name.length - 10, name.length)
            name = "$front...$end"
        }
        binding.title.text = "${if (type == 2) "是否确认清空" else "是否确认删除"}${name}？"
        binding.text.text = "将关联记账记录转移至默认账本"
        binding.text2.text = "同时删除与${name}关联的记账记录"
        binding.selectImg.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.text.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.selectImg2.visibility = if (type == 2) View.GONE else View.VISIBLE
        binding.text2.visibility = if (type == 2) View.GONE else View.VISIBLE
        binding.selectImg.isSelected = selectedFirst
        binding.selectImg2.isSelected = !selectedFirst
        binding.selectImg.setOnClickListener {
            clickOperate()
            changeSelect(true)
        }
        binding.text.setOnClickListener {
            clickOperate()
            changeSelect(true)
        }
        binding.selectImg2.setOnClickListener {
            clickOperate()
            changeSelect(false)
        }
        binding.text2.setOnClickListener {
            clickOperate()
            changeSelect(false)
        }
        binding.cancelText.setOnClickListener {
            clickOperate()
            dismiss()
        }
        binding.sureText.setOnClickListener {
            clickOperate()
            // The dialog is not dismissed here; the listener receives true only when the second
            // option is selected.
            listener?.onSure(binding.selectImg2.isSelected)
        }
    }

    override fun onClick(v: View?) {

    }

    // Only type 1 takes the tapped option; other types toggle the current selection.
    private fun changeSelect(select:Boolean) {
        selectedFirst = if (type == 1) select else {
            if(selectedFirst) false else true
        }
        binding.selectImg.isSelected = selectedFirst
        binding.selectImg2.isSelected = !selectedFirst
    }

    override fun setListeners() {

    }

    interface DeleteListener {
        fun onSure(isDelete:Boolean)
    }
}
