/*
 * Shows the order summary for the transaction id passed in the arguments under "transId".
 * onViewCreated runs init, which reads that id, observes the view model's results, sets up the
 * list and wires the retry and back buttons. Each onResume starts a fetch. Every result then
 * switches the screen between progress, list, no-network and server-error states. Server errors
 * are also reported as analytics events with the caller's location.
 */
package app.payment.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.AnimationUtils2
import app.payment.binding.OrderSummaryBaseBinding
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import messages.MessageHelper
import retrofit2.HttpException

class OrderSummaryFragment : BaseFragment() {

    companion object {
        /**
         * The arguments are expected to carry the transaction id as a string under "transId",
         * which readArguments reads.
         */
        fun newInstance(arguments: Bundle?) = OrderSummaryFragment().apply {
            this.arguments = arguments
        }
    }

    // Caller's class, method and line, reported with error events
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is whoever
        // called getFileLineNo (here postServerError).
        val className = Throwable().stackTrace[1].className
        // Keeps only the simple class name, so app.payment.orders.OrderSummaryFragment becomes
        // OrderSummaryFragment. With no dot, lastIndexOf gives -1 and the whole name is kept.
        val file =
            className.substring(className.lastIndexOf(".") + 1)
        // Each new Throwable is created in this same method, so index 1 names the same caller in
        // all three lookups, giving "Class.method():line".
        return file + "." + Throwable().stackTrace[1].methodName + "()" + ":" + Throwable().stackTrace[1].lineNumber
    }

    /**
     * Scoped to this fragment and built through the factory with the fragment's resources. Its
     * results LiveData outlives a recreated view, so a new observer receives the last result
     * again.
     */
    private val viewModel by viewModels<OrderSummaryViewModel> {
        SimpleViewModelFactory(OrderSummaryViewModel::class) {
            OrderSummaryViewModel(resources)
        }
    }

    /**
     * Replaced with a new instance on every successful result by initAdapter.
     */
    private lateinit var adapter: OrderDetailAdapter

    lateinit var binding: OrderSummaryBaseBinding

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Set only when arguments exist; fetchOrderDetail reads it, so without arguments the first
     * fetch fails on the uninitialised property.
     */
    private lateinit var txn_id: String

    /**
     * Shows the list and hides the progress and both error containers, so only the content is
     * visible.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.orderSummaryRecyclerView.visibility = View.VISIBLE
    }

    private fun fetchOrderDetail() {
        viewModel.fetchOrderDetail(txn_id)
    }

    /**
     * Runs from onViewCreated, so the view and viewLifecycleOwner exist. The fetch only starts
     * later in onResume, after txn_id is read and the observer is attached.
     */
    private fun init() {
        readArguments()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        initClickListeners()
        // Sets a listener on the same navigation icon as initClickListeners; this later one
        // replaces it, and both just go back.
        setupToolbar()
    }

    /**
     * Depends on initRV having set linearLayoutManager, because the lateinit property is read
     * here.
     */
    private fun initAdapter() {
        adapter = OrderDetailAdapter()
        binding.orderSummaryRecyclerView.adapter = adapter
        binding.orderSummaryRecyclerView.layoutManager = linearLayoutManager
        binding.orderSummaryRecyclerView.adapter = binding.orderSummaryRecyclerView.adapter
    }

    private fun initClickListeners() {
        view?.findViewById<ImageView>(R.id.toolbar_navigation_iv)?.setOnClickListener(this@OrderSummaryFragment::handleToolbarBack)
    }

    /**
     * Both empty-state containers hold a view with the id retry, so each is looked up inside its
     * own container. Both buttons repeat the same fetch.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener(this@OrderSummaryFragment::handleNetworkRetry)
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener(this@OrderSummaryFragment::handleServerRetry)
    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false)
        binding.orderSummaryRecyclerView.layoutManager = linearLayoutManager
    }

    private fun initViewModelObservers() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // stops touching a dead binding.
        viewModel.results.observe(viewLifecycleOwner, this::handleResult)
    }

    private fun readArguments() {
        arguments?.let {
            // toString on the nullable result turns a missing key into the text "null", not a null
            // value.
            txn_id = it.getString("transId").toString()
        }
    }

    private fun handleToolbarBack(view: View) {
        activity?.onBackPressed()
    }

    private fun handleNetworkRetry(view: View) {
        retry()
    }

    private fun handleServerRetry(view: View) {
        retry()
    }

    private fun setupToolbar() {
        view?.findViewById<TextView>(R.id.toolbar_title_tv)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.order_summary)
        view?.findViewById<TextView>(R.id.toolbar_sub_title)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.toolbar_navigation_iv)
            ?.setOnClickListener(this::handleToolbarNavigation)
    }

    /**
     * Shows only the no-network container and a generic message. The list stays hidden from the
     * preceding Loading state.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        val msg = requireContext().getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        MessageHelper.showError(requireContext(), msg)
    }

    /**
     * Like onNetworkError, but it shows the server-error container, builds the message from the
     * throwable itself and also reports an analytics event.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        val msg = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), msg)
        postServerError(throwable)
    }

    private fun handleToolbarNavigation(view: View) {
        activity?.onBackPressed()
    }

    /**
     * getFileLineNo is called directly from here, so the reported location is this method.
     */
    private fun postServerError(e: Throwable) {
        val errEvent = ErrorStateEventAttributes()
        errEvent.screen = Analytics.getCurrentScreenName()
        errEvent.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        errEvent.fileLineNo = getFileLineNo()
        errEvent.setConstantAttributes(requireContext())
        if (e is HttpException) {
            // -1 when the HTTP exception carries no response; the api field then holds the text
            // "null" from toString on a null url.
            errEvent.errorCode = e.response()?.raw()?.code() ?: -1
            errEvent.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(errEvent, e)
    }

    private fun handleResult(result: RequestResult<Any>) {
        dispatchResult(result)
    }

    private fun retry() {
        fetchOrderDetail()
    }

    private fun dispatchResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun showEmptyState() {
        binding.orderSummaryRecyclerView.visibility = View.GONE
    }

    private fun onLoading() {
        showLoading()
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.orderSummaryRecyclerView.visibility = View.GONE
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val throwable = result.throwable
        // Connectivity decides the state: with a network present, the failure is treated as a
        // server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * hideLoading first shows the list, and an empty result then hides it again. Otherwise the
     * fresh adapter receives the items.
     */
    private fun handleSuccess(result: RequestResult.Success<Any>) {
        val data = result.data
        val latestScholarships = data as ArrayList<*>
        initAdapter()
        hideLoading()
        if (latestScholarships.isEmpty()) {
            showEmptyState()
        } else {
            adapter.submitList(data as List<Any>)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container (false) because the fragment manager adds the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.fragment_order_summary,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen shows the progress state and reloads
        // the order.
        fetchOrderDetail()
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreenChange(EventParam("Scholarship Details"), activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs the view, because its findViewById calls silently do nothing while view is
        // null.
        init()
    }
}
