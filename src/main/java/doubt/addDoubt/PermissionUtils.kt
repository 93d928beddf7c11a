/*
 * Extension functions on AddDoubtFragment check camera or storage permissions before opening a
 * picker, then route the permission answer back. Request code 0 means the camera-and-storage set
 * and 1 means storage only, so handlePermissionResult must receive the code the request used.
 */
package doubt.addDoubt

import android.Manifest
import app.callback.PermissionChecker
import com.dornerio.tbapp.doubt.addDoubt.AddDoubtFragment

private val CAMERA_AND_STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
private val STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun AddDoubtFragment.requestCameraAndStoragePermissions() {
    requireActivity().let {
        // If all three permissions are already held, the camera path runs directly. Otherwise the
        // request goes out with code 0, and the answer arrives in handlePermissionResult.
        if (PermissionChecker.hasPermissions(
                it, *CAMERA_AND_STORAGE_PERMISSIONS
            )
        ) onCameraRequested() else {
            requestPermissions(
                CAMERA_AND_STORAGE_PERMISSIONS, 0
            )
        }
    }
}

fun AddDoubtFragment.requestStoragePermissions() {
    requireActivity().let {
        if (PermissionChecker.hasPermissions(
                it, *STORAGE_PERMISSIONS
            )
        ) pickImageFromGallery() else {
            requestPermissions(
                STORAGE_PERMISSIONS, 1
            )
        }
    }
}

fun AddDoubtFragment.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        0 -> {
            if (PermissionChecker.verifyPermissions(*grantResults)) onCameraRequested()
            // Should we show an explanation?
            else {
                // On denial, the choice depends on the rationale check: with no rationale to show,
                // openCameraPicker runs, and otherwise openGalleryPicker runs. Code 1 does the
                // same with openDocumentPicker and openFilePicker.
                if (!PermissionChecker.shouldShowRationale(
                        this, *CAMERA_AND_STORAGE_PERMISSIONS
                    )
                ) {
                    openCameraPicker()
                } else openGalleryPicker()
            }
        }
        1 -> {
            if (PermissionChecker.verifyPermissions(*grantResults)) pickImageFromGallery() else {
                if (!PermissionChecker.shouldShowRationale(this, *STORAGE_PERMISSIONS)) {
                    openDocumentPicker()
                } else openFilePicker()
            }
        }
    }
}
