/*
 * Bottom bar with four tabs whose indices are the TYPE_ constants. Taps and changeBar both go
 * through refreshViews, which records the new index, restyles the old and new tab and then
 * notifies the registered listener, so programmatic changes notify it too.
 */
package com.raldador.aibookkeeping.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.databinding.ViewHomeNavBarBinding

class HomeNavBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TYPE_DETAIL = 0
        const val TYPE_STATISTICS = 1
        const val TYPE_ASSET = 2
        const val TYPE_MINE = 3
    }

    /**
     * -1 means no tab is selected yet; on the first refresh refreshViewItem(-1, false) matches no
     * branch, so only the new tab is styled.
     */
    private var mIndex = -1
    private val mBinding: ViewHomeNavBarBinding

    private var mBarClickListener: ((Int) -> Unit)? = null

    init {
        mBinding = ViewHomeNavBarBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.llDetail.setOnClickListener {
            refreshViews(TYPE_DETAIL)
        }
        mBinding.llStatistics.setOnClickListener {
            refreshViews(TYPE_STATISTICS)
        }
        mBinding.llAsset.setOnClickListener {
            refreshViews(TYPE_ASSET)
        }
        mBinding.llMine.setOnClickListener {
            refreshViews(TYPE_MINE)
        }
    }

    fun setOnBarClickListener(listener: ((Int) -> Unit)) {
        mBarClickListener = listener
    }

    fun changeBar(index: Int) {
        refreshViews(index)
    }

    private fun refreshViews(pos: Int) {
        val oi = mIndex
        mIndex = pos
        // Choosing the tab that is already selected returns here, so the listener fires only on a
        // real change.
        if (oi == pos) {
            return
        }
        // Example: with the detail tab selected, tapping asset greys detail, darkens asset and
        // invokes the listener with 2.
        refreshViewItem(oi, false)
        refreshViewItem(pos, true)
        // An index outside 0..3 is still stored and passed on after the old tab is greyed, leaving
        // no tab highlighted.
        mBarClickListener?.invoke(pos)
    }

    private fun refreshViewItem(pos: Int, isSel: Boolean) {
        // Selected tabs get the selected icon and black_222 text, the rest the plain icon and
        // grey_999 text.
        val color = ContextCompat.getColor(context, if (isSel) R.color.black_222 else R.color.grey_999)
        when (pos) {
            TYPE_DETAIL -> {
                mBinding.ivDetail.setImageResource(if (isSel) R.drawable.icon_home_detail_sel else R.drawable.icon_home_detail)
                mBinding.tvDetail.setTextColor(color)
            }

            TYPE_STATISTICS -> {
                mBinding.ivStatistics.setImageResource(if (isSel) R.drawable.icon_home_statistics_sel else R.drawable.icon_home_statistics)
                mBinding.tvStatistics.setTextColor(color)
            }

            TYPE_ASSET -> {
                mBinding.ivAsset.setImageResource(if (isSel) R.drawable.icon_home_asset_sel else R.drawable.icon_home_asset)
                mBinding.tvAsset.setTextColor(color)
            }

            TYPE_MINE -> {
                mBinding.ivMine.setImageResource(if (isSel) R.drawable.icon_home_mine_sel else R.drawable.icon_home_mine)
                mBinding.tvMine.setTextColor(color)
            }
        }
    }
}
