/*
 * Shows each category name that has grouped bills as a row, and lets the user move a whole group
 * of bills to another category. The names in categoryNameList come from the keys of hashMap and
 * must stay in step with it. A row click opens a ChooseCategoryDialog seeded from the group's
 * first bill. Picking a category rewrites every bill in that group, drops the group from the map
 * and rebuilds the list. The dialog's add action opens ManagerCategoryActivity instead.
 */
package com.raldador.aibookkeeping.ui.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.databinding.ItemCategoryDialogBinding
import com.raldador.aibookkeeping.ui.manage_category.ManagerCategoryActivity
import com.google.gson.Gson
import java.lang.ref.WeakReference

class CategoryDialogAdapter(private val activity: FragmentActivity) :
    BaseAdapter<RecyclerView.ViewHolder>(activity) {
    /**
     * Row order for the adapter, taken from the key iteration order of hashMap, so it follows
     * HashMap ordering rather than insertion order.
     */
    val categoryNameList = ArrayList<String>()
    /**
     * Assigning a new map rebuilds categoryNameList, but changing the current map in place does
     * not, which is why the selection callback rebuilds the list by hand.
     */
    var hashMap = HashMap<String, ArrayList<Bill>>()
        set(value) {
            categoryNameList.clear()
            for (k in value.keys) {
                categoryNameList.add(k)
            }
            field = value
        }

    /**
     * Held weakly so the adapter does not keep a dismissed dialog alive; it also lets a second
     * click be ignored while the dialog is showing.
     */
    private var chooseCategoryDialog: WeakReference<ChooseCategoryDialog>? = null


    var expenditureList = ArrayList<Category>()
    var incomeList = ArrayList<Category>()

    /**
     * 创建holder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemCategoryDialogBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    /**
     * 数据绑定
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // Bills are looked up by this name when the row is clicked, not when it is bound, so
            // the click sees the current contents of the map.
            val key = categoryNameList[position]
            holder.binding.categoryName.text = key

            holder.itemView.setOnClickListener {
                clickOperate()
                val billArray = hashMap[key]
                // A key with a missing or empty bill list does nothing, since there is no first
                // bill to build the dialog from.
                if (billArray.isNullOrEmpty()) return@setOnClickListener
                clickChooseCategory(billArray[0], position)
            }

        }
    }

    private fun clickChooseCategory(firstBill: Bill, position: Int) {
        // The group key used later comes from the bill's own categoryName, not from the row's map
        // key.
        val key = firstBill.categoryName
        // Stops stacked dialogs when a row is tapped again before the open one is closed.
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        val category = Category(
            firstBill.categoryId ?: -1,
            firstBill.categoryName,
            firstBill.categoryIcon,
            firstBill.isExpense
        )
        val dialog = ChooseCategoryDialog()
        val bundle = Bundle()
        // Opens the dialog on page 0 for expense bills and page 1 for income bills, the same
        // numbering used by startManagerCategoryActivity.
        bundle.putInt("index", if (firstBill.isExpense) 0 else 1)
        bundle.putParcelableArrayList("expenditureList", expenditureList)
        bundle.putParcelableArrayList("incomeList", incomeList)
        bundle.putParcelable("category", category)

        dialog.arguments = bundle
        dialog.listener = object : ChooseCategoryDialog.ChooserListener {
            override fun onSelected(index: Int, newCategory: Category?) {
                chooseCategoryDialog?.get()?.dismiss()
                val billArray = hashMap[key]
                if (billArray.isNullOrEmpty() || newCategory == null) {
                } else {
                    // Only categoryId, categoryName and categoryIcon are copied onto each bill;
                    // the isExpense flag is left as it was.
                    for (bill in billArray) {
                        bill.categoryId = newCategory.id
                        bill.categoryName = newCategory.name
                        bill.categoryIcon = newCategory.icon
                    }
                    // The moved group leaves the list entirely instead of being shown under its
                    // new name.
                    hashMap.remove(key)

                    categoryNameList.clear()
                    for (k in hashMap.keys) {
                        this@CategoryDialogAdapter.categoryNameList.add(k)
                    }
                }
                // The list is refreshed even when nothing was changed.
                notifyDataSetChanged()
            }

            override fun onClickAdd(index: Int) {
                startManagerCategoryActivity(index)
                chooseCategoryDialog?.get()?.dismiss()
            }
        }
        chooseCategoryDialog = WeakReference(dialog)
        chooseCategoryDialog?.get()?.show(activity.supportFragmentManager)
    }

    /**
     * 添加分类
     * @param index Int 是收入还是支出 0支出 1收入
     */
    private fun startManagerCategoryActivity(index: Int) {
        val intent = Intent(activity, ManagerCategoryActivity::class.java)
        // The category list for the chosen type is sent as JSON, so the activity gets a serialized
        // snapshot of it.
        val json = Gson().toJson(if (index == 0) expenditureList else incomeList)
        intent.putExtra("categoryJson", json)
        intent.putExtra("type", index)
        activity.startActivity(intent)

    }

    /**
     * 获取列表条目数
     */
    override fun getItemCount(): Int {
        return categoryNameList.size
    }

    /**
     * 设置条目自定义控件
     */
    inner class MyHolder(val binding: ItemCategoryDialogBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Uses the binding's root as the item view, so the binding and the holder's itemView
         * always refer to the same layout.
         */
        constructor(binding: ItemCategoryDialogBinding) : this(binding, binding.root)
    }
}
