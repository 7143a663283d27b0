package com.raldador.aibookkeeping.ui.manage_category

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 显示分类的拖动排序. Rows are dragged up or down after a long press; swiping is off. Only shown
 * categories (MyHolder) can be picked up or dropped over, so a row never crosses the title into
 * the hidden rows. The new order is saved by ManagerCategoryActivity in onPause.
 */
class SimpleItemTouchCallback(
    private val adapter: ManagerCategoryAdapter,
    private val activity: ManagerCategoryActivity
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // The title row and hidden rows have no move handle, so they cannot be dragged.
        if (viewHolder !is ManagerCategoryAdapter.MyHolder) {
            return makeMovementFlags(0, 0)
        }
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return target is ManagerCategoryAdapter.MyHolder
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Picking up a row gives the same feedback as a click.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            activity.clickOperate()
        }
    }
}
