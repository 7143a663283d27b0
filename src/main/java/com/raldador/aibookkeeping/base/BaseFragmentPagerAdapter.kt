/*
 * Pager adapter backed by a fixed list of fragments, where page i is list item i. clear looks up
 * each page fragment by the tag FragmentPagerAdapter gives it, and removes every one the
 * FragmentManager still holds in a single transaction.
 */
package com.raldador.aibookkeeping.base

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction

/**
 * Passing a null manager throws at once, because of the non-null assertion.
 */
class BaseFragmentPagerAdapter(private val fm: FragmentManager?, private val mListViews: List<Fragment>) : FragmentPagerAdapter(fm!!) {
    private var mCurTransaction: FragmentTransaction? = null

    /**
     * 获取指定位置的页面
     */
    override fun getItem(position: Int): Fragment {
        return mListViews[position]
    }

    /**
     * 页面数量
     */
    override fun getCount(): Int {
        return mListViews.size
    }

    override fun getItemPosition(obj: Any): Int {
        return super.getItemPosition(obj)
    }

    /**
     * 清理所有Fragment页面， 销毁占用内存
     * @param container view层容器
     */
    fun clear(container: ViewGroup) {
        if (mCurTransaction == null) {
            mCurTransaction = fm?.beginTransaction()
        }
        //遍历ViewPager每个Item，移除缓存
        for (i in mListViews.indices) {
            val itemId = getItemId(i)
            // With the default getItemId, itemId equals the position. For a container id of 42,
            // page 1 is looked up as android:switcher:42:1.
            val name = makeFragmentName(container.id, itemId)
            val fragment = fm?.findFragmentByTag(name)
            if (fragment != null) {
                mCurTransaction?.remove(fragment) // 移除所有缓存
            }
        }
        // Runs the removals immediately, even after state is saved. The transaction is then
        // dropped so the next clear starts a new one.
        mCurTransaction?.commitNowAllowingStateLoss ()
        mCurTransaction = null
    }

    /**
     * 根据ViewPager的资源ID和item的资源ID确定唯一的Tag
     */
    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

}
