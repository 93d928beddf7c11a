/*
 * Gates a curriculum PDF download in VelviRaEnrollDialog on the storage write permission.
 * requestDownload downloads at once when the permission is held. Otherwise it parks a
 * FragmentDownloadPermissionListener in pendingCallback and asks for the permission. The dialog
 * must forward its permission result to handlePermissionResult, which runs or drops the parked
 * callback.
 */
package app.aldero

import android.Manifest
import app.callback.ExtendedCallback
import app.callback.PermissionChecker

private const val REQUEST_CODE = 0

private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
/**
 * A single slot at file level: a second request before the result replaces the first, and the slot
 * is emptied after every result that carries REQUEST_CODE.
 */
private var pendingCallback: ExtendedCallback? = null

fun getPermissions() : Array<String> {
    return permissions;
}

fun VelviRaEnrollDialog.requestDownload(url: String, name: String) {
    if (PermissionChecker.hasPermissions(this.requireActivity(), *permissions)) {
        downloadFile(url, name)
    } else {
        pendingCallback = FragmentDownloadPermissionListener(this,url, name)
        requestPermissions(permissions, REQUEST_CODE)
    }
}

fun VelviRaEnrollDialog.handlePermissionResult(requestCode: Int, grantResults : IntArray) {
    if (requestCode == REQUEST_CODE) {
        if (PermissionChecker.allGranted(*grantResults)) {
            // The listener's onCancel is the download path, so a grant downloads the file that was
            // asked for.
            pendingCallback?.onCancel()
        } else if (!PermissionChecker.shouldShowRationale(this, *permissions)) {
           openContact()
        } else {
            openHelp()
        }

        pendingCallback = null
    }
}
