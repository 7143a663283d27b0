/*
 * Lists imported files and deletes them through InputManagerVM. initViews sets up the title and
 * back button and attaches the adapter with a vertical LinearLayoutManager. It then registers the
 * LiveData observer and only afterwards asks the view model to load the list. The adapter calls
 * sureDelete once the user confirms, which passes the FileInfo on to the view model.
 */
package com.raldador.aibookkeeping.ui.input_manager

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.databinding.ActivityInputManagerBinding

class InputManagerActivity: BaseVMActivity<ActivityInputManagerBinding, InputManagerVM>() {

    private lateinit var adapter: InputManagerAdapter

    override fun initViews() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "导入管理"
        binding.layoutTitle.ivBack.setOnClickListener {
            this.clickOperate()
            finish()
        }
        adapter = InputManagerAdapter(this)
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(this)
        initLiveDate()
        vm.getFileInfoList()
    }

    private fun initLiveDate() {
        // Each emission replaces the adapter's whole list rather than merging into it.
        vm.fileInfoListLD.observe(this) { list ->
            adapter.fileInfoList = list
            // Because the whole list is swapped, every row is redrawn instead of applying per-item
            // changes.
            adapter.notifyDataSetChanged()
        }
    }

    fun sureDelete(fileInfo: FileInfo) {
        vm.deleteFile(fileInfo)
    }

    companion object {
        fun start(context: Context?) {
            // A null context is silently ignored.
            if (context == null) return
            context.startActivity(Intent(context, InputManagerActivity::class.java))
        }
    }
}
