/*
 * Presenter with no behaviour of its own beyond the base presenter.
 */
package com.raldador.aibookkeeping.ui.category

class CategoryPresenter : CategoryContract.MyPresenter()
