/*
 * Holds a download's url and name during the permission flow without keeping the fragment alive.
 * onComplete asks for the download permissions again under request code 2, and onCancel starts the
 * download. Both do nothing once the fragment is gone.
 */
package app.talbelor

import app.callback.ExtendedCallback
import java.lang.ref.WeakReference

class DownloadPermissionCallback(
    target: SyriLinFragment,
    private val url: String,
    private val name: String
) : ExtendedCallback {

    private val targetRef = WeakReference(target)

    override fun onComplete() {
        val fragment = targetRef.get() ?: return
        fragment.requestPermissions(
            DownloadPermissions.permissions,
            2
        )
    }

    override fun onCancel() {
        val fragment = targetRef.get() ?: return
        fragment.downloadFile(url, name)
    }
}
