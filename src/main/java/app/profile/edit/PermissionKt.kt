/*
 * Asks for storage read and write permissions and opens the image picker once they are granted.
 */
package app.profile.edit

import android.Manifest
import app.callback.PermissionChecker

private val storagePermissions = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun EditProfileFragment.handleStoragePermissionResult(requestCode: Int, grantResults:IntArray) {
    when (requestCode) {
        // Must match the request code 0 passed in requestStoragePermissions.
        0 -> {
            when {
                PermissionChecker.verifyPermissions(*grantResults) -> pickImage()
                // If a rationale is still allowed, this was a plain denial; otherwise the user
                // chose never ask again.
                PermissionChecker.shouldShowRationale(this, *storagePermissions) -> onPermissionDenied()
                else -> onNeverAskAgain()
            }
        }
    }

}

fun EditProfileFragment.requestStoragePermissions() {
    when {
        PermissionChecker.hasPermissions(requireActivity(), *storagePermissions) -> pickImage()
        else -> requestPermissions(storagePermissions, 0)
    }

}
