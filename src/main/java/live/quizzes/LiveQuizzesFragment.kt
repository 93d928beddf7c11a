/*
 * Loads one live quiz or test by id, shows its details, and sends the user to the next screen
 * based on what the view model reports. The arguments set by newInstance carry the id, the type
 * and a shared flag, and init reads the type first because isQuiz drives loading, analytics labels
 * and routing. Request progress flows through resultState into handleRequestResult, which switches
 * between the loading, error and details containers. Tapping start asks the view model to update
 * the state. The outcome returns through one of four observers, and several of them finish the
 * host activity after starting the next screen.
 */
package live.quizzes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import analytics.attributes.PracticeLabels
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.WhatsAppChallengeAcceptedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponseData
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.TestDetails
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import java.util.Date
import app.image.AnimationUtils2
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import live.quizzes.LiveQuizViewModelFactory
import live.quizzes.QuizResult
import live.quizzes.LiveQuizzesRepo
import live.quizzes.LiveQuizViewModel

class LiveQuizzesFragment : BaseFragment() {

    private lateinit var liveQuizzesResponse: QuizResult
    /**
     * Both flags keep these defaults when the type argument is missing or is neither "QUIZ" nor
     * "TEST", so such a screen behaves as a quiz.
     */
    private var isQuiz: Boolean = true
    private var isTest = false
    /**
     * Scoped to this fragment, not the activity. The factory runs lazily on first access, which
     * happens in initViewModelObservers after the view exists.
     */
    private val viewModel: LiveQuizViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { createViewModelFactory(this) }
    )


    companion object {
        const val TEST_ID_KEY = "TEST_ID"
        const val TYPE = "TYPE"
        const val IS_FROM_SHARED = "IS_FROM_SHARED"
        // The three keys are read back by getTestId, getType and isFromShared. resolveScreenType
        // expects the type to be exactly "QUIZ" or "TEST".
        fun newInstance(testId: String, type: String, isFromShared: Boolean): LiveQuizzesFragment {
            val bundle = Bundle().apply {
                putString(TEST_ID_KEY, testId)
                putString(TYPE, type)
                putBoolean(IS_FROM_SHARED, isFromShared)
            }
            return LiveQuizzesFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.live_quizzes_fragment, container, false)
    }

    private fun init() {
        // Must run before the observers and loadQuizData, since both the load request and the
        // routing in the observers read isQuiz.
        resolveScreenType()
        bindClickListeners()
        initViewModelObservers()
        loadQuizData()
    }

    private fun resolveScreenType() {
        val type = getType()
        if (type != null) {
            // The comparison is exact and case-sensitive, so "quiz" leaves the defaults in place.
            if (type == "QUIZ") {
                isQuiz = true
                isTest = false
            } else if (type == "TEST") {
                isTest = true
                isQuiz = false
            }
        }
    }

    private fun getTestId(): String? {
        return arguments?.getString(TEST_ID_KEY)
    }

    private fun getType(): String? {
        return arguments?.getString(TYPE)
    }

    /**
     * Returns null only when the arguments bundle is absent. A bundle without the key yields
     * false.
     */
    private fun isFromShared(): Boolean? {
        return arguments?.getBoolean(IS_FROM_SHARED, false)
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            activity?.finish()
        }

        requireView().findViewById<MaterialButton>(R.id.start_quiz_btn).setOnClickListener {
            // Without a test id the tap does nothing. The current isQuiz value tells the view
            // model which kind of item to update.
            getTestId()?.let {
                viewModel.updateQuizState(it, isQuiz)
            }
        }
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner, so callbacks stop when the view is destroyed and the
        // requireView calls in the handlers only run while a view exists.
        viewModel.resultState.observe(viewLifecycleOwner, Observer {
            handleRequestResult(it)
        })

        viewModel.activeQuizData.observe(viewLifecycleOwner, Observer {
            // A quiz opens the attempt screen and keeps this host open. A test opens the questions
            // screen, which finishes the host.
            if (isQuiz)
                launchTestAttempt(
                    it.testDetails.course.id,
                    it.testDetails.id,
                    it.testDetails.isLive,
                    it.testDetails.endTime,
                    it.testDetails.title
                )
            else openTestQuestions(it)
        })

        // The emitted value is ignored. Any emission disables the start button and labels it as
        // registered.
        viewModel.registerState.observe(viewLifecycleOwner, Observer {
            showRegisteredState()
        })

        viewModel.endedQuizData.observe(viewLifecycleOwner, Observer {
            // Both branches finish the host. A quiz goes to promotion with fixed values, and a
            // test goes to its analysis screen.
            if (isQuiz) launchTestPromotionForQuiz(
                it.testDetails.course.id,
                it.testDetails.id
            )
            else openTestAnalysis(it.testDetails.id)
        })

        viewModel.attemptedQuizData.observe(viewLifecycleOwner, Observer {
            // Attempted items always go to promotion, whether quiz or test, using the full test
            // details.
            openTestPromotion(it.testDetails)

        })
    }

    private fun loadQuizData() {
        // The id is passed together with isQuiz, so the same repository call serves both quizzes
        // and tests.
        getTestId()?.let { viewModel.loadLiveQuizzes(it, isQuiz) }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // Loading is hidden before the type check, so success data that is not a QuizResult still
        // reveals the details layout with nothing bound into it.
        hideLoading()
        val quizData = success.data as? QuizResult
        if (quizData != null) {
            liveQuizzesResponse = quizData
            bindQuizDetails(quizData)
        }
    }

    private fun openTestPromotion(testDetails: TestDetails) {
        // The end time is parsed once for the staleness flag and again for the date argument. The
        // flag comes from isDateOlderThan30Days, and CLEAR_TOP is the intent flag.
        val params = TestPromoStartParams(
            testDetails.id,
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            isDateOlderThan30Days(AppUtils.parseServerTime(testDetails.endTime)),
            AppUtils.parseServerTime(testDetails.endTime),
            if (isQuiz == true) {
                "QUIZ"
            } else {
                "TEST"
            },
            testDetails.course.id,
            testDetails.title
        )
        TestPromotionActivity.start(requireContext(), params)
        activity?.finish()
    }

    private fun isDateOlderThan30Days(date: Date): Boolean {

        // The result is true only when the count returned exceeds 30. For example, 31 gives true
        // and exactly 30 gives false.
        return AppUtils.daysBetween(Date(), date) > 30
    }

    private fun openTestQuestions(it: QuizResponseData?) {

        // A null value starts nothing and leaves the host open. A null course id is sent as an
        // empty string extra.
        if (it != null) {
            val intent = Intent(context, TestQuestionsActivity::class.java)
            intent.putExtra("test_id", it.testDetails.id)
            intent.putExtra(
                "test_activity_exam",
                it.testDetails.course.id ?: ""
            )
            intent.putExtra("from", "Live Courses Notes")
            context?.startActivity(intent)
            activity?.finish()
        }
    }

    private fun openTestAnalysis(testId: String) {
        TestAnalysis2Activity.launch(requireContext(), testId)
        activity?.finish()
    }

    private fun launchTestPromotionForQuiz(courseId: String, testId: String) {
        // -1: no extra intent flags
        val params = TestPromoStartParams(
            testId,
            -1,
            true,
            Date(),
            "QUIZ",
            courseId,
            " "
        )
        TestPromotionActivity.start(requireContext(), params)

        activity?.finish()
    }

    private fun launchTestAttempt(
        courseId: String?,
        testId: String?,
        isLive: Boolean,
        endTime: String?,
        name: String?
    ) {
        // The intent holds the test id and fixed extras: is_quiz and is_free set to true, and an
        // empty "from".
        val intent = Intent(activity, TestAttemptActivity::class.java)
        intent.putExtra("test_id", testId)
        intent.putExtra("is_quiz", true)
        intent.putExtra("is_free", true)
        intent.putExtra("from", "")
        requireContext().startActivity(intent)
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // The error kind is chosen by checking connectivity when the error arrives, not by the
        // throwable's type. Only the server-error path posts an analytics event.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoadingStarted()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    private fun createViewModelFactory(owner: Fragment): LiveQuizViewModelFactory {
        // The repository is given this fragment's resources, and the factory receives the fragment
        // as its owner.
        return LiveQuizViewModelFactory(LiveQuizzesRepo(resources), owner)
    }

    private fun buildAnalyticsEvent(quizData: QuizResponseData): PracticeLabels {
        val eventAttributes = PracticeLabels()


        eventAttributes.id = quizData.testDetails.id

        eventAttributes.title = quizData.testDetails.title
        // The category label follows isQuiz, so a missing or unknown type is reported as
        // "LiveQuiz".
        if (isQuiz) {
            eventAttributes.category = "LiveQuiz"
        } else {
            eventAttributes.category = "LiveTest"
        }
        // The first target's title is copied only when the list exists and is non-empty. Otherwise
        // iconUrl keeps its default.
        if (quizData.testDetails.target != null && quizData.testDetails.target!!.isNotEmpty()) {
            eventAttributes.iconUrl = quizData.testDetails.target!![0].title
        }
        return eventAttributes
    }


    private fun bindQuizDetails(it: QuizResult) {

        val quizData = it.quizResponse.data
        quizData.apply {
            // Runs on every successful load, but only sends an event when the screen was opened
            // from a shared link.
            trackQuizView(quizData)

            requireView().findViewById<TextView>(R.id.quiz_name_tv).text = testDetails?.title
            requireView().findViewById<TextView>(R.id.questions_count_tv).text =
                testDetails?.questionCount.toString()
            requireView().findViewById<TextView>(R.id.total_time_tv).text =
                testDetails?.duration.toString()

            // The end-date label is only made visible when dateToShow is non-null. Otherwise it
            // keeps whatever visibility the layout gives it.
            dateToShow?.let {
                requireView().findViewById<TextView>(R.id.quiz_ends_in_tv).apply {
                    text = it
                    isVisible = true
                }
            }
            // Live items show the marks row, while non-live items hide both marks views. The live
            // label is only revealed in the live branch.
            if (testDetails?.isLive == true) {

                // Only tests overwrite the label text. Quizzes keep the text defined in the
                // layout.
                if (isTest == true) {
                    requireView().findViewById<View>(R.id.live_quiz_text_layout).findViewById<TextView>(R.id.quiz_test_text).text =
                        "${getString(ResourceR.string.live_test)}"
                }
                requireView().findViewById<View>(R.id.live_quiz_text_layout).isVisible =
                    true
                requireView().findViewById<TextView>(R.id.marks_title_tv).isVisible = true

                requireView().findViewById<TextView>(R.id.marks_tv).apply {
                    text = "${testDetails?.totalMark}"

                }
            } else {
                requireView().findViewById<TextView>(R.id.marks_title_tv).isVisible = false
                requireView().findViewById<TextView>(R.id.marks_tv).isVisible = false
            }
            // cta is a string resource id. Its text is applied first, then the registered, expired
            // or over cases disable the button. Any other cta leaves it enabled.
            requireView().findViewById<MaterialButton>(R.id.start_quiz_btn).text =
                getString(cta)
            if (cta == ResourceR.string.registered) {
                showRegisteredState()
            } else if (cta == ResourceR.string.quiz_expired
                || cta == ResourceR.string.quiz_over
                || cta == ResourceR.string.test_expired
                || cta == ResourceR.string.test_over
            ) {
                disableStartButton()
            }
        }
    }

    private fun showRegisteredState() {
        // Shared by the server cta path and the registerState observer, so both end in the same
        // disabled, registered button.
        requireView().findViewById<MaterialButton>(R.id.start_quiz_btn).text =
            getString(ResourceR.string.registered)
        requireView().findViewById<MaterialButton>(R.id.start_quiz_btn).isEnabled = false
    }

    private fun disableStartButton() {
        requireView().findViewById<MaterialButton>(R.id.start_quiz_btn).isEnabled = false
    }

    /**
     * Function to fire quiz view event
     */
    private fun trackQuizView(quizData: QuizResponseData) {
        // Compared with true because isFromShared returns null when no arguments exist.
        if (isFromShared() == true) {
            Analytics.trackEvent(
                WhatsAppChallengeAcceptedEvent(buildAnalyticsEvent(quizData)),
                requireContext()
            )
        }
    }

    private fun showLoading() {
        // Shows the loading state and hides the details and both empty states, so only the
        // progress UI is visible.
        requireView().findViewById<View>(R.id.loading_state).isVisible = true
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.live_quiz_details_layout).isVisible =
            false
    }

    private fun onLoadingStarted() {
        showLoading()
    }

    private fun onNetworkError(t: Throwable) {

        t.printStackTrace()
        // Shows the no-network container, hides the others and fades it in before the toast.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        Common.showToast(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
    }

    private fun onServerError(t: Throwable) {

        t.printStackTrace()
        // Mirrors onNetworkError but uses the error container and a message built from the
        // throwable, then records the error for analytics.
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), t)
        Common.showToast(requireContext(), errorMessage)
        postServerError(t)
    }

    private fun postServerError(t: Throwable) {
        // The event carries the current screen name, the message, the calling location and
        // constant attributes. HTTP failures also add status and URL.
        val errorEvent = ErrorStateEventAttributes()
        errorEvent.screen = Analytics.getCurrentScreenName()
        errorEvent.errorMsg = NetworkUtils.buildErrorMessage(context, t)
        errorEvent.fileLineNo = getFileLineNo()
        errorEvent.setConstantAttributes(requireContext())
        if (t is retrofit2.HttpException) {
            // -1 stands in when the exception has no raw response.
            errorEvent.errorCode = t.response()?.raw()?.code() ?: -1
            errorEvent.api = t.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(errorEvent, t)
    }

    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is getFileLineNo, so index 1 is the direct caller.
        // Called from postServerError, it gives something like
        // "LiveQuizzesFragment.postServerError():N". Adding a wrapper in between would shift this
        // index.
        val className = Throwable().stackTrace[1].className
        // Each line builds its own Throwable, but all three are made in this method, so index 1
        // points to the same caller each time.
        val lineNum = Throwable().stackTrace[1].lineNumber
        val methodName = Throwable().stackTrace[1].methodName
        // Keeps the text after the last dot. For example, "live.quizzes.LiveQuizzesFragment"
        // becomes "LiveQuizzesFragment". A name without a dot gives -1 + 1 = 0 and keeps the whole
        // string.
        return "${className.substring(className.lastIndexOf('.') + 1)}.$methodName():$lineNum"
    }

    private fun hideLoading() {
        // The inverse of showLoading: hides progress and both empty states, then reveals the
        // details layout.
        requireView().findViewById<View>(R.id.loading_state).isVisible = false
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE

        requireView().findViewById<View>(R.id.live_quiz_details_layout).isVisible = true
    }


}
