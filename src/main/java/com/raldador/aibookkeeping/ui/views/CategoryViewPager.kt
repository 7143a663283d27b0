/*
 * Supplies the two pages of ChooseCategoryDialog: page 0 lists the expense categories and page 1
 * lists the income categories. Each page is a four-column grid of CategoryAdapter items that
 * cannot scroll vertically, with the current category preselected by id. Choosing an item, or
 * tapping the edit button, is passed to the dialog's listener together with the page position.
 * That position is how the caller tells expense from income.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.databinding.FragmentCategoryBinding
import com.raldador.aibookkeeping.ui.category.CategoryAdapter

class CategoryViewPager(
    val dialog: ChooseCategoryDialog,
    val listener: ChooseCategoryDialog.ChooserListener?,
    private val category: Category?,
    private val expenditureList: ArrayList<Category>,
    private val incomeList: ArrayList<Category>
) : PagerAdapter() {

    override fun getCount(): Int {
        // The page count is fixed at two, matching the expense/income split in instantiateItem.
        return 2
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key returned by instantiateItem is the page's root view itself, so identity of
        // the view is the match.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = FragmentCategoryBinding.inflate(dialog.layoutInflater)
        val adapter = CategoryAdapter(dialog.requireActivity, object : CategoryAdapter.CategoryListener {
            override fun onSelected(newCategory: Category) {
                listener?.onSelected(position, newCategory)
            }
        })
        // For example, position 1 shows incomeList, and a selection made there reaches the
        // listener as onSelected(1, category).
        adapter.defaultCategoryList = if (position == 0) expenditureList else incomeList
        for (i in 0 until adapter.defaultCategoryList.size) {
            // If several entries share the id, the last one is selected; if none match,
            // selectedNum keeps the value set by CategoryAdapter.
            if (adapter.defaultCategoryList[i].id == category?.id) {
                adapter.selectedNum = i
            }
        }

        binding.categoryRecycler.adapter = adapter

        binding.categoryRecycler.layoutManager = object : StaggeredGridLayoutManager(
            4,
            StaggeredGridLayoutManager.VERTICAL
        ) {
            // Vertical scrolling is turned off, so the grid shows its rows in full instead of
            // scrolling inside the page.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.editCategory.setOnClickListener {
            dialog.clickOperate()
            listener?.onClickAdd(position)
        }
        container.addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return binding.root
    }
}
