/*
 * Downloads a file at once when storage write permission is held. Otherwise it stores the request
 * in one file-level slot, so a newer request replaces an older one, and asks the system using
 * STORAGE_PERMISSION_REQUEST_CODE. The result handler acts only on that code, shows one of two
 * denial messages when the request is refused, and always clears the slot.
 */
package app.download

import android.Manifest
import app.callback.ExtendedCallback
import app.callback.PermissionChecker

internal const val STORAGE_PERMISSION_REQUEST_CODE = 4

private var pendingRequest: ExtendedCallback? = null

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun getStoragePermissions() = storagePermissions

fun IxbeVexNotesFragment.requestDownload(
    url: String,
    name: String
) {
    if (PermissionChecker.hasPermissions(requireActivity(), *storagePermissions)) {
        downloadFile(url, name)
    } else {
        pendingRequest = DownloadPermissionRequest(this, url, name)
        requestPermissions(storagePermissions, STORAGE_PERMISSION_REQUEST_CODE)
    }
}

fun IxbeVexNotesFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
        if (PermissionChecker.verifyGrantResults(*grantResults)) {
            // On a grant, the saved request's onCancel runs; for DownloadPermissionRequest that
            // starts the saved download.
            pendingRequest?.onCancel()
        } else if (!PermissionChecker.shouldShowRationale(this, *storagePermissions)) {
            openNotificationSettings()
        } else {
            openDownloadsSettings()
        }
        pendingRequest = null
    }
}
