/*
 * Shows the language picker screen: it asks SelectLangViewModel for the languages and switches
 * between the loading, list, no-network and server-error containers as languageResult changes.
 * Rows publish the chosen language to fbAppIdResult; its observer makes Continue clickable and
 * applies the language to preferences, the locale manager, the analytics user property and the
 * screen's own texts. init sets up the header, the observers and the list before it starts the
 * fetch, and both retry buttons rerun that fetch. Server errors are also sent as an error-state
 * analytics event, and startPseudoIdFetch saves the Firebase app instance id through the view
 * model.
 */
package app.selectlanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.FirebaseAnalyticsHelper
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.events.EventSelectLanguage
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import app.goalstate.AppPreferences
import app.login.binding.LanguageSelectionBinding
import app.toast.FragmentUtils
import app.toast.logTag
import de.greenrobot.event.EventBus
import messages.MessageHelper
import retrofit2.HttpException
import app.image.AnimationUtils2
import app.image.ToastUtils
import app.image.UiUtils
import app.image.setThrottledClickListener as setDebouncedClick

class SelectLanguageFragment : BaseFragment() {

    lateinit var binding: LanguageSelectionBinding
    private lateinit var mainLayoutManager: SmoothScrollLayoutManager
    private lateinit var adapter: LanguageAdapter
    private val viewModel by viewModels<SelectLangViewModel>()

    companion object {
        val tag: String = logTag()

        fun create(): SelectLanguageFragment {
            return SelectLanguageFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.login.R.layout.fragment_select_lang, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        setupHeader()
        initViewModelObservers()
        initRV()
        loadLanguages()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // Button Inside: No Network Container
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.run {
            findViewById<TextView>(R.id.retry)?.setOnClickListener(::onRetryNoNetwork)
        }

        // Button Inside: Error Container
        view?.findViewById<View>(R.id.empty_state_error_container)?.run {
            findViewById<TextView>(R.id.retry)?.setOnClickListener(::onRetryError)
        }
    }

    private fun setupHeader() {

        // The toast is only a warning; the fetch still runs and its error result picks which empty
        // state to show.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "Internet Connection Not Available")
        }

        val logoUrl = RemoteConfigManager.getInstance().getTestbookAppLogo()

        UiUtils.loadImageEnsuringScheme(
            requireContext(),
            binding.appLogo,
            logoUrl,
            com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo
        )

        // Continue only posts EventSelectLanguage(true) on the EventBus, so whatever handles the
        // next step lives in that event's subscriber.
        binding.selectLangContinueBt.setDebouncedClick {
            EventBus.getDefault().post(EventSelectLanguage(true))
        }

        binding.login.setDebouncedClick {
            LoginActivityV2.launch(requireContext())
        }
    }

    private fun initViewModelObservers() {
        viewModel.languageResult.observe(viewLifecycleOwner, ::dispatchResult)
        // The value is cast unchecked, and handleSelectionResult reads a Success's data as a
        // Language.
        viewModel.fbAppIdResult.observe(viewLifecycleOwner) {
            handleSelectionResult(it as RequestResult<Any>)
        }
    }

    private fun initRV() {

        mainLayoutManager = SmoothScrollLayoutManager(activity, RecyclerView.VERTICAL, false)
        mainLayoutManager.setOrientation(RecyclerView.VERTICAL)
        binding.languagesList.layoutManager = mainLayoutManager
        adapter = LanguageAdapter(viewModel)
        binding.languagesList.adapter = adapter
    }

    private fun loadLanguages() {
        viewModel.fetchLanguages()
    }

    /**
     * Both retry handlers take a View only so they fit setOnClickListener as method references;
     * the argument is unused.
     */
    private fun onRetryNoNetwork(view: View) {
        retry()
    }

    private fun onRetryError(view: View) {
        retry()
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * Loading hides the list and both empty states; hideLoading is the mirror that shows only the
     * list.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.languagesList.visibility = View.GONE
    }

    private fun dispatchResult(data: RequestResult<out Any>?) {
        when (data) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success<*> -> {
                hideLoading()
                showLanguageList(data)
            }
            is RequestResult.Error<*> -> handleError(data)
            // A null value is ignored, so the screen keeps its current state.
            null -> {}
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.languagesList.visibility = View.VISIBLE
    }

    private fun showLanguageList(data: RequestResult.Success<*>) {
        // An empty list is not submitted, so the adapter keeps whatever it showed before, while
        // the container is still made visible.
        val languages = data.data as ArrayList<Language>
        binding.container.visibility = View.VISIBLE
        if (languages.size > 0) {
            adapter.submitList(languages)
        }
    }

    private fun handleError(data: RequestResult.Error<*>) {
        val throwable = data.throwable
        // Connectivity is checked when the error arrives: a failure while online shows the
        // server-error container and posts an analytics event, while a failure offline shows the
        // no-network container and posts none.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun retry() {
        loadLanguages()
    }

    private fun onSelectionLoading() = when {
        else -> disableContinue()
    }

    private fun onSelectionSuccess(data: RequestResult.Success<*>) {
        // The cast assumes fbAppIdResult only ever carries a Language in a Success, which is what
        // LanguageViewHolder puts there.
        val lang = data.data as Language
        enableContinue(lang)
    }

    private fun handleSelectionResult(data: RequestResult<out Any>) {
        when (data) {
            is RequestResult.Loading -> onSelectionLoading()
            is RequestResult.Success<*> -> onSelectionSuccess(data)
            is RequestResult.Error<*> -> {}
        }
    }

    /**
     * Enabling Continue also applies the language, so each Success, including one republished when
     * a selected row is rebound, reapplies the locale and rewrites the texts.
     */
    private fun enableContinue(lang: Language) {
        binding.selectLangContinueBt.isClickable = true
        binding.selectLangContinueBt.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_blue_4788f4_rounded_4dp)
        applyLanguage(lang)
    }

    private fun disableContinue() {
        binding.selectLangContinueBt.isClickable = false
        binding.selectLangContinueBt.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_grey_d6dde3_rounded_4dp)
    }

    private fun applyLanguage(lang: Language) {
        BaseUiChannels.localeManager.setLanguageSelectionOpened(true)

        // For code "en" the preference stores the language's name, and for every other code it
        // stores altText.
        if (lang.code == "en") {
            AppPreferences.setPrefLanguage(lang.name)
        } else {
            AppPreferences.setPrefLanguage(lang.altText)
        }

        BaseUiChannels.localeManager.setLanguage(requireContext(), lang.code)
        FirebaseAnalyticsHelper.setUserProperty("user_language", lang.code)
        // The texts are rewritten in place from strings localized for the code, so the screen
        // changes language without being recreated.
        updateTexts(lang.code)
    }

    private fun updateTexts(code: String) {
        binding.login.text = FragmentUtils.getLocalizedString(requireActivity(), com.dornerio.tbapp.resource_module.R.string.login, code)
        binding.selectLangContinueBt.text = FragmentUtils.getLocalizedString(requireActivity(), com.dornerio.tbapp.resource_module.R.string.get_started, code)
        binding.chooseTitle.text = FragmentUtils.getLocalizedString(requireActivity(), com.dornerio.tbapp.resource_module.R.string.select_your_preferred_language, code)
        binding.languageDescription.text = FragmentUtils.getLocalizedString(requireActivity(), com.dornerio.tbapp.resource_module.R.string.explore_app_for_your_exams_in_your_own_language, code)
        binding.loginHint.text = FragmentUtils.getLocalizedString(requireActivity(), com.dornerio.tbapp.resource_module.R.string.already_have_an_account, code)
    }

    /**
     * The thread only starts the app instance id request; the success listener is added without an
     * executor, so it runs on the main thread.
     */
    fun startPseudoIdFetch() {
        Thread {
            fetchUserPseudoId()
        }.start()
    }

    private fun fetchUserPseudoId() {
        // If the fragment is not attached, context is null and no request is made.
        context?.let { ctx ->
            FirebaseAnalytics.getInstance(ctx)
                .appInstanceId
                .addOnSuccessListener { userPseudoId: String? ->
                    onUserPseudoIdReceived(userPseudoId)
                }
        }
    }

    private fun onUserPseudoIdReceived(userPseudoId: String?) {
        try {
            // A null or empty id is not saved, and any exception from saveFbAppId is printed and
            // swallowed.
            if (!userPseudoId.isNullOrEmpty()) {
                viewModel.saveFbAppId(userPseudoId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so 1 is the caller, which here is
        // postServerError, e.g. "SelectLanguageFragment.postServerError():312".
        val element = Throwable().stackTrace[1]
        val fullClassName = element.className
        // The part after the last dot is kept, e.g. "app.selectlanguage.SelectLanguageFragment"
        // becomes "SelectLanguageFragment"; a name with no dot gives index -1 + 1 = 0 and is kept
        // whole.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = element.methodName
        val lineNumber = element.lineNumber
        return "$className.$methodName():$lineNumber"
    }

    /**
     * The list is not made visible here, so after showLoading it stays hidden behind the
     * no-network container until a retry succeeds.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        // The same container made visible above is faded in, so the state change is animated
        // rather than instant.
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))

        MessageHelper.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()

        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))

        // The message built here is shown to the user, and postServerError builds it again for the
        // analytics event.
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), e)
        MessageHelper.showError(requireContext(), errorMessage)

        postServerError(e)
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.setScreen(Analytics.getCurrentScreenName())
        errorStateEventAttributes.setErrorMsg(
            NetworkUtils.buildErrorMessage(
                context,
                throwable
            )
        )
        // The recorded frame is this method only because getFileLineNo is called directly here;
        // moving the call into another helper would record that helper instead.
        errorStateEventAttributes.setFileLineNo(getFileLineNo())
        errorStateEventAttributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            // A missing response or raw response gives code -1, while a missing URL at any step
            // turns the api attribute into the string "null" because toString is called on a null
            // value; throwables that are not HttpException leave both attributes unset.
            errorStateEventAttributes.setErrorCode(throwable.response()?.raw()?.code() ?: -1)
            errorStateEventAttributes.setApi(throwable.response()?.raw()?.request()?.url()?.url().toString())
        }

        postErrorEvent(errorStateEventAttributes, throwable)
    }
}
