/*
 * Drives a RecyclerView of asset accounts: position 0 is a title row with an add button, the asset
 * rows follow, and one trailing row closes the list. The trailing row is a bottom marker, or an
 * empty-state row when no assets exist. getItemViewType picks the row kind from the position,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. Drag moves reorder
 * assetsList in place through onItemMove, and the new order reaches the fragment only when
 * updateList is called.
 */
package com.raldador.aibookkeeping.ui.home.asset

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.databinding.ItemAssetsBinding
import com.raldador.aibookkeeping.databinding.ItemAssetsTitleBinding
import com.raldador.aibookkeeping.databinding.LayoutRecyelerAssetEmptyBinding
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.ui.add_asset.AddAssetActivity
import com.raldador.aibookkeeping.ui.asset_detail.AssetDetailActivity
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.ToastUtils
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssetsAdapter(val activity: Activity, private val assetFragment: AssetFragment) :
    BaseAdapter<ViewHolder>(activity) {
    var assetsList: ArrayList<Assets> = ArrayList()
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * title, bottom and empty as a normal asset row.
     */
    var TYPE_TITLE = 0
        private set
    val TYPE_NORMAL = 1
    var TYPE_BOTTOM = 2
    val TYPE_EMPTY = 3

    fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Adapter positions are converted to list indices, because the title row takes position 0.
        // A move whose index falls outside the list is ignored, so the swap cannot go out of bounds.
        val from = fromPosition - 1
        val to = toPosition - 1
        if (from < 0 || to < 0 || from >= assetsList.size || to >= assetsList.size) return
        Collections.swap(assetsList, from, to)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun updateList() {
        // Passes the adapter's current list, including any swaps made by onItemMove, to the
        // fragment.
        assetFragment.updateList(assetsList)
    }

    /**
     * Example with two assets: the count is 4, so position 0 is the title, 1 and 2 are assets, and
     * 3 is the bottom row. With no assets the count is 2, and the empty check runs before the
     * bottom check, so position 1 becomes the empty row.
     */
    override fun getItemViewType(position: Int): Int {
        val listSize = assetsList.size
        return when {
            position == 0 -> TYPE_TITLE
            listSize == 0 -> TYPE_EMPTY
            position - 1 >= assetsList.size -> TYPE_BOTTOM
            else -> TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        TYPE_TITLE -> {
            val binding = ItemAssetsTitleBinding.inflate(activity.layoutInflater, parent, false)
            TitleHolder(binding)
        }

        TYPE_BOTTOM -> {
            val bottomView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_recyeler_bottom_white_rect, parent, false)
            BottomHolder(bottomView)
        }

        TYPE_EMPTY -> {
            val binding = LayoutRecyelerAssetEmptyBinding.inflate(activity.layoutInflater, parent, false)
            EmptyHolder(binding)
        }

        else -> {
            val binding = ItemAssetsBinding.inflate(activity.layoutInflater)
            MyHolder(binding)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Index into assetsList; it is -1 for the title row, which the first branch handles.
        val p = position - 1
        when {
            position == 0 -> {
                if (holder is TitleHolder) {
                    holder.binding.addBg.setOnClickListener {
                        BizEvent.sendPropertyAddClick()
                        CoroutineScope(Dispatchers.Main).launch {
                            val list = withContext(Dispatchers.IO) {
                                // A null result from the repository counts as zero assets, so the
                                // add screen still opens.
                                AssetRepo.getAllQuick() ?: emptyList()
                            }
                            // New assets can only be added while fewer than three exist
                            if (list.size < 3) activity.startActivity(Intent(activity, AddAssetActivity::class.java))
                            else ToastUtils.show("新建更多资产账户后续开放")
                        }
                    }
                }
            }

            // Holds for positions 1 through size. The trailing position gives p == size and falls
            // through to the holder checks. For an empty list, position 1 gives p = 0, which is
            // not less than 0, so it reaches the EmptyHolder branch.
            assetsList.size > p -> {
                val assets = assetsList[p]
                if (holder is MyHolder) {
                    Utils.glideLoadImageLocal(
                        activity, assets.icon, holder.binding.assetImg, R.drawable.icon_account_default, "icon_account_default"
                    )
                    holder.binding.assetName.text = assets.accountName
                    holder.binding.remarkText.text = if (TextUtils.isEmpty(assets.remark)) "${assets.name}余额" else assets.remark

                    // The stored showAmount flag defaults to true; when it is false every balance
                    // is masked.
                    val isShowAmount = Configs.instance.decodeBool("showAmount", true)
                    val localCurrencyList = LocalCurrencyList
                    val symbol = localCurrencyList.getSymbol(assets.amountType)
                    if (isShowAmount) {
                        // A negative amount gets a leading minus ahead of the currency symbol,
                        // while zero and positive amounts start with the symbol.
                        val bigDecimal = BigDecimal(assets.amount)
                        holder.binding.countText.text =
                            if (bigDecimal.compareTo(BigDecimal(0)) < 0) "-" + symbol + Utils.formatNumber(bigDecimal)
                            else symbol + Utils.formatNumber(bigDecimal)
                    } else {
                        holder.binding.countText.text = "******"
                    }

                    // The spacer shows under every asset row except the last; with three assets,
                    // rows p = 0 and 1 show it and p = 2 hides it.
                    holder.binding.emptyHolder.visibility = if (p < assetsList.size - 1) View.VISIBLE else View.GONE
                    // The listener captures this binding's assets object, and a later bind of the
                    // holder replaces it.
                    holder.itemView.setOnClickListener {
                        clickOperate()
                        val intent = Intent(activity, AssetDetailActivity::class.java)
                        // The Assets object travels as an intent extra, which the putExtra
                        // overloads allow only for Parcelable or Serializable values.
                        intent.putExtra("assets", assets)
                        activity.startActivity(intent)
                    }
                }
            }

            holder is BottomHolder -> {
                val noMoreCount = holder.noMoreCount
                // findViewById returns null when the bottom layout has no view with that id, which
                // is why the field is nullable.
                noMoreCount?.visibility = View.VISIBLE
            }

            holder is EmptyHolder -> {

            }
        }
    }

    /**
     * The two extra positions are the title row and the trailing bottom or empty row.
     */
    override fun getItemCount(): Int = assetsList.size + 2

    /**
     * The secondary constructor supplies the binding's root as the item view.
     */
    inner class TitleHolder(binding: ItemAssetsTitleBinding, view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val binding: ItemAssetsTitleBinding

        init {
            this.binding = binding
        }

        constructor(binding: ItemAssetsTitleBinding) : this(binding, binding.root)
    }

    inner class MyHolder(binding: ItemAssetsBinding, view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val binding: ItemAssetsBinding

        init {
            this.binding = binding
        }

        constructor(binding: ItemAssetsBinding) : this(binding, binding.root)
    }

    inner class BottomHolder(view: View) : ViewHolder(view) {
        var noMoreCount: TextView? = null

        init {
            noMoreCount = view.findViewById(R.id.noMoreCount)
        }
    }

    /**
     * The empty-state row is only inflated, and onBindViewHolder puts nothing into it.
     */
    inner class EmptyHolder(val binding: LayoutRecyelerAssetEmptyBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
