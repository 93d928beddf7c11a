/*
 * Keeps a pending download's url and name with a weak reference to the fragment, so it can ask for
 * permission again or start the download, and does nothing once the fragment is gone.
 */
package app.testanalysis

import app.callback.ExtendedCallback
import java.lang.ref.WeakReference

internal class DownloadPermissionCallback(
    target: TestAnalysis2Fragment,
    private val url: String,
    private val name: String
) : ExtendedCallback {
    private val target = WeakReference(target)

    override fun onComplete() {
        val that = this.target.get() ?: return
        that.requestPermissions(permissions, 2)
    }

    override fun onCancel() {
        this.target.get()?.downloadFile(url, name)
    }
}
