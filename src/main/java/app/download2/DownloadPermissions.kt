/*
 * Gates PDF downloads behind the write-storage permission. requestDownload either downloads at
 * once or parks a DownloadPermissionCallback in a file-level slot and asks for the permission.
 * onPermissionResult later consumes that slot when the fragment reports a result for request code
 * 3, and the DownloadPermissions object forwards to the same functions.
 */
package app.download2

import android.Manifest
import app.callback.ExtendedCallback
import app.callback.PermissionChecker

val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * A single file-level slot shared by all fragments, so a second request made before a result
 * arrives overwrites the first callback.
 */
private var pendingCallback: ExtendedCallback? = null

fun DownloadPdfFragment.requestDownload(url: String, name: String) {
    if (PermissionChecker.hasSelfPermissions(
            requireActivity(),
            *storagePermissions
        )
    ) {
        downloadFile(url, name)
    } else {
        pendingCallback = DownloadPermissionCallback(this, url, name)
        // 3 is the request code of the storage permission request
        requestPermissions(
            storagePermissions,
            3
        )
    }
}

fun DownloadPdfFragment.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 3) {
        if (PermissionChecker.verifyPermissions(*grantResults)) {
            pendingCallback?.onCancel()
        } else {
            if (PermissionChecker.shouldShowRequestPermissionRationale(
                    this,
                    *storagePermissions
                )
            ) {
                openFileManager()
            } else {
                openFileViewer()
            }
        }
        // Cleared after every code-3 result, whichever branch ran, so a later result cannot reuse
        // it.
        pendingCallback = null
    }
}

/** The permission entry points by the names the PDF download screen calls them. */
object DownloadPermissions {
    fun getStoragePermissions(): Array<String> = storagePermissions

    fun requestDownload(fragment: DownloadPdfFragment, url: String, name: String) =
        fragment.requestDownload(url, name)

    fun onPermissionResult(fragment: DownloadPdfFragment, requestCode: Int, grantResults: IntArray) =
        fragment.onPermissionResult(requestCode, grantResults)
}
