/*
 * Shows an empty category list on the attached view, if there is one.
 */
package com.raldador.aibookkeeping.ui.account

class RequestUserCategory3(
        private val presenter: AccountPresenter
) {

    fun invokeSuspend() {
        (presenter.mView ?: return).setAllCategoryList(ArrayList())
    }

}
