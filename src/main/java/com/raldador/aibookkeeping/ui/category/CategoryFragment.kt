/*
 * Shows either expense or income categories in a four-column grid and reports the chosen one to a
 * host that implements CategoryListener. The full list arrives through the arguments or through
 * updateAllCategoryList. Each path filters it by type and visibility, finds the position of
 * categoryId, reports that category through setSelectedCategory and hands the filtered list to the
 * adapter. The adapter's selectedNum and this fragment's categoryId together track the current
 * choice.
 */
package com.raldador.aibookkeeping.ui.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.raldador.aibookkeeping.base.BaseFragment
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.databinding.FragmentCategoryBinding
import com.raldador.aibookkeeping.ui.manage_category.ManagerCategoryActivity
import com.google.gson.Gson
import kotlin.jvm.JvmStatic

private const val TYPE_PARAM = "categoryType"
private const val CATEGORY_PARAM = "category"
private const val LIST_PARAM = "categoryLIST"


class CategoryFragment : BaseFragment<CategoryContract.MyPresenter, CategoryContract.MyView>(),
    CategoryContract.MyView {
    interface CategoryListener {
        fun onSelected(type: Int, category: Category?)
    }

    private var type: Int = 0//0 支出 1 收入
    /**
     * Id of the category to preselect. It is null until given by the arguments or by a selection,
     * and it becomes 0 when a null category is selected.
     */
    private var categoryId: Int? = null
    private lateinit var binding: FragmentCategoryBinding
    private var adapter: CategoryAdapter? = null
    private var mListener: CategoryListener? = null
    /**
     * Holds all categories of both kinds; filtering by type happens each time the list is shown.
     */
    private var mDefaultCategoryList = arrayListOf<Category>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            type = it.getInt(TYPE_PARAM)
            // The id is read only when it was put, because newInstance skips it for a null id and
            // getInt would otherwise return 0.
            if (it.containsKey(CATEGORY_PARAM)) {
                categoryId = it.getInt(CATEGORY_PARAM)
            }
            mDefaultCategoryList = it.getParcelableArrayList(LIST_PARAM) ?: arrayListOf()
        }
    }

    override fun setPresenter(): CategoryContract.MyPresenter = CategoryPresenter()

    override fun getContentView(container: ViewGroup?): View {
        binding = FragmentCategoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(view: View) {
        adapter = CategoryAdapter(requireActivity(), object : CategoryAdapter.CategoryListener {
            override fun onSelected(category: Category) {
                setSelectedCategory(category)
            }
        })
        binding.categoryRecycler.adapter = adapter
        // Vertical scrolling is turned off, so the grid does not scroll on its own.
        binding.categoryRecycler.layoutManager = object : StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.editCategory.setOnClickListener {
            startManagerCategoryActivity()
        }

        // Keeps a category only when it is shown and its kind matches type: expense for 0, income
        // for 1. Any other type keeps nothing.
        val categoryList = arrayListOf<Category>()
        //1、首先区分出支出分类和收入分类
        for (category in mDefaultCategoryList) {
            if (type == 0 && category.isExpense && category.isShow) {
                categoryList.add(category)
            } else if (type == 1 && !category.isExpense && category.isShow) {
                categoryList.add(category)
            }
        }
        //2、找到当前选择的分类id，默认选中
        for ((index, category) in categoryList.withIndex()) {
            val categoryId = category.id
            if (this.categoryId != null && categoryId == this.categoryId!!) {
                adapter?.selectedNum = index
            }
        }
        val categoryAdapter = adapter
        // The range check skips reporting when nothing matched and selectedNum is still -1 from
        // the new adapter.
        if (categoryAdapter != null && categoryAdapter.selectedNum < categoryList.size && categoryAdapter.selectedNum >= 0) {
            setSelectedCategory(categoryList[categoryAdapter.selectedNum])
        }

        adapter?.defaultCategoryList = categoryList
        binding.categoryRecycler.visibility = if (categoryList.size > 0) View.VISIBLE else View.GONE
        adapter?.notifyDataSetChanged()

    }

    private fun startManagerCategoryActivity() {
        val intent = Intent(requireContext(), ManagerCategoryActivity::class.java)
        // The unfiltered list goes to the management screen as JSON, along with the type.
        val categoryJson = Gson().toJson(mDefaultCategoryList)
        intent.putExtra("categoryJson", categoryJson)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    fun updateAllCategoryList(defaultCategoryList: ArrayList<Category>) {
        // Before the fragment is created, the call reposts itself every 10 ms with the same list
        // until isCreated is true.
        if (isCreated) {
            mDefaultCategoryList = defaultCategoryList
            val categoryList = arrayListOf<Category>()

            for (category in mDefaultCategoryList) {
                if (type == 0 && category.isExpense && category.isShow) {
                    categoryList.add(category)
                } else if (type == 1 && !category.isExpense && category.isShow) {
                    categoryList.add(category)
                }
            }
            // Unlike initView, the selection falls back to position 0, so the first shown category
            // is reported when categoryId is not in the list. An empty list reports nothing,
            // because 0 is not below size 0.
            adapter?.selectedNum = 0
            for ((index, category) in categoryList.withIndex()) {
                val categoryId = category.id
                if (this.categoryId != null && categoryId == this.categoryId!!) {
                    adapter?.selectedNum = index
                }
            }
            val categoryAdapter = adapter
            if (categoryAdapter != null && categoryAdapter.selectedNum < categoryList.size) {
                setSelectedCategory(categoryList[categoryAdapter.selectedNum])
            }
            adapter?.defaultCategoryList = categoryList
            binding.categoryRecycler.visibility =
                if (categoryList.size > 0) View.VISIBLE else View.GONE
            adapter?.notifyDataSetChanged()
        } else {
            Handler().postDelayed({ updateAllCategoryList(defaultCategoryList) }, 10)
        }

    }

    fun setNewCategory(categoryId: Int) {
        // Indexes the filtered list that the adapter shows.
        val categoryList = adapter?.defaultCategoryList ?: return
        // If the id is not among the shown categories, the current selection stays, but the list
        // is still redrawn.
        for ((index, category) in categoryList.withIndex()) {
            if (category.id == categoryId) {
                adapter?.selectedNum = index
            }
        }
        val categoryAdapter = adapter
        if (categoryAdapter != null && categoryAdapter.selectedNum < categoryList.size && categoryAdapter.selectedNum >= 0) {
            setSelectedCategory(categoryList[categoryAdapter.selectedNum])
        }
        adapter?.notifyDataSetChanged()
    }

    fun setSelectedCategory(category: Category?) {
        // A null category stores 0 rather than null, so later lookups by categoryId match a
        // category with id 0 if one exists.
        this.categoryId = category?.id ?: 0
        mListener?.onSelected(type, category)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host context that implements CategoryListener receives selections; otherwise no
        // listener is called.
        if (context is CategoryListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.mListener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(
            type: Int, categoryId: Int?,
            list: ArrayList<Category>
        ) =
            CategoryFragment().apply {
                // categoryId is put only when it is non-null, which onCreate detects through
                // containsKey.
                arguments = Bundle().apply {
                    putInt(TYPE_PARAM, type)
                    if (categoryId != null) {
                        putInt(CATEGORY_PARAM, categoryId)
                    }
                    putParcelableArrayList(LIST_PARAM, list)
                }
            }
    }

}
