/*
 * Shows one asset's detail as a list: a header with the asset's balance and the period's expense
 * and income, the bills grouped by day under title rows carrying each day's net amount, and a
 * footer. Assigning billInfoList sorts the bills and weaves in synthetic title bills, and adapter
 * positions are shifted by one because the header sits at position 0. Transfer and fee rows look
 * up their linked assets in a database task and tag their view so late results do not land on a
 * recycled row. A long press soft-deletes the bill locally, then syncs it to the server and posts
 * BillReloadEvent.
 */
package com.raldador.aibookkeeping.ui.asset_detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.LocalAssetList
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.DatabaseHelper
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.databinding.ItemAssetTopBinding
import com.raldador.aibookkeeping.databinding.ItemBusinessDetailBinding
import com.raldador.aibookkeeping.databinding.ItemBusinessDetailTitleBinding
import com.raldador.aibookkeeping.databinding.LayoutRecyelerBottomBinding
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.ui.account.AccountActivity
import com.raldador.aibookkeeping.ui.chat.ChatActivity
import com.raldador.aibookkeeping.ui.transfer.TransferActivity
import com.raldador.aibookkeeping.ui.transfer_detail.TransferDetailActivity
import com.raldador.aibookkeeping.ui.views.ConfirmDialog
import com.raldador.aibookkeeping.ui.views.MyClickSpan
import com.raldador.aibookkeeping.utils.CalUtil
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.ToastUtils
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.module.base.log.LogUtil
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class AssetDetailAdapter(private val activity: AppCompatActivity,
                         private val assetDetailActivity: AssetDetailActivity?,private val fragmentManager:FragmentManager,val type:Int = 0) : BaseAdapter<RecyclerView.ViewHolder>(activity) {
    /**
     * Supplies the header's currency, balance and stroke colour, and is passed to the chat and
     * transfer screens; when null the header falls back to an empty Assets and day totals use the
     * system currency.
     */
    var assets: Assets? = null
    var TYPE_TITLE: Int=0
        private set
    val TYPE_NORMAL: Int=1
    var TYPE_BOTTOM: Int=2
    var TYPE_TOP: Int=3
    var total = BigDecimal(0)
    var expenditure = BigDecimal(0)
    var income = BigDecimal(0)
    /**
     * Picks the header branch in onBindViewHolder: 1 means week, 2 means month (the default), any
     * other value means year.
     */
    var detailType = 2

    /**
     * Read only by setYearInfo.
     */
    var date: DateBean = DateBean()

    /**
     * Search text whose characters dealSearch highlights when type is 1.
     */
    var keyword = ""

    /**
     * Takes bills in any order and stores a new list in which each day's bills follow one title
     * bill. For example, A (day 1, expense), B (day 1, income) and C (day 2) become [title(day 1),
     * A, B, title(day 2), C]. The incoming list is sorted in place, so the caller's list order
     * changes too; an empty input stores an empty list.
     */
    var billInfoList: ArrayList<Bill> = ArrayList()
        set(info) {
            val billInfoList1 = ArrayList<Bill>()
            // Uses Bill's natural ordering, and the grouping below relies on it: bills of the same
            // day must be adjacent, because a group ends at the first bill whose day differs.
            info.sort()
            if (info.isNotEmpty()) {
                var k = 0
                var pos: Int
                var title1: Bill
                // Currency used for the final formatting of every day total; it may be null when
                // assets is unset.
                var amountId = assets?.amountType
                var money: String
                while (k < info.size) {
                    title1 = info[k]
                    pos = k
                    var lastDate = title1.fDate
                    // The day total starts from the first bill's amount, negated for an expense,
                    // so the later additions and subtractions give that day's net.
                    if(title1.isExpense) {
                        money = "-" + Utils.toRMBString(title1.search,title1.amountType)
                    }else{
                        money = Utils.toRMBString(title1.search,title1.amountType)
                    }

                    // The synthetic title row reuses Bill. Its date is the group's day, its search
                    // field holds the running total, and it is built with true as the third
                    // argument; rows for which isTitle holds become TYPE_TITLE.
                    var bill = Bill(
                        lastDate,
                        money,
                        true,
                        assets?.amountType?:RateUtil.getSystemCurrencyAmountId()
                    )

                    billInfoList1.add(bill)
                    // Index of the title just added, so the loop below can update its total while
                    // more bills are appended after it.
                    var position = billInfoList1.size - 1
                    billInfoList1.add(info[k])
                    // pos now points at info[k + 1], and it stays equal to i through the inner
                    // loop. That is why info[pos].amountType below is the current bill's currency.
                    pos++
                    for (i in k + 1 until info.size) {
                        //遍历当前是否与和之后的时间都一致
                        val current = info[i]
                        // Stops at the first bill of a different day. Because the list is sorted,
                        // that bill starts the next group.
                        if (Utils.isSameDay(
                                lastDate,
                                current.fDate
                            )
                        ) {
                            //同一天
                            var textCount = Utils.toRMBString(current.search,info[pos].amountType)
                            if(current.isExpense)
                                // An expense lowers the day's net and income raises it; both go
                                // through the same-currency string helpers, so the running total
                                // stays a string.
                                billInfoList1[position].search = Utils.subtractSameCurrency(billInfoList1[position].search,textCount)
                            else
                                billInfoList1[position].search = Utils.addSameCurrency(billInfoList1[position].search,textCount)
                            billInfoList1.add(current)
                            pos++
                        } else {
                            break
                        }
                    }
                    // Jumps to the first bill not yet grouped, so each bill is visited by the
                    // outer loop once.
                    k = pos
                    // Turns the accumulated total into its final display form in the asset's
                    // currency once the group is complete.
                    billInfoList1[position].search = CalUtil.text(Utils.toCurrencyString(billInfoList1[position].search,amountId))
                }
            }
            field = billInfoList1

        }

    /**
     * Fills the header's balance and border. When the showAmount setting is false the balance is
     * replaced by a mask.
     */
    fun setBaseInfo(assets: Assets, topHolder: TopHolder, symbol:String) {
        if(Configs.instance.decodeBool("showAmount",true)) {

            // A non-negative balance reads symbol followed by the number. A negative one puts "-"
            // before the symbol.
            topHolder.binding.assetAmount.text =
                if(BigDecimal(assets.amount).compareTo(BigDecimal(0)) >= 0) {
                    //正数
                    symbol + Utils.formatNumber( BigDecimal(assets.amount))
                }else{
                    "-"+symbol + Utils.formatNumber( BigDecimal(assets.amount))
                }

        }else{
            topHolder.binding.assetAmount.text = "*********"
        }

        // The header layout's background has to be a GradientDrawable, otherwise this cast throws
        // ClassCastException; its 2dp stroke takes the colour LocalAssetList gives for the asset.
        val layoutDrawable = topHolder.binding.layout.background as GradientDrawable
        layoutDrawable.setStroke(
            Utils.dp2px(2f), ContextCompat.getColor(
                activity!! ,
                LocalAssetList.getStrokeColor(assets!!)
            )
        )



    }

    /**
     * Position 0 is the header, and position size + 1 is the footer. Any position between them
     * reads billInfoList[position - 1]. With three rows in the list, positions 1 to 3 are rows and
     * 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                TYPE_TOP
            }
            position > billInfoList.size -> {
                TYPE_BOTTOM
            }
            billInfoList[position - 1].isTitle -> {
                TYPE_TITLE
            }
            else -> {
                TYPE_NORMAL
            }
        }
    }

    /**
     * Inflates one of four bindings for the view type; every type not matched explicitly,
     * TYPE_NORMAL included, gets a bill row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == TYPE_TOP -> {
                TopHolder(ItemAssetTopBinding.inflate(activity.layoutInflater, parent, false))
            }
            viewType == TYPE_TITLE -> {
                TitleHolder(
                    ItemBusinessDetailTitleBinding.inflate(
                        activity.layoutInflater,
                        parent,
                        false
                    )
                )
            }
            viewType == TYPE_BOTTOM -> {
                BottomHolder(LayoutRecyelerBottomBinding.inflate(activity.layoutInflater, parent, false))
            }
            else -> {
                MyHolder(ItemBusinessDetailBinding.inflate(activity.layoutInflater, parent, false))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header binds the two action buttons, the balance, the empty-state group and the
        // period totals every time it is rebound.
        if (holder is TopHolder) {
            holder.binding.gotoAccountText.setOnClickListener {
                clickOperate()
                startAccountActivity()
            }
            holder.binding.transferImg.setOnClickListener {
                clickOperate()
                startTransferActivity()
            }
            // The symbol comes from the asset's currency. The !! throws if LocalCurrencyList has
            // no symbol for it.
            val symbol = LocalCurrencyList.getSymbol(assets?.amountType)!!
            setBaseInfo(assets?:Assets(), holder, symbol)
            // The default group is visible only while there are no bills to list.
            if (billInfoList.isEmpty()) {
                setDefault(holder)
            } else {
                showBillInfo(holder)
            }

            // Every branch writes expenditure and income with the currency symbol, or masks them
            // when showAmount is false.
            when (detailType) {
                1 -> {
                    setWeekInfo(holder, symbol)
                }
                2 -> {
                    setMonthInfo(holder, symbol)
                }
                else -> {
                    setYearInfo(holder, symbol)
                }
            }

        } else if (holder is MyHolder) {
            // The shift by one skips the header at position 0.
            val info = billInfoList[position - 1]

            // Bills with categoryId 0 or null load their icon as a local resource; every other
            // category loads it through the remote image path.
            when(info?.categoryId){
                0, null->{
                    Utils.glideLoadImageLocal(activity,info.categoryIcon,holder.binding.categoryImg)

                }
                else->{
                    Utils.glideLoadImage(activity,info?.categoryIcon,holder.binding.categoryImg)

                }
            }
            // Decides which of remark and category name goes on the main line when both exist.
            val showRemark = Configs.instance.decodeBool("showRemark", true)

            // The camera icon appears only when the bill has remark images.
            if(info?.remarkImages.isNullOrEmpty()) {
                holder.binding.cameraImg.visibility = View.GONE
            }else{
                holder.binding.cameraImg.visibility = View.VISIBLE
            }
            val symbol = LocalCurrencyList.getSymbol(info.amountType)
            val text = (if (info.isExpense) "-" else "+") + symbol + Utils.formatNumber(BigDecimal(info.search))
            holder.binding.countText.text = text

            //转账相关
            holder.binding.accountText.tag = info
            // Internal transfers and fees have categoryId 0. Their account line is filled later
            // with the source and target asset names.
            if (info?.categoryId == 0 && (info.categoryName == "内部转账" || info.categoryName == "手续费")) {
                holder.binding.accountText.visibility = View.VISIBLE
                dealTransfer(AppDatabase.database, info, holder.binding.accountText)
            } else {
                // When type is 2, no asset name is shown.
                if (info?.assetsId != 0 && type != 2) {
                    holder.binding.accountText.visibility = View.VISIBLE
                    holder.binding.accountText.text = info?.assetsName
                } else {
                    holder.binding.accountText.visibility = View.GONE
                }
            }

            val remark = info?.remark
            // With no remark, the category name is the main line. The remark line is GONE, or
            // INVISIBLE if there are images, which keeps its space beside the camera icon.
            if (remark.isNullOrEmpty()) {
                holder.binding.categoryText.text = info?.categoryName
                holder.binding.remarkText.visibility = if(info?.remarkImages.isNullOrEmpty()) View.GONE else View.INVISIBLE

                //high light 搜索字段
                if (type == 1) {
                    dealSearch(
                        holder.binding.categoryText, info?.categoryName,
                        holder.binding.remarkText, info?.remark,
                        holder.binding.countText, text
                    )
                }

            } else {
                // With a remark and showRemark on, the remark leads and the category name goes
                // underneath. With showRemark off, the two lines swap.
                if(showRemark) {
                    holder.binding.categoryText.text = info?.remark
                    holder.binding.remarkText.visibility = View.VISIBLE
                    holder.binding.remarkText.text = info?.categoryName
                    //high light 搜索字段
                    if (type == 1) {
                        dealSearch(
                            holder.binding.categoryText, info?.remark,
                            holder.binding.remarkText, info?.categoryName,
                            holder.binding.countText, text
                        )
                    }
                }else{
                    holder.binding.categoryText.text = info?.categoryName
                    holder.binding.remarkText.visibility = View.VISIBLE
                    holder.binding.remarkText.text = info?.remark
                    //high light 搜索字段
                    if (type == 1) {
                        dealSearch(
                            holder.binding.categoryText, info?.categoryName,
                            holder.binding.remarkText, info?.remark,
                            holder.binding.countText, text
                        )
                    }
                }
            }

            // A tap opens the editor for ordinary bills and the transfer detail for transfers and
            // fees. Any other bill with categoryId 0 or null does nothing when tapped.
            holder.itemView.setOnClickListener {
                clickOperate()
                if (info!!.categoryId != null && info!!.categoryId != 0) {
                    //不是转账
                    val intent = Intent(activity, AccountActivity::class.java)
                    intent.putExtra("bill", info)
                    activity.startActivity(intent)
                } else if (info.categoryId != null && info.categoryId == 0 &&
                    (info.categoryName == "内部转账" || info.categoryName == "手续费")) {

                    //转账
                    val intent = Intent(activity, (TransferDetailActivity::class.java))
                    intent.putExtra("bill", info)
                    activity.startActivity(intent)
                }

            }
            // Long press offers deletion except in search mode (type 1). It always returns true,
            // so the event is consumed.
            holder.itemView.setOnLongClickListener {
                if(type != 1)
                    showDeleteDialog(info!!)
                return@setOnLongClickListener true
            }
        } else if (holder is TitleHolder) {
            // Title rows show the day and its weekday, then the net taken from the synthetic
            // bill's search field.
            val info = billInfoList[position - 1]
            val symbol = LocalCurrencyList.getSymbol(assets?.amountType)
            holder.binding.dateText.text =
                "${Utils.getDateFromTimeMillis1(info!!.fDate)} " +
                        "${Utils.getWeekOfDate(info.fDate)}"

            // The "结余" label gets "-" before the symbol when the day's net is below zero.
            holder.binding.countText.text = if (BigDecimal(info.search).compareTo(BigDecimal(0))<0) "结余-"+symbol+  Utils.formatNumber(BigDecimal(info.search))
            else "结余"+symbol+  Utils.formatNumber(BigDecimal(info.search))

            // A title never sits at position 0, so the divider shows exactly when type is 1.
            if(type == 1 && position != 0){
                holder.binding.lineView.visibility = View.VISIBLE
            }else{
                holder.binding.lineView.visibility = View.GONE
            }

        } else if (holder is BottomHolder) {

            // The footer is blank for an empty list, so only the header's default group is seen.
            if(billInfoList.isEmpty()) {
                holder.binding.noMoreCount.text = ""
            }else{
                holder.binding.noMoreCount.text = "没有更多数据啦"
            }
        }
    }

    private fun setWeekInfo(holder: TopHolder, symbol: String) {
        if(Configs.instance.decodeBool("showAmount",true)) {
            holder.binding.expensesText.text = symbol + Utils.formatNumber(expenditure)
            holder.binding.incomeText.text = symbol +Utils.formatNumber(income)
        }else{
            holder.binding.expensesText.text = "******"
            holder.binding.incomeText.text =  "******"
        }
    }

    private fun setMonthInfo(holder: TopHolder, symbol: String) {
        if(Configs.instance.decodeBool("showAmount",true)) {
            holder.binding.expensesText.text = symbol + Utils.formatNumber(expenditure)
            holder.binding.incomeText.text = symbol + Utils.formatNumber(income)
        }else{
            holder.binding.expensesText.text = "******"
            holder.binding.incomeText.text =  "******"
        }
    }

    /**
     * year is read from date but not used in the text set here.
     */
    private fun setYearInfo(holder: TopHolder, symbol: String) {
        val year = date.year
        if(Configs.instance.decodeBool("showAmount",true)) {
            holder.binding.expensesText.text = symbol + Utils.formatNumber(expenditure)
            holder.binding.incomeText.text = symbol + Utils.formatNumber(income)
        }else{
            holder.binding.expensesText.text = "******"
            holder.binding.incomeText.text =  "******"
        }
    }

    private fun showBillInfo(holder: TopHolder) {
        holder.binding.defaultGroup.visibility = View.GONE
    }

    private fun setDefault(holder: TopHolder) {
        holder.binding.defaultGroup.visibility = View.VISIBLE

    }

    /**
     * Opens ChatActivity for this asset's id, which may be null.
     */
    private fun startAccountActivity() {
        ChatActivity.start(activity, assets?.id)
    }

    /**
     * Passes the current asset as the transfer's preselected source under the "firstAssets" extra.
     */
    private fun startTransferActivity() {
        val intent = Intent(activity, (TransferActivity::class.java))
        intent.putExtra("firstAssets", assets)
        activity.startActivity(intent)
    }

    /**
     * Highlights every character of text1, text2 and text3 that also occurs anywhere in keyword,
     * one character at a time. For keyword "ab" and text "banana", positions 1, 3 and 5 (for 'a')
     * and 0 (for 'b') each get a span. Matching is per character, not by substring. An empty
     * keyword leaves the texts plain, but they are still reassigned, and a null text leaves its
     * view untouched.
     */
    private fun dealSearch(
        textView1: TextView,
        text1: String?,
        textView2: TextView,
        text2: String?,
        textView3: TextView,
        text3: String?
    ) {
        LogUtil.d("dealSearch: text1:$text1, text2:$text2, text3:$text3")
        val allText = keyword.toCharArray()
        val textNum1 = text1?.toCharArray()
        val textNum2 = text2?.toCharArray()

        val textNum3 = text3?.toCharArray()

        val textList1 = ArrayList<Int>()
        val textList2 = ArrayList<Int>()
        val textList3 = ArrayList<Int>()

        // A keyword character that appears twice adds the same indices twice, which only repeats
        // an identical span.
        for (c in allText) {
            if (textNum1 != null) {
                for (d in textNum1.indices) {
                    if (textNum1[d] == c) {
                        LogUtil.d("dealSearch: first:$d")
                        textList1.add(d)
                    }
                }
            }
            if (textNum2 != null) {
                for (d in textNum2.indices) {
                    if (textNum2[d] == c) {
                        LogUtil.d("dealSearch: second:$d")
                        textList2.add(d)
                    }
                }
            }
            if (textNum3 != null) {
                for (d in textNum3.indices) {
                    if (textNum3[d] == c) {
                        LogUtil.d("dealSearch: third:$d")
                        textList3.add(d)
                    }
                }
            }
        }

        if (text1 != null) {
            val spannableString1 = SpannableString(text1)
            for (index in textList1) {

                // Each match gets its own non-clickable MyClickSpan in color_green1 covering
                // exactly one character.
                val clickableSpan = object : MyClickSpan(
                    ContextCompat.getColor(activity!!, R.color.color_green1),
                    false
                ) {
                }
                spannableString1.setSpan(clickableSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            textView1.text = spannableString1
        }


        if (text2 != null) {
            val spannableString2 = SpannableString(text2)
            for (index in textList2) {
                val clickableSpan = object : MyClickSpan(
                    ContextCompat.getColor(activity!!, R.color.color_green1),
                    false
                ) {
                }

                spannableString2.setSpan(clickableSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            }
            textView2.text = spannableString2
        }

        if (text3 != null) {
            val spannableString3 = SpannableString(text3)
            for (index in textList3) {
                val clickableSpan = object : MyClickSpan(
                    ContextCompat.getColor(activity!!, R.color.color_green1),
                    false
                ) {
                }

                spannableString3.setSpan(clickableSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            }
            textView3.text = spannableString3
        }


    }

    /**
     * 内部转账 /手续费
     * 拿出关联数据
     */
    private fun dealTransfer(appDatabase: AppDatabase, info: Bill, accountText: TextView) {
        // Runs the lookup through DatabaseHelper. startTask gathers the linked assets and
        // onComplete writes the label.
        DatabaseHelper<ArrayList<Assets>>().doDatabaseTask(
            appDatabase,
            object : DatabaseListener<ArrayList<Assets>> {
                override fun startTask(appDatabase: AppDatabase): ArrayList<Assets> {
                    // correlation is expected to hold a prefix, a colon, and then comma-separated
                    // bill UUIDs. For "x:u1,u2" the bills u1 and u2 are looked up in that order.
                    val correlation = info!!.correlation ?: ""
                    //拿到UUID
                    val list:ArrayList<Bill> = arrayListOf()
                    var split:List<String>? = null
                    // A correlation with no colon makes split[1] throw. The exception is
                    // swallowed, so such bills end up with an empty label.
                    try {
                        split = correlation.split(":")
                        split = split[1].split(",")
                        if(!split.isNullOrEmpty()){
                            for (uuid in split) {
                                // UUIDs with no matching bill are skipped, which can leave fewer
                                // than two bills.
                                appDatabase.billDao().queryBillByUUID(uuid)?.let {
                                    list.add(it)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    val result: ArrayList<Assets> = arrayListOf()
                    for(item in list){
                        // Maps each linked bill to its asset in the same order, so result[0]
                        // belongs to the first UUID and result[1] to the second.
                        appDatabase.assetsDao().queryAssetsById(item.assetsId)?.let {
                            result.add(it)
                        }
                    }
                    return result
                }

                @SuppressLint("SetTextI18n")
                override fun onComplete(result: ArrayList<Assets>) {
                    // The identity check drops the result if the row was recycled and bound to
                    // another bill while the task ran.
                    if (accountText.tag !== info) return
                    // With at least two assets the label reads "out from" the first and "into" the
                    // second. Otherwise the label is cleared, so no text from the row's previous
                    // bill is left behind.
                    if(result.size > 1)
                    accountText.text = "转出${result[0].accountName}>转入${result[1].accountName}"
                    else
                        accountText.text = ""
                }
            })
    }

    /**
     * A weak reference, so the adapter does not keep a dismissed dialog alive; the getter and
     * setter let an owner read or replace it.
     */
    private var confirmDialog: WeakReference<ConfirmDialog>? = null
    fun getConfirmDialog(): WeakReference<ConfirmDialog>? {
        return confirmDialog
    }
    fun setConfirmDialog(dialog: WeakReference<ConfirmDialog>?) {
        confirmDialog = dialog
    }
    private fun showDeleteDialog(bill: Bill) {
        // A second long press while the dialog is still showing does nothing, so only one delete
        // prompt is ever open at a time.
        if (confirmDialog?.get() != null && confirmDialog!!.get()!!.isShowing) return
        val dialog = ConfirmDialog()
        dialog.listener = object : ConfirmDialog.ConfirmListener{
            override fun onSure() {
                // Dismisses through the weak reference. If the dialog has already been collected,
                // the deletion still runs.
                confirmDialog?.get()?.dismiss()
                deleteBill(AppDatabase.database,bill)

            }


        }
        confirmDialog = WeakReference(dialog)
        confirmDialog?.get()?.show(fragmentManager)
    }

    /**
     * 删除账单本地
     * @param appDatabase
     * @param bill
     */
    internal fun deleteBill(appDatabase: AppDatabase, bill: Bill, isSyncSuccess: Boolean = false) {
        // Deletion is a soft delete: the bill is written back with the delete flag set, marked
        // unsynced until the upload has succeeded, and passed on as written (a reread by uuid skips
        // deleted rows).
        bill.isDelete = true
        bill.isSync = isSyncSuccess
        DatabaseHelper<Bill?>().doDatabaseTask(appDatabase,
            object : DatabaseListener<Bill?> {
                override fun startTask(appDatabase: AppDatabase): Bill? {
                    appDatabase.billDao().insertBill(bill)
                    return bill
                }

                override fun onComplete(result: Bill?) {

                    // First pass: hand the written bill to the server sync and return.
                    // syncUserBill calls back here with isSyncSuccess = true on success.
                    if(!isSyncSuccess && result!=null){
                        syncUserBill(result,appDatabase)
                        return
                    }
                    // Reached on the second pass, after a successful sync, or when the task
                    // returned null.
                    ToastUtils.show("删除成功")
                    //删除成功
                    EventBus.getDefault().post(BillReloadEvent())


                }

            })

    }
    /**
     * 编辑发送数据到服务器
     */
    internal fun syncUserBill(bill: Bill,appDatabase: AppDatabase) {
        // The flag is set before the upload so the posted copy already counts as synced.
        bill.isSync = true

        val bills= ArrayList<Bill>()
        bills.add(bill)
        // The upload runs on an IO coroutine, and every outcome switches to the main thread before
        // it touches toasts or posts the event.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val isOk = BillRepo.postListServer(bills)
                withContext(Dispatchers.Main) {
                    if(isOk){
                        bill.isSync = true
                        // On success the bill goes back through deleteBill with isSyncSuccess
                        // true. That rewrites the row as synced and shows the toast once.
                        deleteBill(appDatabase,bill,true)
                    }else{
                        // On a failed post or an exception the user still sees the success toast
                        // and the list reloads, while the local row stays as written.
                        ToastUtils.show("删除成功")
                        EventBus.getDefault().post(BillReloadEvent())
                    }
                }
            }catch (e:Exception){
                withContext(Dispatchers.Main) {
                    ToastUtils.show("删除成功")
                    EventBus.getDefault().post(BillReloadEvent())
                }
            }

        }
    }

    /**
     * The two extra rows are the header at position 0 and the footer at the last position.
     */
    override fun getItemCount(): Int {
        return billInfoList.size + 2 //将表头和表尾也算进去
    }

    /**
     * The secondary constructors on the holders pass the binding's root as the item view, so
     * callers supply only the binding.
     */
    inner class MyHolder(val binding: ItemBusinessDetailBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        constructor(binding: ItemBusinessDetailBinding) : this(binding, binding.root)
    }

    inner class TopHolder(val binding: ItemAssetTopBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        constructor(binding: ItemAssetTopBinding) : this(binding, binding.root)
    }

    inner class TitleHolder(val binding: ItemBusinessDetailTitleBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        constructor(binding: ItemBusinessDetailTitleBinding) : this(binding, binding.root)
    }

    inner class BottomHolder(val binding: LayoutRecyelerBottomBinding) :
        RecyclerView.ViewHolder(binding.root)

}
