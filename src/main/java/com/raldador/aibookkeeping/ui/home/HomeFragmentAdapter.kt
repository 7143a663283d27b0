package com.raldador.aibookkeeping.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 首页底部4个页面的适配器. The list order is the pager index: 0 detail, 1 statistics, 2 asset,
 * 3 mine.
 */
class HomeFragmentAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {

    /**
     * 页面数量
     */
    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * 获取指定位置的页面
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
