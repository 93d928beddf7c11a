/*
 * Fetches a past-paper PDF for one resource id, saves it to app-specific storage and hands it to a
 * PdfBundleListener, or to an external viewer if that hand-off throws. When the arguments carry no
 * language, the view model's language list is loaded first. A single language is used directly;
 * several open a dialog whose choice comes back through notifyStatusChanged. The PDF result then
 * sends the resource whose language matches selectedLanguage to ListViewHolder's permission check,
 * and downloadFile either opens an existing saved file or enqueues it with DownloadManager. A
 * background thread polls progress into a Handler, and a broadcast receiver opens the file once
 * the download with the stored id succeeds.
 */
package app.pdf.viewer

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import analytics.attributes.CourseTeacherInfo
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PypPdfLanguageChangedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.common.pyp.PdfBundleData
import com.dornerio.tbapp.models.common.pyp.PdfResourceData
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.R as TestR
import com.dornerio.tbapp.ui.R as UiR
import app.databinding4.AbstractDownloadStatusBinding
import app.home.PreviousYearPaperViewModel
import retrofit2.HttpException
import app.image.AnimationUtils2
import addDoubt.model.DownloadPdfHelper
import app.image.UiUtils
import messages.MessageHelper
import app.viewmodel2.SimpleViewModelFactory
import java.io.File
import java.net.URI

class PypLoadingFragment : BaseFragment(), PdfStatusListener {

    /**
     * Built through a factory so the view model gets a PreviousYearPaperRepo that holds this
     * fragment's resources; it is scoped to this fragment.
     */
    private val viewModel: PreviousYearPaperViewModel by viewModels {
        SimpleViewModelFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(PreviousYearPaperRepo(resources))
        }
    }

    /**
     * Read from the "resourceId" argument in readArguments; if that key is missing, the first read
     * of rId throws UninitializedPropertyAccessException.
     */
    lateinit var rId: String
    /**
     * Set to this fragment in onCreateView, so the language dialog reports back to
     * notifyStatusChanged here.
     */
    private var changeListener: PdfStatusListener? = null
    lateinit var binding: AbstractDownloadStatusBinding
    /**
     * Positional PDF result from the view model: index 0 resources, 1 targets, 2 test id, 3
     * isFree, 4 subject, 5 hasAnswerKey, 6 isEnabled.
     */
    private lateinit var pdfs: List<*>
    var selectedLanguage = ""
    private var isMultiLanguage = false
    /**
     * Language the caller came from; analytics fire only when the newly selected language differs
     * from it.
     */
    var languageChange = ""
    var instanceFrom = ""
    var pypName = ""
    private var subject = ""
    private var isFree = false
    private var testId = ""
    var targetId = ""
    private var hasAnswerKey = false
    private var isEnabled = true
    private var hasFeedback = false

    private var pdfListener: PdfBundleListener? = null
    /**
     * Id returned by DownloadManager.enqueue; -1 until then, so the receiver ignores every
     * completion broadcast before the first enqueue.
     */
    private var downloadRequestId = -1L

    companion object {
        private val MIME_TYPE_PDF = "application/pdf"

        /**
         * Companion fields are shared by every instance of this fragment: downloadFile sets the
         * title, and the toolbar and bundle data read it.
         */
        var pdfViewerTitle: String = "PDF Viewer"
        /**
         * File awaiting the completion broadcast; cleared after it is opened so that later
         * broadcasts return early.
         */
        var downloadedFile: File? = null

        /**
         * The listener is kept in a plain field rather than in the arguments, so a fragment that
         * the system recreates has no listener.
         */
        fun newInstance(listener: PdfBundleListener?, arguments: Bundle): PypLoadingFragment {
            return PypLoadingFragment().apply {
                this.arguments = arguments
                this.pdfListener = listener
            }
        }
    }

    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context?, intent: Intent?) {
            ctxt?.let {
                val file = downloadedFile ?: return
                // DownloadManager broadcasts completion for every download, so only the id this
                // fragment enqueued goes on.
                if (intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadRequestId) return
                val manager = it.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // Completion is also broadcast for failed downloads; the status row is checked so
                // that only a successful file is opened, and `use` closes the cursor.
                val succeeded = manager.query(DownloadManager.Query().setFilterById(downloadRequestId)).use { c ->
                    c.moveToFirst() && c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                }
                if (!succeeded) return

                // The localized string goes in as fileName, so the chooser title differs from the
                // one used when the file already exists.
                val string1 = it.getString(R.string.open_downloaded_file)

                openPdfFile(
                    ctxt = it,
                    file = file,
                    fileName = string1,
                    mime = MIME_TYPE_PDF
                )
                downloadedFile = null
            }
        }
    }

    /**
     * Called on each new download and undone in onDestroy; the receiver is held by the activity,
     * not by the fragment.
     */
    private fun registerDownloadReceiver() {
        activity?.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    fun unregisterDownloadReceiver(context: Context) {
        // if the BroadcastReceiver has already been unregistered, calling this function
        // throws an IllegalArgumentException. Not doing anything with it would be the most
        // logical course of action
        try {
            context.unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {
            // no-op
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be set before any language result arrives, because handleLanguageSuccess passes it
        // to the dialog.
        changeListener = this
        binding = DataBindingUtil.inflate(
            inflater,
            TestR.layout.fragment_previous_year_paper_loading,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            unregisterDownloadReceiver(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen clears the chosen language and pops this fragment off the activity's
        // back stack, so it does not resume with a stale selection.
        selectedLanguage = ""
        activity?.supportFragmentManager.let {
            it?.popBackStack()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded to ListViewHolder, which owns the permission-checked
        // download call.
        ListViewHolder.onRequestPermissionsResult(this@PypLoadingFragment, requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Observers are attached before readArguments starts any request, so no result is missed;
     * feedback is requested last because it needs rId.
     */
    private fun init() {
        initViewModelObservers()
        initDownloadText()
        readArguments()
        loadFeedbackData()
    }

    fun requestDownloadFolderAccess() {
        // requireContext throws if the fragment is not attached when these helpers are called.
        DownloadPdfHelper.requestDownloadFolderAccess(requireContext())
    }

    fun requestPdfStoragePermission() {
        DownloadPdfHelper.requestPdfStoragePermission(requireContext())
    }

    /**
     * Callback from LanguageChangeDialog: isNext true means a language was picked (a null status
     * keeps the current one) and PDFs are fetched; otherwise the listener is told the flow was
     * dismissed.
     */
    override fun notifyStatusChanged(status: String?, isNext: Boolean) {
        if (isNext) {
            status?.let { selectedLanguage = it }
            loadLanguagesForResource()
        } else {
            pdfListener?.onDismissed()
        }
    }

    private fun initViewModelObservers() {
        viewModel.pdfResult.observe(viewLifecycleOwner) { onPdfResult(it) }
        viewModel.languagesResult.observe(viewLifecycleOwner) { onLanguageResult(it) }
        viewModel.feedbackLiveData.observe(viewLifecycleOwner) { onFeedbackLoaded(it) }
    }

    /**
     * Only success is handled here; loading and error states for this request are not shown.
     */
    private fun onLanguageResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Success -> handleLanguageSuccess(result)
            else -> {}
        }
    }

    private fun handleLanguageSuccess(result: RequestResult.Success<*>) {
        hideLoading()
        // Positional payload: index 0 holds the LanguageView list and index 1 the paper name. With
        // one language, e.g. [English], it is picked and PDFs are fetched at once; with two or
        // more, the user chooses in the dialog.
        val actualList = (result.data as MutableList<*>)[0] as MutableList<LanguageView>
        pypName = result.data[1] as String
        viewModel.paperItems = actualList.toMutableList<Any>()
        if (actualList.size == 1) {
            selectedLanguage = actualList[0].language
            isMultiLanguage = false
            loadLanguagesForResource()
        } else {
            isMultiLanguage = true
            val args = Bundle().apply {
                putString("resourceId", rId)
            }
            activity?.supportFragmentManager.let {
                it?.let {
                    LanguageChangeDialog.newInstance(changeListener, args)
                        .show(it, "Change Language")
                }
            }
        }
    }

    private fun onPdfResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading -> handleLoading(result)
            is RequestResult.Success -> handlePdfSuccess(result)
            is RequestResult.Error -> handleError(result)
            else -> {}
        }
    }

    private fun handleLoading(result: RequestResult.Loading<*>?) {
        showLoading()
    }

    /**
     * A network check picks the empty state to show: with a connection the failure is treated as a
     * server error, which is also reported to analytics.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if(NetworkUtils.isNetworkAvailable(requireContext())){
            onServerError(throwable)
        }else {
            onNetworkError(throwable)
        }
    }

    private fun handlePdfSuccess(result: RequestResult.Success<*>) {
        hideLoading()
        pdfs = result.data as List<*>
        val pdfResources = pdfs[0] as List<PdfResourceData.Data.ResourceInfo.Resource>
        val targets = pdfs[1] as List<PdfResourceData.Data.ResourceInfo.Target>
        testId = pdfs[2] as String
        isFree = pdfs[3] as Boolean

        // Each target overwrites pypName and targetId, so the last target in the list wins; an
        // empty list keeps the earlier values.
        targets.forEach { target ->
            pypName = target.title.toString()
            targetId = target.id.toString()
        }
        subject = pdfs[4] as String
        hasAnswerKey = pdfs[5] as Boolean
        isEnabled = pdfs[6] as Boolean
        // Recomputed from the PDF resources, which replaces the value set from the language list.
        isMultiLanguage = pdfResources.size > 1

        // Only resources whose language equals selectedLanguage exactly are downloaded; if none
        // match, nothing is downloaded and the download views stay as they are.
        pdfResources.forEach { resource ->
            if (resource.language == selectedLanguage) {
                ListViewHolder.downloadFileWithPermissionCheck(
                    this,
                    resource.url.toString(),
                    resource.name.toString()
                )
            }
        }

        // The language-change event fires only when the fragment was opened from a language switch
        // and the language really changed.
        if (instanceFrom == "changeLang" && languageChange != selectedLanguage) {
            sendPypLoadedAnalytics(selectedLanguage)
        }
    }

    fun downloadFile(url: String, name: String) {
        showDownloadViews()

        try {
            pdfViewerTitle = name

            // Example: name "Paper 1", rId "r9", language "Hindi" gives "Paper 1 r9 (Hindi)"; the
            // whitespace replace then turns this into "Paper_1_r9_(Hindi)", the name on disk.
            var fileName = "$name $rId"
            fileName += " ($selectedLanguage)"

            setupToolbar()

            val downloadName = fileName.replace("\\s".toRegex(), "_")
            // The same directory and name as setDestinationInExternalFilesDir in
            // createDownloadRequest, so a file found here is a previous download of this paper and
            // language.
            val filePath =
                "${context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/$downloadName"
            val mFile = File(filePath)

            if (!mFile.exists()) {
                downloadFileToStorage(mFile, url, downloadName)
            } else {
                // A zero-length file is a download that never received data, so it is deleted and
                // fetched again instead of opened.
                if (mFile.length().toString().toInt() == 0) {
                    mFile.delete()
                    downloadFileToStorage(mFile, url, downloadName)
                } else {
                    val string1 = getString(R.string.download_progress)
                    // An existing file is opened at once, so the progress text is reset to 0
                    // rather than polled.
                    binding.downloadProgressText.text = string1.replace("{0}", "0")
                    openPdfFile(
                        ctxt = context,
                        file = mFile,
                        fileName = fileName,
                        mime = MIME_TYPE_PDF
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun downloadFileToStorage(
        file: File,
        url: String,
        downloadName: String
    ) {
        // Set before registering, because the receiver returns early while downloadedFile is null.
        downloadedFile = file
        registerDownloadReceiver()

        // This line downloads file to local
        val safeUrl = ensureHttpsUrl(url)
        val request = createDownloadRequest(
            url = safeUrl,
            fileName = downloadName,
            mime = MIME_TYPE_PDF,
            ctxt = context
        )

        context?.let { ctxt ->
            enqueueDownload(ctxt, request)
        }
    }

    private fun ensureHttpsUrl(url: String): String {
        return when {
            url.startsWith("http") -> url
            url.startsWith("https") -> url
            else -> "https:$url"
        }
    }

    private fun createDownloadRequest(
        url: String,
        fileName: String,
        mime: String,
        ctxt: Context?
    ): DownloadManager.Request =
        DownloadManager.Request(Uri.parse(url)).apply {

            // Saves under the app-specific external Downloads folder with the underscore name
            // built in downloadFile.
            setDestinationInExternalFilesDir(
                ctxt,
                Environment.DIRECTORY_DOWNLOADS, fileName
            )

            allowScanningByMediaScanner()
            // The system notification stays visible during the download and after it completes.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setMimeType(mime)
        }

    private fun enqueueDownload(ctxt: Context, request: DownloadManager.Request) {
        try {
            // This single line starts downloading pdf using system download manager.
            val manager = ctxt.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val id = manager.enqueue(request)
            // Stored before polling starts, because the completion receiver compares broadcast ids
            // against this field.
            downloadRequestId = id

            startProgressTracking(id)
        } catch (e: Exception) {
            Log.e("DownloadUtilError ", e.toString())
        }
    }

    /**
     * Frame 0 is this method, so frame 1 is its caller; the result looks like
     * "PypLoadingFragment.postServerError():N".
     */
    private fun getFileLineNo(): String {
        val className =
            Throwable().stackTrace[1].className.substring(
                Throwable().stackTrace[1].className.lastIndexOf(".") + 1
            )
        val methodName = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber

        return "$className.$methodName():$lineNumber"
    }

    private fun startProgressTracking(downloadRequestId: Long) {
        // Polling runs off the main thread; results reach the UI only through progressHandler.
        val progressThread = Thread {
            pollDownloadProgress(downloadRequestId)
        }
        progressThread.start()
    }

    private fun pollDownloadProgress(downloadId: Long) {
        var flag = true
        // Loops with no delay until the download succeeds, fails or is removed, or the context
        // is gone.
        while (flag) {
            flag = trackDownloadProgress(downloadId)
        }
    }

    // Returns false once the download manager reports the download as successful or failed,
    // or when the download or the context is gone
    @SuppressLint("Range")
    private fun trackDownloadProgress(downloadId: Long): Boolean {
        var keepPolling = true
        var openCursor: Cursor? = null
        try {
            // The context is read from the polling thread; once the fragment is detached it is
            // null and polling stops.
            val manager = context?.getSystemService(
                Context.DOWNLOAD_SERVICE
            ) as? DownloadManager ?: return false

            val query = DownloadManager.Query().apply { setFilterById(downloadId) }
            // If no row exists, the download was removed and polling stops.
            val cursor = manager.query(query)
            openCursor = cursor
            // No row for the id means the download was removed, so polling stops.
            if (!cursor.moveToFirst()) return false

            val bytesSoFar =
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            // Progress is still sent on this last pass, so a successful download shows its final
            // value.
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                keepPolling = false
            }

            // Example: 512000 of 2048000 bytes gives 25. Before the size is known, DownloadManager
            // reports -1, giving a negative value, and a total of 0 throws an ArithmeticException
            // that the catch below swallows.
            val progress = bytesSoFar * 100L / totalSize

            val message = Message().apply {
                data = Bundle().apply {
                    putString("progress", progress.toString())
                }
            }

            progressHandler.sendMessage(message)
            Log.d("Downloadutil", progress.toString())
        } catch (e: Exception) {
            // Errors are ignored and polling goes on
        } finally {
            openCursor?.close()
        }
        return keepPolling
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * messages from the polling thread are handled there.
     */
    private val progressHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val progress = msg.data.getString("progress") ?: return
            // Drops negative values, which come from the unknown total size.
            if (!progress.contains("-")) {
                binding.downloadProgressText.text = context?.getString(R.string.download_progress)?.replace("{0}", progress)
            }
        }
    }

    private fun setupToolbar() {
        // The cast throws if the activity has no toolbar with this id; downloadFile's catch
        // absorbs this.
        val toolbar =
            activity?.findViewById<View>(TestR.id.toolbar_actionbar) as Toolbar
        // An empty pypName gives no subtitle; otherwise the subtitle is "PYP > " followed by the
        // paper name.
        if (pypName == "") {
            UiUtils.setupBackToolbar(toolbar, pdfViewerTitle, "")
                .setOnClickListener { navigateBackFromToolbar(it) }
        } else {
            UiUtils.setupBackToolbar(toolbar, pdfViewerTitle, "PYP > $pypName")
                .setOnClickListener { navigateBackFromPyp(it) }
        }
        (activity as BaseActivity).setSupportActionBar(toolbar)
    }

    private fun navigateBackFromToolbar(view: View) {
        activity?.onBackPressed()
    }

    private fun navigateBackFromPyp(view: View) {
        activity?.onBackPressed()
    }

    private fun readArguments() {
        arguments?.let { args ->
            if (args.containsKey("resourceId")) {
                rId = args.getString("resourceId").toString()
            }
            // A preset language skips the language list and fetches PDFs directly, leaving the
            // download views visible; without one they are hidden until a download starts.
            if (args.containsKey("language")) {
                selectedLanguage = args.getString("language").toString()
                loadLanguagesForResource()
            } else {
                hideDownloadViews()
                if (args.containsKey("instanceFrom")) instanceFrom =
                    args.getString("instanceFrom").toString()
                if (args.containsKey("languageChange")) languageChange =
                    args.getString("languageChange").toString()

                viewModel.getLang("tests", rId)
            }
        }
    }

    fun loadLanguagesForResource() {
        fetchLanguages(rId)
    }

    private fun loadFeedbackData() {
        requestFeedback()
    }

    private fun fetchLanguages(testId: String) {
        // The parameter is the resource id passed by loadLanguagesForResource, not the test id
        // parsed from the PDF result.
        viewModel.getPDFfromResourceId("tests", testId)
    }

    /**
     * hasFeedback is read only when buildPdfBundleData runs, so feedback that arrives after the
     * PDF is opened does not reach the bundle.
     */
    private fun onFeedbackLoaded(result: Any?) {
        if (result is Feedbacks) {
            hasFeedback = result.data != null
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById<View>(UiR.id.empty_state_error_container))

        // The message text depends on the throwable; postServerError builds it again for the
        // analytics event.
        var message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(
            requireContext(),
            message
        )
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        val screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.screen = screen
        var message = NetworkUtils.buildErrorMessage(context, throwable)
        errorStateEventAttributes.errorMsg = message
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // Only HTTP failures carry a response; the code falls back to -1 when the raw response is
        // absent.
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode =
                throwable.response()?.raw()?.code() ?: -1
            errorStateEventAttributes.api =
                throwable.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    private fun requestFeedback() {
        // Uses rId, so it must run after readArguments.
        val request = FeedbackRequestParams().apply {
            docId = rId
            type = "pyp_pdfs"
            collection = "tests"
            innerType = ""
        }
        viewModel.submitFeedback(request)
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        // The content area is hidden while loading, and hideLoading shows it again; both methods
        // also hide the two empty states.
        binding.contentContainer.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
    }

    private fun hideDownloadViews() {
        binding.pdfReadyText.visibility = View.GONE
        binding.downloadProgressBar.visibility = View.GONE
        binding.downloadIndicator.visibility = View.GONE
        binding.downloadProgressText.visibility = View.GONE
    }

    private fun showDownloadViews() {
        binding.pdfReadyText.visibility = View.VISIBLE
        binding.downloadProgressBar.visibility = View.VISIBLE
        binding.downloadIndicator.visibility = View.VISIBLE
        binding.downloadProgressText.visibility = View.VISIBLE
    }

    private fun initDownloadText() {
        binding.downloadProgressText.text =
            getString(R.string.download_progress).replace("{0}", "0")
        binding.pdfReadyText.text = getString(R.string.pdf_ready)
    }

    private fun launchPdfViewer(fileURI: Uri, fileName: String, ctxt: Context, mime: String) {
        val intent = Intent(Intent.ACTION_VIEW)

        intent.setDataAndType(fileURI, mime)
        // Uses the content URI with read permission granted, because the external viewer cannot
        // read the app-specific path directly; NO_HISTORY keeps the viewer off the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)


        val intent1 = Intent.createChooser(intent, fileName)
        try {
            // With no app able to handle the PDF, startActivity throws ActivityNotFoundException
            // and an error message is shown instead.
            ctxt.startActivity(intent1)
        } catch (e: ActivityNotFoundException) {
           MessageHelper.showError(ctxt, ctxt.getString(R.string.no_pdf_viewer_installed))
        }
    }

    private fun openPdfFile(
        ctxt: Context?,
        file: File,
        fileName: String,
        mime: String
    ) {
        val pdfIntent = Intent(Intent.ACTION_VIEW)

        val fileProviderSuffix = DownloadPdfHelper.getFileProviderSuffix()

        // getUriForFile runs outside the try below, so anything it throws reaches the caller and
        // not the viewer fallback.
        val fileURI: Uri? = ctxt?.let { context ->
            FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + fileProviderSuffix, file
            )
        }

        try {

            if (fileURI != null) {

                val fileURIString = String.format("file://%s", file.absolutePath)
                // URI.create throws for a path that is not a valid URI; that throw, or one from
                // the listener, sends control to the external-viewer fallback.
                URI.create(fileURIString)
                val fileContainer = buildPdfBundleData(file, fileURI)
                pdfListener?.onBundleSelected(fileContainer)
            }
        } catch (e: Exception) {
            // Falls back to an external PDF viewer
            if (fileURI != null) {
                ctxt?.let { launchPdfViewer(fileURI, fileName, it, mime) }
            }
        }
    }


    /**
     * Arguments are positional and must follow PdfBundleData's constructor order; the values are
     * whatever the last PDF result, feedback result and download set.
     */
    fun buildPdfBundleData(file: File, fileURI: Uri) = PdfBundleData(
        file.absolutePath,
        pdfViewerTitle,
        fileURI,
        getTestInfo(),
        pypName,
        subject,
        selectedLanguage,
        isMultiLanguage,
        hasAnswerKey,
        isEnabled,
        targetId,
        hasFeedback
    )

    private fun sendPypLoadedAnalytics(selectedLanguage: String?) {
        // Fields are reused for this event: courseId gets the test id, startDate the viewer title,
        // teacherName the paper name, teacherId a fixed screen tag, and endDate the language.
        val attributes = CourseTeacherInfo().apply {
            if(getTestInfo().id!=null){
                courseId = getTestInfo().id
            }
            startDate = pdfViewerTitle
            teacherName = this@PypLoadingFragment.pypName
            teacherId = "PYPLoadingScreen"
            selectedLanguage?.let {
                endDate = it
            }
        }
        Analytics.trackEvent(PypPdfLanguageChangedEvent(attributes), context)
    }


    /**
     * A new Test is built on each call from the last PDF result; before any result arrives, the id
     * is "" and isFree is false.
     */
    fun getTestInfo(): Test {
        val currentTest = Test()
        currentTest.id = testId
        currentTest.isFree = isFree
        return currentTest
    }

}
