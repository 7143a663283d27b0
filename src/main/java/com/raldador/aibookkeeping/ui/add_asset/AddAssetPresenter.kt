/*
 * Presenter for the add-asset screen; it adds nothing to its base class.
 */
package com.raldador.aibookkeeping.ui.add_asset

class AddAssetPresenter : AddAssetContract.MyPresenter() {

}
