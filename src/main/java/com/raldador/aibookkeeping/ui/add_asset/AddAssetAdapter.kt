/*
 * Adapts a flat list that mixes section-header rows and asset-type rows, picking the row kind from
 * each item's isTitle flag. A span lookup, installed when the adapter is attached, makes headers
 * fill the whole grid row. Tapping an asset row sends an "add" request to EditAssetActivity
 * through the activity's launcher, so the result comes back to the activity and not to the
 * adapter.
 */
package com.raldador.aibookkeeping.ui.add_asset

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.DefaultAsset
import com.raldador.aibookkeeping.databinding.ItemAddAssetBinding
import com.raldador.aibookkeeping.databinding.ItemAddAssetTitleBinding
import com.raldador.aibookkeeping.ui.edit_asset.EditAssetActivity
import com.raldador.aibookkeeping.utils.Utils

class AddAssetAdapter(
    private val activity: Activity,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>
) : BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * Header and asset view types must differ, because onCreateViewHolder branches only on this
     * value.
     */
    var TYPE_TITLE = 0
        private set
    val TYPE_NORMAL = 1

    /**
     * The activity replaces this list and then calls notifyDataSetChanged; every callback here
     * indexes into it.
     */
    var assetTypeList : ArrayList<DefaultAsset> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        return if (assetTypeList[position].isTitle){
            TYPE_TITLE
        }else{
            TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TITLE){
            // Bindings are inflated with no parent, so the root view's XML layout_ attributes are
            // not applied.
            val titleBinding = ItemAddAssetTitleBinding.inflate(activity.layoutInflater)
            TitleHolder(titleBinding)
        }else{
            val binding = ItemAddAssetBinding.inflate(activity.layoutInflater)
            MyHolder(binding)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) { // adapter附加到recyclerView时回调
        // Throws ClassCastException if the recycler's layout manager is not a GridLayoutManager.
        val manager = recyclerView.layoutManager as GridLayoutManager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The bounds check returns 1 for any position past the list's end. With 4 spans, a
                // header takes a full row, and 5 assets after it fill one row and put one item on
                // the next.
                return if (position < assetTypeList.size && assetTypeList[position].isTitle) {
                    4
                } else{
                    1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val asset = assetTypeList[position]
        if (holder is MyHolder){
            Utils.glideLoadImageLocal(activity, asset.image, holder.binding.assetTypeImg,
                R.drawable.icon_account_default, "icon_account_default")
            holder.binding.assetTypeText.text = asset.name
            // The listener is set again on every bind, so a recycled row always opens the asset
            // now shown in it.
            holder.itemView.setOnClickListener {
                clickOperate()
                val intent = Intent(activity, EditAssetActivity::class.java)
                intent.putExtra("isAdd", true)
                // Compiles only if DefaultAsset is Serializable or Parcelable.
                intent.putExtra("asset", asset)
                intentActivityResultLauncher.launch(intent)
            }
        }else if (holder is TitleHolder){
            holder.binding.text.text = asset.name
        }
    }

    override fun getItemCount(): Int {
        return assetTypeList.size
    }

    inner class MyHolder(val binding: ItemAddAssetBinding) : RecyclerView.ViewHolder(binding.root)
    inner class TitleHolder(val binding: ItemAddAssetTitleBinding) : RecyclerView.ViewHolder(binding.root)
}
