/*
 * Shows a full-screen dialog holding a bottom sheet in which the user browses similar doubts,
 * opens one in detail and marks it matched or unmatched. A child fragment stack drives navigation:
 * a list fragment is added first, and each fragment the activity-scoped shared view model emits is
 * added on top as a detail page, while back handling either pops that page or dismisses. Review
 * clicks go to the view model, and a successful result swaps the review prompt for a done button.
 * The view model's action, reviewed flag and index feed a close event sent on dismiss, and an
 * EventBus subscription shows a snackbar when an item is saved.
 */
package app.valrozo

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.attributes.CategorizedEventAttributes
import analytics.attributes.ClickTrackingData
import app.databinding2.DoubtsSimilarBottomSheetBinding as ClassSummaryDao
import app.image.SnackbarHelper
import app.toast.toLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.DoubtSimilarDoubtsClosedEvent
import com.dornerio.tbapp.analytics.analytics_events.ValroZoMatchEvent
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.doubts.ValroZoActionPerformedEvent
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import dramevo.SimilarDoubtsFragment
import android.content.DialogInterface

class SimilarDoubtsDialogFragment : DialogFragment() {
    companion object {
        /**
         * The type is set only on the field; the arguments bundle is left empty.
         */
        fun newInstance(type: String): SimilarDoubtsDialogFragment {
            return SimilarDoubtsDialogFragment().apply {
                arguments = Bundle()
                this.type = type
            }
        }
    }

    lateinit var binding: ClassSummaryDao
    lateinit var valroZoViewModel: ValroZoSharedViewModel
    /**
     * Used as the view model tag and as the type attribute of both analytics events.
     */
    private var type = ""
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDismiss; greenrobot EventBus finds
        // onEventMainThread by its name and calls it on the main thread.
        EventBus.getDefault().register(this)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val theme = theme
        // custom dialog
        return object : Dialog(context, theme) {
            /**
             * One back-stack entry means only the list fragment is showing. With more, the top
             * detail page is popped and its header views are hidden. For example, the count is 1
             * after addQuestionFragment, becomes 2 after showDetailFragment, and one back press
             * returns it to 1. Otherwise "back" is recorded as the action before dismissing.
             */
            override fun onBackPressed() {
                if (childFragmentManager.backStackEntryCount > 1) {
                    hideViews()
                    valroZoViewModel.fragmentName.value = ""
                    childFragmentManager.popBackStack()
                } else {
                    valroZoViewModel.action = "back"
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window background lets only the bottom sheet layout show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.doubt.R.layout.doubts_similar_bottom_sheet,container,false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Analytics are sent after unregistering and before the superclass dismiss, while the view
        // model still holds the recorded action.
        EventBus.getDefault().unregister(this)
        sendDismissAnalytics()
        super.onDismiss(dialog)
    }

    fun onEventMainThread(doubtsEventBus: ValroZoActionPerformedEvent) {
        // Other event types are ignored. view?.let skips the snackbar once the fragment's view is
        // gone.
        if(doubtsEventBus.type == "add_to_my_doubts") {
            view?.let {
                val layout: View?
                val text: String
                val redirectionText: String
                if (doubtsEventBus.fromQuestion){
                    layout = requireActivity().layoutInflater.inflate(com.dornerio.tbapp.doubt.R.layout.similar_question_saved_snackbar_layout, null)
                    text = "Question added to Saved "
                    redirectionText =  "<font color='#89959b'>(Dashboard >> Saved >> Questions)</font>"
                }
                else{
                    layout = requireActivity().layoutInflater.inflate(com.dornerio.tbapp.doubt.R.layout.doubt_saved_custom_layout, null)
                    text = "Doubt added to Your Doubts "
                    redirectionText =  "<font color='#89959b'>(Doubts >> Your Doubts)</font>"
                }
                (layout?.findViewById<TextView>(com.dornerio.tbapp.doubt.R.id.text_similar)?.setText(Html.fromHtml(text+redirectionText)))
                if (layout != null) {
                    SnackbarHelper.showViewInSnackbar(it, layout)
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen so the bottom sheet can lay out at its full height.
        this.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupBehavior must run before registerListeners, which uses the lateinit behavior.
        // initViewModel must come before observeViewModel and fetchSimilarDoubts, which read the
        // lateinit view model. Click handlers only reach the view model when tapped, so
        // setupClickListeners can run earlier.
        setupBehavior()
        registerListeners()
        setupClickListeners()
        addQuestionFragment()
        initViewModel()
        observeViewModel()
        fetchSimilarDoubts()
    }

    private fun observeViewModel() {
        // Each emitted fragment becomes a detail page, a true exit request dismisses the dialog,
        // and review results go to handleResult.
        valroZoViewModel.fragmentLiveData.toLiveData().observe(viewLifecycleOwner, ::showDetailFragment)
        valroZoViewModel.exitRequested.toLiveData().observe(viewLifecycleOwner) {
            if (it) {
                dismiss()
            }
        }
        valroZoViewModel.reviewResult.toLiveData().observe(viewLifecycleOwner, ::handleResult)
    }

    private fun initViewModel() {
        valroZoViewModel = ViewModelProvider(requireActivity()).get(ValroZoSharedViewModel::class.java)
    }

    fun showDetailFragment(fragment: Fragment?) {
        fragment?.let {
            // The fragment is added over the list rather than replacing it, so popping the back
            // stack reveals the list again.
            childFragmentManager
                .beginTransaction()
                .setCustomAnimations(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, com.dornerio.tbapp.resource_module.R.anim.slide_out_left)
                .add(R.id.similar_doubt_container, it, "SimilarDoubtsQuestionDetail")
                .addToBackStack("SimilarDoubtsQuestionDetail")
                .commit()

            // Unreviewed items show the prompt. Reviewed items show the done button, and the
            // prompt becomes INVISIBLE so it keeps its layout space.
            if (!valroZoViewModel.isCurrentReviewed()) {
                binding.reviewPrompt.visibility = View.VISIBLE
            } else {
                binding.doneButton.visibility = View.VISIBLE
                binding.reviewPrompt.visibility = View.INVISIBLE
            }
            binding.backButton.visibility = View.VISIBLE
            binding.detailHeader.visibility = View.VISIBLE
        }
    }

    private fun fetchSimilarDoubts() {
        // Nothing is requested here; the dialog's type is only handed to the view model as its
        // tag.
        valroZoViewModel.tag = type
    }

    private fun handleResult(result: RequestResult<*>) {
        // Only Success changes the UI; Loading and Error leave it as it is.
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                showSuccess(result)
            }
            is RequestResult.Error -> {
            }
        }
    }

    private fun showSuccess(success: RequestResult.Success<*>) {
        binding.doneButton.visibility = View.VISIBLE
        binding.reviewPrompt.visibility = View.INVISIBLE
        resetToggleSelection()
    }




    private fun addQuestionFragment() {
        // This first entry is the one that onBackPressed keeps: a back-stack count of 1 dismisses
        // instead of popping.
        val fragment = SimilarDoubtsFragment.newInstance()
        childFragmentManager
            .beginTransaction()
            .add(R.id.similar_doubt_container, fragment, "SimilarDoubtsQuestionFragment")
            .addToBackStack("SimilarDoubtsQuestionFragment")
            .commit()
    }

    private fun setupClickListeners() {
        binding.crossButton.setOnClickListener(::onCrossClicked)
        binding.backButton.setOnClickListener(::onBackClicked)
        // The done button exits through the view model; the exitRequested observer then dismisses.
        binding.doneButton.setOnClickListener(::onViewAllClicked)
        setupMatchToggles()
    }

    private fun setupMatchToggles() {
        binding.matchedToggle.setOnClickListener(::onMatchedClicked)
        binding.unmatchedToggle.setOnClickListener(::onUnmatchedClicked)
    }

    private fun registerListeners() {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Dragging the sheet to hidden dismisses without recording an action, so the
                    // close event reports "swipe_down".
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()
                    }
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun setupBehavior() {
        behavior = BottomSheetBehavior.from(binding.similarDoubtsBottom)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun onCrossClicked(view: View){
         // The action is set before dismiss so that onDismiss analytics can read it.
         valroZoViewModel.action = "cross"
         dismiss()
     }

    private fun onBackClicked(view: View) {
        // The header back button goes through the dialog's overridden onBackPressed, so it pops or
        // dismisses exactly like the system back key.
        dialog?.onBackPressed()
    }

    private fun onViewAllClicked(view: View) {
        valroZoViewModel.requestExit(true)
    }

    private fun onMatchedClicked(view: View) {
        // The toggle stays highlighted until a successful review clears both toggles through
        // resetToggleSelection.
        binding.matchedToggle.isSelected = true
        valroZoViewModel.postReview("matched")
        sendMatchAnalytics(true)
    }

    private fun onUnmatchedClicked(view: View) {
        binding.unmatchedToggle.isSelected = true
        valroZoViewModel.postReview("unmatched")
        sendMatchAnalytics(false)
    }

    private fun hideViews() {
        // GONE releases the header's layout space on return to the list, unlike the INVISIBLE
        // prompt in showDetailFragment.
        binding.reviewPrompt.visibility = View.GONE
        binding.doneButton.visibility = View.GONE
        binding.detailHeader.visibility = View.GONE
        binding.backButton.visibility = View.GONE
    }

    private fun sendDismissAnalytics() {

        val clickTrackingData = ClickTrackingData()
        // The click text is whatever action was recorded, such as "cross" or "back", and falls
        // back to "swipe_down" when the action is empty.
        clickTrackingData.clickText = if (valroZoViewModel.action.isNotEmpty()) {
            valroZoViewModel.action
        } else {
            "swipe_down"
        }
        clickTrackingData.type = type
        clickTrackingData.isSuccess = if (valroZoViewModel.reviewed) {
            "Yes"
        } else {
            "No"
        }
        // The view model's index is sent as text, so index 3 becomes "3".
        clickTrackingData.doubtViewCount = valroZoViewModel.index.toString()

        val doubtSimilarDoubtsClosedEvent = DoubtSimilarDoubtsClosedEvent(clickTrackingData)
        Analytics.trackEvent(doubtSimilarDoubtsClosedEvent,
            context
        )
    }

    private fun sendMatchAnalytics(matched : Boolean) {
        val eventAttributes = CategorizedEventAttributes()
        if (matched){
            eventAttributes.isSuccess = "Yes"
        }else{
            eventAttributes.isSuccess = "No"
        }
        // The category is the item type in lowercase, paired with that item's id as the entity.
        eventAttributes.category = valroZoViewModel.typeAndId.type.lowercase()
        eventAttributes.entityID = valroZoViewModel.typeAndId.id
        eventAttributes.subject = valroZoViewModel.searchText
        eventAttributes.type = type

        Analytics.trackEvent(
            ValroZoMatchEvent(eventAttributes),
            context
        )
    }

    private fun resetToggleSelection() {
        binding.matchedToggle.isSelected = false
        binding.unmatchedToggle.isSelected = false
    }
}
