/*
 * Shows the test series of one category in a RecyclerView, loading them through a
 * TestSeriesViewModel with the category id and class type stored in the fragment arguments.
 * onViewCreated runs init before loadData, because loadData uses the viewModel that init assigns.
 * Each RequestResult from resultsLiveData switches the screen between a progress container, a
 * no-network container, a server-error container and the list. Server errors are also reported to
 * analytics. A selected series arrives on seriesLiveData and opens a DalriRaFragment dialog with
 * that series' id and name.
 */
package app.testbook.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.AnimationUtils2
import app.valtara.AppContextProvider
import app.dalrira.DalriRaFragment
import app.testseries.ui.TestSeriesAdapter
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.testPassSeries.data.models.HeaderTitle
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestSeries
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as Id
import retrofit2.HttpException

class SpecificCategoryTestsFragment : BaseFragment() {
    private lateinit var adapter: TestSeriesAdapter
    companion object {
        /**
         * Stores id under "CATEGORY_ID" and classType under "CLASS_TYPE", the keys the categoryId
         * and classType getters read back.
         */
        fun newInstance(
            classType: String,
            id: String
        ): SpecificCategoryTestsFragment {
            val fragment = SpecificCategoryTestsFragment()

            val args = Bundle()
            args.putString("CATEGORY_ID", id)
            args.putString("CLASS_TYPE", classType)
            fragment.arguments = args
            return fragment
        }
    }
    lateinit var viewModel: TestSeriesViewModel
    /**
     * Persists on the fragment instance across view re-creation, so a second onViewCreated does
     * not add another fragment-lifetime observer that would open the dialog twice per selection.
     */
    private var seriesObserverAdded = false

    /**
     * Read from the arguments on every access; it is null when the arguments or the key are
     * absent.
     */
    private val categoryId: String?
        get() = arguments?.getString("CATEGORY_ID")

    private val classType: String?
        get() = arguments?.getString("CLASS_TYPE")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            com.dornerio.tbapp.R.layout.fragment_specific_category_tests,
            container,
            false
        )
    }
    override fun onStart() {
        super.onStart()
        Analytics.trackScreenChange(EventParam("Test Pass Series"), activity)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadData()
    }
    /**
     * Returns without fetching if either argument is missing, so the screen keeps whatever state
     * it already shows.
     */
    private fun loadData() {
        val categoryId = categoryId ?: return
        val classType = classType ?: return
        viewModel.fetchSeries(categoryId , classType)
    }

    private fun init() {
        initViewModel()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
    }

    /**
     * Rebuilt on every success with a HeaderTitle "Test Series" at position 0 and the series after
     * it; for 3 series the adapter holds 4 items. The viewModel is passed in as well.
     */
    private fun initAdapter(testSeries: ArrayList<TestSeries>) {
        val mainList = ArrayList<Any>()
        val headerTitle = HeaderTitle("Test Series")
        mainList.add(headerTitle)


        mainList.addAll(testSeries)
        adapter = TestSeriesAdapter(mainList, viewModel)
        val rv = requireView().findViewById<RecyclerView>(ViewIds.specificCategoryTestsRV)
        rv.adapter = adapter
    }
    /**
     * Both containers have a retry view with the same id, so each one is looked up inside its own
     * container; both trigger retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(Id.empty_state_no_network_container)
            ?.findViewById<TextView>(ViewIds.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(Id.empty_state_error_container)
            ?.findViewById<TextView>(ViewIds.retry)
            ?.setOnClickListener {
                retry()
            }
    }
    private fun initRV() {
        val rv = requireView().findViewById<RecyclerView>(ViewIds.specificCategoryTestsRV)
        rv.layoutManager = LinearLayoutManager(requireActivity())
        rv.addItemDecoration(DividerItemDecoration(requireActivity(), RecyclerView.VERTICAL))
    }
    /**
     * Scoped to this fragment, so the same view model and its LiveData values outlive view
     * re-creation; the Application comes from AppContextProvider.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
                this,
                SeriesViewModelFactory(AppContextProvider.getInstance()),
        ).get(TestSeriesViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner, so this observer is removed with the view and added again
        // by the next onViewCreated, when the latest result is delivered again; null results are
        // skipped.
        viewModel.resultsLiveData.observe(viewLifecycleOwner) { result: RequestResult<out Any>? ->
            if (result != null) {
                handleResult(result)
            }
        }
        // Observed once with the fragment rather than the view lifecycle; the selection event
        // opens DalriRaFragment as a child dialog.
        if (seriesObserverAdded) return
        seriesObserverAdded = true
        viewModel.seriesLiveData.observe(this) { testSeries: TestSeries ->
            val releaseSchedular = DalriRaFragment()
            val bundle = Bundle()
            // The keys come from the dialog instance itself; the name is null when the series has
            // no properties.
            bundle.putString(releaseSchedular.examIdKey, testSeries._id)
            bundle.putString(releaseSchedular.examNameKey, testSeries.properties?.name)
            releaseSchedular.arguments = bundle
            releaseSchedular.show(
                childFragmentManager,
                DalriRaFragment::class.java.simpleName
            )
        }
    }
    private fun onError(error: Throwable) {
        // Only current connectivity decides which screen appears, not the error type; for example,
        // a timeout while the device is online shows the server-error container.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(error) else onNetworkError(error)
    }

    /**
     * Unlike onServerError, this path sends no analytics event.
     */
    private fun onNetworkError(error: Throwable) {
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(Id.empty_state_no_network_container))
        Common.showError(
            requireContext(),
            getString(R.string.network_not_found)
        )
    }

    private fun onServerError(error: Throwable) {
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(Id.empty_state_error_container))
        val errorMessage: String = NetworkUtils.buildErrorMessage(requireContext(), error)
        Common.showError(requireContext(), errorMessage)
        postServerError(error)
    }
    /**
     * Fills the error event with the screen name, the message, the calling frame from fileLineNo
     * and, for an HttpException, the HTTP status code (-1 without a raw response) and the request
     * URL.
     */
    private fun postServerError(error: Throwable) {
        val attr = ErrorStateEventAttributes()
        val screenName: String = Analytics.getCurrentScreenName()
        attr.setScreen(screenName)
        attr.errorMsg = NetworkUtils.buildErrorMessage(context, error)
        attr.setFileLineNo(fileLineNo)
        attr.setConstantAttributes(requireContext())
        if (error is HttpException) {
            val errorCode = error
            attr.setErrorCode(errorCode.response()?.raw()?.code() ?: -1)
            attr.api = errorCode.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(attr, error)

    }

    private fun onSuccess(list: Any) {
        initAdapter(list as ArrayList<TestSeries>)
        hideLoading()
    }

    /**
     * Loading shows the progress container, Success builds the list and Error picks one of the two
     * error screens.
     */
    private fun handleResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> onSuccess(result.data)
            is RequestResult.Error -> onError(result.throwable)
        }
    }
    /**
     * Element 0 of a Throwable made here is this getter, so frame 1 names the calling frame, e.g.
     * "SpecificCategoryTestsFragment.postServerError():250".
     */
    private val fileLineNo: String
        get() {
            // Each of the three Throwables is created inside this getter, so index 1 is the same
            // caller frame for the class, the method and the line.
            val classFullName = Throwable().stackTrace[1].className
            val className = classFullName.substring(classFullName.lastIndexOf(".") + 1)
            val methodName =
                Throwable().stackTrace[1].methodName
            val lineNo = Throwable().stackTrace[1].lineNumber
            return "$className.$methodName():$lineNo"
        }
    private fun onLoading() {
        showLoading()
    }


    /**
     * Hides the list and both error containers, so only the progress container shows while a
     * request runs.
     */
    private fun showLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.specificCategoryTestsRV).visibility =
            View.GONE
    }

    /**
     * Runs loadData again; the fetch first posts Loading, so the error container gives way to the
     * progress container.
     */
    fun retry() {
        loadData()
    }
    /**
     * After a success, only the list stays visible.
     */
    private fun hideLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.specificCategoryTestsRV).visibility =
            View.VISIBLE
    }
}
