/*
 * Shows a flat list of bills in a RecyclerView, where entries flagged as titles become date header
 * rows, the rest become bill rows, and an empty list still yields one placeholder row.
 * getItemViewType picks the row kind from billInfoList, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills it using the host-set fields isEdit, type,
 * emptyItemMarginTop and the three listeners. Transfer and fee rows start a database lookup
 * through dealTransfer, and its result is applied only if the row's text view still carries the
 * same bill as its tag. Edits to billInfoList show only after the host notifies the adapter.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.DatabaseHelper
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.databinding.ItemBusinessDetailEmptyBinding
import com.raldador.aibookkeeping.databinding.ItemBusinessDetailTitleNewBinding
import com.raldador.aibookkeeping.databinding.ItemInputDetailBinding
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import kotlin.math.max

/**
 * The type value changes behaviour in two places: 1 suppresses the long-click callback, and 2
 * hides the asset name on ordinary bill rows.
 */
class BillListAdapter(
    private val activity: FragmentActivity,
    val type: Int = 0
) : BaseAdapter<RecyclerView.ViewHolder>(activity) {
    private var TYPE_TITLE = 0
    /**
     * TYPE_EMPTY is -1, so it cannot collide with the title and normal view type values 0 and 1.
     */
    private val TYPE_EMPTY = -1
    private val TYPE_NORMAL = 1
    private var mItemClick: ((Bill, Boolean)->Unit)? = null
    private var mItemLongClick: ((Bill, String)->Unit)? = null
    /**
     * Asked on every bind to decide whether the select marker is drawn as selected; when it is
     * null, every row is unselected.
     */
    private var mCheckBillEditListener: ((Bill)->Boolean)? = null
    var isEdit: Boolean = false
    var ledger: Ledger? = null
    var emptyItemMarginTop: Float? = null
    /**
     * Headers and bills are interleaved in display order, and a bill row counts as the last of its
     * group when the next entry is a title or there is none.
     */
    var billInfoList = arrayListOf<Bill>()

    override fun getItemViewType(position: Int): Int {
        return when {
            // This check must come first, because getItemCount reports one row for an empty list,
            // and indexing position 0 of that empty list would throw.
            billInfoList.isEmpty() -> {
                TYPE_EMPTY
            }

            billInfoList[position].isTitle -> {
                TYPE_TITLE
            }

            else -> {
                TYPE_NORMAL
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == TYPE_EMPTY) {
            val contentBinding = ItemBusinessDetailEmptyBinding.inflate(activity.layoutInflater)
            return EmptyHolder(contentBinding)
        }

        if (viewType == TYPE_TITLE) {
            val contentBinding = ItemBusinessDetailTitleNewBinding.inflate(activity.layoutInflater, parent, false)
            return TitleHolder(contentBinding)
        } else {
            val contentBinding = ItemInputDetailBinding.inflate(activity.layoutInflater, parent, false)
            return MyHolder(contentBinding)

        }
    }

    /**
     * Reserves a slot for the placeholder: 0 entries give 1 row, and 5 entries give 5 rows.
     */
    override fun getItemCount(): Int = max(billInfoList.size, 1)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is TitleHolder) {
            val bill = billInfoList[position]
            val currencyInfo = LocalCurrencyList.getSymbol(ledger?.amountType)
            holder.binding.dateText.text =
                Utils.getDateFromTimeMillis1(
                    bill.fDate
                ) + " " + Utils.getWeekOfDate(bill.fDate)
            // A title with no titleText shows "0".
            holder.binding.countText.text = bill.titleText ?: "0"
        } else if (holder is MyHolder) {
            val bill = billInfoList[position]
            holder.binding.selectImg.visibility = if (isEdit) View.VISIBLE else View.GONE
            holder.binding.selectImg.isSelected = mCheckBillEditListener?.invoke(bill)?:false
            when{
                // Bills with a real category id load their icon through the remote loader, while
                // id 0 or null uses the local loader with the same categoryIcon value.
                bill.categoryId != null && bill.categoryId != 0->{
                    Utils.glideLoadImage(activity, bill.categoryIcon, holder.binding.categoryImg)
                }
                else -> {
                    Utils.glideLoadImageLocal(activity, bill.categoryIcon, holder.binding.categoryImg)
                }
            }
            holder.binding.categoryImg.setBackgroundResource(
                if (bill.isExpense) R.drawable.shape_oval_yellow_fff3 else R.drawable.shape_oval_green_d3f
            )
            // When showRemark is on or unset, a present remark becomes the main text and the
            // category name moves to the second line; when it is off, the two swap places.
            val isShowRemark =
                Configs.getInstance().decodeBool("showRemark", true)

            var showRemarkIcon = false
            if (!bill.remarkImages.isNullOrEmpty()) {
                showRemarkIcon = true
            }
            holder.binding.cameraImg.visibility = if (showRemarkIcon) View.VISIBLE else View.GONE
            if (bill.remark.isNullOrEmpty()) {
                holder.binding.categoryText.text = bill.categoryName
                // INVISIBLE keeps the second line's space while the camera icon is shown, and GONE
                // collapses it when there is no icon.
                holder.binding.remarkText.visibility = if (showRemarkIcon) View.INVISIBLE else View.GONE
            } else {
                if (isShowRemark) {
                    holder.binding.categoryText.text = bill.remark
                    holder.binding.remarkText.visibility = View.VISIBLE
                    holder.binding.remarkText.text = bill.categoryName
                } else {
                    holder.binding.categoryText.text = bill.categoryName
                    holder.binding.remarkText.visibility = View.VISIBLE
                    holder.binding.remarkText.text = bill.remark
                }
            }
            // The non-null assertion throws if no symbol is found for the bill's amountType.
            val symbol = LocalCurrencyList.getSymbol(bill.amountType)!!
            // The amount is parsed from bill.search as a BigDecimal, so non-numeric text throws
            // NumberFormatException; the sign comes from isExpense and precedes the symbol.
            holder.binding.countText.text = if (bill.isExpense) {
                "-${symbol}" + Utils.formatDecimalMax2(BigDecimal(bill.search))
            } else {
                "+${symbol}" + Utils.formatDecimalMax2(BigDecimal(bill.search))
            }
            // The tag is set before the asynchronous lookup starts, so onComplete can tell whether
            // this view has since been rebound to another bill.
            holder.binding.accountText.tag = bill
            // Bills with category id 0 and one of these two category names show the source and
            // destination assets, loaded from the database, instead of bill.assetsName.
            if (bill.categoryId == 0 && (bill.categoryName == "内部转账" || bill.categoryName == "手续费")) {
                holder.binding.accountText.visibility = View.VISIBLE
                val appDatabase = AppDatabase.getDatabase()
                dealTransfer(appDatabase, bill, holder.binding.accountText)
            } else {
                if (bill.assetsId == 0 || type == 2) {
                    holder.binding.accountText.visibility = View.GONE
                } else {
                    holder.binding.accountText.visibility = View.VISIBLE
                    holder.binding.accountText.text = bill.assetsName
                }
            }
            // After the callback, the row at the bind-time position is rebound, so selectImg
            // reflects whatever the listener changed.
            holder.itemView.setOnClickListener {
                clickOperate()
                mItemClick?.invoke(bill,isEdit)
                notifyItemChanged(position)
            }
            // Returning true consumes the long press even when type 1 skips the callback.
            holder.itemView.setOnLongClickListener {
                if (type != 1)
                    mItemLongClick?.invoke(bill,symbol)
                true
            }
            val nextBill = billInfoList.getOrNull(position + 1)
            val showBottom = nextBill == null || nextBill.isTitle
            holder.binding.clContainer.setBackgroundResource(
                if (showBottom)
                    R.drawable.shape_rect_white_radius15_only_bottom
                else
                    R.color.white
            )
        } else if (holder is EmptyHolder){
            // The value is in dp and is converted to pixels before it is set as the spacer height.
            emptyItemMarginTop?.let { topSpace ->
                holder.binding.viewTopSpace.layoutParams.height = Utils.dp2px(topSpace)
            }
        }
    }

    inner class TitleHolder
        (val binding: ItemBusinessDetailTitleNewBinding):RecyclerView.ViewHolder(binding.root)

    inner class MyHolder
        (val binding: ItemInputDetailBinding):RecyclerView.ViewHolder(binding.root)

    inner class EmptyHolder
        (val binding: ItemBusinessDetailEmptyBinding):RecyclerView.ViewHolder(binding.root)

    /**
     * Runs the query through DatabaseHelper and delivers the list of assets to onComplete.
     */
    private fun dealTransfer(database: AppDatabase, bill: Bill, textView: TextView) {
        DatabaseHelper<ArrayList<Assets>>()
            .doDatabaseTask(database, object : DatabaseListener<ArrayList<Assets>> {
                override fun startTask(appDatabase: AppDatabase): ArrayList<Assets> {
                    val correlation = bill.correlation
                    // 解析关联的账单UUID
                    val correlatedBills = mutableListOf<Bill>()
                    try {
                        // The correlation is expected as "prefix:uuid1,uuid2". For example,
                        // "x:a,b" yields [a, b]; a value without a colon throws on get(1) and is
                        // swallowed, leaving the list empty.
                        val correlatedBillUUIDs = correlation?.split(":")?.get(1)?.split(",")
                        if (!correlatedBillUUIDs.isNullOrEmpty()) {
                            // 根据关联的UUID查询关联的账单
                            correlatedBillUUIDs.forEach { uuid ->
                                appDatabase.billDao().queryBillByUUID(uuid)?.let { correlatedBills.add(it) }
                            }
                        }
                    } catch (e: Exception) {

                    }

                    // 根据账户ID查询关联的资产
                    val correlatedAssetsNames = correlatedBills.mapNotNull { bill ->
                        appDatabase.assetsDao().queryAssetsById(bill.assetsId)
                    }
                    // UUIDs with no matching bill and bills with no matching asset are dropped, so
                    // the result keeps the UUID order but can be shorter.
                    return ArrayList(correlatedAssetsNames)
                }

                override fun onComplete(result: ArrayList<Assets>) {
                    // Drops stale results when the view was recycled for a different bill in the
                    // meantime.
                    if (textView.tag !== bill) return
                    // 更新UI显示转账信息
                    if (result.size > 1) {
                        // The first asset is shown as the source and the second as the
                        // destination; any further assets are ignored, and fewer than two leave
                        // the text blank.
                        textView.text = "转出${result[0].name}>转入${result[1].name}"
                    } else {
                        textView.text = ""
                    }
                }
            })
    }

    /**
     * Passing null makes every row render as unselected.
     */
    fun setCheckBillEditListener(listener: ((Bill)->Boolean)?) {
        mCheckBillEditListener = listener
    }

    /**
     * The String passed to the listener is the currency symbol of the long-pressed bill.
     */
    fun setOnItemLongClickListener(listener: ((Bill, String) -> Unit)?){
        mItemLongClick = listener
    }

    /**
     * 账单短按回调中，isEdit表示当前页面是否是编辑模式
     */
    fun setOnItemClickListener(listener: ((Bill, Boolean) -> Unit)?) {
        mItemClick = listener
    }
}
