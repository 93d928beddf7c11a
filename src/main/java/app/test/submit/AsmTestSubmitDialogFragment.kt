/*
 * Shows a full-screen confirmation dialog for submitting either the current section or the whole
 * test, and lists the rows that the shared test view model loads. After the view exists, init
 * reads the arguments and attaches both activity-scoped view models, then loadTestData starts the
 * load; submitDialogResult feeds dispatchResult, which switches between the loading, list,
 * no-network and server-error states. The retry buttons only repeat that load. The proceed button
 * either posts a sectional submit and waits for postSubmitResult to close the dialog, or stops the
 * timer, sets timeUp and hands off to ASMTestDrameRoDialogFragment.
 */
package app.test.submit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding4.SubmitDialogBaseBinding
import messages.MessageHelper
import app.test.AsmTestSharedViewModel
import app.test.CountDownTimerViewModel
import dramero.ASMTestDrameRoDialogFragment
import app.toast.nonNullLiveData
import asm.adapter.AsmItemAdapter
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.R as TestR
import app.image.AnimationUtils2
import app.image.ToastUtils
import app.image.setThrottledClickListener as onDebouncedClick

class AsmTestSubmitDialogFragment : DialogFragment() {

    private lateinit var binding: SubmitDialogBaseBinding
    /**
     * Compared with totalSections in the proceed handler to decide whether a later section
     * remains; stays 0 if no argument was supplied.
     */
    private var currentSectionNumber = 0
    private var totalSections = 0
    private var submittingTest = false

    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel

    private lateinit var countDownTimerViewModel: CountDownTimerViewModel

    private lateinit var adapter: AsmItemAdapter

    companion object {
        /**
         * The bundle keys written here must match the keys that readArguments reads back.
         */
        fun newInstance(
            currentSectionNumber: Int,
            totalSections: Int,
            submittingTest: Boolean
        ): AsmTestSubmitDialogFragment {
            val fragment = AsmTestSubmitDialogFragment()
            val arguments = Bundle()
            arguments.putBoolean("is_submitting_test", submittingTest)
            arguments.putInt("current_section_number", currentSectionNumber)
            arguments.putInt("total_sections", totalSections)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Called only from onSuccess, so the list becomes visible only once rows have been submitted
     * to the adapter.
     */
    private fun hideLoading() {
        binding.progressState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.submitDialogRv.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.progressState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.submitDialogRv.isVisible = false
    }

    /**
     * Order matters: arguments must be read before the label and buttons depend on them, and the
     * view models must exist before the adapter is built from them and before the observers are
     * registered.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecyclerView()
        observeViewModels()
        updateSubmitLabel()
        initNetworkContainer()
        setupButtons()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.actionButton.onDebouncedClick {
            retry()
        }
        binding.errorState.retryButton.onDebouncedClick {
            retry()
        }
    }

    private fun initViewModel() {
        // Scoping to the activity means this dialog shares the same view model instances, and
        // their state, with the rest of the test screens.
        asmTestSharedViewModel =
            requireActivity().run {
                ViewModelProvider(
                    this
                ).get(AsmTestSharedViewModel::class.java)
            }

        countDownTimerViewModel =
            requireActivity().run {
                ViewModelProvider(
                    this
                ).get(CountDownTimerViewModel::class.java)
            }
    }

    private fun readArguments() {
        // With null arguments all three fields keep their defaults (0, 0, false), so 0 != 0 is
        // false and proceed always takes the timer hand-off path.
        arguments?.let { submittingTest = it.getBoolean("is_submitting_test") }
        arguments?.let { currentSectionNumber = it.getInt("current_section_number") }
        arguments?.let { totalSections = it.getInt("total_sections") }
    }

    private fun setupButtons() {
        binding.submitButtonLayout.cancelButton.onDebouncedClick {
            // The listener is cleared before dismissing, as the success path below also does.
            asmTestSharedViewModel.listener = null
            dismiss()
        }

        binding.submitButtonLayout.proceedButton.onDebouncedClick {
            // Example: on section 2 of 3, not submitting, with the test inactive, a sectional
            // submit is posted and the dialog stays open until the result arrives. On section 3 of
            // 3, when submittingTest is set or when the test is active, control falls through to
            // the hand-off below.
            if (currentSectionNumber != totalSections && !submittingTest) {
                if (!asmTestSharedViewModel.isTestActive) {
                    asmTestSharedViewModel.postSectionalOrTestSubmit(
                        asmTestSharedViewModel.buildQuestionResponseBody(
                            currentSectionNumber,
                            "sectionalSubmit"
                        )
                    )
                    return@onDebouncedClick
                }
            }
            countDownTimerViewModel.disposeTimer()
            // Setting timeUp also makes the postSubmitResult observer ignore any later results
            // while this dialog is still attached.
            asmTestSharedViewModel.timeUp = true
            ASMTestDrameRoDialogFragment.newInstance(currentSectionNumber)
                .show(parentFragmentManager, "ASMTestDrameRoDialogFragment")
            dismiss()
        }
    }

    private fun configureDialogWindow() {
        val dialog = dialog ?: return
        val dialogWindow = dialog.window ?: return

        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)

        val decorView = dialogWindow.decorView
        // The decor view starts with the status bar hidden, while the binding root also hides the
        // navigation bar.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN.or(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        )

        // Re-apply immersive fullscreen whenever the system bars become visible again
        decorView.setOnSystemUiVisibilityChangeListener {
            // Reads the fragment's current dialog on each change, so after the dialog is gone the
            // chain yields null and nothing is set.
            this@AsmTestSubmitDialogFragment.dialog?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    private fun loadTestData() {
        asmTestSharedViewModel.loadSubmitDialogData(currentSectionNumber)
    }

    private fun setupRecyclerView() {
        binding.submitDialogRv.layoutManager =
            LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL,
                false
            )
        // The adapter is built once per fragment instance and takes both view models, so the rows
        // can read test and timer state directly.
        if (!this::adapter.isInitialized) {
            adapter = AsmItemAdapter(asmTestSharedViewModel, countDownTimerViewModel)
            binding.submitDialogRv.adapter = adapter
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * Chosen by handleError when the device reports no connectivity; the retry button in this
     * state reloads the data.
     */
    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        binding.progressState.root.isVisible = false
        binding.noNetworkState.root.isVisible = true
        binding.errorState.root.isVisible = false
        AnimationUtils2.fadeInDefault(binding.noNetworkState.rootLayout)
        MessageHelper.showError(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(t: Throwable) {
        binding.progressState.root.isVisible = false
        binding.noNetworkState.root.isVisible = false
        binding.errorState.root.isVisible = true
        AnimationUtils2.fadeInDefault(binding.errorState.rootLayout)
        val msg = NetworkUtils.buildErrorMessage(requireContext(), t)
        MessageHelper.showError(requireContext(), msg)
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val t = error.throwable
        // The state is picked from the current connectivity, not from the throwable's type. For
        // example, a timeout while offline shows the no-network state, but the same timeout while
        // online shows the server-error state.
        if (NetworkUtils.isNetworkAvailable(requireContext()).not()) {
            onNetworkError(t)
        } else {
            onServerError(t)
        }
    }

    private fun updateSubmitLabel() {
        // The label mirrors the proceed logic: "submit section" only when not submitting the whole
        // test and the test is inactive, otherwise "submit test".
        binding.submitButtonLayout.titleText.text = if (submittingTest) {
            getString(R.string.submit_test)
        } else if (asmTestSharedViewModel.isTestActive.not()) {
            getString(R.string.submit_section)
        } else {
            getString(R.string.submit_test)
        }
    }

    private fun observeViewModels() {
        asmTestSharedViewModel.submitDialogResult.observe(viewLifecycleOwner) {
            dispatchResult(it)
        }

        countDownTimerViewModel.timerText.observe(viewLifecycleOwner) {
            // Each timer tick rebinds every row so that items showing the remaining time stay
            // current.
            adapter.notifyDataSetChanged()
        }
        asmTestSharedViewModel.postSubmitResult.nonNullLiveData().observe(viewLifecycleOwner) {
            it?.let {
                // Once timeUp is set, submit results are left untouched, because the hand-off
                // dialog has taken over.
                if (asmTestSharedViewModel.timeUp.not()) {
                    if (it is RequestResult.Loading) {
                        binding.progressState.root.isVisible = true
                    } else if (it is RequestResult.Success) {
                        // A successful sectional submit signals that instructions are ready, then
                        // detaches the listener and closes the dialog.
                        asmTestSharedViewModel.instructionsReadyLiveData.value = true
                        asmTestSharedViewModel.listener = null
                        dismiss()
                    } else if (it is RequestResult.Error) {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.error_unable_to_connect)
                        )
                    }
                    // Resetting the value stops the same result from being handled again, because
                    // LiveData replays its last value to new observers. The reset applies to
                    // Loading and Error results as well.
                    asmTestSharedViewModel.postSubmitResult.value = null
                }
            }
        }
    }

    private fun onSuccess(success: RequestResult.Success<*>) {
        // Success data for this dialog is taken to be the list of rows that the adapter displays.
        val data = success.data as MutableList<Any>
        adapter.submitList(data)
        hideLoading()
    }

    private fun retry() {
        loadTestData()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog exists and is shown, so the window fills the whole
        // screen instead of wrapping its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Any result type other than these three is ignored and leaves the current state on screen.
     */
    private fun dispatchResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading) {
            onLoading()
        } else if (result is RequestResult.Success<*>) {
            onSuccess(result)
        } else if (result is RequestResult.Error<*>) {
            handleError(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the dialog installs the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            inflater, TestR.layout
                .fragment_asm_test_submit_dialog,
            container, false
        )
        configureDialogWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init registers the observers before loadTestData runs, so the Loading result emitted by
        // the first load is not missed.
        init()
        loadTestData()
    }
}
