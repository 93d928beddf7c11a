/*
 * Defers a storage-permission-gated download. The callback holds the fragment weakly, together
 * with the URL and file name, and forwards its outcome to the fragment if it still exists.
 */
package app.common

import app.callback.ExtendedCallback
import java.lang.ref.WeakReference

private class DownloadPermissionHandler(fragment: VideoSelectFragment, url: String, name: String) : ExtendedCallback {
    /**
     * Held weakly so the callback does not keep the fragment alive, and both callbacks do nothing
     * once the fragment is collected.
     */
    private val fragment: WeakReference<VideoSelectFragment> = WeakReference(fragment)
    private val url: String = url
    private val name: String = name
    override fun onComplete() {
        fragment.get()?.requestPermissions(storagePermissions, 10)
    }

    override fun onCancel() {
        fragment.get()?.downloadFile(url, name);
    }
}

/**
 * The callback kept for a download that waits on the storage permission.
 */
internal fun downloadPermissionHandler(fragment: VideoSelectFragment, url: String, name: String): ExtendedCallback =
    DownloadPermissionHandler(fragment, url, name)
