/*
 * Requests write-storage permission before a download and routes permission results back to the
 * fragment. downloadWithPermission downloads at once if the permission is held; otherwise it
 * stores a PermissionCallback in a file-level slot and requests with code 2.
 * onRequestPermissionsResult grants that pending callback when the result succeeds, and handles
 * code 1 by choosing among the fragment's phone-permission handlers.
 */
package app.coursevideo

import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private val readPhoneStatePermissions = arrayOf(READ_PHONE_STATE)

private val writeStoragePermissions = arrayOf(WRITE_EXTERNAL_STORAGE)

/**
 * Holds at most one pending download, so a second request made before the result arrives replaces
 * the first.
 */
private var pendingCallback: GrantableRequest? = null

fun getWriteStoragePermissions(): Array<String> = writeStoragePermissions

fun CourseVideoFragment.downloadWithPermission(
    url: String,
    name: String
) {
    val activity = requireActivity()
    if (PermissionUtils.hasSelfPermissions(activity, *writeStoragePermissions)) {
        downloadFile(url, name)
    } else {
        pendingCallback = PermissionCallback(
            target = this,
            url = url,
            name = name
        )
        requestPermissions(
            writeStoragePermissions,
            2
        )
    }
}

// request codes: 1 is the phone state permission, 2 the storage permission
fun CourseVideoFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        1 -> {
            // Checks the grant results with PermissionUtils.verifyPermissions and picks one of three outcomes.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onPhonePermissionDenied()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *readPhoneStatePermissions)) {
                onPhonePermissionGranted()
            } else {
                hidePhonePermissionPopup()
            }
        }

        2 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingCallback?.grant()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *writeStoragePermissions)) {
                    // the user chose not to be asked again
                    requestStoragePermission()
                } else {
                    requestOverlayPermission()
                }
            }
            // Cleared after every code-2 result, granted or not, so a later result cannot rerun an
            // old download.
            pendingCallback = null
        }
    }

}
