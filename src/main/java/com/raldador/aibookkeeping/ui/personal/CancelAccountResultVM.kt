/*
 * Empty view model paired with CancelAccountResultActivity, holding no state.
 */
package com.raldador.aibookkeeping.ui.personal

import com.raldador.aibookkeeping.base.BaseViewModel

class CancelAccountResultVM : BaseViewModel() {
}
