/*
 * Shows a bottom sheet where the user picks a one-to-five star rating, ticks options from a
 * server-provided form for that rating, adds a comment and submits. Arguments set by newInstance
 * are read in onCreate. onViewCreated then paints the stars, attaches observers to the view
 * model's two LiveData results, requests the form and posts the starting rating at once. Form
 * results fill rateFormMap, keyed by rating, and showForm rebuilds the title and checkboxes
 * whenever the rating changes, while ticked boxes collect in selectedOptionIds. Submitting builds
 * one request from the rating, that rating's form id, the ticked ids and the comment, then runs
 * timed thank-you animations and dismisses the dialog, and EventBus registration between onStart
 * and onStop lets a FeedbackDismissEvent close the sheet.
 */
package feedback

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.goalstate.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.RateEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.RateEventAttributes
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.commonFeedback.FeedbackEntity
import com.dornerio.tbapp.models.commonFeedback.Form
import com.dornerio.tbapp.models.events.EventCloseActivityAfterSuccessfulFeedback
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.feedback.FeedbackFormRequestParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import feedbackbinding.CommonFeedbackBottomsheetBinding
import feedback.databinding.FeedbackOptionItemBinding
import app.image.AnimationUtils2

class RatingFeedbackBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Packs the rating and the parcelable start extras under the keys "rating" and
         * "start_params", which readArguments reads back with the same keys; if the keys differ,
         * selectedRating stays 0 and extras stays null.
         */
        fun newInstance(extras: CommonFeedbackBottomSheetExtras): RatingFeedbackBottomSheet {
            return RatingFeedbackBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt("rating", extras.rating)
                    putParcelable("start_params", extras.commonFeedbackExtras)
                }
            }
        }
    }

    /**
     * Indexed 0..4 in step with ratingStars: index i holds the selected drawable for a rating of i
     * + 1. Both lists stay null until initStarViews runs, so the star helpers do nothing before
     * then.
     */
    private var starDrawables: List<Int>? = null
    private var ratingStars: List<AppCompatImageView>? = null
    private var extras: CommonFeedbackExtras? = null
    /**
     * Current rating, 1..5 from the arguments or from star taps; 0 if the argument was absent, in
     * which case initStarViews paints no star.
     */
    var selectedRating = 0
    internal lateinit var viewModel: FeedbackViewModel
    lateinit var binding: CommonFeedbackBottomsheetBinding
    /**
     * Form per rating, replaced as a whole by onFormLoaded; empty until the form request succeeds,
     * so a submit before that sends an empty ffId.
     */
    private var rateFormMap: HashMap<Int, Form> = HashMap()
    /**
     * Set once a "Popup" rating event has been attempted; after that trackRatingEvent sends
     * nothing more.
     */
    private var popupTracked: Boolean = false
    /**
     * Ids of the ticked option checkboxes for the current rating's form; cleared whenever the
     * options are rebuilt, and copied into the submit request.
     */
    private val selectedOptionIds = arrayListOf<String>()
    /**
     * Kept so onStop can remove exactly the listener that onStart added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before onViewCreated, because initStarViews, requestForm and
        // sendInitialRating all depend on selectedRating and extras.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.feedback.R.layout.common_feedback_bottomsheet, container, false
        )
        return binding.root
    }

    /**
     * Called by EventBus on the main thread for each posted FeedbackDismissEvent, but only while
     * the fragment is registered, between onStart and onStop.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(feedbackDismissEvent: FeedbackDismissEvent) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The listener is added on each onStart and removed in onStop. On every layout pass it
        // forces the sheet fully expanded and clears the default sheet background. It needs the
        // dialog's design_bottom_sheet view, and the non-null assertion throws if that view is not
        // found.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = 450
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        layoutListener = listener
        this.view?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        // Matched by unregister in onStop, so onEventMainThread only fires while the sheet is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Removes the listener from the current view's tree; the stored reference is dropped even
        // when the view is already null.
        layoutListener?.let { this.view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Order matters: initViews needs binding and paints the stars, and the view model must exist
     * before observeViewModel, requestForm and sendInitialRating use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initViewModel()
        observeViewModel()
        initClickListeners()
        requestForm()
        // Posts the starting rating immediately, before any submit, through the same
        // submitFeedback call and entityResult observer as the final submission.
        sendInitialRating(selectedRating)
    }

    /**
     * Adds the fragment with a plain transaction commit so that an IllegalStateException, such as
     * one from committing after the host saved its state, is swallowed and the sheet simply does
     * not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (ignored: IllegalStateException) {
        }
    }

    private fun readArguments() {
        arguments?.let { args ->
            selectedRating = args.getInt("rating")
            extras = args.getParcelable("start_params")
        }
    }

    /**
     * Starts with the rating content visible, the stars painted for selectedRating, the title
     * showing the loading text and the comment input shown with the submit label.
     */
    private fun initViews() {
        showContentLayout()
        initStarViews()
        showLoadingState()
        showSubmitButton()
    }

    private fun initStarViews() {
        ratingStars = listOf(
            binding.ratingStar1,
            binding.ratingStar2,
            binding.ratingStar3,
            binding.ratingStar4,
            binding.ratingStar5
        )

        starDrawables = listOf(
            R.drawable.ic_poor_star_selected_svg,
            R.drawable.ic_bad_star_selected_svg,
            R.drawable.ic_avg_star_selected_svg,
            R.drawable.ic_good_star_selected_svg,
            R.drawable.ic_excellent_star_selected_svg
        )

        // Example: selectedRating 3 calls fillStars(2), tinting stars 0 and 1 and giving star 2
        // the third drawable, then dimStarsFrom(3) greys stars 3 and 4. Rating 5 has nothing to
        // dim, and any other value leaves the stars as inflated.
        when (selectedRating) {
            1 -> {
                fillStars(0)
                dimStarsFrom(1)
            }
            2 -> {
                fillStars(1)
                dimStarsFrom(2)
            }
            3 -> {
                fillStars(2)
                dimStarsFrom(3)
            }
            4 -> {
                fillStars(3)
                dimStarsFrom(4)
            }
            5 -> {
                fillStars(4)
            }
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the view model and its LiveData outlive configuration
        // changes of this sheet.
        viewModel = ViewModelProvider(this, FeedbackViewModelFactory())
            .get(FeedbackViewModel::class.java)
    }

    private fun observeViewModel() {
        // formResult carries either a map when the form loaded or a Throwable on failure; null and
        // other types are ignored.
        viewModel.formResult.observe(this) {
            it?.let { form ->
                when (form) {
                    is HashMap<*, *> -> onFormLoaded(form)
                    is Throwable -> onFormError(form)
                }
            }
        }

        // entityResult receives the results of both the initial rating post and the final submit;
        // only FeedbackEntity and Throwable values are handled.
        viewModel.entityResult.observe(this) {
            it?.let { entity ->
                when (entity) {
                    is FeedbackEntity -> onSubmitSuccess(entity)
                    is Throwable -> onSubmitError(entity)
                }
            }
        }
    }

    private fun onFormLoaded(form: Any) {
        // The observer only checked for HashMap, so keys are taken as ratings and values as Form
        // objects here.
        val formMap = form as HashMap<Int, Form>
        rateFormMap = formMap
        // Redraws with the current rating, so a star tapped while loading is reflected once the
        // form arrives.
        showForm(selectedRating, rateFormMap)
    }

    private fun onFormError(throwable: Throwable) {
        showErrorState()
    }

    private fun onSubmitSuccess(feedbackEntity: FeedbackEntity) {
        // Any successful post, including the initial rating from onViewCreated, turns off the
        // back-press rating prompt.
        AppPreferences.setShouldShowRatingOnBackpress(false)
        // Sends a "Regular" event only if no "Popup" event has been attempted yet.
        trackRatingEvent("Regular")
    }

    private fun onSubmitError(throwable: Throwable) {
    }

    /**
     * Publishes the tapped rating under the fragment result key "ratingsKey" as "SELECTED_RATING",
     * and through showForm updates selectedRating and the visible options.
     */
    private fun selectRating(rating: Int) {
        showForm(rating, rateFormMap)
        this.setFragmentResult("ratingsKey", bundleOf("SELECTED_RATING" to rating))
    }

    private fun retryLoad() {
        requestForm()
    }

    /**
     * Sends the request first, then disables the button and schedules the thank-you sequence;
     * "Popup" tracking happens once, and a rating of 5 also records the five-star preferences.
     */
    private fun submitFeedback() {
        sendSubmission(buildSubmitRequest(selectedRating))
        showSubmittingState()
        scheduleSubmitAnimations()
        trackRatingEvent("Popup")

        if (selectedRating == 5) {
            handleFiveStarRating()
        }
    }

    private fun trackRatingEvent(screen: String) {
        // Once the popup event has been sent, no further rating events are tracked
        if (!popupTracked) {
            // With null extras no event is sent, yet popupTracked is still set for "Popup".
            extras?.let {
                Analytics.trackEvent(
                    RateEvent(
                        RateEventAttributes(it.docId, it.type, it.entityName, screen, it.screen)
                    ),
                    requireContext()
                )
            }
            if (screen == "Popup") {
                popupTracked = true
            }
        }
    }

    /**
     * Sends only collection, docId, rating and pid, with no form id, options or comment; a null
     * pid becomes an empty string, and without extras nothing is sent.
     */
    private fun sendInitialRating(rating: Int) {
        extras?.let {
            val request = FeedbackEntityRequestBody().apply {
                collection = it.collection
                docId = it.docId
                this.rating = rating
                pid = it.pid.orEmpty()
            }
            viewModel.submitFeedback(request)
        }
    }

    /**
     * Tints stars 0 until upToIndex mustard, then clears any filter on the star at upToIndex and
     * shows its own drawable. Example: upToIndex 1 tints star 0 and gives star 1 the second
     * drawable. Callers pass 0..4, matching the five list entries.
     */
    private fun fillStars(upToIndex: Int) {
        for (i in 0 until upToIndex) {
            ratingStars?.get(i)?.clearColorFilter()
            ratingStars?.get(i)?.invalidate()
            ratingStars?.get(i)?.let {
                it.setColorFilter(
                    ContextCompat.getColor(it.context, R.color.light_mustard),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        // The star at upToIndex carries no tint, so its per-rating drawable shows in its own
        // colours.
        ratingStars?.get(upToIndex)?.clearColorFilter()
        ratingStars?.get(upToIndex)?.invalidate()
        starDrawables?.get(upToIndex)?.let {
            ratingStars?.get(upToIndex)?.setImageResource(it)
        }
    }

    /**
     * Greys stars startIndex through 4 inclusive; callers pass 1..4, and star 5 calls nothing
     * here.
     */
    private fun dimStarsFrom(startIndex: Int) {
        for (i in startIndex..4) {
            ratingStars?.get(i)?.clearColorFilter()
            ratingStars?.get(i)?.let {
                it.setColorFilter(
                    ContextCompat.getColor(it.context, R.color.light_gray_3),
                    PorterDuff.Mode.SRC_IN
                )
            }
            ratingStars?.get(i)?.invalidate()
        }
    }

    /**
     * Stores the entity name and marks the user as eligible for an in-app review.
     */
    private fun handleFiveStarRating() {
        AppPreferences.setFiveStarRatedTestName(extras?.entityName)
        AppPreferences.setEligibleInAppReview(true)
        AppPreferences.markFiveStarRatingGiven()
    }

    /**
     * Each star tints itself and the lower stars, greys the higher ones, then selects that rating;
     * star 5 has no higher stars to grey.
     */
    private fun initClickListeners() {
        binding.ratingStar1.setOnClickListener {
            fillStars(0)
            dimStarsFrom(1)
            selectRating(1)
        }
        binding.ratingStar2.setOnClickListener {
            fillStars(1)
            dimStarsFrom(2)
            selectRating(2)
        }
        binding.ratingStar3.setOnClickListener {
            fillStars(2)
            dimStarsFrom(3)
            selectRating(3)
        }
        binding.ratingStar4.setOnClickListener {
            fillStars(3)
            dimStarsFrom(4)
            selectRating(4)
        }
        binding.ratingStar5.setOnClickListener {
            fillStars(4)
            selectRating(5)
        }
        binding.submitButton.setOnClickListener {
            submitFeedback()
        }
        binding.retryButton.setOnClickListener {
            retryLoad()
        }
    }

    private fun showLoadingState() {
        showFormLoading()
    }

    /**
     * Shows the form area with the loading text and loader, hiding retry and options until
     * onFormLoaded or onFormError replaces this state.
     */
    private fun showFormLoading() {
        binding.formLayout.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.text = getString(R.string.loading)
        binding.loadingView.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
        binding.optionsContainer.visibility = View.GONE
    }

    private fun showErrorState() {
        binding.formLayout.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        // The title is chosen by connectivity at the time of failure: no network shows
        // network_not_found, otherwise error_unable_to_connect.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            binding.titleText.text = getString(R.string.network_not_found)
        } else {
            binding.titleText.text = getString(R.string.error_unable_to_connect)
        }
        binding.loadingView.visibility = View.GONE
        // Retry calls requestForm, which returns to the loading state.
        binding.retryButton.visibility = View.VISIBLE
        binding.optionsContainer.visibility = View.GONE
    }

    private fun showSubmitButton() {
        binding.commentInput.visibility = View.VISIBLE
        binding.submitButton.text = getString(R.string.submit_feedback)
    }

    /**
     * Disabling the button blocks a second submit while the thank-you sequence runs.
     */
    private fun showSubmittingState() {
        binding.submitButton.text = getString(R.string.submitting_feedback)
        binding.submitButton.isEnabled = false
    }

    /**
     * Timeline from the submit tap: at 1 s the success animation plays, the rating content
     * collapses and the thank-you panel expands; at 4 s the panel collapses and an event asks the
     * host to close; at 4.5 s the dialog is dismissed. The first two steps check isAdded and are
     * skipped once the fragment is detached.
     */
    private fun scheduleSubmitAnimations() {
        val handler = Handler()
        handler.postDelayed({
            if (isAdded && binding.successAnimation != null) {
                binding.successAnimation.playAnimation()
                binding.thankYouText.text = getString(R.string.thank_you)
                AnimationUtils2.collapseWithListener(binding.ratingContent, null, 27)
                AnimationUtils2.expandByMultiple(binding.thankYouContainer, null, 27)
            }
        }, 1000)

        handler.postDelayed({
            if (isAdded && binding.thankYouContainer != null) {
                AnimationUtils2.collapseWithListener(binding.thankYouContainer, null, 500)
                EventBus.getDefault()
                    .post(
                        EventCloseActivityAfterSuccessfulFeedback(true)
                    )
            }
        }, 4000)

        handler.postDelayed({
            // Acts on the dialog reference directly and does nothing when dialog is null.
            dialog?.dismiss()
        }, 4500)
    }

    /**
     * Shows the loader, then asks the view model for the form; the result arrives through
     * formResult.
     */
    private fun requestForm() {
        showFormLoading()
        val params = buildFormRequestParams()
        params?.let {
            viewModel.fetchFeedbackForm(it)
        }
    }

    /**
     * Copies docId, collection and type from extras; without extras it returns empty params rather
     * than null, so the let in requestForm always runs.
     */
    private fun buildFormRequestParams(): FeedbackFormRequestParams? {
        var params = FeedbackFormRequestParams()
        extras?.let {
            params = FeedbackFormRequestParams()
            params.docId = it.docId
            params.collection = it.collection
            params.type = it.type
        }
        return params
    }

    /**
     * Example: rating 4 with a form for 4, two ticked ids and the comment "ok" yields that form's
     * id as ffId, both ids in mo and "ok" as comment. Without a matching form ffId is empty, an
     * empty box leaves the comment empty, and without extras no fields are set on the body.
     */
    private fun buildSubmitRequest(rating: Int): FeedbackEntityRequestBody {
        val ffId: String
        var ratingComment = ""
        // A separate list, so later checkbox changes do not alter the list placed in the request.
        val moIds = arrayListOf<String>()

        ffId = if (rateFormMap.containsKey(rating)) {
            rateFormMap[rating]!!.id
        } else {
            ""
        }

        if (selectedOptionIds.size > 0) {
            for (id in selectedOptionIds) {
                moIds.add(id)
            }
        }

        if (!TextUtils.isEmpty(binding.commentInput.text.toString())) {
            ratingComment = binding.commentInput.text.toString()
        }

        val entityRequestBody = FeedbackEntityRequestBody()
        extras?.let {
            entityRequestBody.collection = it.collection
            entityRequestBody.docId = it.docId
            entityRequestBody.comment = ratingComment
            entityRequestBody.ffId = ffId
            entityRequestBody.mo = moIds
            entityRequestBody.pid = it.pid.orEmpty()
            entityRequestBody.rating = rating
        }
        return entityRequestBody
    }

    private fun sendSubmission(request: FeedbackEntityRequestBody) {
        viewModel.submitFeedback(request)
    }

    /**
     * Shows the rating content and hides the thank-you panel, the reverse of what the 1 s submit
     * step animates.
     */
    private fun showContentLayout() {
        binding.ratingContent.visibility = View.VISIBLE
        binding.thankYouContainer.visibility = View.GONE
    }

    /**
     * Layout for the entities collection: placeholder and rating extras hidden, comment input
     * shown.
     */
    private fun showStarsLayout() {
        binding.formLayout.visibility = View.VISIBLE
        binding.ratingPlaceholder.visibility = View.GONE
        binding.commentInput.visibility = View.VISIBLE
        binding.ratingExtras.visibility = View.GONE
    }

    /**
     * Builds options the same way as showForm, preceded by showStarsLayout; called only for the
     * "entities" collection.
     */
    private fun showEntityForm(rating: Int, rateFormMap: HashMap<Int, Form>) {
        showStarsLayout()

        if (rateFormMap.containsKey(rating)) {
            hideLoaderAndRetry()
            binding.formLayout.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = rateFormMap[rating]!!.title
            binding.optionsContainer.visibility = View.VISIBLE

            val options = rateFormMap[rating]!!.options
            // The previous options and selections are cleared before the new rating's options are
            // added, so a rating with an empty option list shows no checkboxes and sends no ids.
            selectedOptionIds.clear()
            binding.optionsContainer.removeAllViews()
            if (options != null && options.size > 0) {
                val inflater = context?.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                for (option in options) {
                    // Inactive options are skipped, so they never appear and cannot be ticked.
                    if (option.isActive) {
                        val optionBinding = FeedbackOptionItemBinding.inflate(
                            inflater,
                            binding.optionsContainer,
                            false
                        )
                        optionBinding.optionCheckBox.isChecked = false
                        optionBinding.optionCheckBox.text = option.text
                        // The option id is stored as the tag and read back as a string when the
                        // box toggles.
                        optionBinding.optionCheckBox.tag = option.id
                        optionBinding.optionCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                            if (isChecked) {
                                selectedOptionIds.add(buttonView.tag.toString())
                            } else {
                                selectedOptionIds.remove(buttonView.tag.toString())
                            }
                        }
                        binding.optionsContainer.addView(optionBinding.root)
                    }
                }
            }
        } else {
            // No form for this rating hides the whole form area, title included.
            binding.formLayout.visibility = View.GONE
        }
    }

    /**
     * Records the rating first so submit and later redraws use it; the non-null assertion on
     * extras throws if the arguments had no start_params.
     */
    private fun showForm(rating: Int, rateFormMap: HashMap<Int, Form>) {
        selectedRating = rating

        // The entities collection goes to showEntityForm; other collections use the code below,
        // which differs only in skipping showStarsLayout.
        if (extras!!.collection == "entities") {
            showEntityForm(rating, rateFormMap)
            return
        }

        if (rateFormMap.containsKey(rating)) {
            hideLoaderAndRetry()
            binding.formLayout.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = rateFormMap[rating]!!.title
            binding.optionsContainer.visibility = View.VISIBLE

            val options = rateFormMap[rating]!!.options
            selectedOptionIds.clear()
            binding.optionsContainer.removeAllViews()
            // With null or empty options the container stays visible but cleared, showing no
            // checkboxes.
            if (options != null && options.size > 0) {
                val inflater = context?.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                for (option in options) {
                    if (option.isActive) {
                        val optionBinding = FeedbackOptionItemBinding.inflate(
                            inflater,
                            binding.optionsContainer,
                            false
                        )
                        optionBinding.optionCheckBox.isChecked = false
                        optionBinding.optionCheckBox.text = option.text
                        optionBinding.optionCheckBox.tag = option.id
                        optionBinding.optionCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                            if (isChecked) {
                                selectedOptionIds.add(buttonView.tag.toString())
                            } else {
                                // Removes one matching id, so unticking drops the id that the tick
                                // added.
                                selectedOptionIds.remove(buttonView.tag.toString())
                            }
                        }
                        binding.optionsContainer.addView(optionBinding.root)
                    }
                }
            }
        } else {
            binding.formLayout.visibility = View.GONE
        }
    }

    /**
     * Hidden once a form is shown; showErrorState brings retry back.
     */
    private fun hideLoaderAndRetry() {
        binding.loadingView.visibility = View.GONE
        binding.retryButton.visibility = View.GONE
    }
}
