/*
 * Fills the asset-picking list of ChooseAssetsDialog, one row per entry of assetsList. Each row
 * shows an icon, a name and, except for id 0, a balance with a currency symbol, which can be
 * masked by the showAmount setting. The row whose id equals selectedId is marked as selected. A
 * tap only reports the asset to the listener; updating selectedId and refreshing the list are left
 * to the caller.
 */
package com.raldador.aibookkeeping.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal

class ChooseAssetsAdapter(
    private val context: Context,
    private val listener: ChooseAssetsDialog.ChooserListener?,
    private val isRemarkFirst: Boolean = false
) : BaseAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Starts at 0, so until the caller sets it, the row with id 0 is the one marked selected.
     */
    var selectedId: Int = 0
    var assetsList = ArrayList<Assets>()

    /**
     * 创建holder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MyHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_choose_assets,
                parent,
                false
            )
        )
    }

    /**
     * 数据绑定
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the list has fewer entries than the requested position, for example
        // after assetsList was replaced without a refresh.
        if (assetsList.size <= position) return
        val assets = assetsList[position]
        if (holder is MyHolder) {
            Utils.glideLoadImageLocal(
                context,
                assets.icon,
                holder.assetImg,
                R.drawable.icon_account_default,
                "icon_account_default"
            )
            // With isRemarkFirst the row shows remarkOrName(); otherwise it always shows
            // accountName.
            holder.assetName.text = if (isRemarkFirst) assets.remarkOrName() else assets.accountName
            // Rows with id 0 hide the balance text completely.
            if (assets.id == 0) {
                holder.countText.visibility = View.GONE
            } else {
                holder.countText.visibility = View.VISIBLE
                // The showAmount setting defaults to true; when it is off, every balance is
                // replaced by asterisks.
                if (Configs.instance.decodeBool("showAmount", true)) {
                    val amount = BigDecimal(assets.amount)
                    val localCurrency = LocalCurrencyList.getCurrency(assets.amountType)
                    // Falls back to the system currency symbol when amountType is not found in
                    // LocalCurrencyList.
                    val symbol = localCurrency?.symbol ?: RateUtil.getSystemCurrencySymbol()
                    val countS =
                        if (amount < BigDecimal(0)) "-$symbol${Utils.formatNumber(amount)}" else "$symbol${Utils.formatNumber(
                            amount
                        )}"
                    holder.countText.text = countS
                } else {
                    holder.countText.text = "******"
                }
            }
            holder.assetImg.isSelected = selectedId == assets.id
            holder.itemView.setOnClickListener {
                // The adapter does not change selectedId here, so the highlight only moves once
                // the caller updates it and rebinds.
                listener?.onSelected(assets)
            }
        }
    }

    /**
     * 获取列表条目数
     */
    override fun getItemCount(): Int {
        return assetsList.size
    }

    /**
     * 设置自定义条目控件
     */
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val assetName: TextView = itemView.findViewById(R.id.assetName)
        val countText: TextView = itemView.findViewById(R.id.countText)
        val assetImg: ImageView = itemView.findViewById(R.id.assetImg)
    }
}
