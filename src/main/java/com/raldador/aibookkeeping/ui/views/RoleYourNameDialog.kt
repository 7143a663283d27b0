/*
 * Bottom dialog for picking a name from roleList in a three-column grid or typing a custom one,
 * then passing the result to mSubmitListener. The adapter's click callback shows the text field
 * only for the custom entry. A current name that is not in roleList opens with the field already
 * filled in. On submit, the field's visibility decides whether the typed text or the adapter's
 * selection is used.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.softinput.setWindowSoftInput
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.databinding.LayoutRoleYourNameBinding
import com.raldador.aibookkeeping.utils.ToastUtils

class RoleYourNameDialog(
    private val curRoleName: String?,
    private val roleList: List<String>,
    private val mSubmitListener: (String) -> Unit
) :
    BaseDialogFragment<LayoutRoleYourNameBinding>() {

    override val inflate: (LayoutInflater) -> LayoutRoleYourNameBinding
        get() = LayoutRoleYourNameBinding::inflate

    private lateinit var mAdapter: RoleYourNameAdapter

    override fun init() {
        binding.ivClose.setOnClickListener { dismiss() }
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        setWindowSoftInput(binding.etInput)

        // INVISIBLE rather than GONE keeps the field's space in the layout, so the grid does not
        // shift between choices.
        mAdapter = RoleYourNameAdapter(requireActivity()) { name, isCustom ->
            if (isCustom) {
                binding.etInput.visibility = View.VISIBLE
            } else {
                binding.etInput.visibility = View.INVISIBLE
            }
        }
        mAdapter.setDataList(roleList, curRoleName)
        binding.recycler.adapter = mAdapter
        binding.recycler.layoutManager = GridLayoutManager(requireContext, 3)

        // This matches the adapter, which highlights the custom entry for a name not in roleList.
        // The field is filled with that name and shown.
        if (!(curRoleName == null || curRoleName.isEmpty())) {
            if (!roleList.contains(curRoleName)) {
                binding.etInput.setText(curRoleName)
                binding.etInput.visibility = View.VISIBLE
            }
        }

        binding.btn.setOnClickListener {
            // While the field is visible, its text is used instead of any adapter selection.
            val value = if (binding.etInput.visibility == View.VISIBLE) {
                binding.etInput.text.toString()
            } else {
                mAdapter.getCurName()
            }

            // Empty typed text, or no named selection, shows a toast and keeps the dialog open.
            if (value.isNullOrEmpty()) {
                ToastUtils.show("名字不能为空")
            } else {
                // The dialog is dismissed before the listener receives the value.
                dismiss()
                mSubmitListener.invoke(value)
            }
        }
    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {

    }
}
