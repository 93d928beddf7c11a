/*
 * Handles the result of the write-external-storage permission request made for the fragment. On a
 * grant it runs the stored pending request; on a refusal it calls one of two fragment callbacks.
 * The shared pendingCallback is cleared after every result carrying this request code.
 */
package app.modulelist

import android.Manifest
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 8

// Request waiting for the storage permission result
private var pendingCallback: GrantableRequest? = null

private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)


fun UnpurchasedModuleListFragment.handleStoragePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingCallback?.grant()
            } else {
                // No rationale after a refusal means the user chose not to be asked again, so the
                // never-ask path runs instead of the plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
                    downloadFileNeverAskAgain()
                } else {
                    downloadFileDenied()
                }
            }

            pendingCallback = null
        }
        else -> {
        }
    }
}
