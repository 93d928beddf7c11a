package app.image

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import analytics.attributes.ToastState

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ToastStateEvent
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.resource_module.R

import messages.MessageHelper

import java.io.File
import java.net.URI

class PdfDownloadState {

    companion object PdfDownloader {
        var isGoal = false
        var file: File? = null
        var context: Context? = null
        private var downloadId = -1L
        val pdfMimeType = "application/pdf"
        val downloadsPackage = "com.android.providers.downloads"
        val fileProviderSuffix = ".com.dornerio.tbapp.provider"
        var mimeType = ""
        var fileName = "PDF Viewer"
        var courseId = ""
        var courseName = ""
        var goalId = ""
        var goalTitle = ""
        var isCourse : Boolean = false

        /**
         * Receiver to handle what to with the downloaded file
         */
        val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                if (context != null) {
                    val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
                    if (id == -1L || id != downloadId) return
                    if (!isDownloadSuccessful(context, id)) {
                        file = null
                        return
                    }
                    ToastUtils.showSuccessToast(
                        this@PdfDownloader.context,
                            context.getString(R.string.attachment_downloaded)
                    )
                    // Only the file recorded by the last download started is opened, and it is
                    // cleared right after, so a second completion broadcast does not open it
                    // again. Completions of other downloads, and failed downloads, are ignored
                    // above.
                    file?.let {
                        // The toast and viewer use the stored context, not the one passed to
                        // onReceive, because the viewer is started from the context that began the
                        // download. That stored context is only set when a download starts.
                        openPdfViewer(this@PdfDownloader.context!!, it, mimeType, context.getString(R.string.open_downloaded_file))
                        file = null
                    }
                }
            }
        }

        private fun isDownloadSuccessful(context: Context, id: Long): Boolean {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    return index >= 0 && cursor.getInt(index) == DownloadManager.STATUS_SUCCESSFUL
                }
            }
            return false
        }
        /**
         * downloadPDF enqueue a task to download the PDF, should not check for permission on WRITE_EXTERNAL_STORAGE
         * @param url: URL of the file that is to be downloaded
         * @param name: name of the pdf
         * @param context: Context from which this function is being called
         * @param mimeType: mimeType of the file to be downloaded
         *
         * @return true if the file already exists and is being opened
         */
        fun downloadPdf(url: String, name: String, context: Context?, mimeType: String): Boolean {
            if (context == null) return false

            var isOpened = false
            // Name of the file with no whitespaces
            try {
                // The shared state is reset because the viewer bundle reads these companion
                // fields, and values left over from an earlier course or goal download would
                // otherwise be sent with this file.
                fileName = name
                isCourse = false
                courseId = ""
                courseName = ""
                isGoal = false
                // Whitespace becomes underscores, so "Unit 1 Notes.pdf" is saved as
                // "Unit_1_Notes.pdf". The same name is used for the exists check and the download
                // destination, so a later call with the same name finds the saved file.
                val nameWithNoSpaces = name.replace("\\s".toRegex(), "_")

                val file = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/" + nameWithNoSpaces
                )

                // If the file exists, it is opened at once and no download is enqueued. A partly
                // written file at this path also counts as existing.
                if (!file.exists()) {
                    this.file = file
                    this.context = context
                    // The receiver is registered before enqueueing so a fast completion is not
                    // missed. Each call registers it again, and unregisterDownloadReceiver removes
                    // it.
                    registerDownloadReceiver(context, mimeType)
                    val request = createDownloadRequest(withHttpsScheme(url), nameWithNoSpaces, mimeType, context)
                    enqueueDownload(context, request)
                } else {
                    isOpened = true
                    openPdfViewer(context, file, mimeType, name)
                }

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // This is false while a download is pending, and also when an exception was caught
            // before the viewer opened.
            return isOpened
        }
        /**
         * downloadPDF enqueue a task to download the PDF, should not check for permission on WRITE_EXTERNAL_STORAGE
         * @param url: URL of the file that is to be downloaded
         * @param name: name of the pdf
         * @param context: Context from which this function is being called
         * @param mimeType: mimeType of the file to be downloaded
         * @param courseId: id of the course the pdf belongs to
         * @param courseName: name of the course the pdf belongs to
         *
         * @return true if the file already exists and is being opened
         */
        fun downloadCoursePdf(url: String, name: String, context: Context, mimeType: String, courseId : String, courseName : String): Boolean {
            // The course fields are set before the try block so they are in place when the viewer
            // bundle is built, even for a file that already exists. The goal fields keep their
            // earlier values here; only isGoal is cleared.
            this.courseId = courseId
            this.courseName = courseName
            isCourse = true
            isGoal = false

            lateinit var file123 : File
            try {
                fileName = name
                // Name of the file with no whitespaces
                val nameWithNoSpaces = name.replace("\\s".toRegex(), "_")

                file123 = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/" + nameWithNoSpaces
                )

                if (!file123.exists()) {
                    this.file = file123
                    this.context = context
                    registerDownloadReceiver(context, mimeType)
                    val request = createDownloadRequest(withHttpsScheme(url), nameWithNoSpaces, mimeType, context)
                    enqueueDownload(context, request)
                    // This returns early because the viewer is opened later from the receiver, not
                    // here.
                    return false
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                return false
            }
            try {
                // This point is only reached when file123 was assigned and already exists; every
                // other path has returned before it.
                openPdfViewer(context, file123, mimeType, name)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return true
        }

        /**
         * This is the same flow as downloadPdf, but it tags the file with a goal instead of a
         * course, so goalId and goalTitle go to the viewer.
         */
        fun downloadGoalPdf(url: String, name: String, context: Context, mimeType: String, goalId : String, goalTitle : String): Boolean {
            this.goalId = goalId
            this.goalTitle = goalTitle
            isGoal = true
            courseId = ""
            courseName = ""
            isCourse = false
            var isOpened = false
            try {
                fileName = name
                // Name of the file with no whitespaces
                val nameWithNoSpaces = name.replace("\\s".toRegex(), "_")

                val file = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/" + nameWithNoSpaces
                )

                if (!file.exists()) {
                    this.file = file
                    this.context = context
                    registerDownloadReceiver(context, mimeType)
                    val request = createDownloadRequest(withHttpsScheme(url), nameWithNoSpaces, mimeType, context)
                    enqueueDownload(context, request)
                } else {
                    isOpened = true
                    ToastUtils.showToast(context, "Opening")
                    openPdfViewer(context, file, mimeType, name)
                }

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return isOpened
        }


        fun showPermissionDeniedDialog(context: Context) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(com.dornerio.tbapp.ui.R.layout.dialog_contacts_permission_denied)

            (dialog.findViewById<View>(com.dornerio.tbapp.ui.R.id.main_text) as TextView).text = context.getString(R.string.file_storage_never_ask_again)

            dialog.findViewById<View>(com.dornerio.tbapp.ui.R.id.dialog_continue).setOnClickListener { view ->
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                // This opens the app's system settings page so the user can grant the storage
                // permission that was refused with never ask again.
                context.startActivity(intent)
            }

            dialog.show()
        }

        fun showDownloadManagerDisabledDialog(context: Context) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(com.dornerio.tbapp.ui.R.layout.dialog_alert)
            (dialog.findViewById<View>(com.dornerio.tbapp.ui.R.id.text_view_primary) as TextView).text = context.getString(R.string.disabled_download_manager_error)
            (dialog.findViewById<View>(com.dornerio.tbapp.ui.R.id.button_yes) as Button).text = context.getString(R.string.enable)
            (dialog.findViewById<View>(com.dornerio.tbapp.ui.R.id.button_no) as Button).text = context.getString(R.string.cancel)
            dialog.findViewById<View>(com.dornerio.tbapp.ui.R.id.button_yes).setOnClickListener { view ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // This targets the settings page of the system downloads provider, where a
                // disabled DownloadManager can be enabled again.
                intent.data = Uri.parse("package:$downloadsPackage")
                context.startActivity(intent)
                dialog.dismiss()
            }
            dialog.findViewById<View>(com.dornerio.tbapp.ui.R.id.button_no).setOnClickListener { view -> dialog.dismiss() }
            dialog.show()
        }

        fun showStoragePermissionDenied(context: Context) {
            ToastUtils.showToast(context, context.getString(R.string.permission_file_storage_denied))
        }

        private fun sendAnalyticsEvent(toastState: ToastState, context: Context) {
            Analytics.trackEvent(
                ToastStateEvent(toastState), context
            )
        }

        fun openWithExternalViewer(fileURI: Uri, name: String, context: Context, mimeType: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(fileURI, mimeType)
            // NO_HISTORY keeps the external viewer out of the back stack. The read grant lets the
            // chosen app open a content URI from FileProvider.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser = Intent.createChooser(intent, name)
            try {
                context.startActivity(chooser)
            } catch (e: ActivityNotFoundException) {
                MessageHelper.showError(context, context.getString(R.string.no_pdf_viewer_installed))
            }
        }

        /**
         * openPDFViewer is a helper function to open a PDF viewer with the parameters provided
         * @param file: The file that is to be viewed
         * @param context: Context from which this function is being called
         * @param mimeType: mimeType of the file to be viewed
         *
         */
        fun openPdfViewer(context: Context, file: File, mimeType: String, name: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The file URI is the fallback when FileProvider rejects the path, so the external
            // viewer still gets a URI.
            val uri: Uri = Uri.fromFile(file)
            var myUri: Uri = uri
            try {
                    // The authority is the package name plus the suffix, for example
                    // "app.pkg.com.testbook.tbapp.provider". It must match the provider declared
                    // in the manifest, or getUriForFile throws and the external viewer is used
                    // instead.
                    val authorities: String = context.applicationContext.packageName + fileProviderSuffix
                    myUri = FileProvider.getUriForFile(context, authorities, file)
                val fileURI = URI.create(String.format("file://%s", file.absolutePath))
                sendAnalyticsEvent(buildAnalyticsParams(name, true), context)
                // The bundle reads the companion fields set by the last download call, not
                // parameters, so the caller must set them first.
                val bundle = PDFViewerActivityBundle(file.absolutePath, myUri, fileName, isCourse, courseId, courseName, goalId, goalTitle, isGoal)
                SelvoLiaViewModel.startPdfViewerActivity(
                    Pair(context, bundle)
                )
            } catch (e: Exception) {
                // Any failure while opening the in-app viewer is logged as not visible, and the
                // file is then handed to an external app.
                sendAnalyticsEvent(buildAnalyticsParams(name, false), context)
                openWithExternalViewer(myUri, name, context, mimeType)
            }
        }

        /**
         * enqueueDownload is a helper function to start the download process
         * @param request: Request for the downloadManager
         */
        private fun enqueueDownload(context: Context,request: DownloadManager.Request){

            try {
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadId = downloadManager.enqueue(request)
            } catch (e: Exception) {
                // A failed enqueue is logged, the receiver and pending file are cleared, and the
                // user is told the download manager is unavailable instead of "downloading".
                Log.e("DownloadUtilError ", e.toString())
                unregisterDownloadReceiver(context)
                file = null
                showDownloadManagerDisabledDialog(context)
                return
            }

            ToastUtils.showToast(context, context.getString(R.string.downloading))
        }

        /**
         * registerDownloadReceiver is a helper function to register a broadcast receiver for download complete
         * @param context: Context in which this function is being called.
         * @param mimeType: MimeType of the file that is to be downloaded
         */
        private fun registerDownloadReceiver(context: Context, mimeType: String){
            // The mime type is stored only for an Activity context. For other contexts, the
            // receiver later uses whatever value was stored before.
            if (context is Activity) {
                this.mimeType = mimeType
                context.registerReceiver(
                    downloadReceiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
            } else if (context is Fragment) {
                val fragment = context as Fragment
                if (fragment.activity != null) {
                    fragment.activity?.registerReceiver(
                        downloadReceiver,
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    )
                }
            }
        }

        /**
         * Creates downloadRequest when provided with the required information
         * @param url: URL of the file
         * @param nameWithNoSpaces: name of the file without whitespaces
         * @param mimeType: mimeType of the file to be downloaded
         * @param context: Context used to resolve the external files directory
         *
         * @return DownloadManager.Request for the file
         */
        private fun createDownloadRequest(url: String, nameWithNoSpaces: String, mimeType: String, context: Context): DownloadManager.Request {
            val request = DownloadManager.Request(Uri.parse(url))
            // The download is saved to the same app-specific Downloads directory and name that the
            // exists check uses. This keeps the two paths in sync.
            request.setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    nameWithNoSpaces
                )
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setMimeType(mimeType)
            return request
        }

        /**
         * Adds https if not present in the URL
         * @param url: URL of the file
         *
         * @return String: Https version of the url
         */
        private fun withHttpsScheme(url: String): String {
            return if (!url.startsWith("http") && !url.startsWith("https")) {
                "https:$url"
            } else {
                url
            }
        }


        /**
         * Build Analytics Params
         * @param message: message of the event
         * @param visible: whether the event is visible
         * @return ToastState Parameter
         */
        private fun buildAnalyticsParams(message: String, visible: Boolean): ToastState {
            val toastState = ToastState()
            toastState.message = message
            toastState.visible = visible
            return toastState
        }

        fun unregisterDownloadReceiver(context: Context) {
            if (downloadReceiver != null) {
                try {
                    // Unregistering a receiver that was never registered, or was already removed,
                    // throws IllegalArgumentException. That case is ignored here.
                    context.unregisterReceiver(downloadReceiver)
                } catch (e: IllegalArgumentException) {
                    /* Receiver was not registered */
                }
            }
        }


        /** What a goal's curriculum file is downloaded as (a PDF), passed where downloadPdf takes the type. */
        fun getDownloadFolder(): String = pdfMimeType

        /** downloadGoalPdf, for a caller whose context may be gone (then nothing is downloaded). */
        fun downloadPdf(url: String, name: String, context: Context?, mimeType: String, goalId: String, goalTitle: String): Boolean =
            if (context == null) false else downloadGoalPdf(url, name, context, mimeType, goalId, goalTitle)

        /** The storage permission was refused: says so. */
        fun onPermissionDenied(context: Context) = showStoragePermissionDenied(context)

        /** The storage permission was refused for good: offers the app's settings. */
        fun onNeverAskAgain(context: Context) = showPermissionDeniedDialog(context)
    }

}
