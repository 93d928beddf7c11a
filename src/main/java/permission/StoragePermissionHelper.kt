/*
 * Routes the storage permission result on a CalveDexFragment. Only request code 2 is handled. On
 * denial it picks the never-ask-again or the plain-denied handler by whether a rationale may still
 * be shown, and the held callback is cleared afterward either way.
 */
package permission

import android.Manifest
import app.callback.ExtendedCallback
import app.callback.PermissionChecker

private val storagePermissions =
    arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

private var pendingCallback: ExtendedCallback? = null

fun CalveDexFragment.onPermissionResult(
    requestCode: Int,
    grantResults: IntArray,
) {
    // 2 is the storage permission request code
    if (requestCode == 2) {
        if (PermissionChecker.hasAllGranted(*grantResults)) {
            pendingCallback?.onCancel()
        } else {
            if (!PermissionChecker.shouldShowRationale(this, *storagePermissions)) {
                // "Never Ask Again" was selected
                downloadFileNeverAskAgain()
            } else {
                // Normal denial
                downloadFileDenied()
            }
        }
        // Clear pending callback
        pendingCallback = null
    }
}
