/*
 * Downloads a course or goal PDF and opens it in an in-app viewer. On view creation it reads flags
 * and ids from the arguments, asks PDFViewerViewModel for course or goal data with a field
 * projection, and observes the results. A successful result gives a URL and title that go to
 * DownloadPermissions.requestDownload. DownloadPermissionCallback.onCancel then calls
 * downloadFile, which either opens an existing local copy or enqueues a DownloadManager request. A
 * polling thread sends percent progress to progressHandler, and a completion receiver opens
 * whatever file startDownload stored in downloadedFile.
 */
package app.download2

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding3.PdfDownloadBaseBinding
import app.image.PdfDownloadState
import app.image.ToastUtils
import messages.MessageHelper
import com.dornerio.tbapp.android.ui.activities.pdfViewer.PDFViewerActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import pdfviewer.PDFViewerViewModel
import java.io.File
import java.net.URI

class DownloadPdfFragment : BaseFragment() {

    /**
     * File being downloaded. startDownload sets it before enqueueing, and downloadReceiver opens
     * it and then clears it, so a second completion broadcast opens nothing.
     */
    private var downloadedFile: File? = null
    lateinit var binding: PdfDownloadBaseBinding
    /**
     * Only one of the selection-proof, placement-guide and curriculum branches runs in
     * startCoursePdfDownload, and the selection-proof flag wins when both flags are set.
     */
    private var isSelectionProof = false
    private var isPlacementGuide = false
    /**
     * When true, readArguments fetches goal data instead of course data, and openDownloadedFile
     * passes the goal id and title to the viewer instead of the course id and name.
     */
    private var isDalteVia = false

    /**
     * Built by startCoursePdfDownload or startGoalPdfDownload. It is used both as the stored file
     * name (after whitespace replacement) and as the viewer title.
     */
    private var pdfTitle = ""
    private var courseId: String = ""
    private var courseName: String = ""
    private var goalId: String = ""
    /**
     * Compared with the goal's brochurePdf id to choose between the brochure and the curriculum
     * PDF.
     */
    private var brochureId: String = ""
    private var goalTitle: String = ""

    companion object {
        /**
         * Callers pass the argument keys that readArguments looks for, such as course_id, goal_id,
         * brochure_id and the boolean flags.
         */
        fun newInstance(bundle: Bundle): DownloadPdfFragment {
            val fragment = DownloadPdfFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The view model is scoped to this fragment, so its LiveData survives configuration changes
     * only as long as the fragment does.
     */
    private val viewModel by viewModels<PDFViewerViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.ui.R.layout.fragment_download_pdf, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // The progress string carries a {0} placeholder, which is filled with 0 here and with the
        // polled percentage later.
        binding.downloadStatus.text = getString(R.string.download_progress).replace("{0}", "0")
        binding.pdfReady.text = getString(R.string.pdf_ready)
        // Arguments must be read before observing, because readArguments triggers the fetch whose
        // result the observers handle.
        readArguments()
        observeViewModel()
    }

    private fun readArguments() {
        if (arguments != null) {
            if (arguments!!.containsKey("course_id"))
                courseId = arguments!!.getString("course_id", "")
            if (arguments!!.containsKey("course_name"))
                courseName = arguments!!.getString("course_name", "")
            if (arguments!!.containsKey("is_selection_proof")) {
                isSelectionProof = arguments!!.getBoolean("is_selection_proof", false)
            }
            if (arguments!!.containsKey("is_super_course"))
                isDalteVia = arguments!!.getBoolean("is_super_course", false)
            if (arguments!!.containsKey("goal_id"))
                // A goal_id key that is present but holds null makes the !! throw, so callers must
                // store a non-null string.
                goalId = arguments?.getString("goal_id")!!

            if (arguments!!.containsKey("brochure_id"))
                brochureId = arguments?.getString("brochure_id")!!

            if (arguments!!.containsKey("is_placement_guide")) {
                isPlacementGuide = arguments!!.getBoolean("is_placement_guide", false)
            }
        }
        // A non-empty course id fetches course data only when the super-course flag is off. The
        // flag alone fetches goal data, and with neither, nothing is fetched and the screen stays
        // at 0 percent.
        if (courseId != "" && !isDalteVia)
            viewModel.fetchSelectCourseDataWithProjection(courseId, getCourseQuery())
        else if (isDalteVia)
            viewModel.fetchSuperGoalData(goalId, getGoalQuery())
    }

    /**
     * Projection that limits the course response to the class curriculum property.
     */
    private fun getCourseQuery(): String {
        return "{\"product\":{\"classProperties\":{\"curriculum\":1}}}"
    }

    /**
     * Projection that limits the goal response to the title, currPdf and brochurePdf properties,
     * which is all that startGoalPdfDownload reads.
     */
    private fun getGoalQuery(): String {
        return "{\"goal\":{\"properties\":{\"title\": 1, \"currPdf\":1, \"brochurePdf\":1}}}"
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so results are delivered only while the view
        // exists and binding is valid.
        viewModel.courseLiveData.observe(viewLifecycleOwner) { handleCourseResult(it) }
        viewModel.downloadLiveData.observe(viewLifecycleOwner) {
            /*ignore*/
        }
        viewModel.goalLiveData.observe(viewLifecycleOwner) { handleGoalResult(it) }
    }

    /**
     * A success result starts the download. An error result hides the animation and both status
     * texts, then shows a generic error. Other states, such as null, are ignored.
     */
    private fun handleCourseResult(it: RequestResult<Any>?) {
        when (it) {
            is RequestResult.Success -> {
                startCoursePdfDownload(it.data)
            }
            is RequestResult.Error -> {
                binding.animationView.visibility = View.INVISIBLE
                binding.downloadStatus.visibility = View.INVISIBLE
                binding.pdfReady.visibility = View.INVISIBLE
                Common.showError(requireContext(), "Please Try Again Later")
            }
            else -> {}
        }
    }

    private fun handleGoalResult(it: RequestResult<Any>?) {
        when (it) {
            is RequestResult.Success -> {
                startGoalPdfDownload(it.data)
            }
            is RequestResult.Error -> {
                binding.animationView.visibility = View.INVISIBLE
                binding.downloadStatus.visibility = View.INVISIBLE
                binding.pdfReady.visibility = View.INVISIBLE
                Common.showError(requireContext(), "Please Try Again Later")
            }
            else -> {}
        }
    }

    /**
     * Results that are not a CourseResponse are ignored. The PDF chosen depends on the flags, for
     * example the placement flag with title X gives the URL placementSupportPDF and the pdfTitle
     * "Placement Guide X".
     */
    private fun startCoursePdfDownload(any: Any?) {
        if (any is CourseResponse) {

            var url: String? = ""
            var title = ""

            if (isSelectionProof) {
                url = any.data?.product?.classProperties?.selectionProof?.url ?: ""
                title = any.data?.product?.titles.toString()
                pdfTitle = "Selection List PDF $title"
            } else if (isPlacementGuide) {
                url = any.data?.product?.classInfo?.placementSupportPDF ?: ""
                title = any.data?.product?.titles.toString()
                pdfTitle = "Placement Guide $title"
            } else {
                url = any.data?.product?.classProperties?.curriculum?.url ?: ""
                title = any.data?.product?.titles.toString()
                pdfTitle = "Course Curriculum $title"
            }

            // A null or blank URL shows a toast and opens VelviRaActivity for the course instead
            // of downloading.
            if (!url.isNullOrBlank())
                DownloadPermissions.requestDownload(this, url, pdfTitle)
            else {
                Log.d(TAG, "getPdfUrlAndStart:url is not valid (URL:- $url). is it selection proof? ${isSelectionProof}, ")
                ToastUtils.showToast(context, getString(com.dornerio.tbapp.R.string.something_went_wrong))
                VelviRaActivity.startCourse(requireContext(), courseId, false, false, "Home")
            }
        }
    }

    /**
     * The goal path has no activity fallback: a blank URL only shows a toast.
     */
    private fun startGoalPdfDownload(any: Any?) {
        if (any is GoalResponse) {
            var url: String? = null
            var title = ""
            val goalPropertyResponse = any
            // The elvis operator binds tighter than ==, so a missing brochure id compares as an
            // empty string. A matching id selects the brochure URL, otherwise the curriculum URL
            // is used.
            url = if (goalPropertyResponse.data.goal.goalProperties?.brochurePdf?.id ?: "" == brochureId)
                goalPropertyResponse.data.goal.goalProperties?.brochurePdf?.url  ?: ""
            else
                goalPropertyResponse.data.goal.goalProperties?.currPdf?.url
            title = goalPropertyResponse.data.goal.goalProperties?.title  ?: ""
            goalTitle = title
            // The chosen PDF's id is appended directly to the title. For goal title G and currPdf
            // id 7, the title becomes "Curriculum G7", which keeps the two PDFs under different
            // file names.
            pdfTitle = "Curriculum $goalTitle" + if ((goalPropertyResponse.data.goal.goalProperties?.brochurePdf?.id ?: "") == brochureId)
                goalPropertyResponse.data.goal.goalProperties?.brochurePdf?.id ?: ""
            else
                goalPropertyResponse.data.goal.goalProperties?.currPdf?.id

            if (!url.isNullOrBlank())
                DownloadPermissions.requestDownload(this, url, pdfTitle)
            else {
                Log.d(TAG, "getPdfUrlAndStart:url is not valid (URL:- $url). is it selection proof? ${isSelectionProof}, ")
                ToastUtils.showToast(context, getString(com.dornerio.tbapp.R.string.something_went_wrong))
            }
        }
    }

    /**
     * Reached from DownloadPermissionCallback.onCancel. Exceptions are caught and printed, so a
     * failure here shows nothing to the user.
     */
    fun downloadFile(url: String, name: String) {
        try {
            // Every whitespace character becomes an underscore, for example "Course Curriculum A
            // B" becomes "Course_Curriculum_A_B". The same name is passed to createDownloadRequest
            // so that both paths match.
            val pdfNameForStorage = name.replace("\\s".toRegex(), "_")
            val fileLocation = "${context?.getExternalFilesDir(DIRECTORY_DOWNLOADS)?.absolutePath}" + "/" + pdfNameForStorage
            val file = File(fileLocation)

            when {
                // A missing file is downloaded, a zero-length file is deleted and downloaded
                // again, and any other file is opened directly without contacting the network.
                file.exists().not() -> //First time download
                    startDownload(file, url, pdfNameForStorage)
                file.length().toString().toInt() == 0 -> {
                    //Empty file: delete it and download again
                    file.delete()
                    startDownload(file, url, pdfNameForStorage)
                }
                else -> {
                    binding.downloadStatus.text = getString(R.string.download_progress).replace("{0}", "0")
                    openDownloadedFile(context, file, "application/pdf", name)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the process of downloading the file from the specified [url].
     */
    fun startDownload(file: File, url: String, downloadName: String) {
        // The file must be stored and the receiver registered before enqueueing, or a fast
        // completion broadcast would find nothing to open.
        downloadedFile = file
        registerDownloadReceiver()
        val request = createDownloadRequest(ensureHttpsUrl(url), downloadName, "application/pdf", context)
        context?.let { context ->
            enqueueDownload(context, request)
        }
    }

    private fun enqueueDownload(context: Context, request: DownloadManager.Request) {
        // The view model is notified with courseId before the enqueue, even if enqueueing then
        // fails. courseId stays an empty string when no course_id argument was given.
        requestDownloadLink()
        try {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = downloadManager.enqueue(request)
            // The id returned by enqueue is the only link between the request and the progress
            // polling.
            startProgressTracking(downloadId)
        } catch (e: Exception) {
            Log.e("DownloadUtilError ", e.toString())
        }
    }

    private fun createDownloadRequest(url: String, fileName: String, mimeType: String, context: Context?): DownloadManager.Request =
        DownloadManager.Request(Uri.parse(url)).apply {
            // Saves into the same getExternalFilesDir(DIRECTORY_DOWNLOADS) folder and name that
            // downloadFile checks, so a later call finds this copy and opens it.
            setDestinationInExternalFilesDir(context, DIRECTORY_DOWNLOADS, fileName)
            allowScanningByMediaScanner()
            // The system notification stays visible while downloading and after completion.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setMimeType(mimeType)
        }

    /**
     * Starts tracking download progress on a separate thread.
     *
     * @param downloadId ID of the ongoing download
     */
    private fun startProgressTracking(downloadId: Long) {
        Thread {
            var downloading = true
            // The loop ends once the status reads successful or failed, when the download is no
            // longer listed, or when the fragment has lost its context.
            while (downloading) {
                try {
                    // The loop stops once the fragment has no context, which ends polling after
                    // detachment.
                    val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: break
                    val query = DownloadManager.Query().apply { setFilterById(downloadId) }
                    // use closes the cursor on every path, including the early return when the id
                    // is no longer listed.
                    downloadManager.query(query).use { cursor ->
                        if (!cursor.moveToFirst()) {
                            downloading = false
                            return@use
                        }
                        val bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        // The flag is cleared here, but progress is still sent once more, so the
                        // final percentage reaches the screen.
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED)
                            downloading = false
                        // Before the size is known the total can be -1, giving a negative
                        // percentage that progressHandler drops. A zero total throws, is caught,
                        // and the loop retries. For example, 512 of 2048 bytes gives 25.
                        val dl_progress = bytesDownloaded * 100L / bytesTotal
                        val msg = Message().apply { data = Bundle().apply { putString("progress", dl_progress.toString()) } }
                        progressHandler.sendMessage(msg)
                        Log.d("Downloadutil", dl_progress.toString())
                    }
                } catch (e: Exception) {
                    // Try again on the next iteration
                }
            }
        }.start()
    }

    /**
     * The Handler binds to the Looper of the thread that constructs the fragment, so binding is
     * updated there rather than on the polling thread.
     */
    private val progressHandler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message) {
            val data = msg.data
            val progress = data.getString("progress")
            // Values starting with "-" come from an unknown total size and are skipped, so the
            // last valid percentage stays on screen.
            if (progress != null && !progress.startsWith("-"))
                binding.downloadStatus.text = context?.getString(R.string.download_progress)?.replace("{0}", progress)
        }
    }

    private fun ensureHttpsUrl(url: String): String = if (url.startsWith("http") || url.startsWith("https")) url else "https:" + url

    /**
     * Registers a broadcast receiver that listens for download completion.
     * When the download is complete, it opens the downloaded file.
     */
    private fun registerDownloadReceiver() {
        // The receiver is registered on the hosting activity for every completion broadcast. It is
        // registered again on each startDownload and removed in onDestroy.
        activity?.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * The broadcast receiver that listens for download completion.
     * Once the download is complete, this receiver triggers the opening of the downloaded file.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The broadcast's download id is not checked. Whatever file downloadedFile holds is
        // opened, and the null check on the receiving context comes first.
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.let { filecontext ->
                downloadedFile?.let { openDownloadedFile(filecontext, it, "application/pdf", context.getString(R.string.open_downloaded_file)) }
                downloadedFile = null
            }
        }
    }

    /**
     * Opens the downloaded file using the provided [file] and specified [mimeType].
     * If the file cannot be opened directly, a fallback method to open the file with a generic PDF viewer is used.
     *
     * @param context The context required to access resources
     * @param file The file to be opened
     * @param mimeType The MIME type of the file
     * @param title The title to be shown in the chooser
     */
    private fun openDownloadedFile(context: Context?, file: File, mimeType: String, title: String) {
        // The content URI comes from a FileProvider whose authority is the package name plus
        // PdfDownloadState.fileProviderSuffix. The file must lie under a path configured for that
        // provider.
        if (context == null) return
        val intent = Intent(Intent.ACTION_VIEW)
        val authority: String = "${context.applicationContext.packageName}${PdfDownloadState.fileProviderSuffix}"
        val uri = FileProvider.getUriForFile(context, authority, file)
        try {
            URI.create(String.format("file://%s", file.absolutePath))
            // requireContext and requireActivity throw IllegalStateException once the fragment is
            // detached. The catch then falls back to the chooser, using the context that was
            // passed in.
            if (isDalteVia)
                PDFViewerActivity.LAUNCHER.start(requireContext(), file.absolutePath, pdfTitle, uri, false, "", "", false, goalId, goalTitle, true)
            else
                PDFViewerActivity.LAUNCHER.start(requireContext(), file.absolutePath, pdfTitle, uri, true, courseId, courseName, true, "", "", false)
            // The hosting activity is closed after the viewer starts, so going back does not
            // return to the download screen.
            requireActivity().finish()
        } catch (e: Exception) {
            // Opening PDF Without File Viewer
            openPdfWithChooser(uri, title, context, mimeType)
        }
    }

    private fun openPdfWithChooser(uri: Uri, title: String, context: Context, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            // NO_HISTORY keeps the external viewer out of the back stack. The read grant lets it
            // open the FileProvider URI.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(intent, title)
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            // Raised when no installed app can handle the chooser intent.
            MessageHelper.showError(context, context.getString(R.string.no_pdf_viewer_installed))
        }
    }

    /**
     * Both helpers only show PdfDownloadState dialogs with the fragment's context and require it
     * to be attached.
     */
    fun openFileManager() = PdfDownloadState.showPermissionDeniedDialog(requireContext())

    fun openFileViewer() = PdfDownloadState.showStoragePermissionDenied(requireContext())

    private fun requestDownloadLink() = viewModel.postDownloadCurriculum(courseId)

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is removed when the fragment is destroyed, so it does not outlive the
        // fragment.
        context?.let { contextDestroy -> unregisterDownloadReceiver(contextDestroy) }
    }

    /**
     * Unregisters the download receiver.
     *
     * @param context The context used to unregister the receiver
     */
    fun unregisterDownloadReceiver(context: Context) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when no download started.
        try {
            context.unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {
            // The receiver was not registered.
        }
    }

    /**
     * Delegates permission result handling to [DownloadPermissions].
     */
    @Suppress("deprecation")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code 3 used by DownloadPermissionCallback.onComplete comes back here.
        // DownloadPermissions decides whether to download or show a denial.
        DownloadPermissions.onPermissionResult(this, requestCode, grantResults)
    }
}
