/*
 * Holds one download's URL and name for a weakly held notes fragment. onCancel starts the
 * download, onComplete asks again for storage permission, and both do nothing once the fragment is
 * gone.
 */
package app.download

import app.callback.ExtendedCallback
import java.lang.ref.WeakReference

internal class DownloadPermissionRequest(
    target: IxbeVexNotesFragment,
    private val url: String,
    private val name: String
) : ExtendedCallback {
    private val target = WeakReference(target)

    override fun onComplete() {
        target.get()?.requestPermissions(getStoragePermissions(), STORAGE_PERMISSION_REQUEST_CODE)
    }

    override fun onCancel() {
        target.get()?.downloadFile(url, name)
    }
}
