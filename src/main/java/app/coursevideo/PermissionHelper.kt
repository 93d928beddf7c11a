package app.coursevideo

import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import app.callback.a_2
import app.callback.c_2

private val readPhoneStatePermissions = arrayOf(READ_PHONE_STATE)

private val writeStoragePermissions = arrayOf(WRITE_EXTERNAL_STORAGE)

/**
 * Only one download can wait for permission at a time; a newer request replaces the older one.
 */
private var pendingCallback: a_2? = null

fun getWriteStoragePermissions(): Array<String> = writeStoragePermissions

fun CourseVideoFragment.downloadWithPermission(
    url: String,
    name: String
) {
    val activity = requireActivity()
    if (c_2.b(activity, *writeStoragePermissions)) {
        downloadFile(url, name)
    } else {
        pendingCallback = PermissionCallback(
            target = this,
            url = url,
            name = name
        )
        // Request code 2 routes the result to the storage branch below.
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
            // Checks the grant results with c_2.f and picks one of three outcomes.
            if (c_2.f(*grantResults)) {
                onPhonePermissionDenied()
            } else if (!c_2.e(this, *readPhoneStatePermissions)) {
                onPhonePermissionGranted()
            } else {
                hidePhonePermissionPopup()
            }
        }

        2 -> {
            if (c_2.f(*grantResults)) {
                pendingCallback?.b()
            } else {
                if (!c_2.e(this, *writeStoragePermissions)) {
                    // the user chose not to be asked again
                    requestStoragePermission()
                } else {
                    requestOverlayPermission()
                }
            }
            // The pending download is cleared after any storage result, so it runs at most once.
            pendingCallback = null
        }
    }

}
