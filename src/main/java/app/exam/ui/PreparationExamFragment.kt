/*
 * Shows an exam's preparation content as a list and switches between loading, error and content
 * states. onViewCreated wires everything in a fixed order: the arguments, then the view model,
 * then the RecyclerView whose adapter needs that view model, then the observer of resultLiveData
 * and the retry buttons. onResume asks the view model for the list for examId, and each
 * RequestResult delivered on resultLiveData sets which of the progress, no-network, error and list
 * views are visible. Failures are classed by current connectivity, and server failures are also
 * sent as an analytics error event.
 */
package app.exam.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentPreparationExamBinding
import app.mobileverification.MobileVerificationFragment
import app.ui.AnimationUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import retrofit2.HttpException

class PreparationExamFragment : MobileVerificationFragment() {

    private var _binding: FragmentPreparationExamBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; reading it earlier throws.
     */
    val binding: FragmentPreparationExamBinding
        get() = _binding!!
    lateinit var examId: String
    var adapter: ExamScreenAdapter? = null
    lateinit var viewModel: PreparationViewModel

    companion object Factory {
        fun newInstance(bundle: Bundle): PreparationExamFragment {
            val mExamFragment = PreparationExamFragment()
            mExamFragment.arguments = bundle
            return mExamFragment
        }
    }

    /**
     * Used for Analytics
     * @return - as string className.methodName():line_number
     */
    private fun getFileLineNo(): String {
        // Frame 0 of a Throwable made here is this method, so index 1 is the caller, which
        // yields "PreparationExamFragment.postServerError():<line>".
        val className = Throwable().stackTrace[1].className
        // lastIndexOf gives -1 when there is no dot, so the substring starts at 0 and keeps the
        // whole name; for app.exam.ui.PreparationExamFragment it keeps PreparationExamFragment.
        val name = className.substring(className.lastIndexOf(".") + 1)
        val fun_name = Throwable().stackTrace[1].methodName
        val lineno = Throwable().stackTrace[1].lineNumber
        return "$name.$fun_name():$lineno"
    }

    /**
     * Opposite of showLoading: shows the list and hides the progress bar, both error containers
     * and emptyView.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.setVisibility(View.GONE)
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.setVisibility(View.GONE)
        view?.findViewById<View>(R.id.empty_state_error_container)?.setVisibility(View.GONE)
        binding.recyclerView.setVisibility(View.VISIBLE)
        binding.emptyView.setVisibility(View.GONE)
    }

    /**
     * The view model must be set before setupRecyclerView builds the adapter with it and before
     * observeResult subscribes to its LiveData.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecyclerView()
        observeResult()
        initNetworkContainer()
    }

    /**
     * Both containers hold a retry TextView with the same id, so each is looked up inside its own
     * container; either button reloads through retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.let {
            it.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { this.onNoNetworkRetryClick(it) }
        }
        view?.findViewById<View>(R.id.empty_state_error_container)?.let {
            it.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { this.onErrorRetryClick(it) }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PreparationViewModel::class.java)
    }

    private fun readArguments() {
        arguments?.let { arg ->
            examId = "${arg.getString("exam_id")}"
        }
    }

    private fun onNoNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun setupRecyclerView() {
        val context = requireContext()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PreparationItemDecoration(context))
            // With no item animator, the full-range change notice in showItems redraws rows
            // without change animations.
            itemAnimator = null
            adapter = ExamScreenAdapter(viewModel = viewModel).also {
                this@PreparationExamFragment.adapter = it
            }
        }
    }

    private fun observeResult() {
        // Bound to viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed, and init adds a new one with the next view.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { handleResult(it) }
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        showNoNetworkMessage()
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        showServerErrorMessage(e)
        // Unlike onNetworkError, a server error also reports an analytics event after the message
        // is shown.
        postServerError(e)
    }

    private fun postServerError(e: Throwable) {
        val attrs = ErrorStateEventAttributes()
        attrs.screen = Analytics.getCurrentScreenName()
        attrs.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        attrs.fileLineNo = getFileLineNo()
        attrs.setConstantAttributes(requireContext())
        if (e is HttpException) {
            // -1 marks an HTTP failure whose response or raw response is absent; the api attribute
            // is the request URL as text.
            attrs.errorCode = e.response()?.raw()?.code() ?: -1
            attrs.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(attrs, e)
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val e = error.throwable
        // Connectivity at the moment of the error decides the branch: with a network the failure
        // is treated as a server error, without one as a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(e)
        else onNetworkError(e)
    }

    private fun handleResult(it: RequestResult<List<Any>>) {
        when (it) {
            is RequestResult.Error<*> -> {
                handleError(it)
            }
            is RequestResult.Loading<*> -> showLoading()
            is RequestResult.Success<List<Any>> -> {
                // Items are handed to the adapter first, and then hideLoading makes the
                // RecyclerView visible and hides emptyView.
                showItems(it.data)
                hideLoading()
            }
        }
    }

    private fun retry() {
        viewModel.getPreparationList(examId)
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.setVisibility(View.GONE)
        binding.emptyView.setVisibility(View.VISIBLE)
    }

    private fun showItems(items: List<Any>?) {
        adapter.let {
            // A null adapter is rebuilt by setupRecyclerView, which also stores the new one in the
            // adapter field read below.
            if (it == null) setupRecyclerView()
            // Every row the adapter holds is marked changed, from position 0 to its item count.
            adapter?.submitList(items)
            adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
        }
    }

    private fun showNoNetworkMessage() {
        Common.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun showServerErrorMessage(e: Throwable) {
        val msg = NetworkUtils.buildErrorMessage(requireContext(), e)
        Common.showError(requireContext(), msg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_preparation_exam,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the fragment resumes; onViewCreated, which runs init, comes
        // before onResume in the lifecycle, so viewModel is set by then.
        retry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
