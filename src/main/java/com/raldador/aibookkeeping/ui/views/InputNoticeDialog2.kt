/*
 * Bottom dialog shown during file import that explains a category problem and asks the user how to
 * go on. init reads the type, the keyword-to-bills map and the expenditure and income category
 * lists from the arguments. It sets the message and button labels by type and hands the map and
 * lists to CategoryDialogAdapter for the list. Each button runs clickOperate, then passes the map
 * to the matching NoticeListener method. With no listener set, the buttons report nothing.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.databinding.LayoutInputNotice2Binding

/**
 * 文件导入时，提示有没有找到分类的弹窗提示
 */
class InputNoticeDialog2 : BaseDialogFragment<LayoutInputNotice2Binding>() {
    private var type: Int = 0  // 0：存在未知分类；其它：分类名称过长
    var hashMap = HashMap<String, ArrayList<Bill>>()  // 关键字——>账单数据键值对
    private lateinit var adapter: CategoryDialogAdapter   // 弹窗提示内容展示
    var listener: NoticeListener? = null  // 点击事件回调
    private var expenditureList: ArrayList<Category> = arrayListOf()   // 数据库中的支出分类
    private var incomeList: ArrayList<Category> = arrayListOf()  // 数据库中的收入分类

    override val inflate: (inflater: LayoutInflater) -> LayoutInputNotice2Binding
        get() = LayoutInputNotice2Binding::inflate

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    override fun init() {
        // 页面展现参数设置
        arguments?.let {
            type = it.getInt("type")
            // A missing map entry falls back to an empty map, so the adapter and listener always
            // get a non-null map.
            hashMap = (it.getSerializable("hashMap") ?: HashMap<String, ArrayList<Bill>>()) as HashMap<String, ArrayList<Bill>>
            expenditureList = it.getParcelableArrayList("expenditureList") ?: arrayListOf()
            incomeList = it.getParcelableArrayList("incomeList") ?: arrayListOf()
        }
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up
        if (type == 0) binding.content.text =
            "选中的账单中有系统未知分类"
        else binding.content.text =
            "呜呜，新的分类名称太长，记不住啦~创建下面分类可能会只保留前4个中文字符呢~"
        // Only type 0 shows the second button; for any other type, such as 1, the user can only
        // confirm the import.
        if (type == 0) {
            binding.selectFirst.text = "改为“其它”分类并导入"
            binding.secletSecond.visibility = View.VISIBLE
        } else {
            binding.selectFirst.text = "确认导入"
            binding.secletSecond.visibility = View.GONE
        }
        // clickOperate runs before the callback for both buttons.
        binding.selectFirst.setOnClickListener {
            clickOperate()
            listener?.selectFirst(hashMap)
        }
        binding.secletSecond.setOnClickListener {
            clickOperate()
            listener?.selectSecond(hashMap)
        }

        // The adapter gets its data only after the arguments are read, so it shows the loaded map
        // and category lists.
        adapter = CategoryDialogAdapter(requireActivity)
        adapter.hashMap = hashMap
        adapter.expenditureList = expenditureList
        adapter.incomeList = incomeList
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Both callbacks receive the same keyword-to-bills map the dialog lists.
     */
    interface NoticeListener {
        fun selectFirst(hashMap: HashMap<String, ArrayList<Bill>>)
        fun selectSecond(hashMap: HashMap<String, ArrayList<Bill>>)
    }
}
