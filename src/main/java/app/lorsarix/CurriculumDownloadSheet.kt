/*
 * Shows a full-screen, expanded bottom sheet that offers one curriculum pdf for download and adds
 * the goal id to a stored set of courses in AppPreferences. newInstance packs goal id, goal name
 * and curriculum into the arguments. When the view is created, init reads them back, sets up the
 * sheet behaviour, the button and the close controls, then stores the goal id. A download tap goes
 * through DownloadPermissions, which either calls downloadFile at once or requests the storage
 * permission. The result comes back through onRequestPermissionsResult to downloadFile,
 * downloadFileDenied or downloadFileNeverAskAgain.
 */
package app.lorsarix

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.AbstractCoordinatorBinding
import app.goalstate.AppPreferences
import app.home2.SyriLinSharedViewModel
import app.image.PdfDownloadState.PdfDownloader
import app.image.setOnDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

class CurriculumDownloadSheet : BottomSheetDialogFragment() {
    private var goalId: String? = ""
    private var goalName: String? = ""
    private var curriculum: SuperCurriculumItem? = null
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var binding: AbstractCoordinatorBinding

    companion object Factory {
        /**
         * The values travel in the arguments bundle, so they are restored when the fragment is
         * recreated. The curriculum may be null.
         */
        fun newInstance(goalId: String, goalName: String, curriculum: SuperCurriculumItem?): CurriculumDownloadSheet {
            val args = Bundle()
            args.putParcelable("curriculum", curriculum)
            args.putString("goalId", goalId)
            args.putString("goalName", goalName)
            val fragment = CurriculumDownloadSheet()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Order matters here. Arguments must be loaded before initViews and rememberGoal use them, and
     * configureBehavior must set the lateinit behavior before initViews adds its callback.
     */
    private fun init() {
        loadArguments()
        configureBehavior()
        initViewModel()
        initViews()
        rememberGoal()
    }

    private fun initViewModel() {
        val viewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)

    }

    private fun initViews() {

        // The button is only ever made visible here, for a non-null url. Otherwise it keeps the
        // visibility given by the layout.
        if(curriculum?.url != null) binding.downloadCurriculumButton.visibility = View.VISIBLE

        binding.downloadCurriculumButton.setOnDebouncedClickListener {
            curriculum?.let { c ->
                curriculum?.url?.let {
                    // The file name joins goal name and pdf id, e.g. goal "Maths" with pdfId 12
                    // gives "Maths ZalteTia 12"; a null goal name shows up as "null".
                    downloadWithPermission(it, "$goalName ZalteTia ${c.pdfId}")
                }
            }
            // The sheet closes on every tap, whether or not a url was there to download.
            dismiss()
        }

        binding.closeCard.setOnClickListener { view ->
            this@CurriculumDownloadSheet.onCloseClick(view)
        }

        behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the sheet fully down also dismisses the dialog, so it does not stay
                    // open with the sheet out of view.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
        )
    }

    private fun rememberGoal() {
        // Merges the stored ids with this goal's id, and the HashSet drops duplicates. For
        // example, stored {"a","b"} plus goal "b" is saved as {"a","b"}. Nothing is written when
        // goalId is null.
        val prevCourseIds = AppPreferences.getCoursesForSuccessDialog()
        val courses = HashSet<String>()

        if (prevCourseIds != null) {
            courses.addAll(prevCourseIds)
        }
        goalId?.let {
            courses.add(it)
            AppPreferences.setCoursesForSuccessDialog(courses)
        }
    }

    /**
     * Checks storage permission before performing the download.
     * See [DownloadPermissions] for more details.
     */
    private fun downloadWithPermission(url: String, name: String) {
        onBeforeDownload()
        DownloadPermissions.downloadOrRequest(this, url, name)
    }

    private fun onBeforeDownload() {
    }

    private fun configureBehavior() {
        behavior = BottomSheetBehavior.from(binding.reqCallSuccessDialogCl)
        // Uses the layout's height once it has been measured, so the peek height is not zero.
        binding.reqCallSuccessDialogCl.post {
            behavior.setPeekHeight(binding.reqCallSuccessDialogCl.height)
        }
        // The expanded state is set at once, while the peek height is set only after layout.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * Performs the actual download of the pdf file.
     */
    fun downloadFile(url: String, name: String) {
        // A null goal id or goal name is passed on as an empty string.
        PdfDownloader.downloadGoalPdf(
            url, name, requireContext(),
            PdfDownloader.pdfMimeType,
            goalId ?: "",
            goalName ?: ""
        )
    }

    /**
     * Called when the storage permission needed for the download is denied.
     */
    fun downloadFileDenied() {
        PdfDownloader.showStoragePermissionDenied(requireContext())
    }

    /**
     * Called when the storage permission is denied and the user chose not to be asked again.
     */
    fun downloadFileNeverAskAgain() {
        PdfDownloader.showPermissionDeniedDialog(requireContext())
    }

    private fun loadArguments() {
        arguments?.let {
            // getString returns null for a missing key, which replaces the "" defaults with null.
            goalId = it.getString("goalId")
            goalName = it.getString("goalName")

            if (it.containsKey("curriculum")) {
                curriculum = it.getParcelable("curriculum")

                if (curriculum?.url.isNullOrEmpty()) {
                    curriculum?.curriculumName?.let { curriculumName ->
                    }
                }
            }
        }
    }

    /**
     * The sheet's parent container gets a transparent background, so only the layout's own
     * background shows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.tb_super.R.layout.fragment_request_callback_success, container, false)
        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go to DownloadPermissions, which acts only on request code 0, the code it uses
        // for its own request.
        DownloadPermissions.handlePermissionResult(this, requestCode, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the full screen width and height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
