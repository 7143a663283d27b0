/*
 * Checks the storage and camera permissions before AIRoleSettingActivity opens its picker. When
 * any of them is missing, it requests them under request code 0. It then routes the matching
 * permission result back to the same picker call.
 */
package com.raldador.aibookkeeping.ui.ai_role

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONSTORAGEANDCAMERAPERMISSIONRESULT = 0

private val PERMISSION_ONSTORAGEANDCAMERAPERMISSIONRESULT = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")

fun AIRoleSettingActivity.onStorageAndCameraPermissionResultWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONSTORAGEANDCAMERAPERMISSIONRESULT)) {
        onStorageAndCameraPermissionResult()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONSTORAGEANDCAMERAPERMISSIONRESULT, REQUEST_ONSTORAGEANDCAMERAPERMISSIONRESULT)
    }
}

fun AIRoleSettingActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONSTORAGEANDCAMERAPERMISSIONRESULT -> {
            // Goes on only when every grant result is positive; a denial or an empty result array
            // does nothing.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onStorageAndCameraPermissionResult()
            }
        }
    }
}
