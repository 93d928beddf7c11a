/*
 * Holds a pending download for a dashboard fragment while a permission request runs: onComplete
 * asks for the download permission again, and onCancel runs the download with the stored url and
 * name.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import app.callback.ExtendedCallback

import java.lang.ref.WeakReference

internal class DownloadFilePermissionRequest(
    target: SelvoLiaDashboardFragment,
    private val url: String,
    private val name: String
) : ExtendedCallback {
    /**
     * This is a weak reference so the callback does not keep the fragment alive, and both
     * callbacks do nothing once the fragment has been collected.
     */
    private val targetFragment: WeakReference<SelvoLiaDashboardFragment>

    init {
        this.targetFragment =
            WeakReference(target)
    }

    override fun onComplete() {
        val fragment = targetFragment.get() ?: return
        fragment.requestPermissions(
            PERMISSION_DOWNLOADFILE,
            REQUEST_DOWNLOADFILE
        )
    }

    override fun onCancel() {
        val fragment = targetFragment.get() ?: return
        fragment.downloadFile(url, name)
    }
}
