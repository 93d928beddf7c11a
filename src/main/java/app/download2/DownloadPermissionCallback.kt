package app.download2

import app.callback.ExtendedCallback
import java.lang.ref.WeakReference

/**
 * A callback that either requests the storage permissions or starts the download on the fragment.
 *
 * @param target The fragment where the permission request was made.
 * @param url The URL of the file to download.
 * @param fileName The name of the file to save locally.
 */
 internal class DownloadPermissionCallback(
    target: DownloadPdfFragment,
    private val url: String,
    private val fileName: String
) : ExtendedCallback {

    /**
     * Held weakly so a pending callback does not keep a destroyed fragment alive; both callbacks
     * do nothing once it is collected.
     */
    private val target: WeakReference<DownloadPdfFragment> = WeakReference(target)

    /**
     * Requests the storage permissions from the fragment.
     */
    override fun onComplete(): Unit = (target.get() ?: return).requestPermissions(DownloadPermissions.getStoragePermissions(), 3)

    /**
     * Starts the file download on the fragment.
     */
    override fun onCancel(): Unit = (target.get() ?: return).downloadFile(url, fileName)

}
