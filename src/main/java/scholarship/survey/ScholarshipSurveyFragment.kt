/*
 * Shows a scholarship survey as a list of subtitle rows and questions, lets the user submit
 * answers, and reports views, submits and server errors to analytics. When the view is created,
 * init reads the arguments, wires the retry buttons and the list's layout manager, starts
 * observing three view-model streams and then asks the view model to load the survey. Load results
 * switch between a progress, no-network, error and list state. The answers stream turns the submit
 * button on or off. A post result shows a toast, or on success marks the survey done and closes
 * the activity. The view model is shared with the adapter, which binds question rows against it.
 */
package scholarship.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.goalstate.AppPreferences
import app.scholarship.binding.ScholarshipSurveyBinding
import app.toast.ToastHelper
import app.viewmodel2.SimpleViewModelFactory
import analytics.attributes.AddressInfo
import analytics.attributes.ContactInfo
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SurveySubmitEvent
import com.dornerio.tbapp.analytics.analytics_events.SurveyViewEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswers
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import retrofit2.HttpException
import messages.MessageHelper
import app.image.AnimationUtils2
import app.image.setThrottledClickListener as setOnSafeClickListener

class ScholarshipSurveyFragment : BaseFragment() {

    /**
     * The factory builds the view model with this fragment's resources, and viewModels keeps one
     * instance for this fragment across configuration changes.
     */
    private val viewModel by viewModels<ScholarshipSurveyViewModel> {
        SimpleViewModelFactory(ScholarshipSurveyViewModel::class) {
            ScholarshipSurveyViewModel(resources)
        }
    }

    lateinit var binding: ScholarshipSurveyBinding
    private var testId: String? = null
    private var testName: String? = null
    /**
     * Set only by readArguments when arguments exist, and read when answers are submitted.
     */
    private lateinit var scholarshipId: String
    /**
     * Each question in the loaded list overwrites this, so it holds the type of the last Question
     * and is sent as an analytics attribute.
     */
    private var questionType: String? = null
    private lateinit var adapter: SurveyAdapter
    /**
     * Created in initRV and reused by initAdapter, so initRV has to run before any load succeeds.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager


    /**
     * Runs on each emission of the answers stream, and a null or empty list disables submit. For
     * example, two answers with one and zero options chosen keep submit disabled.
     */
    private fun handleSurveyAnswers(surveyAnswers: SurveyAnswers?) {
        // Submit is enabled only when there are answers and every one has at least one option chosen
        val areAllQuestionsAnswered =
            surveyAnswers?.surveyAnswersList?.let { list ->
                list.isNotEmpty() && list.all { it.mo?.size!! >= 1 }
            } ?: false

        if (areAllQuestionsAnswered) {
            enableSubmit(surveyAnswers)
        } else {
            disableSubmit()
        }
    }

    /**
     * A null emission is ignored, so the current visible state stays as it is.
     */
    private fun handleResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
            null -> Unit
        }
    }

    /**
     * The error screen is chosen by current connectivity, not by the throwable. With a network the
     * failure is treated as a server error and also posted to analytics; without one only the
     * no-network state is shown.
     */
    private fun handleError(result: RequestResult.Error<Any>) {
        val error = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * Registers an answer slot in the view model for each Question id before the list is shown;
     * items that are not a Question, such as subtitles, are skipped. The view event is tracked
     * after the loop, so it carries the last question type. An empty list hides both the submit
     * button and the list.
     */
    private fun handleSuccess(result: RequestResult.Success<Any>) {
        val data = result.data
        val questions = data as ArrayList<Any>
        for (question in data) {
            if (question is Question) {
                viewModel.addAnswer(question.qid)
                questionType = question.type
            }
        }
        trackSurveyView()
        // A new adapter is made on each success, so a retry replaces the previous one.
        initAdapter()
        if (questions.isEmpty()) {
            binding.scBtnCl.visibility = View.GONE
            binding.surveyList.visibility = View.GONE
        } else adapter.submitList(data)

        hideLoading()
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.surveyList.visibility = View.GONE

    }

    private fun submitSurveyAnswers(surveyAnswers: SurveyAnswers?) {
        viewModel.submitSurveyResponse(surveyAnswers?.surveyAnswersList, scholarshipId)
    }

    /**
     * In a Throwable's stack, index 0 is this method, so 1 is the caller. From
     * postServerError this yields "ScholarshipSurveyFragment.postServerError():<line>".
     */
    private fun getFileLineNo(): String {
        val className = Throwable().stackTrace[1].className
        val lastDotPos = className.lastIndexOf(".")
        var result = className.substring(lastDotPos + 1)
        result += "." + Throwable().stackTrace[1].methodName + "():" +
                Throwable().stackTrace[1].lineNumber
        return result
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.surveyList.visibility = View.VISIBLE
    }


    /**
     * Order matters: readArguments runs before anything reads the ids, and initRV runs before the
     * observers, because a load success calls initAdapter, which uses linearLayoutManager.
     */
    private fun init() {
        readArguments()
        initNetworkContainer()
        initRV()
        initViewModelObservers()
        loadSurvey()
        initClickListeners()
    }

    private fun initAdapter() {
        adapter = SurveyAdapter(scholarshipSurveyViewModel = viewModel)

        binding.surveyList.apply {
            adapter = this@ScholarshipSurveyFragment.adapter
            layoutManager = this@ScholarshipSurveyFragment.linearLayoutManager
            adapter = this@ScholarshipSurveyFragment.adapter
        }
    }

    private fun initClickListeners() {
        // Closing from the success overlay's cross icon records a "Closed" submit event before the
        // activity finishes.
        binding.scSuccessAvInclude.crossIv.setOnSafeClickListener {
            trackSubmitEvent("Closed")
            activity?.finish()
        }
    }

    /**
     * Both empty-state views hold a view with the retry id. Each one reloads the survey, and the
     * Loading result then hides both states again.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }
    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.surveyList.layoutManager = linearLayoutManager
    }

    /**
     * All three streams observe with the view lifecycle, so callbacks stop when the view is
     * destroyed. Answers arrive untyped, and anything that is not SurveyAnswers is passed on as
     * null, which disables submit.
     */
    private fun initViewModelObservers() {
        viewModel.surveyData.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.getAnswers().observe(viewLifecycleOwner) { handleSurveyAnswers(it as? SurveyAnswers) }
        viewModel.postResult.observe(viewLifecycleOwner) { handleSubmitResult(it) }
    }

    /**
     * Puts the survey details into ContactInfo fields: the fixed label, test id, test name, last
     * question type and msg, which is "Closed" or "Submitted". A null id or name becomes the text
     * "null" through toString.
     */
    private fun trackSubmitEvent(msg: String) {
        val contactInfo = ContactInfo()
        contactInfo.name = "Scholarship Survey"
        contactInfo.email = testId.toString()
        contactInfo.phone = testName.toString()
        contactInfo.address = questionType.toString()
        contactInfo.city = msg
        Analytics.trackEvent(SurveySubmitEvent(contactInfo), context)
    }

    /**
     * Puts the same survey details into AddressInfo fields for the view event, using the fixed
     * label, test id, test name and last question type.
     */
    private fun trackSurveyView() {
        val addressInfo = AddressInfo()
        addressInfo.zip = "Scholarship Survey"
        addressInfo.state = testId.toString()
        addressInfo.country = testName.toString()
        addressInfo.street = questionType.toString()
        Analytics.trackEvent(SurveyViewEvent(addressInfo), context)
    }

    private fun loadSurvey() {
        viewModel.loadScholarshipSurveyData()
    }

    /**
     * getString returns null for a missing key, and toString then stores the text "null". With no
     * arguments at all, nothing is set and scholarshipId stays uninitialized.
     */
    private fun readArguments() {
        arguments?.let {
            testId = it.getString("test_id").toString()
            testName = it.getString("test_name").toString()
            scholarshipId = it.getString("scholarship_id").toString()
        }
    }

    /**
     * Unlike onServerError, this posts nothing to analytics and shows a fixed network message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun retry() {
        loadSurvey()
    }

    /**
     * Also posts the error to analytics through postServerError, which records that method as the
     * call site by way of getFileLineNo.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))
        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), message)
        postServerError(throwable)
    }


    /**
     * Each enable rebinds the click listener with the answers passed in, so a submit sends the
     * answers from the latest emission that enabled the button.
     */
    private fun enableSubmit(surveyAnswers: SurveyAnswers?) {
        binding.scBtnCl.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_blue_4788f4_rounded_4dp)
        binding.scBtnCl.isClickable = true
        setupSubmitButton(surveyAnswers)
    }

    private fun setupSubmitButton(surveyAnswers: SurveyAnswers?) {
        binding.scBtnCl.setOnSafeClickListener {
            submitSurveyAnswers(surveyAnswers)
        }
    }

    /**
     * Only the background and the clickable flag change; the last listener stays attached.
     */
    private fun disableSubmit() {
        binding.scBtnCl.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_grey_d6dde3_rounded_4dp)
        binding.scBtnCl.isClickable = false
    }

    /**
     * Loading is ignored, so no progress state is shown while a submit is in flight.
     */
    private fun handleSubmitResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> Unit
            is RequestResult.Success -> handleSubmitSuccess(result)
            is RequestResult.Error -> handleSubmitError(result)
        }
    }

    /**
     * The toast shows the throwable's toString text. When the fragment has no context, nothing is
     * shown.
     */
    private fun handleSubmitError(result: RequestResult.Error<Any>) {
        context?.let {
            ToastHelper.showFragmentToast(
                this,
                it,
                result.throwable.toString()
            )
        }
    }

    /**
     * Steps run in this order: toast, "Submitted" event, stored completion flag, then the activity
     * finishes.
     */
    private fun handleSubmitSuccess(result: RequestResult.Success<Any>) {
        context?.let { ToastHelper.showFragmentToast(this, it, "Thank you!") }

        trackSubmitEvent("Submitted")
        AppPreferences.markUserSurveyCompleted()
        activity?.finish()
    }

    /**
     * For an HttpException, the raw HTTP status code is added, or -1 when there is no response,
     * along with the request URL. Other throwables carry only the screen, message, call site and
     * constant attributes before being handed to postErrorEvent.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        val currentScreen: String = Analytics.getCurrentScreenName()
        errorStateEventAttributes.setScreen(currentScreen)
        errorStateEventAttributes.setErrorMsg(NetworkUtils.buildErrorMessage(context, throwable))
        errorStateEventAttributes.setFileLineNo(getFileLineNo())
        errorStateEventAttributes.setConstantAttributes(
            requireContext()
        )
        if (throwable is HttpException) {
            errorStateEventAttributes.setErrorCode(throwable.response()?.raw()?.code() ?: -1)
            errorStateEventAttributes.setApi(
                throwable.response()?.raw()?.request()?.url()?.url().toString()
            )
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with the parent for layout params but not attached, since the fragment manager
        // attaches the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.scholarship_module.R.layout.scholarship_survey_fragment, container, false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * newInstance stores the bundle as arguments, so readArguments can read test_id, test_name and
     * scholarship_id.
     */
    companion object {
        /***
         * Use this method to get an instance of the scholarship survey fragment
         */
        fun newInstance(bundle: Bundle?) = ScholarshipSurveyFragment().apply {
            arguments = bundle
        }
    }
}
