/*
 * Shows the user's payment transactions in a swipe-to-refresh list with loading, empty, no-network
 * and server-error states. onViewCreated runs init, which attaches an observer to the view model's
 * result LiveData and starts a fetch. handleResult routes each emitted RequestResult to the
 * loading, success or error handler, which switches which container is visible. Retry buttons and
 * swipe-to-refresh call fetchTransactions again, while a tap refresh goes through refresh(),
 * guarded by isRefreshInProgress. The adapter and layout manager live on the fragment and are
 * reattached when the view is recreated.
 */
package transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.payment.binding.RefreshListBaseBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ScreenChangeEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.payment.transaction.Transaction
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import messages.MessageHelper
import retrofit2.HttpException
import app.image.AnimationUtils2
import app.image.setThrottledClickListener as setDebouncedClickListener
import addDoubt.model.setDebouncedClickListener
import app.image.setThrottledClickListener as setDelayedClickListener
import app.viewmodel2.SimpleViewModelFactory

class TransactionsFragment : BaseFragment() {

    lateinit var binding: RefreshListBaseBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Guards refresh() against overlapping tap refreshes; set there and cleared in handleError or
     * on a non-empty success.
     */
    private var isRefreshInProgress = false
    /**
     * Set by refresh() so showLoadingState keeps the existing list instead of the full-screen
     * progress view.
     */
    private var isRefreshing = false
    private lateinit var adapter: TransactionAdapter
    /**
     * Created lazily on first access through the factory, which passes the fragment's resources to
     * the view model.
     */
    private val viewModel: TransactionsViewModel by viewModels {
        SimpleViewModelFactory(TransactionsViewModel::class) {
            TransactionsViewModel(this@TransactionsFragment.resources)
        }
    }

    /* Caller's class, method name and line no. */
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the method that
        // called getFileLineNo.
        return Throwable().stackTrace[1].let { stack ->
            val fullClassName = stack.className
            // Only the text before the first dot is dropped, so "a.b.C" becomes "b.C".
            val className = fullClassName.substring(fullClassName.indexOf(".") + 1)
            val methodName = stack.methodName
            val lineNumber = stack.lineNumber

            "$className.$methodName():$lineNumber"
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.isGone = true
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.isGone = true
        view?.findViewById<View>(R.id.empty_state_error_container)?.isGone = true

        binding.recyclerView.isVisible = true
    }

    /**
     * initRV must run before initAdapter, which assigns linearLayoutManager and would otherwise
     * throw on an uninitialized lateinit.
     */
    private fun init() {
        initViewModelObservers()
        fetchTransactions()
        initRV()
        initAdapter()
        setupSwipeRefresh()
        initNetworkContainer()
    }

    private fun initAdapter() {
        // Created only once per fragment instance, so after the view is recreated the same adapter
        // and its list are attached to the new RecyclerView.
        if (!::adapter.isInitialized) {
            adapter = TransactionAdapter()
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = binding.recyclerView.adapter
        // refresh is passed as the first lambda, with an empty second lambda.
        binding.recyclerView.setDebouncedClickListener({
            refresh()
        }, {})
    }

    private fun initNetworkContainer() {
        // Both containers have a child with the id retry, so each lookup is scoped to its
        // container to tell the two buttons apart.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                onNetworkRetryClick(it)
            }
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                onServerRetryClick(it)
            }
    }

    private fun initRV() {
        // Only the first view creation makes the layout manager; later views get the same instance
        // from initAdapter.
        if (!::linearLayoutManager.isInitialized) {
            linearLayoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = linearLayoutManager
        }
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and resume for a
        // new view.
        viewModel.resultLiveData.observe(viewLifecycleOwner, ::onResultChanged)
    }

    private fun fetchTransactions() {
        viewModel.fetchAllTransactions(getRequestBody())
    }

    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    private fun onServerRetryClick(view: View) {
        retry()
    }

    private fun onResultChanged(result: RequestResult<Any>) {
        handleResult(result)
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()

        view?.findViewById<View>(R.id.empty_state_no_network_container)?.isVisible = true
        view?.findViewById<View>(R.id.empty_state_error_container)?.isVisible = false
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = false
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()

        view?.findViewById<View>(R.id.empty_state_error_container)?.isVisible = true
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = false
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), e)
        MessageHelper.showError(requireContext(), errorMsg)
        postServerError(e)
    }

    /**
     * Clears both refresh indicators, then picks the screen by connectivity at the time of the
     * error. With a network it is treated as a server error, shown with a built message and
     * reported to analytics; without one, the no-network state and a fixed message are shown.
     */
    private fun handleError(result: RequestResult.Error<Any>) {
        binding.swipeRefresh.isRefreshing = false
        isRefreshInProgress = false
        val e = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    /**
     * The event records screen, message, caller location and constant attributes. For an
     * HttpException it also records the status code, or -1 with no response, and the request URL,
     * which becomes the string "null" when the response is missing because toString is called on
     * the nullable chain.
     */
    private fun postServerError(e: Throwable) {
        val attrs = ErrorStateEventAttributes().also {
            it.screen = Analytics.getCurrentScreenName()
            it.errorMsg = NetworkUtils.buildErrorMessage(context, e)
            it.fileLineNo = getFileLineNo()
            it.setConstantAttributes(requireContext())
            if (e is HttpException) {
                it.errorCode = e.response()?.raw()?.code() ?: -1
                it.api = e.response()?.raw()?.request()?.url()?.url().toString()
            }
        }
        postErrorEvent(attrs, e)
    }

    private fun showLoadingState() {
        if (!isRefreshing) {
            showLoading()
        }
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        binding.swipeRefresh.isRefreshing = false
        val data = result.data
        // Success must carry an ArrayList of Transaction; any other type makes this cast throw a
        // ClassCastException.
        val transactions = data as ArrayList<Transaction>

        // hideLoading shows the list first; an empty result then hides it again and shows the
        // search bar instead.
        hideLoading()
        if (transactions.size == 0) {
            showEmptyState()
        } else {
            // Clearing the flag here, or in handleError after a failure, allows the next tap refresh.
            isRefreshInProgress = false
            adapter.submitList(data)
            adapter.notifyDataSetChanged()
        }
    }

    private fun retry() {
        fetchTransactions()
    }

    private fun refresh() {
        /*
         * check if a refresh is not happening.
          * */
        if (!isRefreshInProgress) {
            /*
             * This state will be reset on success or error.
             * */
            isRefreshInProgress = true
            isRefreshing = true
            viewModel.fetchAllTransactions(getRequestBody())
            // The current items are redrawn straight away; new data arrives later through
            // handleResult.
            adapter.notifyDataSetChanged()
        }
    }

    private fun showEmptyState() {
        binding.recyclerView.isGone = true
        binding.searchBar.root.isVisible = true

        // Tapping it asks the host activity to show a title, and does nothing if the activity is
        // not a HomeScreenView.
        binding.searchBar.view4.setDelayedClickListener {
            (activity as? HomeScreenView)?.apply {
                showTitle(getString(com.dornerio.tbapp.resource_module.R.string.dash_title_pass))
            }
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.isGone = false
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.isGone = true
        view?.findViewById<View>(R.id.empty_state_error_container)?.isGone = true
        binding.recyclerView.isGone = true
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            onSwipeRefresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned inside also before the root is returned, so every later method can
        // use it.
        val rootView = DataBindingUtil.inflate<RefreshListBaseBinding>(
            inflater,
            com.dornerio.tbapp.payment.R.layout.new_transaction_fragment,
            container,
            false
        ).also { binding = it }.root
        return rootView
    }

    companion object {}

    override fun onStart() {
        super.onStart()

        // Fires each time the fragment starts, so returning to it records another screen change.
        Analytics.trackScreenChange(
            ScreenChangeEvent("Transactions"),
            activity
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * A JSON object giving each transaction field the value 1; it includes every field the view
     * holder reads, such as cost, bundles, createdOn, coupons and emiCoupons.
     */
    private fun getRequestBody(): String {
        return "{\"transactions\":{\"_id\":1,\"status\":1, \"txn_id\":1, \"cost\":1," +
            " \"sid\":1, \"bundles\":1, \"createdOn\":1, \"updatedOn\":1, \"emiInstallments\":1, " +
            "\"coupons\":1, \"emiCoupons\":1 }}"
    }

    /**
     * Hides the empty-state search bar and fetches directly, bypassing the isRefreshInProgress
     * guard used by refresh(); the spinner is cleared by handleSuccess or handleError.
     */
    private fun onSwipeRefresh() {
        binding.searchBar.root.isGone = true
        fetchTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A LayoutManager can belong to only one RecyclerView, so it is detached here before
        // initAdapter attaches it to the next view's list.
        binding.recyclerView.layoutManager = null
    }
}
