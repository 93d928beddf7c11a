/*
 * Gates a dashboard file download behind the storage write permission. If the permission is held,
 * the download runs at once; otherwise one pending request is stored and the permission is
 * requested with code 6. The fragment must forward its permission result to
 * onRequestPermissionsResult, which runs, reports or drops that request.
 */
@file:JvmName("SelvoLiaDashboardFragmentPermissionsDispatcher")

package com.dornerio.tbapp.android.selvoLia.dashboard

import android.Manifest

import app.callback.ExtendedCallback
import app.callback.PermissionChecker

internal const val REQUEST_DOWNLOADFILE = 6

internal val PERMISSION_DOWNLOADFILE =
    arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

/**
 * This is a file-level value shared by every fragment instance, so a second request made before a
 * result arrives replaces the first.
 */
private var PENDING_DOWNLOADFILE: ExtendedCallback? = null

fun SelvoLiaDashboardFragment.downloadFileWithPermissionCheck(
    url: String,
    name: String
) {
    if (PermissionChecker.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOADFILE)) {
        downloadFile(url, name)
    } else {
        PENDING_DOWNLOADFILE = DownloadFilePermissionRequest(
            this,
            url,
            name
        )
        requestPermissions(
            PERMISSION_DOWNLOADFILE,
            REQUEST_DOWNLOADFILE
        )
    }
}

fun SelvoLiaDashboardFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_DOWNLOADFILE -> {
            if (PermissionChecker.verifyPermissions(*grantResults)) {
                // The onCancel of DownloadFilePermissionRequest is what calls downloadFile.
                PENDING_DOWNLOADFILE?.onCancel()
            } else {
                // Having no rationale to show after a denial is taken as a permanent refusal.
                if (!PermissionChecker.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_DOWNLOADFILE
                    )
                ) {
                    downloadFileNeverAskAgain()
                } else {
                    downloadFileDenied()
                }
            }
            // The pending request is cleared after any outcome for this code, and other request
            // codes are ignored.
            PENDING_DOWNLOADFILE = null
        }
    }
}
