/*
 * Empty view model for MainActivity, with no added state or methods.
 */
package com.raldador.aibookkeeping.ui.home

import com.raldador.aibookkeeping.base.BaseViewModel

class MainVM : BaseViewModel() {

}
