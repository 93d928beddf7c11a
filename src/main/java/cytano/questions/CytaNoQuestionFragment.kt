/*
 * Shows one practice question, picked by the position in its argument bundle, inside a web view,
 * with a bookmark icon and an optional report icon above it. On view creation, init reads the
 * arguments, builds the view models, subscribes to their LiveData and sets up the icons. The
 * question itself arrives later, when the activity-scoped practice view model publishes a
 * CytaNoResponses as a summary or a Success result; setResponses then picks the question from the
 * filtered or full list and binds it. Bookmark state is kept on both the question and its
 * questionModel and mirrored into the icon, while saving and removing go through the
 * activity-scoped NorraRioSharedViewModel. Vote states from the per-question view model trigger
 * JavaScript calls and a re-render, image taps open a zoom dialog, and a question is marked seen
 * only while the page is visible and still unanswered.
 */
package cytano.questions

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import app.practice.binding.QuestionCircleBinder
import com.bumptech.glide.Glide
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.R.id as Id
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EntitySavedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.EntitySavedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.questions.CytaNoQuestionBundle
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.base_question.ObservableWebView
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.volley.PracticeService
import app.syritia.CytaNoViewModel
import app.syritia.CytaNoViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.test.QuestionPanel
import app.course.viewmodel.CytaNoSharedViewModel
import app.course.viewmodel.CourseViewModelHelper
import app.course.viewmodel.QuestionHtmlBuilder
import app.goalstate.AppPreferences
import reportquestion.ui.ReportQuestionDialogFragment
import retrofit2.HttpException
import norrario.viewmodel.NorraRioSharedViewModel
import app.image.ToastUtils
import tooltip.showBalloon
import zoomtest.ZoomTestDialogFragment as ZoomTestContentDialogFragment

class CytaNoQuestionFragment : BaseFragment() {

    /**
     * Stays null when the arguments lack bundleKey, and questionIndex then keeps its -1 default.
     */
    private var bundle: CytaNoQuestionBundle ?= null
    private var practiceResponses: CytaNoResponses ?= null
    private lateinit var cytaNoViewModel: CytaNoViewModel
    private lateinit var cytaNoQuestionViewModel: CytaNoQuestionViewModel
    private var practiceViewModel: CytaNoSharedViewModel?= null
    /**
     * Set from the bundle's position in readArguments. It picks the question out of the response
     * list, keys the language-map cache entry and is passed to the question view model factory, so
     * it must be read before initViewModels.
     */
    private var questionIndex = -1
    private var entityId = ""
    private var entityName = ""
    /**
     * Tracks the last value given to setUserVisibleHint, so that bindQuestion knows whether it may
     * mark the question seen.
     */
    private var isUserVisible = false
    private var currentQuestion: CytaNoQuestion? = null
    private val questionUtil = CytaNoQuestionUtil()
    private var balloon: Balloon? = null
    /**
     * forOnceCount and openTwiceCount gate the bookmark tooltip, which shows only while
     * openTwiceCount is below 3 and forOnceCount is 0.
     */
    private var forOnceCount:Int = 0
    private var openTwiceCount:Int = 0
    /**
     * Copied from the bundle's showReport, and decides whether the report icon is shown.
     */
    private var hasBundleFlag:Boolean = false
    private lateinit var norraRioSharedViewModel: NorraRioSharedViewModel

    /**
     * The order matters: readArguments fills questionIndex and the flags that the later steps
     * read, and the view models must exist before they are observed. It runs from onViewCreated,
     * so requireView and viewLifecycleOwner are usable.
     */
    private fun init(){
        readArguments()
        initViewModels()
        observeViewModels()
        setupIcons()
        registerQuestionState()
        showBookmarkTooltip()

        // Applies the preferred practice language to this question's index, and does nothing when
        // no language code maps to the preference.
        LanguageMapCodeUtil.getLangCodeFromLanguage(AppPreferences.getPreferredPracticeLanguage())?.let {
            practiceViewModel?.applyLanguage(it, questionIndex)
        }
    }

    init {
        PracticeService(AppPreferences.getUserId())
    }


    /**
     * Stores a QuestionPanel in the shared language-map cache under questionIndex, with no
     * countdown and zero marks. On a fresh instance currentQuestion is still null here, because
     * the LiveData observers have not fired yet, so isBookmarked is false.
     */
    private fun registerQuestionState() {
        val questionPanel = QuestionPanel(
            view = requireView(),
            context = requireActivity().baseContext,
            questionNumber = questionIndex,
            questionPosition = questionIndex,
            countdownSeconds = 0L, positiveMarks=0.0, negativeMarks=0.0,
            isBookmarked = (currentQuestion?.isBookmarked == true)
        )
        practiceViewModel?.getLanguageMapCache()?.put(questionIndex, questionPanel)
    }

    /**
     * For example, openTwiceCount 2 and forOnceCount 0 show the tooltip, while openTwiceCount 3 or
     * forOnceCount 1 skip it. The balloon is tied to viewLifecycleOwner, so it goes away with the
     * view.
     */
    private fun showBookmarkTooltip() {
        if (openTwiceCount<3 && forOnceCount==0) {
            balloon = Balloon.Builder(requireContext()).apply {
                setLayout(R.layout.tooltip_saved_bookmark)
                setPadding(6)
                setArrowColorResource(R.color.blue_60)
                setArrowPosition(0.74f)
                setDismissWhenClicked(true)
                setBalloonAnimation(BalloonAnimation.FADE)
                setLifecycleOwner(viewLifecycleOwner)
                setBackgroundColorResource(R.color.blue_60)
            }.build()

            // The tooltip is anchored to the bookmark icon, and is shown only if that view is
            // found.
            balloon?.let { balloon ->
                view?.findViewById<ImageView>(Id.icon_holder_1)
                    ?.let { showBalloon(it, balloon) }
            }


            // The card inside the tooltip layout acts as its dismiss button.
            balloon?.getContentView()?.findViewById<CardView>(R.id.gotItBtn1)?.setOnClickListener {
                balloon!!.dismiss()
            }
        }
    }

    private fun observeViewModels() {
        // Every non-null question from the per-question view model is republished as the bookmark
        // signal, and refreshes the index circle.
        cytaNoQuestionViewModel.questionData.observe(viewLifecycleOwner) { cytaNoQuestion ->
            if (cytaNoQuestion != null) {
                updateCurrentQuestion(cytaNoQuestion)
            }
        }
        
        // Observe single responses from SharedViewModel
        practiceViewModel?.run {
            resultLiveData.observe(viewLifecycleOwner) { requestResult ->
                if (requestResult != null) {
                    handleResult(requestResult)
                }
            }
            // A summary goes the same way as a Success result: store the responses, pick this
            // question and refresh the bookmark icon.
            summaryLiveData.observe(viewLifecycleOwner) { summary ->
                if (summary != null) {
                    setResponses(summary as CytaNoResponses)
                    updateBookmarkIcon()
                }
            }
        }
        // Vote states arrive as strings and are parsed in postVoteState.
        cytaNoQuestionViewModel.stateData.observe(viewLifecycleOwner) {
            postVoteState(it)
        }

        // Pass language changes on to the question ViewModel
        practiceViewModel?.run {
            // Language changes from the shared view model are forwarded to this page's question
            // view model.
            languageLiveData.observe(viewLifecycleOwner) { lang ->
                cytaNoQuestionViewModel.setLanguage(lang)
            }
        }
        // A non-negative index means an option image was tapped, and a negative one means the
        // question body was tapped; see onImageClicked.
        cytaNoQuestionViewModel.imageIndexData.observe(viewLifecycleOwner) { imageIndex ->
            onImageClicked(imageIndex)
        }
    }

    /**
     * Returns null until responses have been received and this index has a question.
     */
    fun getCurrentQuestion(): CytaNoQuestion? = currentQuestion

    /**
     * Re-renders the question whenever its language toggle changes
     */
    private fun observeEnglishToggle(question: CytaNoQuestion) {
        // Each emission of the toggle re-renders the whole question, and renderQuestion reads the
        // toggle's current value as the language.
        question.showQuestionInEnglish.observe(viewLifecycleOwner) { langcode ->
            renderQuestion(question)
        }
    }

    /**
     * The report icon is visible only when the bundle asked for it. The bookmark icon always
     * starts with the outline drawable, and updateBookmarkIcon switches it once the question's
     * state is known.
     */
    private fun setupIcons() {
        if(!hasBundleFlag) {
            view?.findViewById<ImageView>(Id.icon_holder_2)!!.visibility = View.GONE
        }else{
            view?.findViewById<ImageView>(Id.icon_holder_2)!!.visibility = View.VISIBLE
        }
        //bookmark
        view?.findViewById<ImageView>(Id.icon_holder_1)!!.visibility = View.VISIBLE
        view?.findViewById<ImageView>(Id.icon_holder_1)!!.setOnClickListener {
            toggleBookmark()
        }
        view?.findViewById<ImageView>(Id.icon_holder_1)!!.let {
            Glide.with(requireContext())
                .load(ResourceR.drawable.ic_bookmark)
                .into(it)
        }
        //report
        view?.findViewById<ImageView>(Id.icon_holder_2)!!.let {
            it.setOnClickListener {
                reportQuestion()
            }
            Glide.with(requireContext())
                .load(ResourceR.drawable.ic_test_question_report)
                .into(it)
        }

    }

    /**
     * Does nothing while no question model is loaded. The model's preferred language becomes "en"
     * when the app preference is "english", and "hn" for any other value.
     */
    private fun toggleBookmark() {
        val questionItem = currentQuestion?.questionModel
        val test = practiceResponses?.practiceInfoResponse?.data?.practice?.title
        questionItem?.setPreferredLanguage(if (AppPreferences.getPrefLanguage() == "english") "en" else "hn")
        if (questionItem != null) {
            if (!questionItem.isBookmarked) {
                // The save is sent with category "Practice" and this page's entity name and id.
                // The local flags and the icon change straight away, without waiting for the
                // save's outcome.
                val questionId = questionItem._id
                val isBookmarked = true
                val language = BaseUiChannels.localeManager.getCurrentLanguage()
                val category = "Practice"
                val documentName = entityName
                val parentEntityId = entityId
                norraRioSharedViewModel.saveQuestion(questionId,isBookmarked,language, category, documentName, parentEntityId)
                ToastUtils.showToast(requireContext(), "Question Saved")
                questionItem.isBookmarked = true
                currentQuestion?.isBookmarked = true
                Glide.with(requireContext())
                    .load(ResourceR.drawable.ic_bookmark_vault_blue)
                    .into(getView()?.findViewById<ImageView>(Id.icon_holder_1)!!)
                // Analytics are tracked only when a bookmark is added, not when one is removed.
                trackBookmarkEvent()

            } else {
                //removeBookmark
                val questionId = questionItem._id
                // Removal only posts the question id to the shared view model, and the local flags
                // and icon are reset at once.
                norraRioSharedViewModel.postRemovedQuestionId(questionId)
                ToastUtils.showToast(requireContext(), "Question Removed")
                currentQuestion?.isBookmarked = false
                questionItem.isBookmarked = false
                Glide.with(requireContext())
                    .load(ResourceR.drawable.ic_bookmark)
                    .into(getView()?.findViewById<ImageView>(Id.icon_holder_1)!!)
            }
        }

    }

    /**
     * Opens the report dialog for this question, with an empty id when the view model's question
     * has none, the "course-practice" source tag and the language code of the app preference.
     */
    private fun reportQuestion() {
        val cytaNoQuestionId = cytaNoQuestionViewModel.cytaNoQuestion.id
        val questionLanguage = LanguageCodes.toLanguageCode(AppPreferences.getLanguage())
        ReportQuestionDialogFragment.newInstance(
            cytaNoQuestionId ?: "",
            entityId,
            "course-practice",
            questionLanguage
        ).show(childFragmentManager, "ReportQuestionDialogFragment")
    }

    /**
     * An event is sent only for the galveVan parent type with category "Practice" or "Lesson". The
     * two cases differ only in the source string, and any other category sends nothing.
     */
    private fun trackBookmarkEvent() {
        if(bundle?.parentType=="galveVan") {
            if(bundle?.category == "Practice"){
                val entitySavedEventAttributes = EntitySavedEventAttributes(
                    entityId = entityId, entityType = "Question",
                    source = "Study Lesson Practice Internal", item_name = entityName,
                    element = "Bookmark", entitySection = "GalveVan", editVision = ""
                )
                Analytics.trackEvent(EntitySavedEvent(entitySavedEventAttributes, false), context)
            }
            if(bundle?.category == "Lesson"){
                val entitySavedEventAttributes = EntitySavedEventAttributes(
                    entityId = entityId, entityType = "Question",
                    source = "Specific Study Lesson Internal - Practice", item_name = entityName,
                    element = "Bookmark", entitySection = "GalveVan", editVision = ""
                )
                Analytics.trackEvent(EntitySavedEvent(entitySavedEventAttributes, false), context)
            }
        }
    }


    /**
     * Brings the bookmark icon in line with currentQuestion.isBookmarked, and leaves it unchanged
     * while no question is loaded.
     */
    private fun updateBookmarkIcon() {
        if (currentQuestion != null) {
            if (currentQuestion!!.isBookmarked) {
                Glide.with(requireContext())
                    .load(ResourceR.drawable.ic_bookmark_vault_blue)
                    .into(getView()?.findViewById<ImageView>(Id.icon_holder_1)!!)
                getCurrentQuestion()?.isBookmarked=true
            } else {
                Glide.with(requireContext())
                    .load(ResourceR.drawable.ic_bookmark)
                    .into(getView()?.findViewById<ImageView>(Id.icon_holder_1)!!)
                getCurrentQuestion()?.isBookmarked=false
            }
        }
    }
    /**
     * Builds the question's HTML into the web view as a single-question page with images, using
     * the English toggle's value as the language and "en" when it is unset. The current votes are
     * passed in so that the like/dislike state is drawn.
     */
    private fun renderQuestion(question: CytaNoQuestion) {
        val loader = QuestionHtmlBuilder()
        val lang = question.showQuestionInEnglish.value ?: "en"
        try {
            loader.loadQuestion(
                vm = cytaNoQuestionViewModel,
                question = question,
                questionWebView = requireView().findViewById<ObservableWebView>(R.id.course_practice_question_wv),
                questionNo = questionIndex,
                langCode = lang,
                isSingleQuestion = true,
                showImage = true,
                singleLang = false,
                votes = question.votes
            )
        } catch (e: java.lang.Exception) {
            // Any exception is shown to the user, with its message or "question exception" when
            // the message is null or empty.
            e.printStackTrace()
            val message = e.message
            if (TextUtils.isEmpty(message))
                Common.showError(activity, "question exception")
            else
                Common.showError(activity, message)
        }
    }


    /**
     * Routes the shared result stream: Loading goes to the loading hook, Success is applied only
     * if it carries CytaNoResponses, and Error is reported.
     */
    private fun handleResult(requestResult: RequestResult<out Any>) {
        when (requestResult) {
            is RequestResult.Loading -> showLoadingIndicator()
            is RequestResult.Success -> handleSuccess(requestResult)
            is RequestResult.Error -> handleError(requestResult)
        }
    }

    private fun handleError(error: RequestResult.Error<out Any>) {
        val t = error.throwable
        // A failure counts as a server error only while the device has a network connection.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }


    private fun onNetworkError(t: Throwable) {

    }

    private fun onServerError(t: Throwable) {
        postServerError(t)
    }

    /**
     * Builds an error-state analytics event with the current screen, a user-facing message, the
     * caller location from getFileLineNo and the constant attributes.
     */
    private fun postServerError(error: Throwable) {
        val attributes = ErrorStateEventAttributes()
        val screenName = Analytics.getCurrentScreenName()
        attributes.setScreen(screenName)
        attributes.setErrorMsg(NetworkUtils.getErrorMessage(requireContext(), error))
        attributes.setFileLineNo(getFileLineNo())
        attributes.setConstantAttributes(requireContext())
        if (error is HttpException) {
            // For example, an HTTP 404 records 404, while an HttpException with no response or no
            // raw response records -1. The request URL is recorded only for HttpException.
            attributes.setErrorCode(
                if (error.response() == null || error.response()!!.raw() == null) -1 else error.response()!!.raw()!!
                    .code()
            )
            attributes.setApi(error.response()?.raw()?.request()?.url()?.url().toString())
        }
        postErrorEvent(attributes, error)
    }

    // Caller's class, method and line, taken from the stack trace
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the caller,
        // postServerError.
        val fullClassName = Throwable().stackTrace[1].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    private fun showLoadingIndicator() {
        showLoading()
    }
    private fun hideLoading() {
    }

    private fun showLoading() {
    }
    /**
     * Data of any other type is ignored. For CytaNoResponses it follows the same path as the
     * summary observer.
     */
    private fun handleSuccess(requestResult: RequestResult.Success<*>) {
        val data = requestResult.data
        if (data is CytaNoResponses) {
            hideLoading()
            setResponses(data)
            updateBookmarkIcon()
        }
    }

    /**
     * Picks the image content to zoom from the stored responses, using the filtered list whenever
     * filterCount is above 0, the same rule as setResponses.
     */
    private fun onImageClicked(imageIndex: Int){
        var imageUrl: String? = ""
        val questionResponse: CytaNoQuestion? =
            if ((practiceResponses?.filterCount ?: 0) > 0)
                practiceResponses?.filteredQuestionsResponse?.get(questionIndex)
            else
                practiceResponses?.questionsResponse?.cytaNoQuestions?.get(questionIndex)
        // For an option tap, the options column in the default language is split into rows and the
        // second element of the tapped row is used; for example, imageIndex 2 reads
        // optionsArray[2][1].
        if (imageIndex>=0) {
            if (questionResponse != null) {
                val optionArray = CytaNoQuestionUtil().getOptionsColumn(questionResponse,
                    LanguageMapCodeUtil.getDefaultlanguage()
                )
                val optionsArray = CytaNoQuestionUtil().stringToArray(optionArray)
                imageUrl = optionsArray?.get(imageIndex)?.get(1)
            }
        } else {
            // For a body tap, the HTML is the English comprehension text, when there is one,
            // followed by the English question value.
            if (questionResponse?.en?.comp != null) {
                imageUrl = imageUrl + AppUtils.formatHtml(questionResponse?.en?.comp)
            }

            imageUrl += AppUtils.formatHtml(questionResponse?.en?.value)

        }
        // The dialog is shown from a coroutine on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            ZoomTestContentDialogFragment.newInstance(imageUrl!!,false)
                .show(
                    childFragmentManager,"ZoomTestContentDialogFragment"
                )
        }

    }

    /**
     * The state string must be numeric: 0 is no vote, 1 is a like and -1 is a dislike, and any
     * other number does nothing. The work is posted to the web view's queue, and each branch
     * stores the vote, calls the matching page script and then re-renders so the stored vote
     * reaches the HTML builder.
     */
    private fun postVoteState(questionState: String) {
        val questionWebView = requireView().findViewById<ObservableWebView>(R.id.course_practice_question_wv)
        questionWebView.post(Runnable {
            if (questionState.toInt() == 0) {
                currentQuestion?.votes=0
                questionWebView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                currentQuestion?.let { renderQuestion(it) }
            } else if(questionState.toInt() == 1) {
                currentQuestion?.votes=1
                questionWebView.loadUrl("javascript:showLikeOnSolution()")
                ToastUtils.showToast(context, "Liked this Solution")
                currentQuestion?.let { renderQuestion(it) }
            } else if(questionState.toInt() == -1) {
                currentQuestion?.votes=-1
                questionWebView.loadUrl("javascript:showDislikeOnSolution()")
                ToastUtils.showToast(context, "Disliked this Solution")
                currentQuestion?.let { renderQuestion(it) }

            }
        })
    }


    /**
     * The practice, CytaNo and NorraRio view models are scoped to the activity and shared by every
     * question page. The question view model is scoped to this fragment and built with
     * questionIndex, so each page gets its own.
     */
    private fun initViewModels() {
        practiceViewModel = CourseViewModelHelper.obtainViewModel(requireActivity())
        cytaNoViewModel = ViewModelProvider(
            requireActivity(),
            CytaNoViewModelFactory(requireContext())
        ).get(CytaNoViewModel::class.java)
        cytaNoQuestionViewModel =
            ViewModelProvider(this, CytaNoQuestionViewModelFactory(questionIndex))
                .get(CytaNoQuestionViewModel::class.java)
        norraRioSharedViewModel = ViewModelProvider(requireActivity()).get(NorraRioSharedViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates without attaching, because the container attaches the returned view itself.
        return inflater.inflate(R.layout.course_practice_question_fragment, container, false)
    }

    /**
     * When the bundle key is present, the bundle's position becomes questionIndex. A missing name
     * or id leaves the empty defaults, and missing counter keys read as 0 from getInt.
     */
    private fun readArguments() {
        arguments?.let {
            if(it.containsKey(bundleKey)){
                bundle = it.getParcelable(bundleKey)
                questionIndex = bundle?.position!!
            }
            if(it.getString(entityNameKey) != null)  entityName = it.getString(
                entityNameKey).toString()

            if(it.getString(entityIdKey) != null)  entityId = it.getString(
                entityIdKey).toString()

            openTwiceCount= it.getInt(openTwiceKey)
            forOnceCount = it.getInt(forOnceKey)
            // False when there is no bundle or when showReport is null.
            hasBundleFlag = bundle?.showReport ?: false

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that the view and its lifecycle owner exist.
        init()
    }



    /**
     * Stores the responses and takes the question at questionIndex from the filtered list when
     * filterCount is above 0, or from the full list otherwise; for example, filterCount 3 and
     * index 1 use filteredQuestionsResponse[1]. The index must lie within the chosen list. A null
     * entry clears currentQuestion but leaves the view model and the view untouched.
     */
    private fun setResponses(cytaNoResponses: CytaNoResponses) {
        practiceResponses = cytaNoResponses
        val cytaNoQuestions: List<CytaNoQuestion?> =
            if (cytaNoResponses.filterCount > 0)
                cytaNoResponses.filteredQuestionsResponse
            else
                cytaNoResponses.questionsResponse.cytaNoQuestions
        currentQuestion = cytaNoQuestions[questionIndex]
        val questionData = currentQuestion
        if (questionData != null) {
            cytaNoQuestionViewModel.cytaNoQuestion = questionData
            bindQuestion(questionData)
        }

    }

    /**
     * Marking as seen is done here only when the page is already visible. Otherwise
     * setUserVisibleHint does it later, so it happens whichever of the two comes first.
     */
    private fun bindQuestion(cytaNoQuestion: CytaNoQuestion) {
        observeEnglishToggle(cytaNoQuestion)

        updateQuestionIndex(cytaNoQuestion)
        if (isUserVisible) {
            markQuestionSeenIfUnanswered(cytaNoQuestion)
        }

    }

    /**
     * The visibility hint can arrive before the responses, in which case there is no question to
     * mark yet and only the flag is updated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            if (this.currentQuestion != null) {
                this.markQuestionSeenIfUnanswered(
                    this.currentQuestion!!
                )
            }

            isUserVisible = true
        } else {
            isUserVisible = false
        }
    }

    /**
     * Publishes the question as the bookmark signal on the shared view model and refreshes the
     * index circle.
     */
    private fun updateCurrentQuestion(cytaNoQuestion: CytaNoQuestion) {
        practiceViewModel?.bookmarkQuestionSignal?.value = cytaNoQuestion
        updateQuestionIndex(cytaNoQuestion)
    }

    private fun markQuestionSeenIfUnanswered(cytaNoQuestion: CytaNoQuestion) {
        // Answered questions keep their state, and only unanswered ones are marked seen.
        if (!this.questionUtil.isAnswered(cytaNoQuestion)) {
            this.markQuestionSeen(cytaNoQuestion)
        }
    }

    /**
     * Redraws the index label with the question's state in the default language, and needs the
     * view to exist.
     */
    private fun updateQuestionIndex(cytaNoQuestion: CytaNoQuestion) {
        val context: Context = requireContext()
        QuestionCircleBinder.bindQuestionCircle(
            context, view?.findViewById<TextView>(Id.question_label_index)!!, cytaNoQuestion,
            LanguageMapCodeUtil.getDefaultlanguage(), questionUtil
        )
    }

    /**
     * Updates the question's seen state, tells the shared view model through
     * continueQuestionSignal and redraws the index circle so the new state appears.
     */
    private fun markQuestionSeen(cytaNoQuestion: CytaNoQuestion) {
        questionUtil.setQuestionSeen(cytaNoQuestion)
        practiceViewModel?.continueQuestionSignal?.value = cytaNoQuestion
        updateQuestionIndex(cytaNoQuestion)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object Factory {

        /**
         * Argument keys written by newInstance and read back in readArguments.
         */
        val bundleKey = "course_practice_question_bundle"
        val entityNameKey = "entity_name"
        val entityIdKey = "entity_id"
        val openTwiceKey = "open_twice"

        val forOnceKey = "for_once"


        /**
         * The counters are stored only when they are non-null, and a missing counter reads as 0,
         * which leaves the tooltip eligible to show.
         */
        fun newInstance(
            cytaNoQuestionBundle: CytaNoQuestionBundle,
            entityName:String, entityId : String,
            openTwice:Int?, forOnce:Int?
        ): CytaNoQuestionFragment {
            val cytaNoQuestionFragment =
                CytaNoQuestionFragment()
            val args = Bundle()
            args.putParcelable(bundleKey, cytaNoQuestionBundle)
            args.putString(entityNameKey,entityName)
            args.putString(
                entityIdKey,entityId)
            openTwice?.let { args.putInt(openTwiceKey, it) }
            forOnce?.let { args.putInt(forOnceKey, it) }
            cytaNoQuestionFragment.arguments = args
            return cytaNoQuestionFragment
        }


    }

}
