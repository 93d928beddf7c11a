package app.aldero

import android.Manifest
import app.callback.PermissionChecker

/**
 * The selling page's storage permission result: a refusal shows the denied notice, or the
 * settings dialog when the user chose never to be asked again. The page downloads the curriculum
 * itself, so a grant has nothing left to do.
 */
object SessionPreferences {

    private const val REQUEST_CODE = 0

    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun handlePermissionResult(fragment: VelviRaFragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE || PermissionChecker.allGranted(*grantResults)) return
        if (PermissionChecker.shouldShowRationale(fragment, *storagePermissions)) {
            fragment.openDocumentFolder()
        } else {
            fragment.openDocumentPicker()
        }
    }
}
