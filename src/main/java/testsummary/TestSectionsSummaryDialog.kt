/*
 * Shows a full-screen, non-cancelable dialog that loads a test sections summary for one section
 * number and lists it, switching between loading, no-network and server-error panels. After the
 * view exists it wires the activity-scoped view models, reads the section number, attaches the
 * adapter, subscribes to LiveData, then requests the summary; results come back through
 * sectionsSummaryResult into dispatchResult. A successful load, unless time is up, restarts a
 * countdown whose ticks redraw the list, and the countdown finishing dismisses the dialog. The
 * shared view model is marked submitted while the dialog is shown and reset on dismiss.
 */
package testsummary

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SectionsSummaryBinding
import app.test.AsmTestSharedViewModel
import app.test.CountDownTimerViewModel
import app.test.skip.TestSkipDialogFragment
import app.toast.toSingleEvent
import asm.adapter.AsmItemAdapter
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.R as TestR
import java.util.concurrent.TimeUnit
import messages.MessageHelper
import addDoubt.model.fadeInDefault
import app.image.setThrottledClickListener as onDebouncedClick

class TestSectionsSummaryDialog : DialogFragment() {

    private lateinit var binding: SectionsSummaryBinding
    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel
    /**
     * Stays 0 until readArguments runs; it is passed to loadSectionsSummary and to the skip
     * dialog.
     */
    private var sectionNumber = 0
    private lateinit var adapter: AsmItemAdapter

    companion object {
        fun newInstance(sectionNumber: Int): TestSectionsSummaryDialog {
            val dialog = TestSectionsSummaryDialog()
            val args = Bundle()
            // The key must match the one readArguments reads; arguments survive fragment
            // re-creation, unlike a value set through setSectionNumber.
            args.putInt("current_section_number", sectionNumber)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            TestR.layout.fragment_test_sections_summary_dialog,
            container,
            false
        )
        // The dialog window already exists here but has no content yet, which requestFeature in
        // configureDialogWindow requires.
        configureDialogWindow()
        return binding.root
    }

    private fun initViewModel() {
        // Scoping to the activity makes these the same instances other fragments of that activity
        // get, so flags like timeUp and navigable are shared.
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
        countDownTimerViewModel = ViewModelProvider(requireActivity()).get(CountDownTimerViewModel::class.java)
        // Undone in onDismiss.
        asmTestSharedViewModel.submitted = true
    }

    private fun readArguments() {
        arguments?.let {
            setSectionNumber(it.getInt("current_section_number"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must finish before fetching so the result observer is registered when loading
        // starts; inside init, view models come first because the adapter and the observers use
        // them.
        init()
        fetchSections()
    }

    private fun init() {
        initViewModel()
        readArguments()
        setupRecyclerView()
        observeViewModels()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // Both retry buttons re-request the summary with the same section number, through a
        // throttled click listener.
        binding.noNetworkState.retry.onDebouncedClick { retry() }
        binding.errorState.retry.onDebouncedClick { retry() }
    }

    private fun fetchSections() {
        asmTestSharedViewModel.loadSectionsSummary(sectionNumber)
    }

    private fun setupRecyclerView() {
        binding.sectionsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter survives view recreation while the fragment instance lives; it is built only
        // once, reuses the activity-scoped view models, and is attached to each new list.
        if (!::adapter.isInitialized) {
            adapter = AsmItemAdapter(asmTestSharedViewModel, countDownTimerViewModel)
        }
        binding.sectionsList.adapter = adapter
    }

    private fun observeViewModels() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a re-created view does not register duplicates.
        asmTestSharedViewModel.sectionsSummaryResult.observe(viewLifecycleOwner, this::handleResult)
        // The timer text itself is ignored; every change forces a full rebind so the items can
        // show the new time.
        countDownTimerViewModel.timerText.observe(viewLifecycleOwner, this::notifyAdapterChanged)
        countDownTimerViewModel.finished.toSingleEvent().observe(viewLifecycleOwner, this::dismissOnFinish)
        asmTestSharedViewModel.submitDialogVisible.observe(viewLifecycleOwner, this::handleSkipPrompt)
        asmTestSharedViewModel.resumeLiveData.toSingleEvent().observe(viewLifecycleOwner, this::dismissIfNotSkipping)
    }

    private fun handleResult(result: RequestResult<*>) = result.dispatchResult()

    private fun notifyAdapterChanged(s: String) = adapter.notifyDataSetChanged()

    /**
     * Dismisses whatever the emitted value is, including false or null.
     */
    private fun dismissOnFinish(finished: Boolean?) = dismiss()

    /**
     * A null value means no pending request; it is reset to null after handling so the same
     * request is not handled twice. The prompt appears only if navigation is allowed and time is
     * not up, and navigable is cleared first so a second request cannot open another skip dialog;
     * otherwise resumeLiveData is set, which dismisses this dialog through dismissIfNotSkipping
     * unless time is up.
     */
    private fun handleSkipPrompt(visible: Boolean?) {
        if (visible != null) {
            if (asmTestSharedViewModel.navigable && !asmTestSharedViewModel.timeUp) {
                asmTestSharedViewModel.navigable = false
                TestSkipDialogFragment.newInstance(getSectionNumber(), true).show(childFragmentManager, "TestSkipDialogFragment")
            } else {
                asmTestSharedViewModel.resumeLiveData.setValue(true)
            }
            asmTestSharedViewModel.submitDialogVisible.value = null
        }
    }

    private fun dismissIfNotSkipping(finished: Boolean?) {
        // Once time is up the dialog stays open on resume.
        if (!asmTestSharedViewModel.timeUp) {
            dismiss()
        }
    }

    private fun retry() = fetchSections()

    /**
     * Any other RequestResult subtype is ignored and leaves the panels as they are.
     */
    private fun RequestResult<*>.dispatchResult() {
        if (this is RequestResult.Loading) {
            handleLoading()
        } else if (this is RequestResult.Success<*>) {
            handleSuccess(this)
        } else if (this is RequestResult.Error<*>) {
            handleError(this)
        }
    }

    private fun showLoading() {
        binding.progressState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.sectionsList.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.progressState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.sectionsList.visibility = View.VISIBLE
    }

    private fun handleError(e: RequestResult.Error<*>) {
        val throwable = e.throwable
        // The error panel is chosen by current connectivity, not by the type of the throwable.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleLoading() = showLoading()

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // The success payload must be a list; it is cast to MutableList<Any> for the adapter.
        adapter.submitList(success.data as MutableList<Any>)
        if (!asmTestSharedViewModel.timeUp) {
            // The previous timer is disposed first so two countdowns never tick at once, and
            // timerText is preset to "01:00" so the list shows the full minute before the first
            // tick.
            countDownTimerViewModel.disposeTimer()
            countDownTimerViewModel.timerText.value = "01:00"
            countDownTimerViewModel.startCountDown(60, 60, TimeUnit.SECONDS)
        }
        hideLoading()
    }

    private fun configureDialogWindow() {
        // dialog is null when the fragment is not shown as a dialog, in which case no window setup
        // is done.
        if (dialog != null && dialog?.window != null) {
            isCancelable = false
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            // The root view additionally hides the navigation bar, which the decor view flags at
            // this point do not.
            binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            // Re-apply immersive mode whenever the system bars change visibility
            dialog?.window?.decorView?.setOnSystemUiVisibilityChangeListener {
                // Sticky immersive mode lets the bars hide again on their own after the user
                // swipes them in.
                dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

    fun getSectionNumber(): Int {
        return sectionNumber
    }

    fun setSectionNumber(sectionNumber: Int) {
        this.sectionNumber = sectionNumber
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing dataListener drops the shared view model's callback so nothing keeps reporting
        // to this closed dialog.
        asmTestSharedViewModel.submitted = false
        asmTestSharedViewModel.dataListener = null
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window is sized after it is shown; this overrides the
        // default dialog size with full screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        // The list's visibility is not changed here, so after showLoading it stays hidden behind
        // the no-network panel.
        binding.progressState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.noNetworkState.content.fadeInDefault()
        MessageHelper.showError(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        binding.progressState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.errorState.content.fadeInDefault()
        // The toast text is built from the throwable, whereas the network case uses a fixed
        // string.
        MessageHelper.showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), e))
    }
}
