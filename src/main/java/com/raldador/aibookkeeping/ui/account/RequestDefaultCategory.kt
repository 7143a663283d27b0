/*
 * Hands the presenter's user-category request the given database and adds no logic of its own.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.db.AppDatabase

class RequestDefaultCategory(
        private val presenter: AccountPresenter,
        private val appDatabase: AppDatabase
) {

    fun invokeSuspend() {
        presenter.requestUserCategory(appDatabase)
    }

}
