/*
 * A bottom-sheet dialog asks the student for a mobile number to request a call back for one
 * course, which is read from the arguments that newInstance packs. init wires everything in a
 * fixed order: input manager, arguments, stripCountryCode, observers, views, hiding the Intercom
 * launcher, then recording the course id. The request button only calls validateMobile; the post
 * happens when the view model's mobileNumber emits, and postResult then picks the success dialog
 * or an error toast. Trimmed, cleared and invalid numbers all route back to focusMobileInput.
 */
package app.course.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.goalstate.AppPreferences
import app.groups.ui.RequestCallSuccessDialog
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.select.R
import io.intercom.android.sdk.Intercom
import select.viewmodels.RequestACallViewModel
import app.image.KeyboardUtils
import app.image.ToastUtils
import app.image.UiUtils

class RequestCallBackDialogFragment : BottomSheetDialogFragment() {

    /**
     * This is set at the start of init, so it is usable only after onViewCreated; every keyboard
     * handler depends on it.
     */
    lateinit var imm: InputMethodManager

    private var curriculum: Curriculum? = null
    private var isSkillCourse: Boolean = false

    /**
     * The view model is created lazily on first access, with a repo built from this fragment's
     * resources.
     */
    private val viewModel: RequestACallViewModel by viewModels {
        SimpleViewModelFactory(RequestACallViewModel::class) {
            RequestACallViewModel(TestBookSelectRepo(resources))
        }
    }

    /**
     * These start as empty strings but become null when readArguments finds the key missing,
     * because Bundle.getString returns null for an absent key. A null courseId disables submission
     * and the course-set update.
     */
    private var courseId: String? = ""
    private var courseName: String? = ""
    private var mobileNumber: String = ""
    private val analyticsEnabled = AnalyticsSetup.intercomEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.request_a_call_2_fragment, container, false)
    }

    /**
     * This shows the launcher that init hid whenever the sheet leaves the foreground, not only
     * when it is dismissed.
     */
    override fun onPause() {
        super.onPause()
        showIntercomLauncher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * readArguments must run before initViews and saveMobileNumber, which read courseName,
     * isSkillCourse and courseId. imm must be set before any observer can reach focusMobileInput.
     */
    fun init() {
        imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        readArguments()
        loadInitialData()
        observeViewModel()
        initViews()
        hideIntercomLauncher()
        saveMobileNumber()
    }

    fun readArguments() {
        // When the fragment has no arguments, every field keeps its initial value.
        arguments?.run {
            courseId = getString("courseId") as? String
            courseName = getString("courseName")
            curriculum = getParcelable("curriculum")
            isSkillCourse = getBoolean("isSkillCourse", false)
        }
    }

    private fun loadInitialData() {
        viewModel.stripCountryCode()
    }

    private fun observeViewModel() {
        // All observers are tied to viewLifecycleOwner, so callbacks stop once the view is
        // destroyed and no handler calls requireView without a view.
        viewModel.postResult.observe(viewLifecycleOwner, ::onRequestResultChanged)
        viewModel.trimmedNumber.observe(viewLifecycleOwner, ::onMobileNumberLoaded)
        viewModel.numberError.observe(viewLifecycleOwner, ::onMobileNumberCleared)
        viewModel.mobileNumber.observe(viewLifecycleOwner, ::onPhoneSuggested)
        viewModel.mobileNumberError.observe(viewLifecycleOwner, ::onInvalidNumberReported)
    }

    private fun hideIntercomLauncher() {
        if (analyticsEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            AppPreferences.setIntercomChatOpened(false)
        }
    }

    /**
     * The stored set is copied into a new HashSet before courseId is added, so the preference set
     * is not modified in place. Adding an id that is already present leaves the set unchanged, and
     * a null courseId means nothing is written.
     */
    private fun saveMobileNumber() {
        val coursesForRequestDialog: Set<String> =
            (AppPreferences.getCoursesForRequestDialog() as? Set<String>) ?: setOf()
        val courses = HashSet<String>()
        courses.addAll(coursesForRequestDialog)
        courseId?.let {
            courses.add(it)
            AppPreferences.setCoursesForRequestDialog(courses)
        }
    }

    private fun showIntercomLauncher() {
        if (analyticsEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
            val bottomPadding = UiUtils.dpToPx(130)
            Intercom.client().setBottomPadding(bottomPadding)
            AppPreferences.setIntercomChatOpened(true)
        }
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        prefillMobileNumber()

        // The heading joins two string resources with a newline; the first has its {studentName}
        // placeholder replaced by the stored name.
        val studentName = AppPreferences.getName()
        requireView().findViewById<TextView>(R.id.heading_tv).text = "${
            activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.hi_student)
                ?.replace("{studentName}", studentName)
        }\n" + "${activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.do_you_need_some_help_with)}"

        requireView().findViewById<TextView>(R.id.course_name_tv).text = courseName

        requireView().findViewById<CoordinatorLayout>(R.id.req_call_root_cl).setOnClickListener {
            onBackgroundClicked()
        }

        // Skill courses get the ic_skill icon in both branches; only the background colours depend
        // on whether the stored theme equals 1.
        if (isSkillCourse) {
            if (AppPreferences.getTheme() == 1) {
                requireView().findViewById<ConstraintLayout>(R.id.course_name_cl)
                    .setBackgroundColor(Color.parseColor("#383A3D"))
                view?.findViewById<ImageView>(R.id.select_icon_iv)?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.dornerio.tbapp.resource_module.R.drawable.ic_skill
                    )
                )
                view?.findViewById<ImageView>(R.id.select_icon_iv)?.setBackgroundColor(Color.parseColor("#111E1B"))
            } else {
                view?.findViewById<ImageView>(R.id.select_icon_iv)?.setBackgroundColor(Color.parseColor("#E6F6F2"))
                requireView().findViewById<ConstraintLayout>(R.id.course_name_cl)
                    .setBackgroundColor(Color.parseColor("#FFFFFF"))
                view?.findViewById<ImageView>(R.id.select_icon_iv)?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.dornerio.tbapp.resource_module.R.drawable.ic_skill
                    )
                )
            }
        }

        // This listener is not removed, so the sheet is set to STATE_EXPANDED after every global
        // layout pass of this view, for example when the keyboard changes the layout.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            expandBottomSheet()
        }

        requireView().findViewById<MaterialButton>(R.id.request_a_call_button).setOnClickListener {
            onRequestCallClicked()
        }

        requireView().findViewById<TextView>(R.id.not_interested_tv).setOnClickListener {
            onNotInterestedClicked()
        }

        requireView().findViewById<ImageView>(R.id.close_dialog).setOnClickListener {
            onCloseClicked()
        }
    }

    private fun prefillMobileNumber() {
        // A non-empty verified number wins over the plain stored mobile. The empty fallback after
        // getMobileVerified only satisfies the non-null type.
        var mobileNumberFromSharedPreference: String =
            if (!AppPreferences.getMobileVerified().isNullOrEmpty()) {
                AppPreferences.getMobileVerified() ?: ""
            } else {
                AppPreferences.getMobile()
            }

        // Drop the leading "91" country code from a 12-digit number
        if (mobileNumberFromSharedPreference.length == 12) {
            if (mobileNumberFromSharedPreference.startsWith("91")) {
                // removeRange(0, 2) drops indices 0 and 1, so 911234567890 becomes 1234567890. An
                // 11-digit value, or a 12-digit one not starting with 91, stays as it is.
                mobileNumberFromSharedPreference = mobileNumberFromSharedPreference.removeRange(0, 2)
            }
        }

        requireView().findViewById<EditText>(R.id.mobile_number_et).setText(mobileNumberFromSharedPreference)
    }

    private fun expandBottomSheet() {
        // This assumes the dialog is a BottomSheetDialog and that the sheet container is found; if
        // either assumption fails, it throws rather than skipping the expansion.
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(com.intercom.input.gallery.R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(bottomSheet!!)
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(
            Color.TRANSPARENT
        )
    }

    private fun onBackgroundClicked() {
        if (requireActivity().currentFocus != null) {
            imm.hideSoftInputFromWindow(requireActivity().currentFocus?.applicationWindowToken, 0)
        }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onRequestCallClicked() {
        // The typed text is stored so focusMobileInput can restore it after a failure; submission
        // waits for the view model's mobileNumber emission.
        mobileNumber = requireView().findViewById<EditText>(R.id.mobile_number_et).text.toString()
        viewModel.validateMobile(mobileNumber)
    }

    private fun onNotInterestedClicked() {
        activity?.finish()
    }

    /**
     * This is shared by the trimmed, cleared and invalid number paths. It rewrites the field with
     * mobileNumber, forces numeric input, asks for the keyboard, then calls clearNumber on the
     * view model.
     */
    private fun focusMobileInput() {
        requireView().findViewById<EditText>(R.id.mobile_number_et).isFocusableInTouchMode = true
        requireView().findViewById<EditText>(R.id.mobile_number_et).setText(mobileNumber)
        requireView().findViewById<EditText>(R.id.mobile_number_et).inputType = InputType.TYPE_CLASS_NUMBER
        imm.showSoftInput(requireView().findViewById(R.id.mobile_number_et), 0)
        viewModel.clearNumber()
    }

    /**
     * The trimmed number from the view model is kept so that focusMobileInput writes it into the
     * field in place of the prefilled preference value.
     */
    private fun onMobileNumberLoaded(number: String) {
        mobileNumber = number
        focusMobileInput()
    }

    private fun onMobileNumberCleared(s: String) {
        focusMobileInput()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onRequestResultChanged(result: RequestResult<Any?>) {
        handleRequestResult(result)
    }

    private fun handleRequestResult(result: RequestResult<Any?>) {
        // Results other than Success and Error are ignored, leaving the sheet open.
        when (result) {
            is RequestResult.Success -> {
                showSuccessAndDismiss()
            }
            is RequestResult.Error -> {
                showNetworkError()
            }
            else -> {}
        }
    }

    /**
     * The success dialog appears only when both courseName and courseId are non-null. Either way,
     * the keyboard is hidden, the course id is recorded again and this sheet is dismissed.
     */
    private fun showSuccessAndDismiss() {
        (
            courseName?.let {
                courseId?.let { it1 ->
                    RequestCallSuccessDialog.create(
                        curriculum,
                        it1,
                        it
                    )
                }
            }
            )?.show(parentFragmentManager, "RequestACallSuccessDialogFragment")
        KeyboardUtils.hideKeyboard(requireView().findViewById(R.id.mobile_number_et), context)
        saveMobileNumber()
        dismiss()
    }

    private fun showNetworkError() {
        ToastUtils.showToast(
            requireContext(),
            "Network Error or there's some issue with the entered mobile number. Please try again"
        )
    }

    private fun onInvalidNumberReported(s: String) {
        showInvalidNumberError()
    }

    private fun showInvalidNumberError() {
        ToastUtils.showToast(requireContext(), "Invalid Mobile Number")
        focusMobileInput()
    }

    private fun onPhoneSuggested(s: String) {
        // This is the only path that posts a number, and it runs for every value that mobileNumber
        // emits.
        submitMobileNumber(s)
    }

    private fun submitMobileNumber(mobileNumber: String) {
        courseId?.let { viewModel.postMobileNumber(mobileNumber, it) }
    }

    companion object RequestCallDialogFactory {
        /**
         * All four values are stored in the arguments bundle under the keys that readArguments
         * reads back; a null curriculum comes back as null.
         */
        fun newInstance(
            curriculum: Curriculum? = null,
            courseId: String,
            courseName: String,
            isSkillCourse: Boolean = false
        ): RequestCallBackDialogFragment {
            val requestCallBackDialogFragment = RequestCallBackDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("curriculum", curriculum)
            bundle.putString("courseId", courseId)
            bundle.putString("courseName", courseName)
            bundle.putBoolean("isSkillCourse", isSkillCourse)
            requestCallBackDialogFragment.arguments = bundle
            return requestCallBackDialogFragment
        }
    }
}
