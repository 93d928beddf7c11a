package app.lorsarix

import android.Manifest
import app.callback.ExtendedCallback
import app.callback.PermissionChecker

/**
 * Storage permission handling for downloads started from [CurriculumDownloadSheet].
 */
object DownloadPermissions {

    // The permission this screen needs in order to perform the pdf downloading
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    // The pending request, kept until the permission result arrives
    private var pendingCallback: ExtendedCallback? = null

    /**
     * Checks if the permission to download files has been granted.
     * If granted, calls [CurriculumDownloadSheet.downloadFile]. If not granted, a permission dialog will appear.
     * The result will be delivered to [CurriculumDownloadSheet.onRequestPermissionsResult] method.
     *
     * If permissions are denied, [CurriculumDownloadSheet.downloadFileDenied] or
     * [CurriculumDownloadSheet.downloadFileNeverAskAgain] will be called.
     *
     * If permissions are granted, [CurriculumDownloadSheet.downloadFile] is called.
     * @see PermissionChecker
     */
    fun downloadOrRequest(sheet: CurriculumDownloadSheet, url: String, name: String) {
        val activity = sheet.requireActivity()

        // With the permission already granted the download starts at once and no callback is
        // stored.
        if (PermissionChecker.hasPermissions(activity, *storagePermissions)) {
            // Simply download the file
            sheet.downloadFile(url, name)
        } else {
            // Request missing permissions
            // Initialize the callback
            pendingCallback = DownloadPermissionCallback(sheet, url, name)
            // Request code 0 must match the check in handlePermissionResult, or the result is
            // ignored.
            sheet.requestPermissions(storagePermissions, 0)
        }
    }

    /**
     * Allows calling the callback or downloading the file (depending on the permission result).
     * */
    fun handlePermissionResult(sheet: CurriculumDownloadSheet, requestCode: Int, grantResults: IntArray) {
        // Results with any other request code leave pendingCallback untouched.
        if (requestCode == 0) {
            // If no callback is pending, for example after process restart, a grant does nothing
            // until the user taps again.
            if (PermissionChecker.allGranted(*grantResults)) {
                // Download the file
                pendingCallback?.onCancel()
            } else {
                // Check if "never ask again" has been checked
                if (!PermissionChecker.shouldShowRationale(sheet, *storagePermissions)) {
                    // User checked "never ask again".
                    sheet.downloadFileNeverAskAgain()
                } else {
                    // Permission denied
                    sheet.downloadFileDenied()
                }
            }

            // Cleared after every result so a later grant cannot replay an old url and name.
            pendingCallback = null
        }
    }
}
