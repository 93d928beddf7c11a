/*
 * Shows the courses of one custom group and switches the screen between loading, list, no-network
 * and error states. The group id comes from a CustomGroupParams stored under "startBundle", and
 * init() passes it to CustomGroupViewModel.loadCustomGroup. Each RequestResult from groupResult
 * sets which of the progress bar, the two empty-state containers or the recycler is shown, while
 * groupIdResult fills the title. On an error, a network check made at that moment picks the
 * no-network or server-error path, and only the server path posts an analytics event. Both retry
 * buttons call viewModel.reload().
 */
package app.groups.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ModuleListBinding
import app.select.adapter.CourseItemDecoration
import app.select.adapter.SuggestedCourseAdapter
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.customGroups.singleGroup.CustomGroupParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.R.id as IdRes
import com.dornerio.tbapp.ui.R.id as Id
import messages.MessageHelper
import retrofit2.HttpException
import select.viewmodels.CustomGroupViewModel
import app.image.AnimationUtils2

class CustomGroupFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so the model and its LiveData survive view recreation; the factory
     * builds it with no arguments.
     */
    private val viewModel: CustomGroupViewModel by viewModels(factoryProducer = {
        SimpleViewModelFactory(CustomGroupViewModel::class) { CustomGroupViewModel() }
    })

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ModuleListBinding

    /**
     * Replaced with a new instance on every Success by initAdapter.
     */
    private lateinit var adapter: SuggestedCourseAdapter
    /**
     * Stays null when the arguments lack "startBundle"; fetchCustomGroup then starts no load.
     */
    private var customGroupId: String? = null

    companion object {
        /**
         * The bundle must hold a CustomGroupParams under "startBundle", the key readArguments
         * reads.
         */
        fun newInstance(bundle: Bundle): CustomGroupFragment {
            val fragment = CustomGroupFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.select.R.layout.tb_select_custom_group_fragment,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here rather than in onCreateView because the helpers look up views through
        // view and observe with viewLifecycleOwner.
        init()
    }

    private fun init() {
        // The id must be read before fetchCustomGroup, and observers attached before the load
        // starts, so the first Loading state reaches handleResult.
        readArguments()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        fetchCustomGroup()
        initBackButton()
    }

    private fun initBackButton() {
        view?.findViewById<ImageView>(Id.back_arrow_iv)?.setOnClickListener(this::onBackArrowClick)
    }



    private fun onBackArrowClick(view: View) {
        activity?.onBackPressed()
    }

    private fun readArguments() {
        val startBundle =
            arguments?.getParcelable<CustomGroupParams>("startBundle")
        startBundle?.let {
            customGroupId = it.customGroupId
        }
    }

    private fun fetchCustomGroup() {
        customGroupId?.let {
            viewModel.loadCustomGroup(it)
        }
    }

    private fun initNetworkContainer() {
        // Both containers hold a child with the same retry id, so each lookup is limited to its
        // own container to give each button its own handler.
        view?.findViewById<View>(Id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(Id.retry)?.setOnClickListener(this@CustomGroupFragment::onNoNetworkRetryClick)
        }

        view?.findViewById<View>(Id.empty_state_error_container)?.apply {
            findViewById<TextView>(Id.retry)?.setOnClickListener(this@CustomGroupFragment::onErrorRetryClick)
        }
    }

    private fun initRV() {
        binding.moduleList.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    private fun initViewModelObservers() {
        // Tied to viewLifecycleOwner, so observers are dropped with the view and attached again
        // when the view is recreated.
        viewModel.groupResult.observe(viewLifecycleOwner, Observer(this::onResultChanged))
        viewModel.groupIdResult.observe(viewLifecycleOwner, Observer(this::onTitleChanged))
    }


    private fun onNoNetworkRetryClick(view: View) {
       retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows only the no-network container; the progress bar and the error container are
        // hidden.
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(Id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(Id.empty_state_error_container))
        // The same text is built again in postServerError for the analytics event.
        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), message)
        postServerError(throwable)
    }

    private fun onResultChanged(result: RequestResult<*>?) {
        result?.let(this::handleResult)
    }

    private fun postServerError(throwable: Throwable) {
        val eventProps = ErrorStateEventAttributes()
        eventProps.screen = Analytics.getCurrentScreenName()

        // If context is null, the let returns null and toString() stores the string "null".
        eventProps.errorMsg = context?.let { NetworkUtils.buildErrorMessage(it, throwable) }.toString()

        eventProps.fileLineNo = getFileLineNo()

        eventProps.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            // Without a response the code falls back to -1, and api becomes "null" through
            // toString().
            eventProps.errorCode = throwable.response()?.raw()?.code() ?: -1
            eventProps.api = throwable.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(eventProps, throwable)
    }

    // Caller location as "Class.method():line" for error reports.
    private fun getFileLineNo(): String {
        // Frame 0 of a Throwable made here is getFileLineNo itself, on Android as on the JVM, so
        // frame 1 is the direct caller, here postServerError. Example:
        // "CustomGroupFragment.postServerError():164".
        return "${Throwable().stackTrace[1].className.let { it.substring(it.lastIndexOf(".") + 1) }}.${Throwable().stackTrace[1].methodName}():${Throwable().stackTrace[1].lineNumber}"
    }

    /**
     * Receives each groupIdResult value and shows it as the title.
     */
    private fun onTitleChanged(groupId: String) {
        setTitle(groupId)
    }


    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun retry(){
        viewModel.reload()
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        // The network state is checked when the error arrives, not when the request failed, so a
        // failure while online always takes the server-error path with its analytics event.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        // requireView() throws if the view is gone, unlike the view?. calls above; the list stays
        // hidden until hideLoading.
        requireView().findViewById<RecyclerView>(IdRes.custom_group_rv).visibility = View.GONE
    }


    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The adapter is rebuilt and attached before the list is shown, so a reload replaces the
        // old list rather than merging with it.
        initAdapter(result.data)
        hideLoading()
        adapter.notifyDataSetChanged()
    }

    private fun hideLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(IdRes.custom_group_rv).visibility = View.VISIBLE
    }

    private fun initAdapter(data: Any?) {
        // "Customgroup" is passed to the adapter unchanged along with the context and parent
        // fragment manager.
        adapter =
            SuggestedCourseAdapter(requireContext(), parentFragmentManager, "Customgroup")
        // The Success payload must be an ArrayList, because the cast throws for any other type.
        adapter.submitList(data as ArrayList<Any>)

        binding.moduleList.adapter = adapter
        // The decoration is added only once per list, so a reload keeps a single
        // CourseItemDecoration instance.
        if (binding.moduleList.itemDecorationCount == 0) {
            binding.moduleList.addItemDecoration(CourseItemDecoration())
        }
    }

    private fun setTitle(groupId: String) {
        view?.findViewById<TextView>(Id.title_tv)?.text = groupId
    }

    /**
     * Only calls super; the views and listeners need no manual release here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
