/*
 * Shows DefaultAsset choices as rows with an image and a name inside EditAssetActivity, with one
 * position highlighted. A tap stores that position in selected, hands the asset to the activity's
 * setSelectedAsset, and rebinds every row so the selection state moves to the tapped row.
 */
package com.raldador.aibookkeeping.ui.edit_asset

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.DefaultAsset
import com.raldador.aibookkeeping.databinding.ItemChooseBankBinding
import com.raldador.aibookkeeping.utils.Utils

class BankAdapter(private val activity: EditAssetActivity) : BaseAdapter<BankAdapter.MyHolder>(activity) {
    var assetTypeList = ArrayList<DefaultAsset>()
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    var selected = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(ItemChooseBankBinding.inflate(activity.layoutInflater))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val asset = assetTypeList[position]

        // Passes the local drawable icon_account_default and its name to Utils together with the
        // asset's image.
        Utils.glideLoadImageLocal(activity, asset.image, holder.binding.bankImg, R.drawable.icon_account_default, "icon_account_default")

        holder.binding.bankImg.isSelected = selected == position
        holder.binding.bankText.text = asset.name
        // The text colour is the same in both branches, so only the underline and the image's
        // selected state mark the chosen row.
        if (selected == position) {
            holder.binding.bankText.setTextColor(ContextCompat.getColor(activity, R.color.black_222))
            holder.binding.underLine.visibility = View.VISIBLE
        } else {
            holder.binding.bankText.setTextColor(ContextCompat.getColor(activity, R.color.black_222))
            holder.binding.underLine.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            clickOperate()

            selected = position

            // The activity is told of the new asset before the list rebinds.
            activity.setSelectedAsset(asset)

            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return assetTypeList.size
    }

    inner class MyHolder(val binding: ItemChooseBankBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemChooseBankBinding) : this(binding, binding.root)
    }
}
