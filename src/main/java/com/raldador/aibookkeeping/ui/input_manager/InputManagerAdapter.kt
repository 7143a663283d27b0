/*
 * Renders each imported file as a row showing its name, creation date and bill count. A tap on the
 * row or on its delete button asks for confirmation before deleting. fileInfoList is replaced
 * wholesale by InputManagerActivity. Confirming in the dialog calls activity.sureDelete. A weak
 * reference to the last dialog stops a second tap from opening another dialog while one is still
 * showing.
 */
package com.raldador.aibookkeeping.ui.input_manager

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.databinding.ItemFileBinding
import com.raldador.aibookkeeping.ui.views.ConfirmDialog
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.module.base.log.LogUtil
import java.lang.ref.WeakReference

class InputManagerAdapter(private val activity: InputManagerActivity): BaseAdapter<RecyclerView.ViewHolder>(activity) {

    var fileInfoList = ArrayList<FileInfo>()
    private var confirmDialog: WeakReference<ConfirmDialog>? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFileBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a position past the list, which leaves the holder's old contents in
        // place.
        if (fileInfoList.size <= position) return
        val info = fileInfoList[position]
        if (holder is MyHolder) {
            info.ids?.forEach {
                LogUtil.d(msg = "info $position :${info.fileName} id:$it")
            }
            holder.binding.fileName.text = info.fileName
            // A createDt containing "T" is parsed to milliseconds and reformatted by Utils. Any
            // other value, including null, is shown unchanged.
            if (info.createDt?.contains("T") == true) {
                val date = Utils.getTimeMillisFromDate(info.createDt)
                holder.binding.fileDate.text = Utils.getDateFromTimeMillis1(date)
            } else {
                holder.binding.fileDate.text = info.createDt
            }
            holder.binding.fileSize.text = "共${info.count}笔"
            holder.binding.delete.setOnClickListener {
                this.clickOperate()
                showDeleteDialog(info)
            }
            holder.itemView.setOnClickListener {
                this.clickOperate()
                showDeleteDialog(info)
            }
        }
    }

    private fun showDeleteDialog(info: FileInfo) {
        // Returns early only while the previous dialog still exists and is showing. Once that
        // dialog is collected or dismissed, a new one is built.
        if (confirmDialog?.get()?.isShowing == true) return
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "删除导入记录后将同时删除导入的${info.count}笔账单")
        dialog.arguments = bundle
        dialog.listener = object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                // The dialog is closed before the delete request is made, so it does not stay
                // open.
                dialog.dialog?.dismiss()
                activity.sureDelete(info)
            }
        }
        confirmDialog = WeakReference(dialog)
        confirmDialog?.get()?.show(activity.supportFragmentManager)
    }

    override fun getItemCount(): Int {
        return fileInfoList.size
    }

    /**
     * The one-argument constructor uses the binding's root as the item view, so binding and
     * itemView always match.
     */
    inner class MyHolder(val binding: ItemFileBinding, view: View): RecyclerView.ViewHolder(view) {
        constructor(binding: ItemFileBinding) : this(binding, binding.root)
    }

}
