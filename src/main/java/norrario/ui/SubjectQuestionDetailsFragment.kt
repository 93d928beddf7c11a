/*
 * Shows a subject's saved questions one per page in a ViewPager, using list data from a view model
 * shared with the host activity. onViewCreated runs init, which reads arguments, gets the view
 * model, picks the starting page and subscribes to its LiveData, and then runs refreshQuestions,
 * which replays any cached list and works out totalCount. A successful list result rebuilds the
 * pager, and page scrolls update the arrows and the language icon and request more questions when
 * the last loaded page is reached. Web pages inside the pager call back through the JavaScript
 * bridge methods, and while the fragment is started a language choice arrives as an EventBus Pair.
 */
package norrario.ui

import analytics.attributes.InvoiceDetail
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.norrario.ui.TestQuestionsPagerAdapter
import chooselanguage.ChooseLanguageSheet
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.TipsTricksViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.base_question.AnswerEvaluator
import com.dornerio.tbapp.base_question.QuestionPageJsBridge
import com.dornerio.tbapp.base_question.ReattemptJsBridge
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import com.dornerio.tbapp.ui.R
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.toast.toSingleEvent
import app.saved.remove.DialogFactory
import reportquestion.ui.ReportQuestionDialogFragment
import retrofit2.HttpException
import saved.databinding.SubjectQuestionDetailsBinding
import norrario.viewmodel.NorraRioSharedViewModel
import app.image.AnimationUtils2
import app.image.QuestionHtml
import app.image.setThrottledClickListener as setDebouncedClickListener
import zoomtest.ZoomTestDialogFragment

/**
 * Acts as both the QuestionPageJsBridge and the ReattemptJsBridge for the pager adapter, which
 * receives this fragment for both roles in setupPager; many of the bridge callbacks do nothing on
 * this screen.
 */
class SubjectQuestionDetailsFragment : BaseFragment(), QuestionPageJsBridge,
    ReattemptJsBridge {


    lateinit var binding: SubjectQuestionDetailsBinding
    /**
     * Number of questions expected overall, set in refreshQuestions from the view model's counts;
     * it can be larger than questionList.size, and that gap is what lets updateNavigationArrows
     * tell that more pages remain to be fetched.
     */
    private var totalCount: Int = 0
    /**
     * Page index applied whenever the pager is rebuilt: restoreSelectedQuestion sets it from
     * scrollToQuestionId, and a page request sets it to the loaded count, so with 20 questions
     * loaded the rebuilt pager opens on index 20, the first new question.
     */
    var initialPosition = 0
    private lateinit var viewModel: NorraRioSharedViewModel
    private lateinit var questionDetailsAdapter: TestQuestionsPagerAdapter
    var subjectIdList = arrayListOf<String>()
    var subjectName: String = ""
    var scrollToQuestionId: String = ""
    /**
     * Set when a page request starts and cleared in onListSuccess; it stops repeated
     * onPageScrolled callbacks from sending a second request before the first one answers.
     */
    private var fetchPending = false
    var questionList: List<SavedQuestionListData> = arrayListOf()
    /**
     * Read once when the fragment is created and passed to the feedback and report calls.
     */
    private var language: String = BaseUiChannels.localeManager.currentLanguage()
    /**
     * Languages offered by the current page, refreshed on every scroll and handed to the language
     * chooser sheet.
     */
    private var languageList = arrayListOf<String>()
    /**
     * qid of the question that last triggered a request, so reaching that same last page again
     * doesn't ask for the next batch twice.
     */
    private var lastRequestedQid: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.saved_module.R.layout.fragment_subject_question_details,
                container,
                false
            )

        return binding.root
    }




    /**
     * Casts the context to NorraRioActivity, so the fragment must be hosted by that activity; an
     * empty subjectName leaves the toolbar title unchanged.
     */
    private fun applySubjectTitle() {
        if (subjectName.isNotEmpty()) {
            (requireContext() as NorraRioActivity).setToolbarTitle(subjectName)
        }
    }

    /**
     * Must run after initViewModel. The list stream drives the pager, the questionsLoadResult
     * stream only switches between loading, content and error views, and feedbackRequested passes
     * through toSingleEvent before it opens the language chooser.
     */
    private fun observeViewModel() {
        viewModel.norraRioList.observe(viewLifecycleOwner) { result ->
            onResultUpdated(result)
        }
        viewModel.feedbackRequested.toSingleEvent()
            .observe(viewLifecycleOwner, ::onShowLanguagePrompt)
        viewModel.questionsLoadResult.observe(viewLifecycleOwner) { result ->
            onRequestStateChanged(result)
        }
    }

    private fun onResultUpdated(result: RequestResult<Any?>) {
        dispatchListResult(result)
    }

    private fun onShowLanguagePrompt(any: Boolean) {
        showLanguageChooser()
    }

    private fun onRequestStateChanged(result: RequestResult<Any?>) {
        handleRequestResult(result)
    }

    /**
     * Builds a new adapter on every delivered list and replaces the old one. onPageScrolled fires
     * many times during one swipe, so both updates it triggers must tolerate repeats; the fetch
     * guard in updateNavigationArrows handles that for requests.
     */
    private fun setupPager(questionList: List<SavedQuestionListData>) {
        hideLoading()
        val count = questionList.size

        // An empty list sends the user back through the activity's back stack.
        if (count == 0) {
            (context as NorraRioActivity).popFragmentBackStack()
        }
        val pagerAdapter = TestQuestionsPagerAdapter(
            childFragmentManager,
            count,
            this,
            this,
            questionList,
            subjectName
        )
        questionDetailsAdapter = pagerAdapter
        binding.viewPager.apply {
            adapter = questionDetailsAdapter
        }

        // Set after the adapter is attached so the index refers to the new adapter's pages.
        binding.viewPager.currentItem = initialPosition

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                onPageScrolledNavigation()
                onPageScrolledLanguage()

            }

            override fun onPageSelected(newPosition: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Handles questionsLoadResult, which only toggles the loading and error views; the pager
     * content itself comes from dispatchListResult.
     */
    private fun handleRequestResult(ResultState: RequestResult<Any?>) {
        when (ResultState) {
            is RequestResult.Loading -> onDetailLoading()
            is RequestResult.Success -> {
                onDetailSuccess(ResultState)
            }
            is RequestResult.Error -> handleDetailError(ResultState)
        }
    }


    /**
     * With a connection, the failure is treated as a server error, which also posts an analytics
     * event; without one, the no-network view is shown.
     */
    private fun handleDetailError(error: RequestResult.Error<Any?>) {
        val throwable = error.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }

    }

    private fun onDetailLoading() {
        showLoading()
    }

    private fun onDetailSuccess(result: RequestResult.Success<Any?>) {
        hideLoading()
    }


    /**
     * Routes the shared question list stream; only a Success here replaces questionList and
     * rebuilds the pager.
     */
    private fun dispatchListResult(ResultState: RequestResult<Any?>) {
        when (ResultState) {
            is RequestResult.Loading -> onListLoading()
            is RequestResult.Success -> onListSuccess(ResultState)
            is RequestResult.Error -> handleListError(ResultState)
        }
    }

    private fun handleListError(error: RequestResult.Error<Any?>) {
        val throwable = error.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }


    private fun onListLoading() {
        showLoading()
    }

    /**
     * data must be an ArrayList or the cast throws. clone gives a shallow copy, so adding or
     * removing items in the view model's list doesn't change questionList, while the question
     * objects themselves stay shared.
     */
    private fun onListSuccess(result: RequestResult.Success<Any?>) {
        questionList =
            (result.data as ArrayList<*>).clone() as MutableList<SavedQuestionListData>
        // Cleared before the pager is rebuilt so that reaching the new last page can request the
        // next batch.
        fetchPending = false
        setupQuestions(questionList)
        hideLoading()
    }

    /**
     * Passes the current page's language list and a screen name under fixed keys that
     * ChooseLanguageSheet reads from its bundle.
     */
    private fun showLanguageChooser() {
        val bundle = Bundle()
        bundle.putStringArrayList("LanguageInfo", languageList)
        bundle.putString("ScreenName", "NorraRio")
        val fragment = ChooseLanguageSheet.newInstance(bundle)
        fragment.show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
    }

    private fun setupQuestions(questionList: List<SavedQuestionListData>) {
        setupPager(questionList)
    }



    /**
     * Counterpart of showLoading: hides the progress bar and both empty-state views and shows the
     * pager. view may be null after the view is destroyed, so those lookups are null-safe.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
    }

    /**
     * Order matters: arguments must be read before applySubjectTitle and restoreSelectedQuestion
     * use subjectName and scrollToQuestionId, and the view model must exist before
     * restoreSelectedQuestion and observeViewModel read it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        applySubjectTitle()
        restoreSelectedQuestion()
        observeViewModel()
        initNetworkContainer()
        setupListeners()
    }

    /**
     * Both empty-state layouts contain a view with the same retry id, so each button is looked up
     * inside its own container; both buttons end in retry.
     */
    private fun initNetworkContainer() {

        val noNetworkView = view?.findViewById<View>(R.id.empty_state_no_network_container)
        val retryBtn =
            noNetworkView?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
        retryBtn?.setOnClickListener { onNoNetworkRetry(it) }

        val serverErrorView = view?.findViewById<View>(R.id.empty_state_error_container)
        val errorRetryBtn =
            serverErrorView?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
        errorRetryBtn?.setOnClickListener { onErrorRetry(it) }

    }

    private fun initViewModel() {
        // Scoping the view model to the activity shares one instance with the activity and other
        // fragments, so a list loaded earlier is still there when this fragment is created again.
        viewModel = ViewModelProvider(requireActivity()).get(NorraRioSharedViewModel::class.java)
    }

    private fun onPageScrolledLanguage() {
        updateLanguageList()
    }

    private fun onPageScrolledNavigation() {
        updateNavigationArrows()
    }

    /**
     * The language icon shows only when the current question offers two or more languages; when
     * languages is null, both languageList and the icon keep their previous state. The cast
     * requires the list to be an ArrayList.
     */
    private fun updateLanguageList() {
        if (questionList.isNotEmpty()) {
            val data = questionList[binding.viewPager.currentItem]
            data.languages?.let {
                languageList = it as ArrayList<String>
                if (languageList.size <= 1) {
                    (requireContext() as NorraRioActivity).setLangIconVisible(false)
                } else {
                    (requireContext() as NorraRioActivity).setLangIconVisible(true)
                }
            }
        }
    }

    /**
     * With totalCount 50 and 20 loaded, page 0 hides Previous, page 49 hides Next, and page 19
     * matches neither end, so both arrows show. Page 19 is also below totalCount - 1 and is the
     * last loaded page, so it starts a request and sets initialPosition to 20. With a single
     * question, both arrows are hidden.
     */
    private fun updateNavigationArrows() {
        if (questionList.isNotEmpty()) {

            if (questionList.size != 1) {
                if (binding.viewPager.currentItem == 0) {
                    binding.questionNavigation.previousButton.visibility = View.INVISIBLE
                    binding.questionNavigation.nextButton.visibility =
                        View.VISIBLE
                } else if (binding.viewPager.currentItem == (totalCount - 1)) {
                    binding.questionNavigation.nextButton.visibility = View.INVISIBLE
                    binding.questionNavigation.previousButton.visibility =
                        View.VISIBLE
                } else {
                    binding.questionNavigation.nextButton.visibility = View.VISIBLE
                    binding.questionNavigation.previousButton.visibility =
                        View.VISIBLE
                }
            } else {
                binding.questionNavigation.nextButton.visibility = View.INVISIBLE
                binding.questionNavigation.previousButton.visibility = View.INVISIBLE
            }

            // Request more questions once the last loaded one is reached
            if (binding.viewPager.currentItem < (totalCount - 1)) {
                if (binding.viewPager.currentItem == (questionList.size - 1)) {
                    // Requests run only in subject mode (subjectName not empty), only once per
                    // last qid, and never while another request is pending.
                    if (subjectName.isNotEmpty() && (lastRequestedQid != questionList[binding.viewPager.currentItem].qid) && !fetchPending) {
                        fetchPending = true
                        lastRequestedQid = questionList[binding.viewPager.currentItem].qid.toString()
                        initialPosition = questionList.size
                        viewModel.refreshSubjectQuestions()
                    }
                }
            }
        }
    }

    /**
     * Shows the no-network view with a fade and an error message taken from a string resource; no
     * analytics event is posted for this case.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))

        AnswerEvaluator.showError(
            requireContext(), getString(
                com.dornerio.tbapp.resource_module.R.string.network_not_found
            )
        )
    }

    /**
     * The message is built from the throwable by NetworkUtils, shown to the user, and then logged
     * through postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))

        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        AnswerEvaluator.showError(
            requireContext(),
            errorMsg
        )

        postServerError(throwable)
    }

    /**
     * For an HttpException, the status code is added, or -1 when there is no raw response,
     * together with the request URL; other throwables carry only the screen name, the message and
     * the constant attributes.
     */
    private fun postServerError(throwable: Throwable) {
        val eventAttributes =
            ErrorStateEventAttributes()
        eventAttributes.setScreen(Analytics.getCurrentScreenName())
        eventAttributes.setErrorMsg(
            NetworkUtils.buildErrorMessage(
                this.context,
                throwable
            )
        )

        eventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            eventAttributes.setErrorCode(
                throwable.response()?.raw()?.code() ?: -1
            )
            eventAttributes.setApi(
                throwable.response()?.raw()?.request()?.url()?.url().toString()
            )
        }
        postErrorEvent(eventAttributes, throwable)
    }

    /**
     * A missing key keeps the field's default, which is an empty list or an empty string; the keys
     * must match the ones callers put in the bundle passed to newInstance.
     */
    private fun readArguments() {
        arguments?.let { bundle ->

            bundle.getStringArrayList("subject_id_list")?.let {
                subjectIdList = it
            }

            bundle.getString("subject_name")?.let {
                subjectName = it
            }

            bundle.getString("scroll_to_question_id")?.let {
                scrollToQuestionId = it
            }
        }
    }

    /**
     * Must run after the view exists, since it reaches the navigation views through binding.
     */
    private fun setupListeners() {
        binding.questionNavigation.nextButton.setOnClickListener { onNextClicked(it) }
        binding.questionNavigation.previousButton.setOnClickListener { onPreviousClicked(it) }
        binding.root.setDebouncedClickListener { }
        setupBookmarkSwitch()
    }

    private fun retry() {
        refreshQuestions()

    }

    /**
     * ViewPager limits the index to its page range, and the arrows are hidden at the ends anyway.
     */
    private fun onNextClicked(view: View) {
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
    }

    private fun onPreviousClicked(view: View) {
        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    }

    /**
     * Makes no network request itself: it shows the spinner, replays a cached Success at once
     * through onListSuccess, and then computes totalCount. With no chapter filter, totalCount is
     * the first subject's count, or the overall count when subjectName is empty. With chapters A
     * (12) and B (8) selected, it is 20, and chapters missing from chapterQuestionCounts add
     * nothing.
     */
    private fun refreshQuestions() {
        showLoading()
        viewModel.norraRioList.value?.let {
            if (it is RequestResult.Success) {
                onListSuccess(viewModel.norraRioList.value as RequestResult.Success<Any?>)
            }
        }

        if(viewModel.chapterFilterSelection.value.isNullOrEmpty()) {
            if (subjectIdList.size > 0) {
                totalCount = viewModel.getSubjectCount(subjectIdList[0])
            }
            if (subjectName.isEmpty()) {
                totalCount = viewModel.getTotalQuestionCount()
            }
        } else {


            // totalCount is reset before this sum, so each call counts only the chosen chapters.
            totalCount = 0
            viewModel.chapterFilterSelection.value?.forEach{
                viewModel.chapterQuestionCounts.get(it)?.let {count->
                    totalCount += count
                }
            }
        }

    }

    private fun onNoNetworkRetry(view: View) {
        retry()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    /**
     * Forwards every checked change of the reset switch to the view model as a reset request.
     */
    private fun setupBookmarkSwitch() {
        binding.questionNavigation.resetSwitch.setOnCheckedChangeListener {
                button, isChecked ->
            onBookmarkToggled(button, isChecked)
        }
    }

    private fun onBookmarkToggled(button: CompoundButton, isChecked: Boolean) {
        viewModel.setResetRequested(isChecked)
    }

    /**
     * When scrollToQuestionId matches no qid, find returns null and indexOf gives -1, which
     * ViewPager limits to page 0; with no cached Success list, initialPosition stays 0.
     */
    private fun restoreSelectedQuestion() {
        val data = viewModel.norraRioList.value
        if (data != null) {
            if (data is RequestResult.Success) {
                val questions =
                    data.data as MutableList<SavedQuestionListData>?
                if (!questions.isNullOrEmpty()) {
                    val selectedQuestion = questions.find { it.qid == scrollToQuestionId }
                    initialPosition = questions.indexOf(selectedQuestion)
                }
            }
        }
    }


    /**
     * Every option index is accepted, so the page may mark any option.
     */
    @JavascriptInterface
    override fun shouldMarkOption(optionIndex: Int): Boolean {
        return true
    }

    /**
     * The reattempt callbacks from here on are required by the bridge interfaces and take no
     * action on this screen.
     */
    @JavascriptInterface
    override fun turnReattemptOn() {}

    @JavascriptInterface
    override fun turnReattemptOff() {}

    @JavascriptInterface
    override fun reattemptCorrect() {}

    @JavascriptInterface
    override fun reattemptIncorrect() {}

    @JavascriptInterface
    override fun reattemptPartialCorrect() {}

    /**
     * Setting isChecked to false fires the switch's change listener when it was on, which passes
     * false to setResetRequested.
     */
    @JavascriptInterface
    override fun onAnswered(point: Int, attemptId: String?, attemptedOptions: Array<String>?) {
        binding.questionNavigation.resetSwitch.isChecked = false
    }

    @JavascriptInterface
    override fun testingClick(i: Int, s: String?) {}


    @JavascriptInterface
    override fun calculatorClicked() {

    }

    @JavascriptInterface
    override fun showDetailedTimeIndicatorDialog() {}


    /**
     * greenrobot EventBus throws if the same subscriber registers twice, hence the check; onStop
     * unregisters, so events arrive only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Like sends "1" and dislike sends "-1", each with the current language and the index of the
     * page on screen; a null optionIndex sends nothing.
     */
    @JavascriptInterface
    override fun onLikeSolution(optionIndex: String?) {
        if (optionIndex != null) {
            viewModel.submitLikeDislikeFeedback(optionIndex,"1", language, binding.viewPager.currentItem)
        }
    }

    @JavascriptInterface
    override fun onDislikeSolution(optionIndex: String?) {

        if (optionIndex != null) {
            viewModel.submitLikeDislikeFeedback(optionIndex,"-1", language, binding.viewPager.currentItem)
        }

    }

    @JavascriptInterface
    override fun onInactiveLikeDislikeSolution(predictionValue: String?) {

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this on the main thread and matches events by class, so every Pair posted
     * while the fragment is started arrives here. first is used as the language code for reloading
     * the current page's question, and second is not read.
     */
    fun onEventMainThread(data: Pair<String, String>) {

        questionList[binding.viewPager.currentItem].qid?.let {
            viewModel.loadQuestionInLanguage(
                questionId = it,
                languageCode = data.first
            )
        }
    }


    @JavascriptInterface
    override fun showDialogPopup(i: Int) {
    }

    /**
     * Re-applies the language icon for the current page each time the fragment returns; onPause
     * hides the icon when the fragment is paused.
     */
    override fun onResume() {
        super.onResume()
        (activity as NorraRioActivity).hideSearch()
        updateLanguageList()
    }

    override fun onPause() {
        super.onPause()
        (requireContext() as NorraRioActivity).setLangIconVisible(false)
    }

    /**
     * init must come first because refreshQuestions uses the view model and subjectIdList that
     * init sets up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        refreshQuestions()
    }


    companion object {
        /**
         * Expects subject_id_list, subject_name and scroll_to_question_id in the bundle, which are
         * the keys readArguments looks for.
         */
        fun newInstance(bundle: Bundle): SubjectQuestionDetailsFragment {
            val fragment = SubjectQuestionDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The title, path, URL and thumbnail are non-null asserted, so a null from the page throws,
     * while videoId may be null. The player is started with request code 123 and the current time
     * in milliseconds, and a tips-viewed event is then tracked with the video id as its vendor.
     */
    @JavascriptInterface
    override fun onTipsVideoClicked(
        videoId: String?,
        videoTitle: String?,
        videoDuration: String?,
        videoPath: String?,
        videoUrl: String?,
        videoThumbnailImg: String?
    ) {
        val videoPlayerBundle =
            VideoPlayerBundle(
                videoTitle!!,
                videoPath!!,
                videoUrl!!,
                videoThumbnailImg!!
            )
        val intent = Intent(context, CommonVideoActivity::class.java)
        intent.putExtra("video_player_bundle", videoPlayerBundle)
        intent.putExtra("video_id", videoId)
        intent.putExtra("video_start_time", System.currentTimeMillis())
        startActivityForResult(intent, 123)
        val eventAttributes = InvoiceDetail()
        eventAttributes.vendor = videoId
        // The remaining attributes are passed empty
        eventAttributes.terms = ""
        eventAttributes.poNumber = ""
        eventAttributes.taxId = ""
        eventAttributes.discount = ""
        eventAttributes.subtotal = ""
        eventAttributes.tax = ""
        eventAttributes.shipping = ""
        eventAttributes.handling = ""
        eventAttributes.total = ""
        eventAttributes.balance = ""
        eventAttributes.dueNote = ""
        eventAttributes.billTo = ""
        eventAttributes.remitTo = ""
        eventAttributes.memo = ""
        eventAttributes.reference = ""
        Analytics.trackEvent(
            TipsTricksViewedEvent(eventAttributes),
            context
        )
    }

    /**
     * A non-negative index takes element 1 of that option's entry in the parsed options array. A
     * negative index builds the content from the comp text followed by value, each with trailing
     * breaks stripped. The result opens in a zoom dialog.
     */
    @JavascriptInterface
    override fun onImageClicked(optionIndex: Int) {
        var content: String? = ""

        val data = questionList[binding.viewPager.currentItem]
        if (optionIndex >= 0) {
            data.data?.options?.let { options ->
                val optionsArray = QuestionHtml.optionsArray(QuestionHtml.optionsToString(options))
                content = optionsArray?.get(optionIndex)?.get(1)
            }
        } else {
            data.data?.comp?.let {
                content += AppUtils.stripTrailingBreaks(it)
            }
            content += AppUtils.stripTrailingBreaks(data.data?.value)
        }

        CoroutineScope(Dispatchers.IO).launch {
            ZoomTestDialogFragment.create(
                content!!,
                false
            ).show(childFragmentManager, "ZoomTestContentDialogFragment")
        }


    }

    /**
     * Uses the position sent by the page rather than the pager's current item, and sends an empty
     * test id, a fixed subject label and the language converted by LanguageCodes.toCode.
     */
    @JavascriptInterface
    override fun reportQuestion(mQuestionPos: Int) {
        if (questionList.isNotEmpty()) {

            val data = questionList[mQuestionPos]
            data.qid?.let {
                ReportQuestionDialogFragment.newInstance(
                    questionId = it,
                    testId = "",
                    subjectId = "Saved Question",
                    language = LanguageCodes.toCode(language)
                ).show(childFragmentManager, "ReportQuestionDialogFragment")
            }
        }
    }

    /**
     * Stops the ViewPager from taking over the touch gesture in progress, so the page content can
     * handle it; the flag lasts only for that gesture.
     */
    @JavascriptInterface
    override fun stopParentScroll() {
        binding.viewPager.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * The qid is non-null asserted. The dialog is shown on the activity's fragment manager and
     * receives the subject ids together with the saved_question type.
     */
    @JavascriptInterface
    override fun setBookmark(position: Int, isRemoveMode: Boolean) {
        DialogFactory.newInstance(
            id = questionList[position].qid!!,
            subjectIdsList = subjectIdList,
            type = "saved_question"
        ).show((requireContext() as NorraRioActivity).supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
