/*
 * Routes the storage-permission result for NextActivitiesScheduleDialogFragment. A grant notifies
 * the pending callback through onCancel, and a denial picks a handler. The pending callback is
 * file-level state that is cleared after each result for request code 5.
 */
package app.schedule

import android.Manifest
import app.callback.ExtendedCallback
import app.callback.PermissionChecker

private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
private var pendingCallback: ExtendedCallback? = null

fun NextActivitiesScheduleDialogFragment.handleStoragePermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        // request code used when asking for the storage permission
        5 -> {
            if (PermissionChecker.isAllGranted(*grantResults)) {
                pendingCallback?.onCancel()
            } else {
                val permissions = storagePermissions
                // After a denial, Android reports no rationale when the user has chosen not to be
                // asked again, so that case goes to downloadFileNeverAskAgain.
                if (!PermissionChecker.shouldShowRationale(this, *permissions)) {
                    downloadFileNeverAskAgain()
                } else {
                    downloadFileDenied()
                }
            }
            pendingCallback = null
        }
    }
}
