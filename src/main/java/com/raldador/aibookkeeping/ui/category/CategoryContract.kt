/*
 * Declares empty view and presenter types that wire up the category fragment.
 */
package com.raldador.aibookkeeping.ui.category

import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView

interface CategoryContract {
    interface MyView : BaseView

    abstract class MyPresenter : BasePresenter<MyView>()
}
