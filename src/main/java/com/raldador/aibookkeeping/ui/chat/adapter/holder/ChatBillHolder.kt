/*
 * Fills one bill row in the chat: the date with its weekday, the category icon and name, the
 * remark and a signed amount, or dash placeholders when the bean has no bill. Avatar visibility
 * follows the bean. The change-category and delete buttons pass the bill, which may be null, to
 * the caller.
 */
package com.raldador.aibookkeeping.ui.chat.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Chat
import com.raldador.aibookkeeping.databinding.ItemChatBillBinding
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import com.raldador.aibookkeeping.utils.BitmapUtil
import com.raldador.aibookkeeping.utils.Utils

/**
 *@Description: 用户账单消息
 */
class ChatBillHolder(val binding: ItemChatBillBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        bean: ChatAdapterBean.BillBean,
        headClickListener: (() -> Unit)?,
        mChangeCategoryListener: ((Bill?) -> Unit)? = null,
        mDeleteBillListener: ((Bill?, Chat) -> Unit)? = null
    ) {
        val isShowHead = bean.isShowHead
        val bill = bean.bill
        if (bill != null) {
            binding.tvDate.text = Utils.getDateFromTimeMillis1(bill.fDate) + " " + Utils.getWeekOfDate(bill.fDate)
            val categoryId = bill.categoryId
            // A non-null, non-zero category id loads the icon through the remote image loader;
            // null or zero uses the local loader with the same icon value.
            if (categoryId != null && categoryId != 0) {
                Utils.glideLoadImage(binding.root.context, bill.categoryIcon, binding.ivCategoryImg)
            } else {
                Utils.glideLoadImageLocal(binding.root.context, bill.categoryIcon, binding.ivCategoryImg)
            }
            binding.ivCategoryImg.setBackgroundResource(if (bill.isExpense) R.drawable.shape_oval_yellow_fff3 else R.drawable.shape_oval_green_d3f)
            binding.tvCategoryName.text = bill.categoryName
            binding.tvRemark.text = bill.remark ?: ""
            // The stored amount goes through toRMBBig with its amount type, then is shown with at
            // most two decimals after a minus for expenses and a plus otherwise.
            val amount = Utils.toRMBBig(bill.search, bill.amountType)
            binding.tvAmount.text = "${if (bill.isExpense) "-" else "+"}${Utils.formatDecimalMax2(amount)}"
        } else {
            binding.tvDate.text = "--"
            // With no bill, the local loader is called with a null icon so the reused image view
            // gets no earlier bill's icon source.
            Utils.glideLoadImageLocal(binding.root.context, null, binding.ivCategoryImg)
            binding.tvCategoryName.text = ""
            binding.tvRemark.text = ""
            binding.tvAmount.text = "--"
        }
        BitmapUtil.loadRadius(
            binding.root.context, binding.ivHead, 10f, AIRoleInfoCache.getHeadUrl(), R.drawable.icon_ai_img
        )
        // INVISIBLE keeps the avatar's space in the layout, unlike GONE.
        binding.ivHead.visibility = if (isShowHead) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        binding.tvChangeCategory.setOnClickListener {
            mChangeCategoryListener?.invoke(bill)
        }
        binding.ivHead.setOnClickListener { headClickListener?.invoke() }
        binding.tvDelBill.setOnClickListener {
            // Delete also receives the row's chat alongside the bill, which may be null.
            mDeleteBillListener?.invoke(bill, bean.chat)
        }
    }

}
