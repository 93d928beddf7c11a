/*
 * Runs downloadFile only when the storage write permission is held; otherwise it asks for the
 * permission and keeps the request until the fragment forwards the matching result to
 * onRequestPermissionsResult.
 */
@file:JvmName("PurchasedModuleListFragmentPermissionsDispatcher")

package com.dornerio.tbapp.android.modulelist

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * This is file-level, so there is only one pending download across all fragment instances, and a
 * new request replaces the old one.
 */
private var PENDING_DOWNLOADFILE: GrantableRequest? = null

private const val REQUEST_DOWNLOADFILE = 7

internal val PERMISSION_DOWNLOADFILE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun PurchasedModuleListFragment.downloadFileWithPermissionCheck(url: String, name: String) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOADFILE)) {
        downloadFile(url, name)
    } else {
        PENDING_DOWNLOADFILE = DownloadFilePermissionRequest(this, url, name)
        requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }
}

fun PurchasedModuleListFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADFILE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DOWNLOADFILE?.grant()
            } else {
                // A false rationale flag after a denial means the user chose not to be asked
                // again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADFILE)) {
                    downloadFileNeverAskAgain()
                } else {
                    downloadFileDenied()
                }
            }
            PENDING_DOWNLOADFILE = null
        }
    }
}
