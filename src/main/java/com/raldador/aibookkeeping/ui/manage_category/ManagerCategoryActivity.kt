/*
 * Lets the user reorder, hide, restore and delete bookkeeping categories on two tabs, expense
 * (type 0) and income (type 1). Categories are loaded off the main thread and handed to the
 * presenter. They come back through updateList, which sorts them into shown, hidden and removed
 * lists, and the adapter is pointed at the current tab's shown and hidden lists. hideCategory and
 * showCategory move entries between these lists in place. onPause merges the lists back into one,
 * stamps ordering timestamps and asks the presenter to save them.
 */
package com.raldador.aibookkeeping.ui.manage_category

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.raldador.aibookkeeping.base.BasePresenterActivity
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.databinding.ActivityManagerCategoryBinding
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.ui.custom.CustomCategoryActivity
import com.raldador.aibookkeeping.ui.views.ConfirmDialog
import com.raldador.aibookkeeping.utils.Utils

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManagerCategoryActivity :
    BasePresenterActivity<ManagerCategoryContract.MyPresenter, ManagerCategoryContract.MyView>(),
    ManagerCategoryContract.MyView {
    private lateinit var binding: ActivityManagerCategoryBinding
    /**
     * Holds the list last passed to updateList; onPause compares the merged lists against it to
     * decide whether anything needs saving.
     */
    private var mCategoryList = arrayListOf<Category>()
    private var showExpenditureList = arrayListOf<Category>()
    private var hideExpenditureList = arrayListOf<Category>()
    private var showIncomeList = arrayListOf<Category>()
    private var hideIncomeList = arrayListOf<Category>()
    /**
     * Non-system categories that are not shown; they are never displayed but are appended in
     * onPause so they are saved with isShow false.
     */
    private var removeList = arrayListOf<Category>()

    /**
     * 0 selects expense and 1 selects income; hideCategory, showCategory and updateList use it to
     * pick which pair of lists to work on.
     */
    private var type = 0
    private lateinit var adapter: ManagerCategoryAdapter
    /**
     * Used only to suppress a second delete dialog while one is still showing; the weak reference
     * lets the dismissed dialog be collected.
     */
    private var delDialog: WeakReference<ConfirmDialog>? = null
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set by hideCategory and showCategory so onPause saves even when the merged list still equals
     * mCategoryList, because isShow was changed on the shared Category objects.
     */
    private var isUpdate: Boolean = false

    override fun getContentView(): View {
        binding = ActivityManagerCategoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): ManagerCategoryContract.MyPresenter {
        return ManagerCategoryPresenter()
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.addCategory.setOnClickListener {
            clickOperate()
            startCustomCategoryActivity()
        }

        adapter = ManagerCategoryAdapter(this)
        // The adapter's categoryList is the same object as the active show list, so any in-place
        // reordering through the touch helper changes the order onPause saves.
        val callback = SimpleItemTouchCallback(adapter, this)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.showRecycler)
        binding.showRecycler.adapter = adapter
        binding.showRecycler.layoutManager = LinearLayoutManager(this)
        binding.expenditureWay.setOnClickListener {
            clickOperate()
            // Each tab button switches only when the other tab is active; tapping the current tab
            // does nothing.
            if (type == 1) {
                showExpenditure()
            }
        }

        binding.incomeWay.setOnClickListener {
            clickOperate()
            if (type == 0) {
                showIncome()
            }
        }

        // Initial tab comes from the launching intent; a missing extra falls back to expense.
        type = intent.getIntExtra("type", 0)
        if (type == 0) {
            showExpenditure()
        } else {
            showIncome()
        }

        // On RESULT_OK the returned "type" selects the tab; result data without it falls back to
        // expense.
        intentActivityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                if (result != null && result.resultCode == RESULT_OK) {
                    result.data?.let {
                        type = it.getIntExtra("type", 0)
                        if (type == 0) {
                            showExpenditure()
                        } else {
                            showIncome()
                        }
                    }
                }
            }

        // The repository read runs on the IO dispatcher, and the list is passed to the presenter
        // only after switching back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val categoryList = CategoryRepo.getAll()
            withContext(Dispatchers.Main) {
                mPresenter.dealDate(categoryList)
            }
        }
    }

    /**
     * Repeats the initial load so the lists are rebuilt from the database after bills change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BillReloadEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            val categoryList = CategoryRepo.getAll()
            withContext(Dispatchers.Main) {
                mPresenter.dealDate(categoryList)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun startCustomCategoryActivity(category: Category? = null) {
        val intent = Intent(this, CustomCategoryActivity::class.java)
        // The cast selects the Parcelable overload of putExtra, so a null category is passed as a
        // null extra for a new category.
        intent.putExtra("category", category as Parcelable?)
        // Editing keeps the category's own kind, for example an expense category sends 0 even from
        // the income tab; adding uses the current tab.
        if (category != null) {
            intent.putExtra("type", if (category.isExpense) 0 else 1)
        } else {
            intent.putExtra("type", type)
        }
        intentActivityResultLauncher.launch(intent)
    }

    private fun showIncome() {
        type = 1
        binding.expenditureWay.isSelected = false
        binding.incomeWay.isSelected = true
        adapter.categoryList = showIncomeList
        adapter.hideList = hideIncomeList
        adapter.type = type
        adapter.notifyDataSetChanged()
    }

    private fun showExpenditure() {
        type = 0
        binding.expenditureWay.isSelected = true
        binding.incomeWay.isSelected = false
        adapter.categoryList = showExpenditureList
        adapter.hideList = hideExpenditureList
        adapter.type = type
        adapter.notifyDataSetChanged()
    }

    fun showChangeAccountDialog(category: Category) {
        // Returns early while an earlier dialog still exists and is showing, so repeated taps do
        // not stack dialogs.
        if (null != delDialog && delDialog!!.get() != null) {
            if (delDialog?.get()?.isShowing == true) {
                return
            }
        }

        val confirmDialog = ConfirmDialog()
        val bundle = Bundle()
        // The prompt asks the user to confirm deleting the custom category.
        bundle.putString("content", "确定删除该自定义类别？")
        confirmDialog.setArguments(bundle)
        confirmDialog.listener = object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                confirmDialog.dialog?.dismiss()
                hideCategory(category)
            }

        }
        delDialog = WeakReference(confirmDialog)
        delDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Acts on the lists of the current type, so the category must belong to the active tab. For
     * example, hiding a system expense category moves it from showExpenditureList to
     * hideExpenditureList where it can be restored, while a custom one goes to removeList and
     * leaves the screen.
     */
    fun hideCategory(category: Category) {
        isUpdate = true
        category.isShow = false
        if (type == 0) {
            showExpenditureList.remove(category)
            if (category.isSystem) {
                hideExpenditureList.add(category)
            } else {
                removeList.add(category)
            }
        } else {
            showIncomeList.remove(category)
            if (category.isSystem) {
                hideIncomeList.add(category)
            } else {
                removeList.add(category)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Appends to the end of the show list, so a restored category appears last until reordered.
     */
    fun showCategory(category: Category) {
        isUpdate = true
        category.isShow = true
        if (type == 0) {
            showExpenditureList.add(category)
            hideExpenditureList.remove(category)
        } else {
            showIncomeList.add(category)
            hideIncomeList.remove(category)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Each category lands in exactly one of five lists: shown ones by type, hidden system ones in
     * the matching hide list, and hidden custom ones in removeList whatever their type. The lists
     * are cleared first so a reload leaves no duplicates.
     */
    override fun updateList(categoryList: ArrayList<Category>) {
        mCategoryList = categoryList
        showExpenditureList.clear()
        hideExpenditureList.clear()
        showIncomeList.clear()
        hideIncomeList.clear()
        removeList.clear()
        for (category in mCategoryList) {
            if (category.isExpense) {
                if (category.isShow) {
                    showExpenditureList.add(category)
                } else if (category.isSystem) {
                    hideExpenditureList.add(category)
                } else {
                    removeList.add(category)
                }
            } else {
                if (category.isShow) {
                    showIncomeList.add(category)
                } else if (category.isSystem) {
                    hideIncomeList.add(category)
                } else {
                    removeList.add(category)
                }
            }
        }
        // Points the adapter at the refilled lists of whichever tab is active.
        if (type == 0) {
            adapter.categoryList = showExpenditureList
            adapter.hideList = hideExpenditureList
        } else {
            adapter.categoryList = showIncomeList
            adapter.hideList = hideIncomeList
        }
        adapter.type = type
        adapter.notifyDataSetChanged()
    }

    /**
     * The merged order is shown expense, hidden expense, shown income, then hidden income, and the
     * equality check compares elements in that order.
     */
    override fun onPause() {
        super.onPause()
        val categoryList = arrayListOf<Category>()
        categoryList.addAll(showExpenditureList)
        categoryList.addAll(hideExpenditureList)
        categoryList.addAll(showIncomeList)
        categoryList.addAll(hideIncomeList)
        // Save only when order or visibility has changed
        if (categoryList == mCategoryList && !isUpdate) {
            return
        }
        // removeList is added only after the comparison, because mCategoryList also holds those
        // entries and would otherwise never match.
        categoryList.addAll(removeList)
        val currentTime = System.currentTimeMillis()
        for (i in categoryList.indices) {
            categoryList[i].isSync = true
            // Each category gets a distinct, increasing timestamp in merged order; at 1000 ms the
            // first three get 1000, 1001 and 1002, which encodes the order.
            categoryList[i].fDate = currentTime + i
            categoryList[i].date = Utils.getDateFromTimeMillis2(categoryList[i].fDate)
        }
        // isUpdate is not reset here, so after any hide or show every later pause saves again.
        mPresenter.saveCategory(AppDatabase.database, categoryList)
    }
}
