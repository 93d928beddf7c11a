/*
 * Shows the onboarding list of exams and switches between a shimmer/progress state, the list, a
 * no-network state and a server-error state. onCreateView inflates the binding, then onViewCreated
 * calls init. init wires the view models, observers, layout manager and retry buttons, then
 * requests the page data. Each RequestResult from AllExamsViewModel goes through handleResult:
 * Loading shows progress, Success builds the adapter and submits the list, and Error picks the
 * network or server error screen from a connectivity check. Values from the activity-scoped shared
 * view model become adapter change notifications.
 */
package onboarding.exams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.OnboardingListBaseBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.ui.R as UiR
import app.viewmodel2.SimpleViewModelFactory
import messages.MessageHelper
import app.onboarding2.OnboardingAdapter
import app.onboarding2.OnboardingItemDecoration
import app.onboarding2.OnboardingSharedViewModel
import app.image.AnimationUtils2
import app.image.KeyboardUtils2
import app.onboarding3.AllExamsViewModel

class AllExamsFragment : BaseFragment() {

    private lateinit var popularExamLinearLayoutManager: LinearLayoutManager
    private lateinit var popularExamAdapter: OnboardingAdapter
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    private lateinit var viewModel: AllExamsViewModel
    lateinit var binding: OnboardingListBaseBinding
    /**
     * Set only by newInstance and sent with each page-data request; the adapter instead gets
     * isFromAddMoreExams, which reads the argument bundle.
     */
    var fromAddMoreExams: Boolean = false

    companion object {
        /**
         * The flag goes on the field, and the bundle is used unchanged as the arguments.
         */
        fun newInstance(bundle: Bundle?, fromAddMoreExams: Boolean = false): AllExamsFragment {
            val fragment = AllExamsFragment()
            fragment.fromAddMoreExams = fromAddMoreExams
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun getFileLineNo(): String {
        // Index 1 of a new Throwable's stack trace skips this method, so the frame reported is the
        // caller of getFileLineNo.
        var file = Throwable().stackTrace[1].className
        // Keeps only the simple class name, e.g. "a.b.AllExamsFragment" becomes
        // "AllExamsFragment".
        file = file.substring(file.lastIndexOf(".") + 1)
        val method = Throwable().stackTrace[1].methodName
        val line = Throwable().stackTrace[1].lineNumber
        // Since postServerError is the caller, the text reads like
        // "AllExamsFragment.postServerError():N".
        return "$file.$method():$line"
    }

    private fun syncFromAddMoreExams() {
        viewModel.getAllExamPageData(fromAddMoreExams)
    }

    /**
     * Used after a successful load: hides progress and both empty states, shows the list and stops
     * the shimmer.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.list.visibility = View.VISIBLE

        setShimmerVisible(false)
    }

    /**
     * Both retry buttons re-run the same request, and each is looked up inside its own container.
     * If a container or button is missing, the safe calls leave it without a listener.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(UiR.id.retry)
            ?.setOnClickListener { onRetryClick(it) }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(UiR.id.retry)
            ?.setOnClickListener { onRetryErrorClick(it) }
    }

    private fun retry() {
        syncFromAddMoreExams()
    }

    private fun initRV() {
        // Built here and reused by setupAdapter, so initRV must run before the first Success or
        // the lateinit access throws.
        popularExamLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.list.layoutManager = popularExamLinearLayoutManager
        binding.list.addItemDecoration(OnboardingItemDecoration(requireContext()))
    }

    private fun initViewModel() {
        // Scoped to the activity, so every fragment sharing this activity gets the same instance
        // and examCount stream; the factory lambda only runs when none exists yet.
        onboardingSharedViewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(OnboardingSharedViewModel::class) {
                OnboardingSharedViewModel(
                    resources
                )
            }
        ).get(OnboardingSharedViewModel::class.java)

        // Scoped to this fragment, so the page data is held apart from the shared view model.
        viewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(AllExamsViewModel::class) {
                AllExamsViewModel(
                    resources
                )
            }
        ).get(AllExamsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Tied to viewLifecycleOwner, so callbacks stop when the view is destroyed and are added
        // again on the next onViewCreated.
        viewModel.allExamPageData.observe(viewLifecycleOwner) { onRequestResult(it) }
        onboardingSharedViewModel.examCount.observe(viewLifecycleOwner) { onAdapterUpdate(it) }
    }

    private fun initViews() {
        initRV()
    }

    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.startShimmer()
        } else {
            binding.shimmer.visibility = View.GONE
            binding.shimmer.stopShimmer()
        }
    }

    private fun onRetryClick(view: View) {
        retry()
    }

    private fun onRetryErrorClick(view: View) {
        retry()
    }

    /**
     * Makes a new adapter on every Success, replacing any earlier one. Until the first Success,
     * popularExamAdapter stays uninitialized, which is why notifyAdapterChanged and onResume check
     * isInitialized.
     */
    private fun setupAdapter() {
        val screen = requireContext()
        val adapter = OnboardingAdapter(screen, onboardingSharedViewModel, isFromAddMoreExams)
        popularExamAdapter = adapter
        binding.list.adapter = popularExamAdapter
        binding.list.layoutManager = popularExamLinearLayoutManager
        binding.list.adapter = popularExamAdapter
    }

    private fun onRequestResult(result: RequestResult<*>) {
        handleResult(result)
    }

    private fun onAdapterUpdate(index: Int) {
        notifyAdapterChanged(index)
    }

    /**
     * Fades in the no-network container and hides the others. The list stays hidden, as
     * showLoading left it.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        MessageHelper.showError(requireContext(), getString(UiR.string.network_not_found))
    }

    /**
     * Like onNetworkError, but it shows the error container, shows a message built from the
     * throwable and also logs an analytics event.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val message: String = NetworkUtils.buildErrorMessage(requireContext(), e)
        MessageHelper.showError(requireContext(), message)
        postServerError(e)
    }

    /**
     * Result kinds other than Loading, Success and Error are ignored.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> showSuccess(result)
            is RequestResult.Error -> showError(result)
            else -> {}
        }
    }

    /**
     * Only a retrofit HttpException fills errorCode and api; for other throwables this method
     * leaves them unset.
     */
    private fun postServerError(e: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (e is retrofit2.HttpException) {
            // A 404 response gives 404; with no response the code is -1.
            attributes.errorCode = e.response()?.raw()?.code() ?: -1
            // If any part of the chain is null, toString() on null gives the text "null".
            attributes.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(attributes, e)
    }

    private fun showSuccess(success: RequestResult.Success<*>) {
        // data must be an ArrayList, or this unchecked cast throws ClassCastException.
        val result = success.data as ArrayList<Any>
        // The adapter has to exist before submitList, so setupAdapter runs first.
        setupAdapter()
        hideLoading()
        popularExamAdapter.submitList(result)
    }

    private fun showError(error: RequestResult.Error<*>) {
        val e = error.throwable
        setShimmerVisible(false)
        // With a connection the failure is treated as a server error, with analytics; without one
        // it is shown as a no-network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.list.visibility = View.GONE
        setShimmerVisible(true)
    }

    /**
     * The index works as a code: -2 redraws every row, -1 does nothing, and any other value
     * redraws that row, e.g. 3 calls notifyItemChanged(3). Before the first Success the index is
     * ignored.
     */
    private fun notifyAdapterChanged(index: Int) {
        if (!::popularExamAdapter.isInitialized) return
        when (index) {
            -2 -> popularExamAdapter.notifyDataSetChanged()
            -1 -> return
            else -> popularExamAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Gives false if arguments is null or the key is absent.
     */
    val isFromAddMoreExams: Boolean
        get() = arguments?.getBoolean("from_add_more_exams", false) ?: false

    /**
     * The order matters: view models must exist before observers attach, and the request comes
     * last so its first result reaches an observer. The shimmer starts first, using the binding
     * set in onCreateView.
     */
    fun init() {
        setShimmerVisible(true)
        initViewModel()
        initViewModelObservers()
        initViews()
        initNetworkContainer()
        syncFromAddMoreExams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        binding = DataBindingUtil.inflate<OnboardingListBaseBinding>(
            inflater, R.layout.onboarding_all_exams_fragment, container, false
        )
        return binding.root
    }

    /**
     * Redraws every row on each return to the foreground, but only once a Success has built the
     * adapter.
     */
    override fun onResume() {
        super.onResume()
        if (::popularExamAdapter.isInitialized) {
            popularExamAdapter.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        KeyboardUtils2.register(this)
    }

    /**
     * init runs here because the binding and viewLifecycleOwner are only ready after onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
