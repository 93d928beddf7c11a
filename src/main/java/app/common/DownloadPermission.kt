/*
 * Extensions on VideoSelectFragment that download a file right away when write-storage permission
 * is held. Otherwise they request the permission and keep a callback until the result arrives.
 */
package app.common

import android.Manifest
import app.callback.ExtendedCallback
import app.callback.PermissionChecker.hasPermissions
import app.callback.PermissionChecker.shouldShowRationale
import app.callback.PermissionChecker.verifyPermissions

/**
 * Declared at file level, so one pending callback is shared by every fragment; a second request
 * made before a result arrives overwrites the first.
 */
private var pendingDownloadCallback: ExtendedCallback? = null
val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun VideoSelectFragment.downloadWithPermission(url: String, name: String) {
    if (hasPermissions(requireActivity(), *storagePermissions)) {
        downloadFile(url, name)
    } else {
        pendingDownloadCallback = downloadPermissionHandler(this, url, name)
        // 10 is the storage permission request code
        requestPermissions(storagePermissions, 10)
    }
}

fun VideoSelectFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Must match the request code used in downloadWithPermission. Results with other codes are
    // ignored and leave the callback in place.
    if (requestCode == 10) {
        when {
            verifyPermissions(*grantResults) -> pendingDownloadCallback?.onCancel()
            else -> when {
                !shouldShowRationale(this, *storagePermissions) -> openStorage()
                else -> openDownloads()
            }
        }
        // Cleared after any result for this code, so a later result cannot reach a stale callback.
        pendingDownloadCallback = null
    }
}
