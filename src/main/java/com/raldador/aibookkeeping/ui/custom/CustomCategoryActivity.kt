/*
 * Lets the user create or edit a custom category by choosing expense or income, typing a name of
 * at most four characters and picking an icon from a grid. The launching intent supplies the
 * starting type and, when editing, the existing category. The presenter fills the grid through
 * setCustomList, and on save it receives every stored category, the typed name, the type and the
 * selected icon. On success, addSuccess returns the current type with RESULT_OK and closes the
 * screen. The type field is shared by the tab handlers and save: 0 means expense and 1 means
 * income.
 */
package com.raldador.aibookkeeping.ui.custom

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.base.BasePresenterActivity
import com.raldador.aibookkeeping.bean.Custom
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.databinding.ActivityCustomCategoryBinding
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BizEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomCategoryActivity : BasePresenterActivity<CustomCategoryContract.MyPresenter, CustomCategoryContract.MyView>(), CustomCategoryContract.MyView {
    private lateinit var binding: ActivityCustomCategoryBinding
    /**
     * Non-null only when an existing category is being edited; it preselects the icon and is
     * passed to save.
     */
    private var mEditCategory: Category? = null
    private lateinit var adapter: CustomCategoryAdapter
    private var type: Int = 0
    override fun getContentView(): View {
        binding = ActivityCustomCategoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): CustomCategoryContract.MyPresenter = CustomCategoryPresenter()

    override fun initView() {
        BizEvent.sendAddSortView()
        binding.titleText.run {
            visibility = View.VISIBLE
            text = "自定义分类"
        }
        binding.subtitleText.run {
            visibility = View.VISIBLE
            text = "保存"
        }
        binding.backImg.setOnClickListener { clickOperate(); finish() }
        // The guard makes a tap on the tab that is already active do nothing.
        binding.expenditureWay.setOnClickListener { clickOperate(); if (type == 1) showExpenditure() }
        binding.incomeWay.setOnClickListener { clickOperate(); if (type == 0) showIncome() }
        binding.subtitleText.setOnClickListener {
            clickOperate()
            // The coroutine starts on IO but switches straight to Main, so the repository read and
            // the save both run on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    val list = ArrayList(CategoryRepo.getAll())
                    // The raw Editable is passed as is; mEditCategory is null when a new category
                    // is being created.
                    mPresenter.save(AppDatabase.getDatabase(), list, binding.nameEdit.text, type, adapter.getSelectedCategory(), mEditCategory)
                }
            }
        }
        // Fixed grid of 4 columns that never scrolls on its own
        binding.categoryRecycler.layoutManager = object : GridLayoutManager(this, 4, RecyclerView.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Category names are limited to 4 characters
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val str = binding.nameEdit.text.toString()
                if (str.length > 4) {
                    showSnackBar(0, "字太多记不住啦~")
                    // Deleting here fires afterTextChanged again, and that pass sees length 4 and
                    // stops; pasting "abcdef" leaves "abcd".
                    p0?.delete(4, str.length)
                }
            }

        })
        adapter = CustomCategoryAdapter(this)
        binding.categoryRecycler.adapter = adapter
        // A missing extra defaults to 0, which opens the expense tab.
        type = intent.getIntExtra("type", 0)
        mEditCategory = intent.getParcelableExtra("category")
        // When editing, the tab comes from the category's isExpense, which overrides the intent's
        // type.
        if (mEditCategory == null) {
            if (type == 0) showExpenditure() else showIncome()
        } else {
            setupByCategory(mEditCategory)
        }

        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // dealData receives all stored categories before getCustomCategory requests the
                // icon list.
                mPresenter.dealData(ArrayList(CategoryRepo.getAll()))
                mPresenter.getCustomCategory()
            }
        }
    }

    private fun setupByCategory(category: Category?) {
        if (category == null) return
        // A null or empty name shows an empty field.
        val name = if (category.name.isNullOrEmpty()) "" else category.name
        binding.nameEdit.setText(name)
        // This reads mEditCategory rather than the parameter; they are the same because the only
        // call passes mEditCategory.
        if (mEditCategory?.isExpense() == true) {
            showExpenditure()
        } else {
            showIncome()
        }
    }

    private fun showIncome() {
        type = 1
        binding.expenditureWay.isSelected = false
        binding.incomeWay.isSelected = true
    }

    private fun showExpenditure() {
        type = 0
        binding.expenditureWay.isSelected = true
        binding.incomeWay.isSelected = false


    }

    /**
     * This preselects the first icon whose image equals the edited category's icon, so a match at
     * index 2 gives selectedNum 2. With no match, or for a new category, selectedNum keeps the
     * adapter's own value.
     */
    override fun setCustomList(customList: ArrayList<Custom>) {
        adapter.customList = customList
        val icon = mEditCategory?.icon
        if (mEditCategory != null && !icon.isNullOrEmpty()){
            for(i in customList.indices){
                if (customList[i].image == icon){
                    adapter.selectedNum = i
                    break
                }
            }
        }
        // A full refresh is needed because the whole list was replaced.
        adapter.notifyDataSetChanged()
    }

    /**
     * The type tells the caller which tab the saved category belongs to.
     */
    override fun addSuccess() {
        val intent = Intent()
        intent.putExtra("type", type)
        setResult(RESULT_OK, intent)
        finish()
    }
}
