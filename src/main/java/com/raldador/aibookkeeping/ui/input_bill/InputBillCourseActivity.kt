/*
 * Shows the bill-import guide screen. getContentView inflates the layout, then initCreate sets the
 * title and wires three taps, each calling clickOperate first: the subtitle opens the import
 * manager, back closes the screen, and the course text opens the guide in a web page.
 */
package com.raldador.aibookkeeping.ui.input_bill

import android.view.View
import com.raldador.aibookkeeping.base.BaseActivity
import com.raldador.aibookkeeping.databinding.ActivityInputBillCourseBinding
import com.raldador.aibookkeeping.ui.input_manager.InputManagerActivity
import com.raldador.aibookkeeping.ui.web.WebComActivity

class InputBillCourseActivity: BaseActivity() {

    private lateinit var binding: ActivityInputBillCourseBinding

    override fun getContentView(): View {
        // binding is lateinit and is only assigned here, so any use of it before getContentView
        // runs throws.
        binding = ActivityInputBillCourseBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "账单导入"
        binding.subtitleText.setOnClickListener {
            this.clickOperate()
            InputManagerActivity.start(this)
        }
        binding.layoutTitle.ivBack.setOnClickListener {
            this.clickOperate()
            finish()
        }
        binding.courseText.setOnClickListener {
            this.clickOperate()
            WebComActivity.start(this, "账单导入", "https://docs.example/docx/input-bill-course")
        }
    }
}
