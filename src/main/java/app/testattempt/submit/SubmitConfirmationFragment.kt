/*
 * Shows a full-screen dialog that asks the user to confirm one of three actions: resuming a test,
 * submitting a section, or submitting the whole test. It chooses the action from flags in its
 * arguments, and resume mode outranks sectional mode. It shares TestAttemptViewModel and
 * CountDownTimerViewModel with the host activity. Once the view exists, it wires its observers and
 * then requests confirmation details, and each Loading, Success or Error result switches between
 * the progress, list, no-network and error views. The proceed button starts the view-model action
 * for the current mode, and observed state or task events close the dialog. In resume mode, a
 * successful fetch may also check for an app update and show a blocking update dialog.
 */
package app.testattempt.submit

import app.binding3.animationView
import app.binding3.retry
import android.app.Activity
import android.app.Dialog
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.tests.instructions.TestInstructionViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.databinding4.SubmitTestBindingBase
import app.question.html.TestAttemptViewModel
import app.test.CountDownTimerViewModel
import app.test.attempt.TestAttemptAdapter
import app.submission.TestDrameRoDialog
import livedata.toEvent
import messages.MessageHelper
import app.image.AnimationUtils2
import app.image.setThrottledClickListener as onClicked

class SubmitConfirmationFragment : DialogFragment() {

    /**
     * Resume mode wins over sectionalSubmit in every branch that checks both; when both flags are
     * false the dialog works in full-submit mode.
     */
    private var resumingTest: Boolean = false
    private var submitTest: Boolean = false
    private lateinit var binding: SubmitTestBindingBase
    private var sectionalSubmit: Boolean = false
    private lateinit var testAttemptViewModel: TestAttemptViewModel
    private lateinit var countDownViewModel: CountDownTimerViewModel
    private lateinit var adapter: TestAttemptAdapter
    /**
     * Created in onCreate; checkForUpdate and startUpdateFlow dereference it with !!, so they
     * depend on onCreate having run first.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Passed as the request code to startUpdateFlowForResult, so the activity receives the flow's
     * result under this code.
     */
    private val flexibleUpdateRequestCode = 123
    private val immediateUpdateRequestCode = 124
    private val analytics = RemoteConfigManager.getInstance()

    companion object Factory {
        // The bundle should carry the keys that readArguments looks up; any missing boolean key
        // reads as false.
        fun newInstance(bundle: Bundle): SubmitConfirmationFragment {
            val fragment = SubmitConfirmationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_attempt_details_confirmation, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog only exists when the fragment is shown as a dialog. Matching the parent in
        // both directions makes it full screen, and the transparent background lets the layout
        // draw its own. Turning off isCancelable means back presses and outside taps cannot close
        // it.
        dialog?.let {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            it.window?.setLayout(width, height)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        fetchTestAttempt()
    }

    /**
     * Order matters: the flags must be read before the buttons and the fetch use them, and the
     * view models must exist before anything observes them or the adapter is built.
     */
    fun init() {
        readArguments()
        initViewModel()
        observeViewModels()
        setupRecyclerView()
        setupButtons()
        initNetworkContainer()
    }

    private fun readArguments() {
        arguments?.apply {
            resumingTest = getBoolean("resuming_test")
        }
        arguments?.apply {
            sectionalSubmit = getBoolean("sectional_submit")
        }
        arguments?.apply {
            submitTest = getBoolean("submit_test")
        }
        arguments?.apply {
            getInt("current_section_number")
        }
    }

    private fun initViewModel() {
        // Both view models are scoped to the activity, so this dialog and the host act on the same
        // instances.
        testAttemptViewModel =
            ViewModelProvider(requireActivity()).get(TestAttemptViewModel::class.java)
        countDownViewModel =
            ViewModelProvider(requireActivity()).get(CountDownTimerViewModel::class.java)
    }

    private fun observeViewModels() {
        with(testAttemptViewModel) {
            // Every observer is tied to viewLifecycleOwner, so it is removed when the dialog's
            // view is destroyed.
            getConfirmationLiveData().observe(viewLifecycleOwner, ::onAttemptResult)
        }
        countDownViewModel.timerText.observe(viewLifecycleOwner, ::onCountdownChanged)

        with(testAttemptViewModel) {
            // State results reach onResumeDialogResult, which reacts only to the tag that the
            // resume proceed button sends.
            getStateLiveData().toEvent().observe(viewLifecycleOwner, ::onResumeDialogResult)
        }

        testAttemptViewModel.taskLiveData.toEvent().observe(viewLifecycleOwner, ::onSectionalSubmitChanged)
    }

    private fun setupRecyclerView() {
        binding.submitDialogRv.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter is created once per fragment instance and holds both view models, so rows
        // can read the live timer.
        if (!::adapter.isInitialized) {
            adapter = TestAttemptAdapter(testAttemptViewModel, countDownViewModel)
            binding.submitDialogRv.adapter = adapter
        }
    }

    private fun setupButtons() {
        // Resume requests state data tagged with the source string that onResumeDialogResult
        // matches. Sectional mode syncs responses under "sectionalSubmit". Full submit syncs under
        // "submit" and also shows a child dialog.
        binding.submitButtonLayout.proceedButton.onClicked {
            if (resumingTest) {
                testAttemptViewModel.getStateData("source_resume_dialog_screen")
            } else if (sectionalSubmit) {
                testAttemptViewModel.syncQuestionResponse(testAttemptViewModel.getTestLanguage(), "sectionalSubmit", isTimeUpPopUp = false)
            } else {
                testAttemptViewModel.syncQuestionResponse(testAttemptViewModel.getTestLanguage(), "submit", isTimeUpPopUp = false)
                TestDrameRoDialog.create().show(childFragmentManager, "TestDrameRoDialogFragment")
            }
        }

        // In resume mode, backing out finishes the whole host activity; in the other modes only
        // this dialog closes.
        binding.submitButtonLayout.cancelButton.onClicked {
            if (resumingTest) {
                activity?.finish()
            } else if (sectionalSubmit) {
                dismiss()
            } else {
                dismiss()
            }
        }
    }

    private fun initNetworkContainer() {
        // Both retry buttons simply repeat the same fetch.
        binding.noNetworkState.retry.onClicked { retry() }
        binding.errorState.retry.onClicked { retry() }
    }

    private fun fetchTestAttempt() {
        // The view model receives all three flags and posts its result to getConfirmationLiveData,
        // which onAttemptResult observes.
        testAttemptViewModel.getTestAttemptConfirmationDetails(resumingTest, sectionalSubmit, submitTest)
    }

    /**
     * The when covers the Loading, Success and Error variants of RequestResult.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()

            is RequestResult.Success<*> -> handleSuccess(result)

            is RequestResult.Error -> handleError(result)
        }
    }

    private fun retry() {
        fetchTestAttempt()
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // With a network available, the failure is shown as a server error; without one, the
        // no-network state appears instead.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // Only TestInstructionViewType data is handled; a Success carrying any other type leaves
        // the loading view on screen.
        when (val data = success.data) {
            is TestInstructionViewType -> {
                adapter.submitList(data.list)
                setButtonLabels()
                hideLoading()
                if (resumingTest) {
                    // The update check runs only in resume mode, and forceAndroidUpdate decides
                    // whether it may block the user.
                    checkForUpdate(data.forceAndroidUpdate)
                }
            }
        }
    }

    private fun setButtonLabels() {
        if (resumingTest) {
            // Resume labels are literal strings, while the two submit modes use string resources.
            binding.submitButtonLayout.titleText.text = "Do you want to Resume the test?"
            binding.submitButtonLayout.proceedButton.text = "Resume Test"
            binding.submitButtonLayout.cancelButton.text = "Back"
        } else if (sectionalSubmit) {
            binding.submitButtonLayout.titleText.text = getString(com.dornerio.tbapp.resource_module.R.string.submit_section)
            binding.submitButtonLayout.proceedButton.text = getString(com.dornerio.tbapp.resource_module.R.string.yes)
            binding.submitButtonLayout.cancelButton.text = getString(com.dornerio.tbapp.resource_module.R.string.no)
        } else {
            binding.submitButtonLayout.titleText.text = getString(com.dornerio.tbapp.resource_module.R.string.submit_test)
            binding.submitButtonLayout.proceedButton.text = getString(com.dornerio.tbapp.resource_module.R.string.yes)
            binding.submitButtonLayout.cancelButton.text = getString(com.dornerio.tbapp.resource_module.R.string.no)
        }
    }

    private fun checkForUpdate(forceUpdate: Boolean) {
        // The query is asynchronous and has only a success listener, so if the query fails no
        // dialog appears.
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            onAppUpdateInfo(forceUpdate, appUpdateInfo)
        }
    }

    /**
     * Opens the blocking update dialog only when the server asks for a forced update and an update
     * is available; any other combination does nothing.
     */
    private fun onAppUpdateInfo(forceUpdate: Boolean, appUpdateInfo: AppUpdateInfo) {
        when {
            // The only case handled here always requests an IMMEDIATE update.
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && forceUpdate -> {
                showUpdateDialog(appUpdateInfo, AppUpdateType.IMMEDIATE)
            }
        }
    }

    /**
     * The request code follows the update type. The activity and isAdded check matters because
     * this runs from a separate dialog's button, possibly after the fragment is detached. Both
     * caught exceptions are logged, and nothing else happens.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        try {
            if (activity != null && isAdded) {
                if (updateType == AppUpdateType.IMMEDIATE) {
                    appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, updateType, requireActivity(), immediateUpdateRequestCode)
                } else {
                    appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, updateType, requireActivity(), flexibleUpdateRequestCode)
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        }
    }

    fun showUpdateDialog(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        // If the activity is destroyed or finishing it cannot host a new window, so the method
        // returns without showing anything.
        activity?.let { eachActivity: Activity ->
            if (eachActivity.isDestroyed || eachActivity.isFinishing) {
                return
            }
            val dialog = Dialog(eachActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_inapp_update_for_test)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val closeDialog = dialog.findViewById<ImageView>(R.id.update_close_iv)
            val updateSubTitle = dialog.findViewById<TextView>(R.id.update_subtitle_tv)
            val updateNow = dialog.findViewById<ConstraintLayout>(R.id.update_now_cl)
            // The close icon is hidden and the dialog cannot be cancelled, so the update button is
            // the only way out.
            closeDialog.visibility = View.GONE
            // The subtitle comes from the remote config manager.
            updateSubTitle.text = analytics.inAppUpdateText

            updateNow.setOnClickListener {
                dialog.hide()
                startUpdateFlow(appUpdateInfo, updateType)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun onServerError(throwable: Throwable) {
        // Each error or loading method shows exactly one of the three state views; this one leaves
        // the list as showLoading last set it.
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(binding.errorState.animationView)
        MessageHelper.showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), throwable))
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInDefault(binding.noNetworkState.animationView)
        MessageHelper.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun showLoading() {
        // Loading hides the list as well as both error states; hideLoading brings the list back.
        binding.progressBar.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.submitDialogRv.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.submitDialogRv.visibility = View.VISIBLE
    }

    private fun onCountdownChanged(s: String?) {
        // Each timer tick redraws every row. The timer row reads the text from the view model
        // itself rather than from s.
        adapter.notifyDataSetChanged()
    }

    private fun onAttemptResult(result: RequestResult<*>) = handleRequestResult(result)

    private fun onResumeDialogResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                // Only state fetched with the resume tag clears the pending resume flag and then
                // dismisses; other sources are ignored.
                if (result.data is StateData) {
                    if (result.data.source == "source_resume_dialog_screen") {
                        testAttemptViewModel.setResumePending(false)
                        dismiss()
                    }
                }
            }
            else -> {}
        }
    }

    private fun onSectionalSubmitChanged(s: String?) {
        // In either submit mode, any task event closes the dialog; resume mode ignores these
        // events.
        if (!resumingTest) {
            dismiss()
        }
    }
}
