package app.lorsarix

import app.callback.ExtendedCallback
import java.lang.ref.WeakReference

/**
 * The callback for the storage permission requiring to download the pdf file.
 */
internal class DownloadPermissionCallback(
    target: CurriculumDownloadSheet,
    private val url: String,
    private val name: String
) : ExtendedCallback {

    /**
     * Holds the sheet weakly so a pending permission request does not keep a destroyed fragment
     * alive; calls become no-ops once it is collected.
     */
    private val targetRef = WeakReference(target)

    override fun onComplete() {
        targetRef.get()?.requestPermissions(DownloadPermissions.storagePermissions, 0)
    }

    override fun onCancel() {
        // onCancel starts the actual download; DownloadPermissions calls it once the permission
        // has been granted.
        targetRef.get()?.downloadFile(url, name)
    }
}
