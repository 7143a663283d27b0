/*
 * Handles a category response on the view side. An expired session sends the view to its
 * login-expiry handling; otherwise any message from the server is shown as a snackbar.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.DefaultCategory
import com.raldador.aibookkeeping.bean.HttpResult
import com.raldador.aibookkeeping.user.LoginHelper
import kotlin.jvm.internal.Ref

class RequestCategoryFromService(
        private val result: Ref.ObjectRef<HttpResult<ArrayList<DefaultCategory>>?>,
        private val presenter: AccountPresenter
) {



    fun invokeSuspend() {
        if (LoginHelper.isNeedReLogin(result?.element?.status)) {
            (presenter.mView ?: return).loginExpire()
            // Returning here keeps the server message from also showing as a snackbar. When no
            // view is attached, both branches end without doing anything.
            return
        }
        result.element?.msg?.let { msg ->
            (presenter.mView ?: return).showSnackBar(0, msg)
        }

    }

}
