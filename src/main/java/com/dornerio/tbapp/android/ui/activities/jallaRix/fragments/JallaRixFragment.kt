/*
 * Shows a paginated vertical list of tests or quizzes loaded by a JallaRixViewModel, and switches
 * between the loading, empty, no-network and server-error panels for each RequestResult it
 * observes. Arguments are read before the view model is built, because its factory takes isQuiz
 * and targetId and its first load takes goalId and isSuper. The adapter must exist before results
 * arrive, because handleResult checks adapter.items. Scrolling asks the view model for more pages,
 * and both retry buttons reload from scratch. A payment callback makes every loaded test free, and
 * server errors are also sent as analytics events.
 */
package com.dornerio.tbapp.android.ui.activities.jallaRix.fragments

import app.adapter.TestSeriesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.jallarix.JallaRixViewModel
import app.jallarix.JallaRixViewModelFactory
import com.razorpay.PaymentData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import extensions.fadeInDefault
import extensions.onClickWithDelay
import app.course.helpers.TestSeriesSectionHelper
import app.mobileverification.MobileVerificationFragment
import app.toast.PaginationScrollListener
import retrofit2.HttpException
import testseries.ui.TestSeriesSectionItemDecoration

class JallaRixFragment : MobileVerificationFragment() {

    /**
     * Connects scrolling to paging: each load-more callback asks the view model for the next page
     * and ignores the position and page number it is given.
     */
    class PaginationListener(
        manager: LinearLayoutManager,
        private val fragment: JallaRixFragment,
    ): PaginationScrollListener(manager) {
        override fun onLoadMore(firstVisibleItemPosition: Int, pageNumber: Int, recyclerView: RecyclerView?) {
            fragment.viewModel.loadMoreJallaRix()
        }
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, which are read for the keys goalId,
         * isSuper, isQuiz and targetId.
         */
        fun newInstance(bundle: Bundle): JallaRixFragment {
            val fragment = JallaRixFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in initViewModels and also read by PaginationListener, so it must be set before any
     * scroll callback runs.
     */
    lateinit var viewModel: JallaRixViewModel

    /**
     * Assigned in initAdapter; handleResult checks whether its items are null or empty to choose
     * between a full-screen state and a short message.
     */
    lateinit var adapter: TestSeriesAdapter

    /**
     * Read from the isSuper argument, falling back to false when the argument is missing or not a
     * Boolean, and passed to both the first load and every reload.
     */
    private var isSuper = false

    /**
     * Falls back to an empty string when the goalId argument is missing or not a String.
     */
    private var goalId = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_attempted_tests, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        init()
    }

    /**
     * The order matters: readArguments fills goalId and isSuper before initViewModels uses them,
     * and initRV and initAdapter run before observeResult, so handleResult can read the adapter.
     */
    private fun init() {
        readArguments()
        initRV()
        initAdapter()
        initViewModels()
        observeResult()
        initNetworkContainer()
        updateCtaText()
        initClickListeners()
    }

    private val fileLineNo: String
        get() {
            // Index 1 of a Throwable made here is the caller of this getter (0 is the getter): the
            // result names whichever method read fileLineNo (here postServerError), not the getter
            // itself.
            val thisClass = Throwable().stackTrace[1].className
            val fileName = thisClass.substring(
                thisClass.indexOf(".", 0) + 1
            )
            return fileName + "." + Throwable().stackTrace[1].methodName + "():" + Throwable().stackTrace[1].lineNumber
        }

    /**
     * Returns null when the fragment has no arguments or the key is absent.
     */
    private fun getArgument(key: String): Any? = arguments?.get(key)

    /**
     * The call-to-action closes the host activity.
     */
    private fun initClickListeners() {
        requireView().findViewById<TextView>(R.id.cta_tv).onClickWithDelay {
            activity?.finish()
        }
    }

    /**
     * Both the no-network and the error panels hold a view with id retry, and both are wired to
     * the same reload; a missing container is skipped by the safe calls.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initRV() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.attempted_test_rv).apply {
            setLayoutManager(layoutManager)
            addItemDecoration(TestSeriesSectionItemDecoration(requireActivity()))
            (requireView().findViewById<RecyclerView>(R.id.attempted_test_rv).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(PaginationListener(layoutManager, this@JallaRixFragment))
        }
    }

    private fun initViewModels() {
        val factory = JallaRixViewModelFactory(requireContext(), isQuizArgument, targetId)
        viewModel = ViewModelProvider(this, factory).get(JallaRixViewModel::class.java)
        // Starts the first load at once; the result comes through resultLiveData, and LiveData
        // delivers its latest value to the observer that observeResult adds afterwards.
        viewModel.loadJallaRix(0L, goalId = goalId, isFromTestSeriesSection = isSuper)
    }

    private fun readArguments() {
        goalId = getArgument("goalId") as? String ?: ""
        isSuper = getArgument("isSuper") as? Boolean ?: false
    }

    /**
     * Read from the arguments on every access, and false when there are no arguments or the key is
     * missing.
     */
    private val isQuizArgument get() = arguments?.getBoolean("isQuiz", false) ?: false

    private val targetId get() = arguments?.getString("targetId") ?: ""

    private fun initAdapter() {
        adapter = TestSeriesAdapter(
            resources, isQuizArgument
        )
        requireView().findViewById<RecyclerView>(R.id.attempted_test_rv).adapter = adapter
    }

    /**
     * The button label follows the isQuiz argument.
     */
    private fun updateCtaText() {
        if (isQuizArgument) {
            requireView().findViewById<TextView>(R.id.cta_tv).text = "Show all Quizzes"
        } else {
            requireView().findViewById<TextView>(R.id.cta_tv).text = "Show all Tests"
        }
    }


    private fun observeResult() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    /**
     * While the list is empty, Loading and Error take over the screen. Once rows exist, a later
     * page load keeps them visible, and any error only shows the network_not_found message, even
     * when the failure came from the server.
     */
    private fun handleResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                if (adapter.items.isNullOrEmpty()) {
                    showLoading()
                }
            }
            is RequestResult.Success -> {
                hideLoading()
                handleSuccess(requestResult)
            }
            is RequestResult.Error -> {
                if (adapter.items.isNullOrEmpty()) {
                    handleError(requestResult.throwable)
                } else {
                    Common.showError(requireContext(), getString(ResourceR.string.network_not_found))
                }
            }
            else -> {
                // no action currently
            }
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_state).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.attempted_test_rv).visibility = View.VISIBLE
    }

    /**
     * Network availability is checked when the error arrives, and it alone decides which panel
     * appears.
     */
    private fun handleError(throwable: Throwable) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        requireView().findViewById<View>(R.id.loading_state).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container).fadeInDefault()
        Common.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Unlike the no-network path, this path also builds a message from the throwable and posts an
     * analytics error event.
     */
    private fun onServerError(throwable: Throwable) {
        requireView().findViewById<View>(R.id.loading_state).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container).fadeInDefault()
        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), message)
        postServerError(throwable)
    }

    private fun handleSuccess(requestResult: RequestResult.Success<*>) {
        // Assumes the data is a MutableList. An empty result shows the empty state and leaves the
        // adapter's current items as they are.
        val items = requestResult.data as MutableList<Any>
        if (items.isNotEmpty()) {
            submitList(items)
        } else {
            showEmptyState()
        }
    }

    /**
     * The RecyclerView stays visible alongside the empty_state view.
     */
    private fun showEmptyState() {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.empty_state).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.attempted_test_rv).visibility = View.VISIBLE
    }

    /**
     * Reloads with the same isSuper and goalId that the first load used.
     */
    private fun retry() = viewModel.reloadJallaRix(isSuper, goalId)

    private fun submitList(items: Any) {
        adapter.submitList((items as MutableList<Any>))
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.attempted_test_rv).visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_state).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both parameters are ignored; any successful payment makes all loaded tests free.
     */
    fun onPaymentSuccess(s: String?, data: PaymentData?) {
        markAllFree()
    }

    /**
     * Changes each TestSeriesSectionTest in place and reapplies its call-to-action, leaving other
     * item types unchanged. Does nothing when items is null, and then redraws the whole list,
     * since any row may have changed.
     */
    private fun markAllFree() {
        adapter.items?.forEach {
            if (it is TestSeriesSectionTest) {
                it.free = true
                TestSeriesSectionHelper.applyCta(it)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * An HttpException adds the status code, or -1 without a response, and the request URL.
     * Because toString is called on a nullable value, a missing URL is stored as the text "null".
     */
    private fun postServerError(throwable: Throwable) {
        val attributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
            fileLineNo = this@JallaRixFragment.fileLineNo
            setConstantAttributes(requireContext())
        }
        if (throwable is HttpException) {
            attributes.apply {
                errorCode = throwable.response()?.raw()?.code() ?: -1
                api = throwable.response()?.raw()?.request()?.url()?.url().toString()
            }
        }
        postErrorEvent(attributes, throwable)

    }
}
