package app.pdf

import android.Manifest.permission
import app.callback.PermissionChecker

private val storagePermissions = arrayOf(permission.WRITE_EXTERNAL_STORAGE)

/**
 * Downloads only when permission is already held; otherwise the result arrives with request code
 * 9, which the result handler must match.
 */
fun NotesFragment.requestStoragePermission() {
    if (PermissionChecker.hasPermissions(requireActivity(), *storagePermissions)) {
        // if permission is granted then only call for download
        downloadNotesPdf()
    } else {
        requestPermissions(storagePermissions, 9)
    }
}
