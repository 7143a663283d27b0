/*
 * Shows the asset types a user can add, as a non-scrolling four-column grid grouped under section
 * headings built from LocalAssetList. Tapping a type opens EditAssetActivity through the result
 * launcher created here and handed to the adapter. When that screen returns RESULT_OK with a
 * "type" extra of 0, or with no "type" extra at all, this screen closes as well.
 */
package com.raldador.aibookkeeping.ui.add_asset

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.base.BasePresenterActivity
import com.raldador.aibookkeeping.bean.DefaultAsset
import com.raldador.aibookkeeping.bean.LocalAssetList
import com.raldador.aibookkeeping.databinding.ActivityAddAssetBinding

class AddAssetActivity : BasePresenterActivity<AddAssetContract.MyPresenter, AddAssetContract.MyView>(),
    AddAssetContract.MyView {

    private lateinit var binding: ActivityAddAssetBinding
    private lateinit var adapter: AddAssetAdapter
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun getContentView(): View {
        binding = ActivityAddAssetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): AddAssetContract.MyPresenter {
        return AddAssetPresenter()
    }

    override fun initView() {

        // AndroidX requires the launcher to be registered before the activity is started, and the
        // adapter below takes it as a constructor argument, so it is created first.
        intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == RESULT_OK && it.data != null){
                it.data?.let { intent ->
                    val type = intent.getIntExtra("type", 0)
                    if (type == 0){
                        finish()
                    }
                }
            }
        }

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "添加资产账户"
        //返回按钮点击
        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            finish()
        }

        adapter = AddAssetAdapter(this, intentActivityResultLauncher)
        // Both scroll directions are turned off, so the recycler never scrolls its own content;
        // the adapter's span lookup depends on this being a GridLayoutManager with 4 spans.
        binding.assetTypeRecycler.layoutManager = object : GridLayoutManager(this, 4, RecyclerView.VERTICAL, false){
            override fun canScrollHorizontally(): Boolean {
                return false
            }
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.assetTypeRecycler.adapter = adapter

        getAssetTypeList()
    }

    /**
     * 获取资产类型列表
     */
    private fun getAssetTypeList(){
            // Flattens the groups into one list: a group "A" holding x and y becomes [header A, x,
            // y], and a group with a null or empty list still adds its header.
            val assetsList = LocalAssetList.getAssetsList()
            val assetTypeList = ArrayList<DefaultAsset>()
            if (!assetsList.isNullOrEmpty()){
                assetsList.forEach {
                    // Header rows carry -1 as the first argument and the group's typeName as their
                    // name.
                    assetTypeList.add(DefaultAsset(-1, it.typeName, isTitle = true))
                    val list = it.list
                    if (!list.isNullOrEmpty()){
                        list.forEach { defaultAsset ->
                            assetTypeList.add(defaultAsset)
                        }
                    }
                }
            }

            // Replaces the whole list, so a full notifyDataSetChanged is needed for the grid to
            // redraw.
            adapter.assetTypeList = assetTypeList
            adapter.notifyDataSetChanged()
    }
}
