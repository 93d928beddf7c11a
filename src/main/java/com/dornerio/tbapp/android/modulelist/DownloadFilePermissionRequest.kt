/*
 * Carries a pending file download through a runtime permission prompt. The fragment is held only
 * weakly, so proceed, grant and cancel each do nothing once it has been collected.
 */
package com.dornerio.tbapp.android.modulelist

import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

class  DownloadFilePermissionRequest(
    target: PurchasedModuleListFragment,
    private val url: String,
    private val name: String
) : GrantableRequest {
    private val targetRef = WeakReference(
        target
    )

    override fun proceed() {
        val tempTarget = targetRef.get()
        if (tempTarget != null) {
            // NOT delegating to target method, but sending another request
            tempTarget.requestPermissions(
                PERMISSION_DOWNLOADFILE, 7
            )
        }
    }

    override fun grant() {
        val tempTarget = targetRef.get() ?: return
        // The url and name captured at construction are replayed here once permission is granted.
        tempTarget.downloadFile(url, name)
    }

    override fun cancel() {
        val tempTarget = targetRef.get() ?: return
        tempTarget.downloadFileDenied()
    }
}
