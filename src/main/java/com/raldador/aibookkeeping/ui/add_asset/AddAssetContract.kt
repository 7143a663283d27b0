/*
 * Ties the add-asset screen's view type to its presenter type.
 */
package com.raldador.aibookkeeping.ui.add_asset

import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView

interface AddAssetContract {
    abstract class MyPresenter : BasePresenter<MyView>()
    interface MyView : BaseView {}
}
