/*
 * Shows the list of languages the user can switch to, loading them through SelectLangViewModel and
 * switching between a progress bar, the list, a no-network panel and a server-error panel.
 * onViewCreated sets up the observer, the layout manager and the retry buttons, then asks the view
 * model to fetch. handleResult sends each RequestResult that the LiveData emits to the loading,
 * success or error path. Each handler sets the visibility of the progress, no-network and error
 * containers so that at most one of them is visible. Server errors also post an analytics event
 * with the screen name, the message, the caller location and, for HTTP failures, the status code
 * and URL.
 */
package app.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selectlanguage.SelectLangViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import messages.MessageHelper
import retrofit2.HttpException
import app.image.AnimationUtils2
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

class ChangeLanguageFragment : BaseFragment() {

    /**
     * Scoped to this fragment by viewModels(). The same instance is passed into every
     * LanguageAdapter built in initAdapter.
     */
    private val viewModel: SelectLangViewModel by viewModels()
    /**
     * Replaced by a new adapter on every successful result. Because it is lateinit, reading it
     * before the first success throws.
     */
    private lateinit var adapter: LanguageAdapter

    companion object {
        fun newInstance() = ChangeLanguageFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.change_language_fragment, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs before loadLanguages so the observer, the layout manager and the retry
        // listeners are in place when the first result arrives.
        init()
        loadLanguages()
    }

    private fun loadLanguages() {
        viewModel.fetchLanguages()
    }

    // Simple class name, method and line of the caller, for error reports
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so frame 1 is the direct caller.
        // Calling this through a helper would report the helper instead. For example,
        // "app.language.ChangeLanguageFragment" called from postServerError gives
        // "ChangeLanguageFragment.postServerError():<line>".
        val fileName: String = Throwable().stackTrace[1].className.substring(
                Throwable().stackTrace[1].className.lastIndexOf(".") + 1
        )
        val methodName: String =
                Throwable().stackTrace[1].methodName
        val lineNo: Int =
                Throwable().stackTrace[1].lineNumber
        return "$fileName.$methodName():$lineNo"
    }

    /**
     * Both retry buttons end in retry(). The clicked view is not used.
     */
    private fun onNoNetworkRetryClick(v: View) {
        retry()
    }

    /**
     * Shows the list and hides every other panel. The RecyclerView is looked up with
     * requireView(), so this must only run while the view exists.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.change_languages_rv).visibility = View.VISIBLE
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun init() {
        initViewModelObservers()
        initRV()
        initNetworkContainer()
    }

    /**
     * Builds a fresh adapter for each successful load and passes it the view model along with the
     * list.
     */
    private fun initAdapter(languages: ArrayList<Language>) {
        adapter = LanguageAdapter(requireContext(), viewModel)
        adapter.submitList(languages)
        val rvLanguageChange: RecyclerView = requireView().findViewById(R.id.change_languages_rv)
        rvLanguageChange.adapter = adapter
    }

    /**
     * Each empty-state container holds its own view with id retry, so the lookup starts from the
     * container. If a container is missing from the layout, the ?. chain leaves it with no
     * listener.
     */
    private fun initNetworkContainer() {
       view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView?>(R.id.retry)?.setOnClickListener{onNoNetworkRetryClick(it)}
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView?>(R.id.retry)?.setOnClickListener{onErrorRetryClick(it)}
    }

    private fun initRV() {
        requireView().findViewById<RecyclerView>(R.id.change_languages_rv).layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. A recreated
        // view gets a new observer because init runs in every onViewCreated.
        viewModel.languageResult.observe(viewLifecycleOwner) { result ->
            handleResult(
                    result
            )
        }
    }

    /**
     * Success fills the list, Loading shows the spinner and Error shows one of the two error
     * panels.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Loading<*> -> {
                onLoading()
            }
            is RequestResult.Error<*> -> {
                handleError(result)
            }
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val error = error.throwable
        // The panel is chosen from connectivity at the moment the error is handled, not from the
        // throwable. For example, an HTTP 500 while online goes to onServerError, while any
        // failure with no network shows the no-network panel and posts no analytics event.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            onNetworkError(error)
        } else {
            onServerError(error)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        initAdapter(success.data as ArrayList<Language>)
        hideLoading()
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        MessageHelper.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Unlike onNetworkError, the toast text is built from the error itself and an analytics event
     * is posted.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))
        MessageHelper.showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), error))
        postServerError(error)
    }

    private fun postServerError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        val screen: String = Analytics.getCurrentScreenName()
        errorStateEventAttributes.setScreen(screen)
        errorStateEventAttributes.setErrorMsg(NetworkUtils.buildErrorMessage(context, error))
        val fileLineNo: String = getFileLineNo()
        errorStateEventAttributes.fileLineNo=fileLineNo
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // Only HTTP failures add a status code and API URL, and the code falls back to -1 when the
        // raw response is missing. Other throwables send the event without either.
        if (error is HttpException) {
            errorStateEventAttributes.setErrorCode(error.response()?.raw()?.code() ?: -1)
            errorStateEventAttributes.setApi(error.response()?.raw()?.request()?.url()?.url().toString())
        }
        postErrorEvent(errorStateEventAttributes, error)
    }

    /**
     * Retrying refetches, and the new Loading, Success or Error result arrives through the same
     * observer.
     */
    private fun retry() {
        loadLanguages()
    }

    /**
     * Hides the list as well as both error panels, so only hideLoading makes the list visible
     * again after a success.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.change_languages_rv).visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
