/*
 * Handles the answer to a storage-write permission request made with request code 3. On grant it
 * runs the stored pending request; on denial it picks between the denied and the never-ask-again
 * handlers. Either way it then clears that stored request.
 */
package app.groups.ui

import android.Manifest
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

private var pendingCallback: GrantableRequest? = null

fun SessionPreferences.handleStoragePermissionResult(requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are left to other handlers.
    if (requestCode != 3) return
    if (PermissionUtils.verifyPermissions(*grantResults)) {
        pendingCallback?.grant()
    } else {
        // A denial with no rationale to show is taken as never ask again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
            downloadFileNeverAskAgain()
        } else {
            downloadFileDenied()
        }
    }
    pendingCallback = null
}
