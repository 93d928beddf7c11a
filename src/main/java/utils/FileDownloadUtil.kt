package utils

import android.content.Context
import android.os.Environment
import app.image.PdfDownloadState

/** Saves a module's attachment (a PDF) to the app's downloads, for the module lists. */
object FileDownloadUtil {

    /** The folder the files go to: the app's own downloads folder, as PdfDownloadState saves them. */
    @JvmStatic
    fun getDownloadDirectory(): String = Environment.DIRECTORY_DOWNLOADS

    /** Downloads the file with the system download manager, or opens it when it was saved before. */
    @JvmStatic
    fun downloadFile(url: String, fileName: String, context: Context, directory: String) {
        PdfDownloadState.downloadPdf(url, fileName, context, PdfDownloadState.pdfMimeType)
    }

    /** Storage permission denied: the same notice as the other module lists show. */
    @JvmStatic
    fun showPermissionDeniedMessage(context: Context) {
        PdfDownloadState.showStoragePermissionDenied(context)
    }

    /** Storage permission denied for good: the dialog that leads to the app's settings. */
    @JvmStatic
    fun showNeverAskAgainMessage(context: Context) {
        PdfDownloadState.showPermissionDeniedDialog(context)
    }
}
