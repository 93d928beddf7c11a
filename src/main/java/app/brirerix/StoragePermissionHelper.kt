package app.brirerix

import android.Manifest
import app.callback.ExtendedCallback
import app.callback.PermissionChecker

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * Handles the result of storage permission request.
 */
fun BrireRixFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        0 -> {
            when {
                // When all results are granted, the stored callback is told to cancel and then
                // cleared below.
                PermissionChecker.verifyPermissions(*grantResults) -> {
                    // Permission granted
                    permissionCallback?.onCancel()
                }
                // No rationale being shown after a denial is taken to mean that the user chose
                // never to ask again.
                !PermissionChecker.shouldShowRequestPermissionRationale(this, *storagePermissions) -> {
                    // Permission denied
                    downloadFileNeverAskAgain()
                }
                else -> {
                    // Permission denied, can ask again
                    downloadFileDenied()
                }
            }
            // The callback is cleared for every result of request code 0, so each callback fires
            // at most once.
            permissionCallback = null
        }
    }
}

/**
 * This is file-level state, so it is shared by all BrireRixFragment instances.
 */
private var permissionCallback: ExtendedCallback? = null
