/*
 * Shows a bottom sheet where the user picks one of three radio options, the last with a free-text
 * field, and submits it for a doubt. A submit click validates the choice, swaps the submit button
 * for a progress bar, and posts the text as a comment through DoubtModerationViewModel. Once the
 * comment succeeds, the answer id from its response is used to send a vote. Only after both
 * requests succeed does the sheet show a toast, record an analytics event, post a FeedbackEvent on
 * EventBus and dismiss; either failure brings the submit button back.
 */
package doubt.ui2

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import databinding.FragmentDoubtModEvaluationBottomSheetBinding
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import app.course.binding.QuizResultItemBaseBinding
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import analytics.attributes.ViewState
import de.greenrobot.event.EventBus
import app.image.ToastUtils

class DoubtModerationBottomSheet : BottomSheetDialogFragment() {

    /**
     * The factory constructs the view model with its own DoubtsRepo instance.
     */
    private val viewModel: DoubtModerationViewModel by viewModels {
        SimpleViewModelFactory(DoubtModerationViewModel::class) {
            DoubtModerationViewModel(DoubtsRepo())
        }
    }

    lateinit var binding: FragmentDoubtModEvaluationBottomSheetBinding
    /**
     * The doubt being moderated. newInstance sets it directly instead of putting it into
     * arguments, so submitFeedback and onCancel check isInitialized first. The success handlers
     * are reached only after submitFeedback's check has passed.
     */
    lateinit var doubtItems: DoubtItemViewType
    /**
     * When true, a successful submission also finishes the hosting activity; readArguments fills
     * it from the "fromImage" argument.
     */
    var fromImage: Boolean = false

    /**
     * Called from onViewCreated, where viewLifecycleOwner exists, so the observers stop when the
     * view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.commentResult.observe(viewLifecycleOwner) { result ->
            observeCommentResult(result)
        }

        viewModel.feedbackResult.observe(viewLifecycleOwner) { result ->
            observeFeedbackResult(result)
        }
    }

    private fun onCommentLoading() {
    }

    private fun observeCommentResult(result: RequestResult<Any?>?) {
        handleCommentResult(result)
    }

    private fun observeFeedbackResult(result: RequestResult<Any?>?) {
        handleFeedbackResult(result)
    }

    /**
     * Dispatches on the result's subtype: Loading is a no-op, Success starts the vote, and Error
     * restores the button; a null result does nothing.
     */
    private fun handleCommentResult(result: RequestResult<Any?>?) {
        val loading = (result is RequestResult.Loading<*>)
        val success = (result is RequestResult.Success<*>)
        val error = (result is RequestResult.Error<*>)
        if (loading) {
            onCommentLoading()
        } else if (success) {
            handleCommentSuccess(result)
        } else if (error) {
            onCommentError()
        }
    }

    /**
     * A successful comment leads to the second request, which sends the vote for the answer id
     * read from the PostCommentResponse. That id is null if any link in data.answer.id is null.
     */
    private fun handleCommentSuccess(success: RequestResult.Success<Any?>) {
        val response = success.data as PostCommentResponse
        viewModel.submitAnswerFeedback(
            doubt = doubtItems,
            answerId = response.data?.answer?.id
        )
    }

    /**
     * A failed comment restores the submit button so the user can try again.
     */
    private fun onCommentError() {
        showFeedbackError()
    }

    private fun onFeedbackLoading() {
    }

    /**
     * Undoes onSubmitClick's swap by hiding the progress bar and showing the submit button again.
     */
    private fun showFeedbackError() {
        requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.send_feedback).visibility = View.VISIBLE
    }

    /**
     * Same dispatch as handleCommentResult, applied to the vote request.
     */
    private fun handleFeedbackResult(result: RequestResult<Any?>?) {
        val loading = result is RequestResult.Loading<*>
        val success = result is RequestResult.Success<*>
        val error = result is RequestResult.Error<*>
        if (loading) {
            onFeedbackLoading()
        } else if (success) {
            handleFeedbackSuccess(result)
        } else if (error) {
            showFeedbackError()
        }
    }

    /**
     * Runs only after both requests succeed. analyticsEnabled is still true here, so the tracked
     * event has visible = true. The post with key "post_answer_feedback" lets EventBus subscribers
     * react. With fromImage set, the activity is finished after dismissing.
     */
    private fun handleFeedbackSuccess(success: RequestResult.Success<Any?>) {
        ToastUtils.showSuccess(context, "Feedback submitted")
        trackFeedback(doubtItems)

        EventBus.getDefault().post(FeedbackEvent(key = "post_answer_feedback"))
        dismiss()
        if (fromImage) {
            activity?.finish()
        }
    }

    override fun getTheme(): Int {
        return com.dornerio.tbapp.resource_module.R.style.BottomSheetDialogTheme
    }

    /**
     * Cancelling (back press or a tap outside) tracks the same event, but with analyticsEnabled
     * cleared first. Its visible property is therefore false, which tells it apart from a
     * successful submission.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsEnabled = false
        if (this::doubtItems.isInitialized)
            trackFeedback(doubtItems)
    }

    /**
     * Opens the sheet fully expanded and skips the collapsed state, so dragging down hides it
     * instead of stopping half way.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.setSkipCollapsed(true)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return dialog
    }

    /**
     * Copied into the tracked event's visible field; only onCancel sets it to false.
     */
    private var analyticsEnabled = true

    /**
     * Builds a ViewState from the doubt and sends it through Analytics. Example: entityType
     * "product" becomes "Product" and is then reported as "Course", while "quiz" becomes "Quiz".
     * enabled is set true only when details.images is non-null.
     */
    private fun trackFeedback(doubtItems: DoubtItemViewType) {
        doubtItems.run {
            val properties = ViewState().apply {
                // name is the doubt id as text.
                name = id.toString()
                note = entityType.toString().replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                // products are reported as courses
                note.run {
                    if (this?.equals("Product") == true) {
                        note = "Course"
                    }
                }
                details?.images?.let {
                    enabled = true
                }
                retryCount = 0
                visible = analyticsEnabled
                tag = doubtItems.tags
            }

            Analytics.trackEvent(
                QuizResultItemBaseBinding(
                    viewState = properties
                ), context
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_doubt_mod_evaluation_bottom_sheet,
            container,
            false
        )

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the free-text field and the
        // submit button stay reachable.
        dialog?.run {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return binding.root
    }

    private fun setupViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Each step calls requireView(), so init must run after onCreateView has returned the view.
     */
    private fun init() {
        applyRadioTint()
        readArguments()
        observeViewModel()
        setupViews()
        setupListeners()
        setupSubmitClick()
    }

    /**
     * Takes the text of the checked option. The checked-change listeners keep at most one option
     * checked, so at most one branch applies. For the free-text option, the typed text is sent
     * instead of the label, and onSubmitClick has already ensured it is not empty.
     */
    private fun submitFeedback() {
        var feedBack = ""
        if (requireView().findViewById<RadioButton>(R.id.incom_sol).isChecked) {
            feedBack = requireView().findViewById<RadioButton>(R.id.incom_sol).text.toString()
        }
        if (requireView().findViewById<RadioButton>(R.id.incom_explan).isChecked) {
            feedBack = requireView().findViewById<RadioButton>(R.id.incom_explan).text.toString()
        }
        if (requireView().findViewById<RadioButton>(R.id.other_r).isChecked) {
            feedBack =
                requireView().findViewById<EditText>(R.id.other_r_text).text.toString()
        }
        // Without a doubt to attach it to, the sheet closes without posting anything.
        if (!this::doubtItems.isInitialized) {
            dismiss()
            return
        }
        val answerId = doubtItems.answerId
        // With no answer id nothing is posted, and the submit button hidden by onSubmitClick is
        // shown again.
        if (answerId == null) {
            showFeedbackError()
            return
        }
        answerId?.let {
            viewModel.postComment(
                feedBack = feedBack,
                answerId = it
            )
        }
    }

    /**
     * fromImage changes only when the key is present; otherwise it keeps its false default.
     */
    private fun readArguments() {
        arguments?.run {
            if (this.containsKey("fromImage"))
                fromImage = getBoolean("fromImage", false)
        }
    }

    private fun setupSubmitClick() {
        requireView().findViewById<FrameLayout>(R.id.send_feedback).setOnClickListener(::onSubmitClick)
    }

    /**
     * Checks run in this order: free-text option chosen but empty gives an error toast; any option
     * chosen swaps the button for the progress bar and submits; nothing chosen asks the user to
     * select an option. Hiding the button also blocks a second tap while the requests run.
     */
    private fun onSubmitClick(view: View) {
        if (requireView().findViewById<RadioButton>(R.id.other_r).isChecked &&
            requireView().findViewById<EditText>(R.id.other_r_text).text.toString().length == 0
        ) {
            ToastUtils.showError(context, "Feedback can't be empty.")
        } else if (requireView().findViewById<RadioButton>(R.id.incom_explan).isChecked ||
            requireView().findViewById<RadioButton>(R.id.incom_sol).isChecked ||
            requireView().findViewById<RadioButton>(R.id.other_r).isChecked
        ) {
            requireView().findViewById<FrameLayout>(R.id.send_feedback).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
            submitFeedback()
        } else {
            ToastUtils.showError(context, "Please select an option.")
        }
    }

    /**
     * Unchecked radio buttons are tinted grey and checked ones dodger blue; the minus sign marks
     * state_checked as required to be absent.
     */
    private fun applyRadioTint() {
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), com.dornerio.tbapp.resource_module.R.color.grey),
                ContextCompat.getColor(requireContext(), com.dornerio.tbapp.resource_module.R.color.dodger_blue)
            )
        )
        requireView().findViewById<RadioButton>(R.id.incom_explan).buttonTintList = colorStateList
        requireView().findViewById<RadioButton>(R.id.incom_sol).buttonTintList = colorStateList
        requireView().findViewById<RadioButton>(R.id.other_r).buttonTintList = colorStateList
    }

    /**
     * These listeners make the three radio buttons mutually exclusive by hand, and focusing the
     * text field selects the free-text option.
     */
    private fun setupListeners() {
        requireView().findViewById<EditText>(R.id.other_r_text).onFocusChangeListener =
            View.OnFocusChangeListener { view, b ->
                onOtherFocusChanged(view, b)
            }

        requireView().findViewById<RadioButton>(R.id.other_r).setOnCheckedChangeListener { button, b ->
            onOtherCheckedChanged(button, b)
        }

        requireView().findViewById<RadioButton>(R.id.incom_explan).setOnCheckedChangeListener { button, b ->
            onExplanCheckedChanged(button, b)
        }

        requireView().findViewById<RadioButton>(R.id.incom_sol).setOnCheckedChangeListener { button, b ->
            onSolCheckedChanged(button, b)
        }
    }

    /**
     * Checking one option unchecks the other two. Unchecking is ignored, so the isChecked = false
     * set here does not cascade back.
     */
    private fun onSolCheckedChanged(button: CompoundButton, b: Boolean) {
        if (b) {
            requireView().findViewById<RadioButton>(R.id.other_r).isChecked = false
            requireView().findViewById<RadioButton>(R.id.incom_explan).isChecked = false
        }
    }

    /**
     * Same rule as onSolCheckedChanged, for the explanation option.
     */
    private fun onExplanCheckedChanged(button: CompoundButton, b: Boolean) {
        if (b) {
            requireView().findViewById<RadioButton>(R.id.other_r).isChecked = false
            requireView().findViewById<RadioButton>(R.id.incom_sol).isChecked = false
        }
    }

    /**
     * Same rule, for the free-text option.
     */
    private fun onOtherCheckedChanged(button: CompoundButton, b: Boolean) {
        if (b) {
            requireView().findViewById<RadioButton>(R.id.incom_explan).isChecked = false
            requireView().findViewById<RadioButton>(R.id.incom_sol).isChecked = false
        }
    }

    /**
     * Tapping into the free-text field checks its option, which then clears the other two through
     * onOtherCheckedChanged.
     */
    private fun onOtherFocusChanged(view: View, b: Boolean) {
        val otherLayoutIDItem = requireView().findViewById<RadioButton>(R.id.other_r)
        if (b && !otherLayoutIDItem.isChecked) {
            otherLayoutIDItem.isChecked = true
        }
    }

    fun setRepository(repo: DoubtsRepo) {}

    companion object {
        /**
         * The bundle carries flags such as fromImage, while the doubt item is set directly on the
         * new instance.
         */
        fun newInstance(
            bundle: Bundle,
            repo: DoubtsRepo,
            doubtItem: DoubtItemViewType
        ): DoubtModerationBottomSheet {
            val f = DoubtModerationBottomSheet()
            f.arguments = bundle
            f.setRepository(repo)
            f.doubtItems = doubtItem
            return f
        }
    }
}
