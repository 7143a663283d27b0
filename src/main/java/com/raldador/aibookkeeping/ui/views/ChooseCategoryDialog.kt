/*
 * Shows a bottom sheet with two pages of categories, expenditure at index 0 and income at index 1,
 * which CategoryViewPager builds from the argument lists. Both header-image clicks and swiping go
 * through updatePageSelect, which keeps the pager page, the stored index and the images' selected
 * state in step. The listener and category are handed to the pager adapter when init runs, so they
 * must be set before the dialog is shown.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.databinding.LayoutChooseCategoryBinding

class ChooseCategoryDialog : BaseDialogFragment<LayoutChooseCategoryBinding>() {

    var listener: ChooserListener? = null
    /**
     * Passed unchanged to CategoryViewPager; it is null when the "category" argument is absent.
     */
    private var category: Category? = null
    private var expenditureList: ArrayList<Category> = ArrayList()
    private var incomeList: ArrayList<Category> = ArrayList()
    private var index = 0

    override fun onClick(view: View?) {

    }

    override val inflate: (LayoutInflater) -> LayoutChooseCategoryBinding get() {
        return LayoutChooseCategoryBinding::inflate
    }

    override fun init() {
        arguments?.apply {
            index = getInt("index")
            expenditureList = getParcelableArrayList("expenditureList") ?: ArrayList()
            incomeList = getParcelableArrayList("incomeList") ?: ArrayList()
            category = getParcelable("category")
        }
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up
        // A limit of 2 keeps both pages alive, so switching between them does not rebuild either
        // one.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = CategoryViewPager(this, listener, category, expenditureList, incomeList)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

            }

            // Keeps the header images in step when the user swipes between pages rather than
            // tapping.
            override fun onPageSelected(arg0: Int) {
                updatePageSelect(arg0)
            }

            override fun onPageScrollStateChanged(arg0: Int) {

            }
        })
        // Runs after the page listener is attached; a missing "index" argument gives 0, the
        // expenditure page.
        updatePageSelect(index)
        binding.expenditureImg.setOnClickListener {
            clickOperate()
            updatePageSelect(0)
        }
        binding.incomeImg.setOnClickListener {
            clickOperate()
            updatePageSelect(1)
        }
        binding.ivClose.setOnClickListener {
            clickOperate()
            dismiss()
        }
    }

    /**
     * Any index other than 0 marks the income image. Setting currentItem after a click can fire
     * onPageSelected, which calls this again with the same index and leaves the state unchanged.
     */
    private fun updatePageSelect(index: Int) {
        this.index = index
        binding.viewPager.currentItem = index
        if (index == 0) {
            binding.expenditureImg.isSelected = true
            binding.incomeImg.isSelected = false
        } else {
            binding.expenditureImg.isSelected = false
            binding.incomeImg.isSelected = true
        }
    }

    override fun setListeners() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Implemented by the caller and handed to CategoryViewPager; this dialog calls neither method
     * itself.
     */
    interface ChooserListener {
        /**
         * @param type 收支类型
         */
        fun onSelected(type: Int, category: Category?)

        /**
         * @param type 收支类型
         */
        fun onClickAdd(type: Int)
    }

}
