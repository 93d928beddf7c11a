/*
 * Shows the instructions screen for a test and decides when the user may start it. Arguments are
 * read first. The fragment then binds to two activity-scoped view models and requests the
 * instructions. The result fills a list that ends with a declaration row, and, when needed, a
 * two-column grid of optional sections. Agree-and-continue goes ahead only once any required
 * language and every optional section are chosen; a language chosen in the bottom sheet comes back
 * through EventBus while the fragment is started. A force-update flag from the view model can
 * raise a non-cancelable Play in-app update dialog.
 */
package app.testbook.instructions

import android.app.Dialog
import android.content.Context
import android.content.IntentSender
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.question.html.TestAttemptViewModel
import analytics.attributes.EventPayload
import analytics.attributes.PaymentRecord
import chooselanguage.ChooseLanguageSheet
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.PitchedProductEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.pyp_submodule.pdfviewer.PreviousYearPaperPDFActivity
import com.dornerio.tbapp.resource_module.R
import app.databinding4.SectionListBinding
import de.greenrobot.event.EventBus
import app.download4.PassOfferTimers.PassOfferHelper
import app.goalstate.AppPreferences
import messages.MessageHelper
import app.test.TestSharedViewModel
import app.image.AnimationUtils2
import app.image.ToastUtils
import app.image.UiUtils.setDebouncedClickListener

/**
 * Leaving this screen, by the close button or by opening the PDF, finishes the host activity
 * rather than popping the fragment.
 */
class TestInstructionsFragment : BaseFragment() {

    /**
     * Created in setupInstructionsList before the view model is observed, so handleSuccessResult
     * always has an adapter to submit to.
     */
    private lateinit var adapter: InstructionsAdapter
    /**
     * Stays null unless the repository reported optional sections; onAgreeAndContinueClicked uses
     * its presence to choose between posting the section response and starting straight away.
     */
    private var optionalSectionsAdapter: InstructionsAdapter? = null
    /**
     * Assigned in onCreate; checkAppUpdate and startUpdateFlow dereference it with !!, so neither
     * may run before onCreate.
     */
    private var updateManager: AppUpdateManager? = null
    private lateinit var binding: SectionListBinding
    private lateinit var viewModel: TestSharedViewModel
    private lateinit var testAttemptSharedViewModel: TestAttemptViewModel
    /**
     * Request codes handed to startUpdateFlowForResult, one per branch in startUpdateFlow.
     */
    private val IMMEDIATE_UPDATE_REQUEST_CODE = 123
    private val FLEXIBLE_UPDATE_REQUEST_CODE = 124
    /**
     * Stays empty when no "test_id" argument was given, and is passed as is to getTestInstructions
     * and postOptionalSectionResponse.
     */
    private var testId = ""
    private var isFromPyp = false
    private var isFromTestAttempt = false
    /**
     * Filled only when the repository offers more than one language; while it is empty,
     * agree-and-continue needs no language choice.
     */
    private var languageList: ArrayList<String> = arrayListOf()
    private var isFromOldInterface: Boolean = false
    private var remoteConfig = RemoteConfigManager.getInstance()

    /**
     * pdfId, isPdfAvailable and isFromPyp must all be set for setupPdfButton to show the PDF
     * button.
     */
    private var pdfId: String? = null
    private var isPdfAvailable = false
    /**
     * Quizzes always hide the header. Other tests show it only when remote config does not ask for
     * the old interface; otherwise the layout's own visibility stays.
     */
    private fun updateBannerVisibility() {
        val isGate = testAttemptSharedViewModel.getTestAttemptDetails().isQuiz
        if (isGate) {
            binding.header.root.visibility = View.GONE
        } else {
            if (!RemoteConfigManager.getInstance().isShouldShowOldTestInterface) {
                binding.header.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they end with the view. Optional-section updates
     * only redraw the existing adapter, and only for a non-null, non-empty list.
     */
    private fun observeViewModel() {
        viewModel.instructionsState.observe(viewLifecycleOwner, { handleAttemptResult(it) })
        viewModel.optionalSectionsLive.observe(viewLifecycleOwner) {
            if (optionalSectionsAdapter != null) {
                if (it != null && it.isNotEmpty()) {
                    optionalSectionsAdapter!!.notifyDataSetChanged()
                }
            }
        }
        viewModel.submitState.observe(viewLifecycleOwner){ handleResultState(it) }
        viewModel.forceUpdateFlag.observe(viewLifecycleOwner, { maybeCheckForAppUpdate(it) })
    }

      /**
       * Tracks the optional-section submit started in onAgreeAndContinueClicked. Loading shows the
       * progress container, success starts the attempt, and an error clears the loading views and
       * asks the user to choose again.
       */
      private fun handleResultState(it: RequestResult<Any?>) {
          when (it) {
              is RequestResult.Loading -> {
                  showProgressContainer()
              }
              is RequestResult.Success -> {
                      markAttemptSuccess()
                  }
              is RequestResult.Error -> {
                  showUnexpectedError()
              }
          }
    }

    private fun showUnexpectedError() {
        hideLoading()
        ToastUtils.showShortToast(requireContext(), "An unexpected error occurred, Please select your choices and try again.")
    }

    /**
     * The container is found by id from the shared ui resources rather than through the binding;
     * if the view is gone, nothing happens.
     */
    private fun showProgressContainer() {
        val progressBarContainer = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)
        progressBarContainer?.visibility = View.VISIBLE
    }

    /**
     * Sets the same checkFlag and asmStatusState flags as the direct-start branch of
     * onAgreeAndContinueClicked, after passing the view model's attempt info on as scholarship
     * info.
     */
    private fun markAttemptSuccess() {
        viewModel.checkFlag.value = true
        testAttemptSharedViewModel.setScholarshipInfo(viewModel.getAttemptInfo())
        testAttemptSharedViewModel.asmStatusState.value = true
    }

    private fun handleAttemptResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> onLoadingResult()
            is RequestResult.Success -> handleSuccessResult(result)
            is RequestResult.Error -> handleErrorResult(result)
        }
    }

    /**
     * The branch depends on connectivity when the error arrives, not on the error type. Online
     * gives the server-error view with a message built from the throwable; offline gives the
     * no-network view.
     */
    private fun handleErrorResult(e: RequestResult.Error<Any?>) {
        val throwable = e.error
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoadingResult() {
        showLoading()
    }

    private fun handleSuccessResult(success: RequestResult.Success<Any?>) {
        // The data is copied into a new mutable list and the declaration row is appended to the
        // copy, so a repeated delivery of the same result adds only one declaration row.
        val instructionsList = (success.data as List<Any>).toMutableList()
        // Runs on every successful delivery, so the PDF button appears as soon as instructions
        // load and the arguments allow it.
        setupPdfButton()
        instructionsList.add(TestInstructionInfo(requireContext().getString(R.string.test_declaration)))
        adapter.submitList(instructionsList)
        // Runs after the list is submitted, so the language and section controls match the test
        // data that was just delivered.
        setupLanguageAndSections()
        hideLoading()
    }

    /**
     * When both times are present and the parsed server time is later than the current one, the
     * test is not yet open. For example, server 10:00 and current 09:00 hides agree and the
     * language card and shows the available-on button. If either time is null, neither button's
     * visibility is touched.
     */
    private fun setupLanguageAndSections() {
        val serverTime = viewModel.getServerTime()
        val currentTime = viewModel.getCurrentTime()
        var isNotYetAvailable = false
        if (serverTime != null && currentTime != null) {
            val isServerDateAfterCurrent = AppUtils.parseServerTime(serverTime)
                .after(AppUtils.parseServerTime(currentTime))
            if (isServerDateAfterCurrent) {
                isNotYetAvailable = true
                binding.agreeAndContinueMb.visibility = View.GONE
                binding.availableOnButton.visibility = View.VISIBLE
                binding.availableOnButton.setOnClickListener { onAvailableDateClicked(serverTime, it) }
                binding.selectLanguageCv.visibility = View.GONE
            } else {
                binding.agreeAndContinueMb.visibility = View.VISIBLE
            }
        }

        // For example, ["English", "Hindi"] shows the card (unless the test is not yet open) and
        // stores the list. ["English"] selects "English" at once and enables agree. An empty list
        // enables agree with no selection.
        val languages = viewModel.testRepository.languages
        if (languages.isNotEmpty()) {
            if (languages.size > 1) {
                binding.selectLanguageCv.visibility = if (isNotYetAvailable) View.GONE else View.VISIBLE
                languageList = languages
            } else {
                viewModel.selectedLanguage = languages[0]
                binding.agreeAndContinueMb.isEnabled = true
                binding.agreeAndContinueMb.setBackgroundColor(resources.getColor(R.color.dodger_blue))
                binding.selectLanguageCv.visibility = View.GONE
            }
        } else {
            binding.agreeAndContinueMb.isEnabled = true
            binding.agreeAndContinueMb.setBackgroundColor(resources.getColor(R.color.dodger_blue))
        }

        // Each successful load builds a new adapter and replaces the previous one in the field.
        // onAgreeAndContinueClicked and the optionalSectionsLive observer then work on the latest
        // one.
        if (viewModel.testRepository.containOptionalSections) {
            // The sections are read twice; the first result is discarded
            viewModel.testRepository.optionalSections
            val sections = viewModel.testRepository.optionalSections
            binding.optionalSectionsRv.visibility = View.VISIBLE
            binding.optionalSectionsRv.layoutManager = GridLayoutManager(requireContext(), 2)
            val optionalSectionsAdapter = InstructionsAdapter(isFromTestAttempt)
            this.optionalSectionsAdapter = optionalSectionsAdapter
            binding.optionalSectionsRv.adapter = optionalSectionsAdapter
            optionalSectionsAdapter.submitList(sections as MutableList<Any>)
        }
    }

    /**
     * Shows the parsed server time in its default string form.
     */
    private fun onAvailableDateClicked(serverTime: String, view: View) {
        val parsedTime = AppUtils.parseServerTime(serverTime)
        ToastUtils.showLongToast(requireContext(), "Test available on $parsedTime")
    }


    /**
     * The dialog is hidden before the update flow starts and dismissed after it, so it does not
     * stay over the Play update screen.
     */
    private fun onUpdateNowClicked(
        dialog: Dialog,
        appUpdateInfo: AppUpdateInfo,
        UPDATE_TYPE: Int
    ) {
        dialog.hide()
        startUpdateFlow(appUpdateInfo, UPDATE_TYPE)
        dialog.dismiss()
    }

    /**
     * Starts only while the fragment is attached to an activity. A failed intent send or an
     * illegal state is logged and swallowed, so a tap on update-now cannot crash the screen.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, UPDATE_TYPE: Int) {
        try {
            if ((activity != null) && isAdded){
                // An UPDATE_TYPE of 1 is paired with FLEXIBLE_UPDATE_REQUEST_CODE; any other value
                // gets IMMEDIATE_UPDATE_REQUEST_CODE.
                if (UPDATE_TYPE == 1) {
                    updateManager!!.startUpdateFlowForResult(appUpdateInfo, UPDATE_TYPE, requireActivity(), FLEXIBLE_UPDATE_REQUEST_CODE)
                } else {
                    updateManager!!.startUpdateFlowForResult(appUpdateInfo, UPDATE_TYPE, requireActivity(), IMMEDIATE_UPDATE_REQUEST_CODE)
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            android.util.Log.e("FailedUpdate", "Faliled to request flow")
        }catch (e: IllegalStateException) {
            e.printStackTrace()
            android.util.Log.e("FailedUpdate", "Faliled to request flow")
        }
    }

    /**
     * Reverse of showLoading: hides all three state views and shows the instructions list.
     */
    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.emptyStateError.root.visibility = View.GONE
        binding.instructionsRv.visibility = View.VISIBLE
    }

    /**
     * The order matters. Arguments come before the adapter, which takes isFromTestAttempt. The
     * view models must exist before observers, button handlers and the banner check read them.
     */
    private fun init() {
        readArguments()
        setupInstructionsList()
        initViewModel()
        observeViewModel()
        setupButtons()
        updateBannerVisibility()
    }

    /**
     * Both are scoped to the activity, so they are shared with other fragments of the same
     * activity and outlive this fragment's view.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[TestSharedViewModel::class.java]
        testAttemptSharedViewModel = ViewModelProvider(requireActivity())[TestAttemptViewModel::class.java]
    }

    /**
     * Shows the no-network container and hides the error and progress containers. It fades the
     * no-network one in and shows the network-not-found message.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))

        val errorMessage = getString(R.string.network_not_found)
        MessageHelper.showError(requireContext(), errorMessage)
    }

    /**
     * Unlike onNetworkError, this works through the binding, and it leaves the instructions list's
     * visibility unchanged.
     */
    private fun onServerError(e: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.emptyStateError.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), e)
        MessageHelper.showError(requireContext(), errorMessage)
    }

    /**
     * If any of the three conditions fails, the button keeps its layout visibility and has no
     * listener.
     */
    private fun setupPdfButton() {
        if (isFromPyp && isPdfAvailable && pdfId != null) {
            val button = binding.header.pdfButton
            button.visibility = View.VISIBLE
            button.setOnClickListener { onPdfClicked(it) }
        }
    }

    /**
     * Finishing the host activity after launching the viewer means back from the PDF does not
     * return to these instructions.
     */
    private fun onPdfClicked(view: View) {
        val context = requireContext()
        val pdfId = this.pdfId!!
        PreviousYearPaperPDFActivity.launchFromAnalysis(context, pdfId, false)
        requireActivity().finish()
    }

    /**
     * Shows only the loading view and hides the list and both error states.
     */
    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.emptyStateError.root.visibility = View.GONE
        binding.instructionsRv.visibility = View.GONE
    }

    /**
     * Runs asynchronously through the Play task. A dialog appears only when an update is available
     * and isForceUpdate is true, and it always requests AppUpdateType.IMMEDIATE.
     */
    private fun checkAppUpdate(isForceUpdate: Boolean) {
        val appUpdateInfoTask = updateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (isForceUpdate)
                    showUpdateDialog(it, AppUpdateType.IMMEDIATE)
            }
        }
    }
    /**
     * Old-interface screens skip the check entirely; for others, a true flag is passed on as the
     * force flag.
     */
    private fun maybeCheckForAppUpdate(updateAvailable: Boolean) {
        if (updateAvailable && !isFromOldInterface) {
            checkAppUpdate(updateAvailable)
        }
    }

    /**
     * Keys match those written by newInstance. A missing "test_id" keeps the current value, and
     * "pdf_id" is read only when present, so an absent key leaves pdfId null.
     */
    private fun readArguments() {
        arguments?.let {
            testId = it.getString("test_id") ?: testId
            if (it.containsKey("pdf_id"))
                pdfId = it.getString("pdf_id")
            isPdfAvailable = it.getBoolean("is_pdf_available",false)

            isFromPyp = it.getBoolean("is_from_pyp")
            isFromTestAttempt = it.getBoolean("is_from_test_attempt")
            isFromOldInterface = it.getBoolean("is_from_old_interface")
        }
    }

    /**
     * The language card opens ChooseLanguageSheet with the language list, the hide-navigation flag
     * and the screen name. The current language is added only when one is set, and the analytics
     * event is sent only then and only for a super attempt. The chosen language comes back through
     * onEventMainThread.
     */
    private fun setupButtons() {
        setDebouncedClickListener(binding.selectLanguageCv) {
            val bundle = Bundle()
            bundle.putStringArrayList("LanguageInfo", languageList)
            bundle.putBoolean("HideNavigation",viewModel.testRepository.hideNavigation)
            if (viewModel.selectedLanguage.isNotEmpty()) {
                bundle.putString("SelectedLanguage", viewModel.selectedLanguage)
                if(testAttemptSharedViewModel.getTestAttemptDetails().isSuper) {
                    PaymentRecord().apply {
                        this.goalId = AppPreferences.getSelectedGoalId()
                        this.eventName = "LanguageChanged"
                        this.screenName =
                            Analytics.getCurrentScreenName()
                        this.goalTitle =
                            PassOfferHelper.getGoalTitle(AppPreferences.getSelectedGoalId())
                    }.let {
                        Analytics.trackEvent(
                            ZalteTiaIndividualPageActivityEvent(it),
                            binding.root.context
                        )
                    }
                }
            }
            bundle.putString("ScreenName", "Instruction")
            val bottomSheetFragment = ChooseLanguageSheet.newInstance(bundle)
            bottomSheetFragment.show(childFragmentManager, "ChooseLanguageBottomSheetFragment")

        }

        // Agree is debounced against repeated taps; close uses a plain listener because it only
        // finishes the activity.
        setDebouncedClickListener(binding.agreeAndContinueMb) { onAgreeAndContinueClicked() }
        binding.header.closeButton.setOnClickListener { onCloseClicked() }
    }

    /**
     * Proceeds when no language choice is needed or one is made, and the number of answered
     * optional sections equals the repository's count. For example, 3 sections in the repository
     * with 2 answered fails and takes the else branch.
     */
    private fun onAgreeAndContinueClicked() {
        if (
            (languageList.isEmpty() || viewModel.selectedLanguage.isNotEmpty()) &&
            viewModel.optionalSectionBody.optionalSections.size == viewModel.testRepository.optionalSections.size
        ) {
            // With optional sections, the response is posted and the start happens later through
            // submitState, handleResultState and markAttemptSuccess. Without them, the start event
            // is sent and both start flags are set here.
            val adapter = optionalSectionsAdapter
            if (adapter != null) {
                viewModel.postOptionalSectionResponse(testId)
            } else {
                sendTestStartedEvent()
                viewModel.checkFlag.value = true
                testAttemptSharedViewModel.asmStatusState.value = true
            }
        } else {
            // Each section is flagged as having seen an agree attempt, and the grid is redrawn so
            // its rows can reflect that.
            optionalSectionsAdapter?.let { adapter ->
                viewModel.testRepository.optionalSections.forEach { it.agreeAndContinueClicked = true }
                adapter.notifyDataSetChanged()
            }
            // A missing language gets a red border. Otherwise the border is reset by theme, dark
            // blue for theme value 0 and white for any other, which also clears an earlier red
            // border.
            if (languageList.isNotEmpty() && viewModel.selectedLanguage.isEmpty())
                binding.selectLanguageCv.setBackgroundResource(R.drawable.bg_red_border)
            else
                binding.selectLanguageCv.setBackgroundResource(if (AppPreferences.getTheme() == 0) R.drawable.bg_dark_blue else R.drawable.bg_white_border)
            // A missing language takes priority in the toast; in every other failing case the user
            // is asked to choose sections.
            if (languageList.isNotEmpty()) {
                if (viewModel.selectedLanguage.isEmpty()) {
                    ToastUtils.showShortToast(requireContext(), getString(R.string.pls_choose_lang))
                } else {
                    ToastUtils.showShortToast(requireContext(), getString(R.string.pls_choose_section))
                }
            } else ToastUtils.showShortToast(requireContext(), getString(R.string.pls_choose_section))

            // A 500 ms vibration on each rejected tap. API 26 and above use VibrationEffect; older
            // versions use the deprecated duration call.
            val v = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                v.vibrate(500)
            }
        }
    }

    private fun onCloseClicked() {
        requireActivity().finish()
    }

    /**
     * The result comes back through instructionsState to handleAttemptResult.
     */
    private fun loadInstructions() {
        viewModel.getTestInstructions(testId)
    }

    /**
     * Vertical list that receives the instructions plus the declaration row appended in
     * handleSuccessResult.
     */
    private fun setupInstructionsList() {
        binding.instructionsRv.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        adapter = InstructionsAdapter(isFromTestAttempt)
        binding.instructionsRv.adapter = adapter
    }

    /**
     * Fills the payload fields from attempt details, with null values becoming empty strings.
     * Server time goes through toString, so a null time is sent as "null". The event name is
     * "scholarship_test_started".
     */
    fun sendTestStartedEvent() {
        val eventPayload = EventPayload()
        eventPayload.pageName = testAttemptSharedViewModel.getTestAttemptDetails().courseId ?: ""
        eventPayload.sourceScreen = testAttemptSharedViewModel.getTestAttemptDetails().courseName ?: ""
        eventPayload.paymentMode = "TestInstructionsFragment"
        eventPayload.orderId = testAttemptSharedViewModel.getTestAttemptDetails().targetName?:""
        eventPayload.userId = testAttemptSharedViewModel.getTestAttemptDetails().targetGroupName?:""
        eventPayload.couponCode = testAttemptSharedViewModel.getTestAttemptDetails().targetSuperGroupName?:""
        eventPayload.planName = viewModel.getServerTime().toString()
        eventPayload.examName = testAttemptSharedViewModel.getTestAttemptDetails().endTime?:""
        eventPayload.courseName = testAttemptSharedViewModel.getTestAttemptDetails().lastAttemptedTestLang?:""
        eventPayload.bannerText = testAttemptSharedViewModel.getTestAttemptDetails().testName?:""
        eventPayload.cta = testAttemptSharedViewModel.getTestAttemptDetails().testId?:""
        Analytics.trackEvent(PitchedProductEvent(eventPayload, "scholarship_test_started"), context)
    }

    /**
     * Does nothing once the activity is gone or finishing. The dialog is non-cancelable and its
     * close icon is hidden, so update-now is the only way out. Any exception from show is caught
     * and printed.
     */
    fun showUpdateDialog(appUpdateInfo: AppUpdateInfo, UPDATE_TYPE: Int){
        val activity = activity

        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setContentView(com.dornerio.tbapp.test.R.layout.dialog_inapp_update_for_test)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val updateSubtitle: TextView = dialog.findViewById(com.dornerio.tbapp.test.R.id.update_subtitle_tv)
        val updateClose: ImageView = dialog.findViewById(com.dornerio.tbapp.test.R.id.update_close_iv)
        val updateNow: ConstraintLayout = dialog.findViewById(com.dornerio.tbapp.test.R.id.update_now_cl)
        updateClose.visibility = View.GONE
        updateSubtitle.text = remoteConfig.getInAppUpdateText()
        updateNow.setOnClickListener{onUpdateNowClicked(dialog, appUpdateInfo, UPDATE_TYPE)}
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The update manager is created here, before any view exists, so the forceUpdateFlag observer
     * can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateManager = AppUpdateManagerFactory.create(requireActivity())
    }

    /**
     * The lateinit binding is assigned here; every view access in this class depends on this
     * running first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.test.R.layout.fragment_test_instructions, container, false
        )
        return binding.root
    }

    // Delivered by EventBus when a language is chosen in the bottom sheet
    fun onEventMainThread(changeLanguageResponse: Pair<String, String>) {
        // Besides storing the language, this enables agree, bolds the label and resets the card
        // border, clearing a red border from a failed agree. It also publishes the language to the
        // attempt view model.
        viewModel.selectedLanguage = changeLanguageResponse.first
        binding.selectedLanguageTv.text = viewModel.selectedLanguage
        binding.agreeAndContinueMb.isEnabled = true
        binding.agreeAndContinueMb.setBackgroundColor(resources.getColor(R.color.dodger_blue))
        binding.selectedLanguageTv.setTypeface(binding.selectedLanguageTv.typeface, Typeface.BOLD)
        binding.selectLanguageCv.setBackgroundResource(if (AppPreferences.getTheme() == 0) R.drawable.bg_dark_blue else R.drawable.bg_white_border)
        testAttemptSharedViewModel.getLanguageLiveData().value = changeLanguageResponse.first
    }

    /**
     * The registration check avoids registering twice. With the unregister in onStop, language
     * events arrive only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * init runs before loadInstructions so the observers exist before the request reports any
     * state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadInstructions()
    }

    /**
     * "pdf_id" is written only when pdfId is non-null, which matches the containsKey check in
     * readArguments.
     */
    companion object InstanceFactory {
        fun newInstance(
            testId: String,
            isFromPyp: Boolean,
            pdfId:String?,
            isPdfAvailable: Boolean,
            isFromTestAttempt: Boolean,
            isSuper: Boolean,
            isFromOldInterface: Boolean
        ): TestInstructionsFragment {
            val args = Bundle()
            val fragment = TestInstructionsFragment()
            args.putString("test_id", testId)
            args.putBoolean("is_from_pyp", isFromPyp)
            args.putBoolean("is_pdf_available", isPdfAvailable)
            args.putBoolean("is_from_test_attempt", isFromTestAttempt)
            args.putBoolean("is_super", isSuper)
            args.putBoolean("is_from_old_interface",isFromOldInterface)
            pdfId?.run { args.putString("pdf_id", this) }
            fragment.arguments = args

            return fragment
        }
    }

}
