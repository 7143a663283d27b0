/*
 * Shows imported bills in a RecyclerView as date title rows and bill rows, lets the user tick
 * bills by uuid, and opens an edit dialog when a bill row is tapped. After an edit is confirmed,
 * onChangeBill writes the edited bill into list and into the activity's vm.list. It then runs a
 * chain of ledger, category and assets steps. Each step may ask, through a notice dialog, whether
 * every other bill still carrying the old name should take the new one. The chain ends by pointing
 * billInfoList at list and redrawing every row; billInfoList drives item count, view types and
 * binding, while list is what the edits change.
 */
package com.raldador.aibookkeeping.ui.input_bill

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.databinding.ItemBusinessDetailTitleNewBinding
import com.raldador.aibookkeeping.databinding.ItemInputDetailBinding
import com.raldador.aibookkeeping.ui.views.EditInputBillDialog
import com.raldador.aibookkeeping.ui.views.InputNoticeDialog
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.aibookkeeping.utils.toast
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * Takes the InputBillActivity itself rather than a plain context, because it reads its
 * layoutInflater, supportFragmentManager and vm, and calls its selectedChange after a tick is
 * toggled or a bill is edited.
 */
class InputDetailAdapter(private val activity: InputBillActivity) :
    BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * getItemViewType returns this for rows whose bill has isTitle set, and onCreateViewHolder
     * turns it into a TitleHolder; any other view type becomes a MyHolder.
     */
    val TYPE_TITLE = 0
    val TYPE_NORMAL = 1

    /**
     * 已选中账单的uuid
     */
    var selectedPosition = arrayListOf<String>()

    val allPosition = arrayListOf<String>()

    /**
     * These four lists go unchanged into every EditInputBillDialog's arguments Bundle, under keys
     * named like the fields.
     */
    var ledgerList = arrayListOf<Ledger>()
    var assetsList = arrayListOf<Assets>()
    var expenditureList = arrayListOf<Category>()
    var incomeList = arrayListOf<Category>()

    /**
     * Both dialogs are held weakly and read only to check isShowing, so a second tap while one is
     * open shows a toast instead of opening another.
     */
    private var editInputBillDialog: WeakReference<EditInputBillDialog>? = null
    private var inputNoticeDialog: WeakReference<InputNoticeDialog>? = null

    /**
     * list is what onChangeBill and the bulk steps change, and billInfoList is what gets drawn.
     * When a chain finishes, billInfoList becomes the same instance as list, so later changes to
     * list reach the drawn data as well.
     */
    var list = arrayListOf<Bill>()
    var billInfoList = arrayListOf<Bill>()

    /**
     * Indexes billInfoList, so the view type and the bound bill always come from the same list.
     */
    override fun getItemViewType(position: Int): Int {
        val isTitle = billInfoList[position].isTitle
        return if (isTitle) TYPE_TITLE else TYPE_NORMAL
    }

    /**
     * Rows are inflated with the activity's layoutInflater and no parent view group.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TITLE) {
            val binding = ItemBusinessDetailTitleNewBinding.inflate(activity.layoutInflater)
            TitleHolder(binding)
        } else {
            //普通item
            val binding = ItemInputDetailBinding.inflate(activity.layoutInflater)
            MyHolder(binding)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A bind for a position past the end of billInfoList leaves the holder untouched.
        if (billInfoList.size <= position) {
            return
        }

        val item = billInfoList[position]

        if (holder is MyHolder) {
            Utils.glideLoadImage(
                activity,
                item.categoryIcon,
                holder.binding.categoryImg
            )
            // The category name is always set; the remark line is hidden when the remark is null
            // or empty and shown with its text otherwise.
            if (item.remark.isNullOrEmpty()) {
                holder.binding.categoryText.text = item.categoryName
                holder.binding.remarkText.visibility = View.GONE
            } else {
                holder.binding.categoryText.text = item.categoryName
                holder.binding.remarkText.visibility = View.VISIBLE
                holder.binding.remarkText.text = item.remark
            }

            // The amount is the bill's search text, trimmed because BigDecimal rejects surrounding
            // spaces, then formatted and prefixed by sign and symbol. For an expense whose search
            // is " 12.5 " and whose symbol is "¥", the text is "-¥" followed by Utils.formatNumber
            // of 12.5; a bill that is not an expense gets "+".
            val symbol = LocalCurrencyList.getSymbol(item.amountType)
            if (item.isExpense) {
                holder.binding.countText.text =
                    "-$symbol${Utils.formatNumber(BigDecimal(item.search?.trim()))}"
                // A bill with assetsId 0 shows the fixed label instead of its assetsName, in both
                // branches.
                holder.binding.accountText.text =
                    if (item.assetsId == 0) "不计入账户" else item.assetsName
            } else {
                holder.binding.countText.text =
                    "+$symbol${Utils.formatNumber(BigDecimal(item.search?.trim()))}"
                holder.binding.accountText.text =
                    if (item.assetsId == 0) "不计入账户" else item.assetsName
            }

            // The tick state comes from whether the bill's uuid is in selectedPosition. A click
            // removes the uuid if present and adds it otherwise, so this listener never adds a
            // uuid twice. It then rebinds this row and notifies the activity.
            holder.binding.selectImg.isSelected = selectedPosition.contains(item.uuid)
            holder.binding.selectImg.setOnClickListener {
                clickOperate()
                if (selectedPosition.contains(item.uuid)) {
                    selectedPosition.remove(item.uuid)
                } else {
                    selectedPosition.add(item.uuid)
                }
                notifyItemChanged(position)
                activity.selectedChange()
            }

            holder.itemView.setOnClickListener {
                clickOperate()

                // While the previous edit dialog is still showing, the tap only shows a toast.
                if (editInputBillDialog?.get()?.isShowing == true) {
                    toast("你点太快啦！")
                    return@setOnClickListener
                }

                val myBundle = Bundle()
                myBundle.putParcelableArrayList(
                    "ledgerList",
                    ledgerList
                )
                myBundle.putParcelableArrayList(
                    "assetsList",
                    assetsList
                )
                myBundle.putParcelableArrayList(
                    "expenditureList",
                    expenditureList
                )
                myBundle.putParcelableArrayList(
                    "incomeList",
                    incomeList
                )
                myBundle.putParcelable("bill", item)

                val myEditInputBillDialog = EditInputBillDialog()
                myEditInputBillDialog.arguments = myBundle
                // onSure dismisses the dialog and hands the edited bill to onChangeBill; close
                // only dismisses it.
                myEditInputBillDialog.listener = object : EditInputBillDialog.ConfirmListener {
                    override fun onSure(myBill: Bill) {
                        myEditInputBillDialog.dialog?.dismiss()
                        onChangeBill(myBill)
                    }

                    override fun close() {
                        myEditInputBillDialog.dialog?.dismiss()
                    }
                }

                editInputBillDialog = WeakReference(myEditInputBillDialog)
                editInputBillDialog?.get()?.show(activity.supportFragmentManager)
            }
        } else if (holder is TitleHolder) {
            //普通item的标题
            holder.binding.dateText.text =
                Utils.getDateFromTimeMillis1(item.fDate) + " " + Utils.getWeekOfDate(
                    item.fDate
                )
            // A title row with no titleText shows "0".
            holder.binding.countText.text = item.titleText ?: "0"
        }
    }

    /**
     * An old name is recorded only when it differs from the edited bill's name, so null means that
     * field did not change. Each non-null name then drives its own step in the order ledger,
     * category, assets.
     */
    private fun onChangeBill(myBill: Bill) {
        //需不需要弹窗
        var oldCategoryName: String? = null
        var oldLedgerName: String? = null
        var oldAssetsName: String? = null

        // Bills are matched by uuid. If none matches, all three old names stay null and the chain
        // goes straight to the final refresh.
        for (i in list.indices) {
            if (list[i].uuid == myBill.uuid) {
                if (list[i].categoryName != myBill.categoryName) {
                    oldCategoryName = list[i].categoryName
                }

                if (list[i].ledgerName != myBill.ledgerName) {
                    oldLedgerName = list[i].ledgerName
                }

                if (list[i].assetsName != myBill.assetsName) {
                    oldAssetsName = list[i].assetsName
                }

                // Replaced before the counts below run, so the edited bill already carries the new
                // names and is never counted among the bills still holding the old one. The import
                // reads vm.list, so the edited copy replaces the bill there too.
                list[i] = myBill
                activity.vm.list.replaceAll { if (it.uuid == myBill.uuid) myBill else it }
                activity.selectedChange()
                break
            }
        }

        showLedgerDialog(
            myBill,
            oldCategoryName,
            oldLedgerName,
            oldAssetsName
        )
    }

    /**
     * First step of the chain. It is skipped when the ledger did not change or no other bill still
     * uses the old ledger name. Otherwise it asks, and both answers continue to
     * showCategoryDialog.
     */
    private fun showLedgerDialog(
        myBill: Bill,
        oldCategoryName: String?,
        oldLedgerName: String?,
        oldAssetsName: String?
    ) {
        if (oldLedgerName == null) {
            showCategoryDialog(
                myBill,
                oldCategoryName,
                oldAssetsName
            )
        } else {
            // Only non-title bills are counted. If five bills had ledger A and one was edited to
            // B, the edited copy already reads B, so allCount is 4 and the message reports 4
            // records.
            var allCount = 0
            list.forEach {
                if (!it.isTitle && it.ledgerName == oldLedgerName) {
                    allCount++
                }
            }

            if (allCount <= 0) {
                showCategoryDialog(
                    myBill,
                    oldCategoryName,
                    oldAssetsName
                )
            } else {
                showDialog(
                    0,
                    "报告！发现在导入的数据中有${allCount}笔记录的关联账本是${oldLedgerName}，是否要将这些账单的关联账本批量改为${myBill.ledgerName}。",
                    object : InputNoticeDialog.NoticeListener {
                        override fun onSelectOne() {
                            inputNoticeDialog?.get()?.dismiss()
                            showCategoryDialog(
                                myBill,
                                oldCategoryName,
                                oldAssetsName
                            )
                        }

                        override fun onSelectAll() {
                            inputNoticeDialog?.get()?.dismiss()
                            // Every bill in list whose ledgerName equals the old name takes the
                            // edited bill's ledgerId and ledgerName.
                            for (i in list.indices) {
                                if (list[i].ledgerName == oldLedgerName) {
                                    list[i].ledgerId = myBill.ledgerId
                                    list[i].ledgerName = myBill.ledgerName
                                }
                            }

                            showCategoryDialog(
                                myBill,
                                oldCategoryName,
                                oldAssetsName
                            )
                        }
                    })
            }
        }
    }

    /**
     * Second step, with the same skip rule as the ledger step, applied to categoryName. Both
     * answers continue to showAssetsDialog.
     */
    private fun showCategoryDialog(
        myBill: Bill,
        oldCategoryName: String?,
        oldAssetsName: String?
    ) {
        if (oldCategoryName == null) {
            showAssetsDialog(
                myBill,
                oldAssetsName
            )
        } else {
            var allCount = 0
            list.forEach {
                if (!it.isTitle && it.categoryName == oldCategoryName) {
                    allCount++
                }
            }

            if (allCount <= 0) {
                showAssetsDialog(
                    myBill,
                    oldAssetsName
                )
            } else {
                showDialog(
                    1,
                    "报告！发现在导入的数据中有${allCount}笔记录的关联分类是${oldCategoryName}，是否要将这些账单的关联分类批量改为${myBill.categoryName}。",
                    object : InputNoticeDialog.NoticeListener {
                        override fun onSelectOne() {
                            inputNoticeDialog?.get()?.dismiss()
                            showAssetsDialog(
                                myBill,
                                oldAssetsName
                            )
                        }

                        // Besides id and name, the bulk change copies isExpense and categoryIcon,
                        // so the moved bills also take the new category's expense or income side
                        // and its icon.
                        override fun onSelectAll() {
                            inputNoticeDialog?.get()?.dismiss()
                            for (i in list.indices) {
                                if (list[i].categoryName == oldCategoryName) {
                                    list[i].isExpense = myBill.isExpense
                                    list[i].categoryId = myBill.categoryId
                                    list[i].categoryName = myBill.categoryName
                                    list[i].categoryIcon = myBill.categoryIcon
                                }
                            }
                            showAssetsDialog(
                                myBill,
                                oldAssetsName
                            )
                        }
                    })
            }
        }
    }

    /**
     * Last step, with the same skip rule, applied to assetsName. Every way out of it replaces
     * billInfoList with list and redraws all rows, since a bulk change may have touched rows
     * anywhere.
     */
    private fun showAssetsDialog(
        myBill: Bill,
        oldAssetsName: String?
    ) {
        if (oldAssetsName == null) {
            billInfoList = list
            notifyDataSetChanged()
        } else {
            var allCount = 0
            list.forEach {
                if (!it.isTitle && it.assetsName == oldAssetsName) {
                    allCount++
                }
            }

            if (allCount <= 0) {
                billInfoList = list
                notifyDataSetChanged()
            } else {
                showDialog(
                    2,
                    "报告！发现在导入的数据中有${allCount}笔记录的关联资产是${oldAssetsName}，是否要将这些账单的关联资产批量改为${myBill.assetsName}。",
                    object : InputNoticeDialog.NoticeListener {
                        override fun onSelectOne() {
                            inputNoticeDialog?.get()?.dismiss()
                            billInfoList = list
                            notifyDataSetChanged()
                        }

                        override fun onSelectAll() {
                            inputNoticeDialog?.get()?.dismiss()
                            // Every bill in list whose assetsName equals the old name takes the
                            // edited bill's assetsId and assetsName before the redraw.
                            for (i in list.indices) {
                                if (list[i].assetsName == oldAssetsName) {
                                    list[i].assetsId = myBill.assetsId
                                    list[i].assetsName = myBill.assetsName
                                }
                            }
                            billInfoList = list
                            notifyDataSetChanged()

                        }
                    })
            }
        }
    }

    /**
     * type is 0 from the ledger step, 1 from the category step and 2 from the assets step, passed
     * with the message text in the dialog's arguments.
     */
    private fun showDialog(
        type: Int,
        text: String,
        noticeListener: InputNoticeDialog.NoticeListener
    ) {
        // When a notice dialog is already showing, only a toast appears. noticeListener is then
        // never attached, so no later step of this edit's chain runs from this call.
        if (inputNoticeDialog?.get()?.isShowing == true) {
            toast("你点太快啦！")
            return
        }

        val myBundle = Bundle()
        myBundle.putInt("type", type)
        myBundle.putString("text", text)
        val myInputBillDialog = InputNoticeDialog()
        myInputBillDialog.arguments = myBundle
        myInputBillDialog.listener = noticeListener
        inputNoticeDialog = WeakReference(myInputBillDialog)
        inputNoticeDialog?.get()?.show(activity.supportFragmentManager)
    }

    /**
     * The count follows billInfoList, which may be a different instance from list until an edit
     * chain finishes.
     */
    override fun getItemCount(): Int {
        return billInfoList.size
    }

    /**
     * The secondary constructor uses the binding's root as the holder's itemView, so
     * onCreateViewHolder passes only the binding; MyHolder works the same way.
     */
    inner class TitleHolder(
        val binding: ItemBusinessDetailTitleNewBinding,
        view: View
    ) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemBusinessDetailTitleNewBinding) : this(binding, binding.root)
    }

    inner class MyHolder(
        val binding: ItemInputDetailBinding,
        view: View
    ) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemInputDetailBinding) : this(binding, binding.root)
    }
}
