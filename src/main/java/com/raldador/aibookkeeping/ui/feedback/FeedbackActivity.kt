/*
 * Shows a feedback form and hands its validation and upload to FeedbackVM; initViews sets up the
 * title bar, the submit button and a watcher that caps the content at 300 characters. The screen
 * listens to two LiveData streams from the view model: any value on requestLD closes the activity,
 * and each error on errorLD is shown as a toast with its message.
 */
package com.raldador.aibookkeeping.ui.feedback

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.bean.LocalConfig
import com.raldador.aibookkeeping.databinding.ActivityFeedbackBinding
import com.raldador.aibookkeeping.utils.toast

class FeedbackActivity:BaseVMActivity<ActivityFeedbackBinding,FeedbackVM>() {




    companion object {
        fun start(context:Context?){
            // A null context makes start do nothing.
            context?:return
            context.startActivity(Intent(context,FeedbackActivity::class.java))
        }
    }

    override fun initViews() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "意见反馈"
        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            finish()
        }

        binding.submitText.setOnClickListener {
            clickOperate()
            // Passes the raw Editables; trimming and the minimum-length check happen inside
            // submit.
            vm.submit(binding.contentEdit.text,binding.phoneEdit.text,LocalConfig.getLocalConfig(this))
        }

        binding.contentEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Pasting 320 characters triggers the toast and delete(300, 320), keeping the first
            // 300; the deletion fires this callback again, but the length is then 300, so it does
            // not repeat.
            override fun afterTextChanged(s: Editable?) {
                val len = binding.contentEdit.text.toString().length
                if(len>300){
                    toast("字太多记不住啦~")
                    s?.delete(300,len)
                }
            }
        })


        initLiveDate()

    }



    private fun initLiveDate() {

        vm.requestLD.observe(this, Observer { finish() })
        vm.errorLD.observe(this,Observer{toast(it.message)})

    }

}
