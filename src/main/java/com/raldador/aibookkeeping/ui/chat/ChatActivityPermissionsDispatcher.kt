/*
 * Gates ChatActivity's record-audio action behind the RECORD_AUDIO runtime permission. The check
 * function either runs onRecordAudioPermissionResult at once or asks the system for the
 * permission. ChatActivity must forward its permission callback to onRequestPermissionsResult,
 * which then runs the action after a grant.
 */
package com.raldador.aibookkeeping.ui.chat

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// =============================================================================
// 权限请求辅助代码
// 需要在 Activity 中调用 XxxPermissionsDispatcher.onRequestPermissionsResult
// 和 XxxPermissionsDispatcher.xxxWithPermissionCheck()
// =============================================================================

private const val REQUEST_ONRECORDAUDIOPERMISSIONRESULT: Int = 1

private val PERMISSION_ONRECORDAUDIOPERMISSIONRESULT: Array<String> = arrayOf<String>(
    Manifest.permission.RECORD_AUDIO
)

fun ChatActivity.onRecordAudioPermissionResultWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONRECORDAUDIOPERMISSIONRESULT)) {
        onRecordAudioPermissionResult()
    } else {
        // This request code is the one onRequestPermissionsResult matches on, so the two must stay
        // equal or the grant is ignored.
        ActivityCompat.requestPermissions(this, PERMISSION_ONRECORDAUDIOPERMISSIONRESULT, REQUEST_ONRECORDAUDIOPERMISSIONRESULT)
    }
}

fun ChatActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONRECORDAUDIOPERMISSIONRESULT -> {
            // On denial nothing runs and nothing is reported.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onRecordAudioPermissionResult()
            }
        }
    }
}
