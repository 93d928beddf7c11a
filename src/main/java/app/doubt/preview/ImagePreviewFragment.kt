/*
 * Shows a swipeable full-screen gallery of a doubt's images and lets the viewer either answer the
 * doubt or rate an answer. Start extras are read from the arguments and copied into a single
 * DoubtItemViewType. They also drive a ViewPager2 holding one ImagePreviewPageFragment per image
 * URL. Feedback taps go through ImagePreviewViewModel, whose one LiveData returns the outcome of
 * both vote and best-answer requests to handleResult. init runs from onActivityCreated, after
 * onCreateView has inflated the layout, because every step finds its views through requireView().
 */
package app.doubt.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.solmeren.SolmeRenModule
import app.viewmodel2.SimpleViewModelFactory
import app.viewpager.ui.SectionPagerAdapter
import app.viewpager.ui.ZoomOutPageTransformer
import analytics.attributes.ViewState
import com.dornerio.tbapp.analytics.Analytics
import app.course.binding.QuizResultItemBaseBinding
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity.ImagePreviewStartExtras
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.params.AddAnswerActivityParams
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import de.greenrobot.event.EventBus
import doubt.ui2.DoubtModerationBottomSheet
import doubt.ui2.FeedbackEvent

class ImagePreviewFragment : BaseFragment() {

    companion object {
        /**
         * The bundle should hold an ImagePreviewStartExtras under "start_extras". Without it,
         * extras stays null, no pages are built and the answer button stays hidden.
         */
        fun newInstance(bundle: Bundle): ImagePreviewFragment {
            return ImagePreviewFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Null until readArguments runs, and stays null when the argument is missing, so later uses go
     * through safe calls or a null check.
     */
    private var extras: ImagePreviewStartExtras? = null

    /**
     * Set by the two feedback handlers and read only by trackFeedback, which reports retryCount 1
     * when it is true and 0 when it is false.
     */
    private var isNegativeFeedback = false

    private lateinit var adapter: SectionPagerAdapter

    /**
     * Built through a factory because the view model takes a DoubtsRepo in its constructor.
     */
    private val viewModel by viewModels<ImagePreviewViewModel> {
        SimpleViewModelFactory(ImagePreviewViewModel::class) { ImagePreviewViewModel(DoubtsRepo()) }
    }

    /**
     * The one item that every vote and best-answer request sends. bindDoubtItem fills it from
     * extras, and postBestAnswer later sets its isBestAnswer to true.
     */
    private val doubtItem = DoubtItemViewType()

    /**
     * Turned off once the answer sheet opens for a non-global doubt, after which trackFeedback
     * reports nothing for the rest of this fragment's life.
     */
    private var analyticsEnabled = true

    /**
     * Runs for every successful request, vote or best-answer alike, since both share the view
     * model's LiveData. The cast throws ClassCastException if data is not an
     * AppPostNetworkResponse.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Hides the rating row, so its buttons can no longer be tapped on this screen.
        requireView().findViewById<View>(R.id.feedback_layout).visibility = View.GONE

        val requestPost = result.data as AppPostNetworkResponse
        // Analytics fire only when the server message equals this exact text, while the event bus
        // post below happens on any success.
        if (requestPost.message == "Answer successfully updated") {
            trackFeedback(doubtItem)
        }
        EventBus.getDefault().post(FeedbackEvent("post_answer_feedback"))
    }

    /**
     * For global doubts this only sends the vote. For other entity types it also opens the
     * moderation sheet and switches analytics off before the vote result arrives.
     */
    private fun onPositiveFeedback() {
        isNegativeFeedback = false
        if (doubtItem.entityType != "global") {
            showAnswerSheet(doubtItem)
            analyticsEnabled = false
        }
        sendFeedback(doubtItem, "true")
    }

    /**
     * Sends a "false" vote, then asks for the answer to be marked best, subject to the check in
     * requestBestAnswer.
     */
    private fun onNegativeFeedback() {
        isNegativeFeedback = true
        sendFeedback(doubtItem, "false")
        requestBestAnswer(doubtItem)
    }

    /**
     * Nothing is shown when fragmentManager is null. The sheet gets its own new DoubtsRepo and the
     * "fromImage" flag.
     */
    private fun showAnswerSheet(feedbackItem: DoubtItemViewType) {
        val bundle = Bundle()
        bundle.putBoolean("fromImage", true)
        val repo = DoubtsRepo()
        fragmentManager?.let {
            DoubtModerationBottomSheet.newInstance(bundle, repo, feedbackItem)
                .show(it, "")
        }
    }

    /**
     * Posts the vote only when extras say the answer needs review; otherwise the tap changes only
     * local state.
     */
    private fun sendFeedback(feedbackItem: DoubtItemViewType, feedbackType: String) {
        if (extras?.requireReview == true) {
            viewModel.postFeedback(feedbackItem, null, feedbackType)
        }
    }

    /**
     * Skipped once analyticsEnabled is false. enabled is set only when the doubt has an image
     * list; otherwise it keeps the ViewState default.
     */
    private fun trackFeedback(doubtItem: DoubtItemViewType) {
        if (analyticsEnabled) {
            val viewState = ViewState()
            viewState.name = doubtItem.id.toString()
            // Capitalises the entity type: "product" becomes "Product" and is then renamed
            // "Course" below, while a null type becomes "Null".
            viewState.note = doubtItem.entityType.toString().replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
            if (viewState.note == "Product") {
                viewState.note = "Course"
            }
            if (doubtItem.details?.images != null) {
                viewState.enabled = true
            }
            if (isNegativeFeedback) viewState.retryCount = 1 else viewState.retryCount = 0
            viewState.visible = false
            Analytics.trackEvent(QuizResultItemBaseBinding(viewState), context)
        }
    }

    private fun requestBestAnswer(doubtItem: DoubtItemViewType) {
        // Only marks the answer best when the flag is explicitly false. A null flag sends nothing.
        if (doubtItem.isBestAnswer != null && doubtItem.isBestAnswer != true) {
            viewModel.postBestAnswer(doubtItem)
        }
    }

    /**
     * activePosition is passed directly to setCurrentItem with smooth scrolling, and the page
     * callback registered in initAdapter then refreshes the counter.
     */
    private fun scrollToInitialPage() {
        extras?.let {
            val activePos = it.activePosition
            val imgVP = requireView().findViewById<ViewPager2>(R.id.imgPreviewVP)
            imgVP.setCurrentItem(activePos, true)
        }
    }

    /**
     * position is 1-based, so the third page of 5 images shows "3 / 5 Images". With no images the
     * text view keeps the text it already has.
     */
    private fun updateImageCounter(position: Int) {
        val images = getImages()
        if (images.isNotEmpty()) {
            val counterText = "$position / ${images.size} Images"
            requireView().findViewById<TextView>(R.id.imagesCounterTV).text = counterText
        }
    }

    /**
     * The order matters. Extras must be read before anything uses them, and the adapter must be
     * attached before initViews scrolls to the starting page.
     */
    private fun init() {
        readArguments()
        initAdapter()
        initViews()
        bindDoubtItem()
        observeResult()
    }

    /**
     * Builds one page per image URL, managed by the child fragment manager and tied to this
     * fragment's lifecycle.
     */
    private fun initAdapter() {
        val fragments = createPageFragments()
        adapter = SectionPagerAdapter(childFragmentManager, lifecycle, fragments)
        // The return value is unused; the call only fills imageTitles.
        buildTitles()
        requireView().findViewById<ViewPager2>(R.id.imgPreviewVP).setPageTransformer(ZoomOutPageTransformer())
        requireView().findViewById<ViewPager2>(R.id.imgPreviewVP).adapter = adapter
        // Registered before initViews, so the onPageSelected fired by the starting scroll updates
        // the counter.
        registerListeners()
    }

    /**
     * The answer button starts hidden and is shown only when answering is allowed. Otherwise the
     * rating row is shown only for the user's own doubt that needs review and has a moderator
     * answer. In every other case the row keeps its layout visibility.
     */
    private fun initViews() {
        requireView().findViewById<Button>(R.id.button2).text =
            getString(
                StringUtil.stringSwitcher(
                    com.dornerio.tbapp.resource_module.R.string.answer_doubt,
                    extras?.isFromExamScreen == true
                )
            )
        requireView().findViewById<Button>(R.id.button2).visibility = View.GONE
        if (extras != null && extras!!.allowAnswering) {
            requireView().findViewById<Button>(R.id.button2).visibility = View.VISIBLE
        } else if (extras?.isMyDoubt == true) {
            if (extras?.requireReview == true) {
                if (extras?.isModeratorAns == true) {
                    requireView().findViewById<View>(R.id.feedback_layout).visibility = View.VISIBLE
                }
            }
        }
        // Seeds the counter at page 1; scrollToInitialPage may change it straight after.
        updateImageCounter(1)
        scrollToInitialPage()
        requireView().findViewById<AppCompatImageView>(R.id.backIV)
            .setOnClickListener { onBackClicked(it) }
        requireView().findViewById<Button>(R.id.button2)
            .setOnClickListener { onAnswerClicked(it) }
        requireView().findViewById<View>(R.id.feedback_layout)
            .findViewById<AppCompatTextView>(R.id.negative_fb).setOnClickListener { onNegativeClicked(it) }
        requireView().findViewById<View>(R.id.feedback_layout)
            .findViewById<AppCompatTextView>(R.id.positive_fb).setOnClickListener { onPositiveClicked(it) }
    }

    /**
     * buildTitles adds one identical title string per image. Each call appends, so the list grows
     * if buildTitles runs again.
     */
    val imageTitles = ArrayList<String>()

    /**
     * Pages follow the order of extras.images, so each page index matches its image index.
     */
    private fun createPageFragments(): List<Fragment> {
        val fragments = mutableListOf<Fragment>()
        getImages().forEach {
            fragments.add(ImagePreviewPageFragment.newInstance(it))
        }
        return fragments
    }

    /**
     * Empty when extras is null or has no image list, which leaves the pager with no pages.
     */
    private fun getImages(): List<String> {
        return extras?.images ?: emptyList()
    }

    private fun buildTitles(): List<String> {
        getImages().forEach {
            imageTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.all_doubts_title))
        }
        return imageTitles
    }

    private fun readArguments() {
        arguments?.let {
            // getParcelable returns null when the key is absent, so extras stays null.
            extras = it.getParcelable("start_extras")
        }
    }

    /**
     * Only these fields are copied. Everything else on doubtItem, including isBestAnswer, keeps
     * whatever DoubtItemViewType starts with.
     */
    private fun bindDoubtItem() {
        doubtItem.id = extras?.doubtId
        doubtItem.answerId = extras?.answerId
        doubtItem.entityType = extras?.entityType
        doubtItem.details = Details(images = this.extras?.images)
        doubtItem.isFromExamScreen = extras?.isFromExamScreen == true
    }

    private fun observeResult() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.result.observe(viewLifecycleOwner) {
            onResultChanged(it)
        }
    }

    private fun onResultChanged(result: RequestResult<*>) {
        handleResult(result)
    }

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    private fun onAnswerClicked(view: View) {
        openAddAnswer()
    }

    private fun onNegativeClicked(view: View) {
        onPositiveFeedback()
    }

    private fun onPositiveClicked(view: View) {
        onNegativeFeedback()
    }
    /**
     * Does nothing when extras is null. Otherwise it builds the DoubtBundle from the extras
     * fields, which are the receiver of apply, hands it to SolmeRenModule with the context, and
     * finishes the host activity.
     */
    private fun openAddAnswer() {
        extras?.apply {
            val params = AddAnswerActivityParams(
                DoubtBundle(
                    productId = productId,
                    doubtId = doubtId,
                    doubtUserName = userName,
                    isMyDoubt = isMyDoubt,
                    filterId = filterId,
                    subjectId = subjectId,
                    fromDashboard = fromDashboard,
                    fromSubjectScreen = fromSingleDoubtView,
                    fromExamScreen = isFromExamScreen,
                    subjectName = subject
                )
            )
            SolmeRenModule.initSolmeRenCourseValtaRa(
                Pair(
                    requireContext(),
                    params
                )
            )
            requireActivity().finish()
        }
    }

    /**
     * The view model posts only Success and Error, so it never sends the Loading branch.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                showError()
            }
        }
    }

    private fun showError() {

    }

    private fun showLoading() {

    }

    private fun registerListeners() {
        requireView().findViewById<ViewPager2>(R.id.imgPreviewVP).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(pos: Int) {
                // ViewPager2 gives a zero-based index, hence the +1 for the counter.
                updateImageCounter(pos + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The layout is already inflated at this point, which the requireView() calls in init depend
     * on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.image_preview_fragment, container, false)
    }
}
