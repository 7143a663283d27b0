/*
 * Loads all assets on IO. With fewer than three, it closes the chooser and opens the add-asset
 * screen; otherwise it only shows a toast.
 */
package com.raldador.aibookkeeping.ui.account

import android.content.Intent
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.ui.add_asset.AddAssetActivity
import com.raldador.aibookkeeping.ui.views.ChooseAssetsDialog
import com.raldador.aibookkeeping.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountActivity.addAssetsIfAvailable(dialog: ChooseAssetsDialog) {
    val list = withContext(Dispatchers.IO) {
        AssetRepo.getAllQuick() ?: emptyList()
    }
    // A null repo result counts as an empty list, so adding is still allowed.
    if (list.size < 3) {
        chooseAssetsDialog?.get()?.dismiss()
        dialog.startActivity(Intent(this@addAssetsIfAvailable, AddAssetActivity::class.java))
    } else ToastUtils.show("新建更多资产账户后续开放")
}
