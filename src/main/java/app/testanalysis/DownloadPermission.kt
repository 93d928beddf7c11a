/*
 * Downloads a file from the fragment, first asking for storage write permission if it is missing.
 * A file-level pending callback links requestDownload to the permission result, which request code
 * 2 identifies.
 */
package app.testanalysis

import android.Manifest
import app.callback.ExtendedCallback
import app.callback.PermissionChecker

// Request waiting for the user's answer to the permission dialog
private var pendingCallback: ExtendedCallback? = null
val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun TestAnalysis2Fragment.requestDownload(url: String, name: String) {
    if (PermissionChecker.hasSelfPermissions(requireActivity(), *permissions)) {
        downloadFile(url, name)
    } else {
        // Kept until the result arrives; a second request before then replaces the earlier one.
        pendingCallback =
            DownloadPermissionCallback(this, url, name)
        requestPermissions(permissions, 2)
    }
}

fun TestAnalysis2Fragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        2 -> {
            if (PermissionChecker.verifyPermissions(*grantResults)) {
                pendingCallback?.onCancel()
            } else if (!PermissionChecker.shouldShowRequestPermissionRationale(this, *permissions)) {
                closeOverlay()
            } else {
                openOverlay()
            }
            // Cleared on every code-2 result, so an old request is never reused.
            pendingCallback = null
        }
    }
}
