/*
 * Shows a goal's announcements as a list, with a shimmer while loading, an empty view, and
 * separate offline and server-error states that offer a retry. The view model is shared at
 * activity scope. Its resultLiveData drives handleResult, which switches between the loading,
 * error and list states, and its announcementClickLiveData opens a bottom sheet for the chosen
 * item. On view creation the fragment reads its arguments, builds the list, subscribes to both
 * streams and only then asks the view model to load. Server errors also show a toast and post an
 * analytics event.
 */
package announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.R as UiR
import app.databinding.ShimmerBaseBinding
import messages.EventObserver
import livedata.singleEvent
import app.repo.obredex.SuperDashboardRepo
import retrofit2.HttpException
import belvodor.ui.BelvoDorBottomSheet
import app.image.ToastUtils
import addDoubt.model.fadeInDefault
import app.viewmodel2.SimpleViewModelFactory

class AnnouncementsFragment : BaseFragment() {
    companion object {
        fun newInstance(bundle: Bundle): AnnouncementsFragment {
            val fragment = AnnouncementsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the activity, so fragments in the same activity share one instance; the factory
     * runs only when none exists yet and builds it with a SuperDashboardRepo made from this
     * fragment's resources.
     */
    private val viewModel: GartaNexViewModel by activityViewModels {
        SimpleViewModelFactory(GartaNexViewModel::class) {
            GartaNexViewModel(SuperDashboardRepo(resources))
        }
    }
    lateinit var binding: ShimmerBaseBinding
    /**
     * submitAnnouncements checks this and builds the list if it is still null.
     */
    var adapter: AnnouncementAdapter? = null
    var goalId: String = ""
    var goalTitle: String = ""

    private fun handleError(e: RequestResult.Error<out Any>) {
        val error = e.throwable
        setShimmerVisible(false)
        // Connectivity is checked when the error arrives: with a network the failure counts as a
        // server error, and without one the offline state is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }

    }

    private fun hideLoading() {
        setShimmerVisible(false)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.VISIBLE
        // The divider is shown only while loading and is hidden once data arrives.
        binding.secondDivider.visibility = View.GONE
    }

    private fun showLoading() {
        setShimmerVisible(true)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.GONE
        binding.secondDivider.visibility = View.VISIBLE
    }

    // Builds "Class.method():line" for the calling frame.
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the caller,
        // postServerError. For "a.b.C", the text after the first dot gives "b.C".
        val str = Throwable().stackTrace[1].className
        val index: Int = str.indexOf(".")
        val fileName: String = str.substring(index + 1)
        // All three Throwables are created in this method, so index 1 of each is the same calling
        // frame.
        return fileName + "." + Throwable().stackTrace[1].methodName +
                "()" + ":" + Throwable().stackTrace[1].lineNumber
    }
    /**
     * Unlike onServerError, this shows no toast and posts no analytics event.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container).fadeInDefault()
    }
    private fun setEmptyStateVisible(visible: Boolean) {
        binding.emptyView.visibility = if (visible) View.VISIBLE else View.GONE
        // The error, offline and progress containers stay hidden whether or not the list is
        // empty.
        binding.parentRecyclerView.visibility = if (visible) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE

    }
    private fun setupRecyclerView() {
        binding.parentRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
            // Inside apply, context is the RecyclerView's own context. The view model is passed as
            // the click listener, so row taps go to it and not to this fragment.
            this@AnnouncementsFragment.adapter = AnnouncementAdapter(context, viewModel)
            adapter = this@AnnouncementsFragment.adapter
        }

    }

    /**
     * Besides showing the error container, this tells the user with a toast and records the
     * failure through postServerError.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container).fadeInDefault()
        showErrorToast(e)
        postServerError(e)
    }

    private fun postServerError(e: Throwable) {
        val attributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, e)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
        }

        if (e is HttpException) {
            // Without a response the code falls back to -1; if any link in the URL chain is null,
            // api becomes the text "null" because toString is called on a nullable value.
            attributes.errorCode = e.response()?.raw()?.code() ?: -1
            attributes.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(attributes, e)
    }

    private fun showErrorToast(e: Throwable) {
        val errorText = NetworkUtils.buildErrorMessage(requireContext(), e)
        ToastUtils.showToast(requireContext(), errorText)

    }

    /**
     * Visibility and the shimmer animation are switched together, so a hidden shimmer does not
     * keep animating.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }

    }

    private fun submitAnnouncements(list: List<Any>) {
        // Builds the list if it is not ready yet, so a result that arrives without an adapter is
        // still shown.
        if (adapter == null) {
            setupRecyclerView()
        }
        adapter?.submitList(list)
        // The empty view follows the item count the adapter reports right after submitList; a null
        // adapter gives false and keeps the list visible.
        setEmptyStateVisible(adapter?.itemCount == 0)
    }

    private fun showAnnouncementDetail(item: AnnouncementItem) {
        BelvoDorBottomSheet.show(childFragmentManager, item)
    }

    private fun handleResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Error -> handleError(result)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<*> -> {
                hideLoading()
                // Success data is treated as a list of items; elements that are not
                // AnnouncementItem still get a row, but bind leaves it unfilled.
                submitAnnouncements(result.data as List<Any>)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_super_announcements,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs first, so goalId is read and both observers are attached before the load
        // request is sent.
        init()
        requestAnnouncements()
    }

    private fun init() {
        readArguments()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
    }

    /**
     * The retry button in each container repeats the same request with the stored goalId; view is
     * non-null here because this runs from onViewCreated.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
        }
    }


    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so results are delivered only while the view exists.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        viewModel.announcementClickLiveData.singleEvent().observe(viewLifecycleOwner, EventObserver { item ->
            showAnnouncementDetail(item)
        })
    }


    private fun requestAnnouncements() {
        viewModel.loadAnnouncementPageData(
            SuperRequestBundle(
                goalId = goalId
            )
        )
    }


    private fun readArguments() {
        arguments?.let { args ->
            goalId = args.getString("goal_id").toString()
            val goalTitle = args.getString("goal_title")
            this.goalTitle = goalTitle.orEmpty()
        }
    }

    private fun retry() {
        requestAnnouncements()
    }
}
