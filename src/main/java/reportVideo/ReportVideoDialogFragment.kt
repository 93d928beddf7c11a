/*
 * Shows a bottom sheet where the user reports a video issue: they pick an option from a list read
 * from RemoteConfigManager, give a time offset or mark the whole video, add text and up to three
 * screenshots at a time, then submit. Option picks and screenshot requests go over the default
 * EventBus, which the fragment listens to only between onStart and onStop; picked options come
 * back through onEventMainThread and fill checkedList. When the network is available, submitting
 * sends a PostReportBody through ReportVideoViewModel, whose LiveData results drive the success
 * and error handling; otherwise it stores a ReportIssue through the local database DAO.
 * Screenshots are saved to a file and uploaded when online, and their values are collected in
 * imageUrls for either path.
 */
package reportVideo

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.EntityIssueReportedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.EntityIssueReportedEvent
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClicked
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.ProductTitle
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoPostSucess
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.OptionsItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import appbase.BaseApplication
import app.dialogs.ReportSubmittedDialogFragment
import app.dialogs.RangeInputFilter
import app.database.ReportIssueDao
import app.image.ImageUtils
import app.viewmodel2.SimpleViewModelFactory
import common.util.AppUtils
import resources.ResourceHelper
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.report_video_dialog_fragment.*

class ReportVideoDialogFragment : BottomSheetDialogFragment() {

    // Every argument is stored under a key that readArguments looks up, so renaming a key on only
    // one side leaves the matching field at its default. A null timeStamp is still stored, so the
    // TIMESTAMP key is always present.
    companion object {
        fun newInstance(
            moduleId: String, courseId: String, timeStamp: String?,
            courseName: String, target: String, productType: String, isVideoLive: Boolean, parentType: String,
        ) = with(Bundle()) {
            putString("MODULE_ID", moduleId)
            putString("COURSE_ID", courseId)
            putString("TIMESTAMP", timeStamp)
            putString("COURSENAME", courseName)
            putString("PROD_TYPE", productType)
            putString("TARGET", target)
            putBoolean("IS_VIDEO_LIVE", isVideoLive)
            putString("parentType", parentType)
            ReportVideoDialogFragment().apply { arguments = this@with }
        }
    }

    // Scoped to this fragment; the factory builds a plain ReportVideoViewModel whose
    // postReportResult and uploadResult are observed in observeResults.
    private val viewModel: ReportVideoViewModel by viewModels {
        SimpleViewModelFactory(ReportVideoViewModel::class) {
            ReportVideoViewModel()
        }
    }
    // Set only by readArguments; reading it earlier, or when MODULE_ID is absent, throws because
    // it is lateinit.
    lateinit var moduleId: String
    var courseId = ""
    var timeStamp: String? = null
    var courseName = ""
    var parentType: String? = null
    // Holds the options as loaded by loadOptions and stays null if the device was offline then;
    // onEventMainThread rebuilds the shown list from this copy on every pick.
    private var options: MutableList<OptionsItem>? = null
    private var wholeVideoIssue = false
    // Filled with upload response URLs when online, or with the saved file value when offline;
    // sent as imageUrl or screenshotList, and trimmed by removeScreenshot using the same index as
    // the screenshot view.
    private var imageUrls: MutableList<String> = arrayListOf()
    // Option texts currently picked; submit is refused while it is empty, and logReportAnalytics
    // reads its first entry.
    private val checkedList = arrayListOf<String>()
    // Starts at 1 and rises by one per added screenshot, so the below-4 check in
    // onScreenshotRequested allows three screenshots; each removal lowers it again.
    private var screenshotCount = 1
    var prodType = ""
    var target = ""
    // Index in screenshotViews where the next screenshot is inserted; addScreenshotView advances
    // it and updateScreenshotMode resets it after a removal.
    private var screenshotMode: Int = 0
    private val screenshotViews = arrayListOf<View>()
    private var optionsAdapter: OptionsAdapter? = null
    // Runs expandBottomSheet on every global layout pass while the fragment is started, so the
    // sheet is forced back to expanded whenever its layout changes.
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }

    // Obtained when the fragment object is created, so the database must be available by then;
    // only saveReportOffline uses it.
    private val reportDao: ReportIssueDao = AppDatabase.getDatabase().reportIssueDao()
    lateinit var imm: InputMethodManager
    var videoLive = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.report_video_dialog_fragment, container, false)
    }

    // The bus registration and the layout listener are added here and removed in onStop, so option
    // picks and other bus events reach this fragment only while it is started.
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before init so that the report text click listener set up there can show the
        // keyboard.
        imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager

        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Order matters: readArguments fills parentType, videoLive and timeStamp, which loadOptions
    // and populateTimeFields read, and setupOptionsRecycler creates optionsAdapter before
    // loadOptions submits to it; with a null adapter the list would be dropped without error.
    private fun init() {
        readArguments()
        setupOptionsRecycler()
        loadOptions()
        populateTimeFields()
        setupEmpty()
        setupClickListeners()
        observeResults()
        setDividerAlpha()
        setSecondsFilter()
    }

    private fun setupEmpty() {}

    private fun hideTimeInputs() {
        time_tv.visibility = View.GONE
        minutes_et.visibility = View.GONE
        seconds_et.visibility = View.GONE
    }

    private fun showTimeViews() {
        time_tv.visibility = View.VISIBLE
        minutes_et.visibility = View.VISIBLE
        seconds_et.visibility = View.VISIBLE
    }

    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("MODULE_ID")) moduleId = it.getString("MODULE_ID").toString()
            if (it.containsKey("COURSE_ID")) courseId = it.getString("COURSE_ID").toString()
            // getString(...).toString() turns a stored null into the text "null"; that text has no
            // colon, so populateTimeFields leaves the time fields unchanged.
            if (it.containsKey("TIMESTAMP")) timeStamp = it.getString("TIMESTAMP").toString()
            if (it.containsKey("COURSENAME")) courseName = it.getString("COURSENAME").toString()
            if (it.containsKey("IS_VIDEO_LIVE")) videoLive = it.getBoolean("IS_VIDEO_LIVE")
            if (it.containsKey("parentType")) parentType = it.getString("parentType")
            if (it.containsKey("PROD_TYPE")) {
                prodType = it.getString("PROD_TYPE").toString()
            }
            if (it.containsKey("TARGET")) {
                target = it.getString("TARGET").toString()
            }
        }
    }

    private fun setupWholeVideoCheckbox() {
        // Checking hides the minute and second inputs and marks the report as covering the whole
        // video; getTimeOffsetMillis still reads whatever those fields hold at submit time.
        whole_video_issue_cb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                wholeVideoIssue = true
                hideTimeInputs()
            } else {
                wholeVideoIssue = false
                showTimeViews()
            }
        }
    }

    private fun setupClickListeners() {
        close_iv.setOnClickListener { dismiss() }
        add_ss_tv.setOnClickListener { onScreenshotRequested() }
        camera_iv.setOnClickListener { onScreenshotRequested() }
        setupWholeVideoCheckbox()

        // With no option picked only a toast is shown, and nothing is posted, saved or logged.
        submit_button.setOnClickListener {
            if (checkedList.isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(com.dornerio.tbapp.resource_module.R.string.atleast_one_required),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            submitReport()

        }
        // The field gets touch focus and plain text input only when tapped, and the keyboard is
        // then requested explicitly through imm.
        report_text_et.setOnClickListener {
            report_text_et.isFocusableInTouchMode = true
            report_text_et.inputType = InputType.TYPE_CLASS_TEXT
            report_text_et.requestFocus()
            imm.showSoftInput(report_text_et, 0)
        }
    }

    private fun setupOptionsRecycler() {

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvOptions.layoutManager = layoutManager
        (rvOptions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        optionsAdapter = OptionsAdapter()
        rvOptions.adapter = optionsAdapter
    }

    private fun loadOptions() {
        // Offline, no list is submitted and options stays null, so no pick can be made and the
        // submit guard keeps rejecting the report.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) return

        // The masterClassSeries parent reads reportVideoOptionsForMasterclass; any other
        // parentType, including null, reads reportVideoOptions.
        if ("masterClassSeries" == parentType) {
            val fetchedOptions =
                RemoteConfigManager.getInstance().reportVideoOptionsForMasterclass?.options
            val updatedOptions = fetchedOptions?.toMutableList()

            if (!videoLive) {
                updatedOptions?.first()?.apply {
                }
            }

            if (!videoLive) {
                updatedOptions?.first()?.apply {
                }
            }

            // The field keeps its own copy, separate from the list handed to the adapter.
            options = updatedOptions?.toMutableList()
            optionsAdapter?.submitList(updatedOptions)
        } else {
            val fetchedOptions = RemoteConfigManager.getInstance().reportVideoOptions?.options
            val updatedOptions = fetchedOptions?.toMutableList()

            if (!videoLive) {
                updatedOptions?.first()?.apply {
                }
            }

            if (!videoLive) {
                updatedOptions?.first()?.apply {
                }
            }

            if (!videoLive) {
                updatedOptions?.first()?.apply {
                }
            }
            options = updatedOptions?.toMutableList()
            optionsAdapter?.submitList(updatedOptions)
        }
    }

    private fun observeResults() {
        // Both observers are tied to the view lifecycle, so results that arrive after the view is
        // destroyed are not delivered.
        viewModel.postReportResult.observe(viewLifecycleOwner) { handleSubmitResult(it) }
        viewModel.uploadResult.observe(viewLifecycleOwner) { handleUploadResult(it) }
    }

    // Picks the next insertion index after the screenshot at index is removed, using the already
    // lowered screenshotCount. Example: after two captures the count is 3 and the mode is 2, and
    // removing index 0 lowers the count to 2, which maps to mode 2. With only one capture the
    // count is 2, and removing index 0 lowers it to 1, which gives mode 1.
    private fun updateScreenshotMode(index: Int) {
        when (index) {
            0 -> {
                screenshotMode = when (screenshotCount) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                }
            }
            1 -> {
                screenshotMode = when (screenshotCount) {
                    1 -> 1
                    else -> 2
                }
            }
            2 -> screenshotMode = 2
        }
    }

    // Duplicates are ignored; unlike removeCheckedOption this does not refresh the button, which
    // onEventMainThread does after its loop.
    private fun addCheckedOption(option: String) {
        if (!checkedList.contains(option)) checkedList.add(option)
    }

    // The button tint is refreshed only when an entry was actually removed.
    private fun removeCheckedOption(option: String) {
        if (checkedList.contains(option)) {
            checkedList.remove(option)
            updateSubmitButton()
        }
    }

    // Loading is ignored; errors and successes each go to their own handler.
    private fun handleSubmitResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
            }

            is RequestResult.Error<*> -> {
                showSubmitError(result)
            }

            is RequestResult.Success<*> -> {
                onSubmitSuccess(result)
            }
        }
    }

    // The message depends on connectivity at the moment the error arrives, not on what the error
    // holds.
    private fun showSubmitError(result: RequestResult.Error<*>) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            AppUtils.logErrorMessage(
                requireContext(),
                requireContext().getString(com.dornerio.tbapp.resource_module.R.string.server_did_not_respond)
            )
        } else {
            AppUtils.logErrorMessage(
                requireContext(),
                requireContext().getString(com.dornerio.tbapp.resource_module.R.string.please_connect_to_internet)
            )

        }
    }

    // Posts the same bus event as the offline path, then dismisses before showing the confirmation
    // dialog on the parent's fragment manager.
    private fun onSubmitSuccess(result: RequestResult.Success<*>) {
        EventBus.getDefault().post(ReportVideoPostSucess())
        dismiss()
        ReportSubmittedDialogFragment.show(parentFragmentManager)
    }

    // The URL is added only when the data is an UploadImageResponse with a non-null url; otherwise
    // the screenshot view stays, but nothing is sent for it.
    private fun handleUploadSuccess(result: RequestResult.Success<*>) {
        val uploadImageResponse = result.data as? UploadImageResponse
        val dltImageUrl = uploadImageResponse?.imageUrl?.url
        dltImageUrl?.let { imageUrls.add(it) }
    }

    // Needs the dialog to be a BottomSheetDialog that holds design_bottom_sheet; the !! throws if
    // that view is missing. Each call forces the expanded state, sets a peek height of 450 pixels
    // and clears the sheet background.
    private fun expandBottomSheet() {
        // The View with the BottomSheetBehavior
        val dialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<FrameLayout>(com.dornerio.tbapp.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setPeekHeight(450)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    // A failed upload only shows a toast; the view added in onScreenshotCaptured remains, and
    // nothing is added to imageUrls.
    private fun handleUploadResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
            }

            is RequestResult.Success<*> -> {
                handleUploadSuccess(result)
            }

            is RequestResult.Error<*> -> {
                Toast.makeText(
                    requireContext(),
                    " Unable to upload screenshot , Please Try Again Later",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun logReportAnalytics() {
        // Only the first picked option is logged; submitReport is reached only with a non-empty
        // checkedList, so this index exists.
        val decodedOption = checkedList[0]
        val prodtype = prodType
        val target = target
        Analytics.trackEvent(
            EntityIssueReportedEvent(
                attributes = EntityIssueReportedEventAttributes(
                    productId = moduleId,
                    productName = courseName,
                    issueTitle = decodedOption,
                    pageName = "CourseVideoScreen",
                    prodType = prodtype,
                    target = target,
                    issueDetails = getReportText()
                )
            ), context
        )

    }

    // Taken together, the conditions allow removal only for an index below the list size; any
    // larger index leaves imageUrls unchanged.
    private fun removeScreenshot(index: Int) {
        if (imageUrls.isNotEmpty() && index <= imageUrls.size && index != imageUrls.size) {
            imageUrls.removeAt(index)
        }
    }

    // Builds the stored row from the same fields as buildReportBody, then treats the report as
    // posted: bus event, dismiss and toast.
    private fun saveReportOffline() {
        Log.d("dao", "Saving")
        reportDao.insertReportIssue(
            ReportIssue(
                moduleId = moduleId,
                checkedList = checkedList,
                isThroughout = wholeVideoIssue,
                timestamp = getTimeOffsetMillis(),
                screenshotList = imageUrls,
                text = getReportText(),
                courseId = courseId,
                courseName = courseName
            )
        )
        onReportPosted()
    }

    private fun setDividerAlpha() {
        middle_divider.alpha = .4f
        upper_divider.alpha = .4f
    }

    private fun setSecondsFilter() {
        // Applies a RangeInputFilter bounded by 0 and 59 to the seconds field only; the minutes
        // field gets no bound.
        seconds_et.filters = arrayOf<InputFilter>(RangeInputFilter(0f, 59f))
    }

    // Splits on colons and puts the first part in the minutes field and the second in the seconds
    // field: "12:34" gives 12 and 34, while "1:02:03" gives 1 and 02 and drops the rest.
    private fun populateTimeFields() {
        if (timeStamp != null && timeStamp!!.contains(":")) {
            val components = timeStamp!!.split(":")

            val (hours, minutes) = if (components.isNotEmpty()) {
                components[0] to
                        if (components.size >= 2) {
                            components[1]
                        } else {
                            "0"

                        }
            } else {
                "0" to "0"
            }
            minutes_et.setText(hours)
            seconds_et.setText(minutes)
        }
    }

    // Inflates a screenshot item, inserts it into screenshotViews at screenshotMode and adds it to
    // screenshot_ll, then advances both the mode and the count.
    private fun addScreenshotView(bitmap: Bitmap) {
        var ssView: ImageView? = null
        val screenshotsLayout: LinearLayout = screenshot_ll
        val inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val screenshotView = inflater.inflate(R.layout.report_video_screenshot_item, null)
        screenshotView?.apply {
            ssView = screenshotView.findViewById(R.id.screenshot_iv)
            findViewById<ImageView>(R.id.remove_iv)
        }
        ssView?.setImageBitmap(bitmap)

        screenshotViews.add(screenshotMode, screenshotView)
        screenshotsLayout.addView(screenshotViews[screenshotMode])
        screenshotMode++
        screenshotCount++
        for (i in screenshotViews.indices) {
            val screenshot = screenshotViews[i]
            screenshot.findViewById<ImageView>(R.id.remove_iv).setOnClickListener {
                // The count drops first so that updateScreenshotMode sees the new value; the same
                // index is then used for imageUrls and for the layout.
                screenshotCount--
                updateScreenshotMode(i)
                removeScreenshot(i)
                screenshotsLayout.removeView(screenshotViews[i])
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Shared end of the offline path; the online path ends in onSubmitSuccess instead.
    private fun onReportPosted() {
        EventBus.getDefault().post(ReportVideoPostSucess())
        dismiss()
        Toast.makeText(
            requireContext(),
            requireContext().getString(com.dornerio.tbapp.resource_module.R.string.issue_reported_online),
            Toast.LENGTH_SHORT
        ).show()
    }

    // Blue tint when at least one option is picked, grey otherwise.
    private fun updateSubmitButton() {
        if (checkedList.size > 0) {
            submit_button.backgroundTintList =
                ResourceHelper.getColorStateList(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
        } else {
            submit_button.backgroundTintList =
                ResourceHelper.getColorStateList(requireContext(), com.dornerio.tbapp.resource_module.R.color.grey)
        }
    }

    // Analytics are logged after either branch, so a report is tracked whether it was posted or
    // only stored locally; the online branch dismisses later, once postReportResult reports
    // success.
    private fun submitReport() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.postVideoReport(buildReportBody())
        } else {
            BaseApplication.getContext()
            saveReportOffline()
        }
        logReportAnalytics()
    }

    // Treats the first argument as minutes and the second as seconds: "2" and "30" give (2 * 60 +
    // 30) * 1000 = 150000 ms. If either text is not an integer, empty text included, the result is
    // 0.
    private fun toMillis(hrs: String, mins: String) =
        if (hrs.toIntOrNull() == null || mins.toIntOrNull() == null) 0
        else (hrs.toInt() * 60 + mins.toInt()) * 1000

    // Only posts ScreenShotClicked(false) on the bus while screenshotCount is below 4; the bitmap
    // itself comes back through onScreenshotCaptured.
    private fun onScreenshotRequested() {
        if (screenshotCount < 4) {
            EventBus.getDefault().post(ScreenShotClicked(false))
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().getString(com.dornerio.tbapp.resource_module.R.string.error_more_than_3_ss),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun getTimeOffsetMillis() = toMillis(
        minutes_et.text.toString(),
        seconds_et.text.toString()
    )

    private fun getReportText() = report_text_et.text.toString()

    // The server receives the same picked list and time offset as the offline row, and
    // productTitles carries the course name under the current locale language.
    private fun buildReportBody() =
        PostReportBody(
            entityId = moduleId,
            entityType = "video",
            reportText = getReportText(),
            imageUrl = imageUrls,
            videoWholeIssue = wholeVideoIssue,
            wholeVideoIssueList = checkedList,
            videoTimeStamp = getTimeOffsetMillis(),
            courseId = courseId,
            productTitles = buildProductTitles()
        )

    private fun buildProductTitles(): ArrayList<ProductTitle> {
        val productTitles = arrayListOf<ProductTitle>()
        productTitles.add(
            ProductTitle(
                localeLanguage = BaseUiChannels.localeManager.getLanguage(), title = courseName
            )
        )
        return productTitles
    }

    // The bitmap is first written out by ImageUtils with moduleId. When online, the returned value
    // is uploaded and its URL is added later by handleUploadSuccess; when offline, the value is
    // added to imageUrls at once. The screenshot view is added in both cases.
    fun onScreenshotCaptured(bitmap: Bitmap, timeStamp: String) {
        val imageURL = ImageUtils.saveBitmapToFile(requireContext(), bitmap, moduleId)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.uploadScreenshot(imageURL)
        } else {
            imageUrls.add(imageURL)
        }
        addScreenshotView(bitmap)
    }

    // Receives an option from the bus and rebuilds the list so only the matching option keeps its
    // incoming state; every other option is copied with its second field set to false and dropped
    // from checkedList. The matched option is added to checkedList only if not already present.
    fun onEventMainThread(options: OptionsItem) {
        // Starts from this.options, which is never reassigned here, so each event rebuilds from
        // the list as loaded; while options is null, nothing changes.
        val updatedList = this.options?.toMutableList()
        updatedList?.forEachIndexed { index, optionsItem ->
                if (optionsItem.option == options.option) {
                    updatedList!![index] = options
                    addCheckedOption(options.option)
                } else {
                    updatedList!![index] = optionsItem.copy(optionsItem.option, false)
                    removeCheckedOption(optionsItem.option)
                }
            }
        optionsAdapter?.submitList(updatedList)
        // Needed because addCheckedOption does not refresh the button tint itself.
        updateSubmitButton()
    }
}
