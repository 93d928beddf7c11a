package app.pdf.viewer

import app.image.PdfDownloadState
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

/**
 * The previous year paper loader's storage permission for its PDF download, in the form
 * PermissionsDispatcher generates: the download runs at once when the permission is held, else
 * after it is granted; a refusal says so (or, when the system no longer asks, offers the settings).
 */
object ListViewHolder {
    private const val REQUEST_DOWNLOADFILE = 0

    private val PERMISSION_DOWNLOADFILE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

    private var pendingDownload: GrantableRequest? = null

    @JvmStatic
    fun downloadFileWithPermissionCheck(target: PypLoadingFragment, url: String, name: String) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), *PERMISSION_DOWNLOADFILE)) {
            target.downloadFile(url, name)
        } else {
            pendingDownload = DownloadFilePermissionRequest(target, url, name)
            target.requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(target: PypLoadingFragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_DOWNLOADFILE) {
            return
        }
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingDownload?.grant()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_DOWNLOADFILE)) {
            PdfDownloadState.showPermissionDeniedDialog(target.requireContext())
        } else {
            PdfDownloadState.showStoragePermissionDenied(target.requireContext())
        }
        pendingDownload = null
    }

    private class DownloadFilePermissionRequest(
        target: PypLoadingFragment,
        private val url: String,
        private val name: String
    ) : GrantableRequest {
        private val targetRef = WeakReference(target)

        override fun proceed() {
            targetRef.get()?.requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
        }

        override fun grant() {
            targetRef.get()?.downloadFile(url, name)
        }

        override fun cancel() {
            targetRef.get()?.context?.let { PdfDownloadState.showStoragePermissionDenied(it) }
        }
    }
}
