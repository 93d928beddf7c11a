/*
 * Extension functions that let ImagePickerFragment gate its camera and gallery actions on runtime
 * permissions. Each request function runs the action at once when the permissions are already
 * held; otherwise it asks for them under its own request code. handlePermissionResult must be
 * called from the fragment's permission-result callback. It matches that code and reruns the
 * action on a grant. On denial it picks a prompt by whether a rationale should be shown.
 */
package common.util

import android.Manifest
import app.callback.PermissionChecker
import com.dornerio.tbapp.doubt.common.ImagePickerFragment

/**
 * The two request codes must differ so handlePermissionResult can tell which action a result
 * belongs to.
 */
private const val REQUEST_CAMERA = 2

private const val REQUEST_STORAGE = 3

private val CAMERA_AND_STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

private val STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun ImagePickerFragment.requestCameraAndStorage() {
    if (PermissionChecker.hasPermissions(requireActivity(), *CAMERA_AND_STORAGE_PERMISSIONS)) {
        openCamera()
    } else {
        requestPermissions(CAMERA_AND_STORAGE_PERMISSIONS, REQUEST_CAMERA)
    }
}

fun ImagePickerFragment.requestStoragePermissions() {
    if (PermissionChecker.hasPermissions(requireActivity(), *STORAGE_PERMISSIONS)) {
        pickImageFromGallery()
    } else {
        requestPermissions(STORAGE_PERMISSIONS, REQUEST_STORAGE)
    }
}

fun ImagePickerFragment.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Results for any other request code are ignored.
    when (requestCode) {
        REQUEST_CAMERA -> {
            if (PermissionChecker.isGranted(*grantResults)) {
                openCamera()
            } else {
                // If no rationale should be shown after a denial, the user likely chose "never ask
                // again", so the camera's settings prompt is shown instead of the denied notice.
                if (!PermissionChecker.shouldShowRationale(
                                this,
                                *CAMERA_AND_STORAGE_PERMISSIONS
                            )
                ) {
                    promptGalleryAccess()
                } else {
                    promptCameraAccess()
                }
            }
        }
        REQUEST_STORAGE -> {
            if (PermissionChecker.isGranted(*grantResults)) {
                pickImageFromGallery()
            } else {
                // Same rationale check as the camera branch, choosing between the two storage
                // prompts.
                if (!PermissionChecker.shouldShowRationale(
                                this,
                                *STORAGE_PERMISSIONS
                            )
                ) {
                    promptFileAccess()
                } else {
                    promptStorageAccess()
                }
            }
        }
    }
}
