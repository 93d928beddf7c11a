/*
 * Shows one tab per test-series category for the class type passed in through newInstance, with
 * each tab holding a SpecificCategoryTestsFragment. Once the view exists, onViewCreated wires the
 * retry buttons, gets TestPassSeriesViewModel through TestPassViewModelFactory, observes its
 * seriesResult and starts a fetch. Each RequestResult goes through handleResult. Loading shows the
 * progress views, Success builds the pager adapter and tabs, and Error picks the no-network or
 * server-error state by checking connectivity. Both retry buttons and retry() refetch with the
 * same class type, and server errors are also posted as analytics events.
 */
package testpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.fragment.adapter.FragmentManagerStateAdapter
import app.image.AnimationUtils2
import app.valtara.AppContextProvider
import app.testbook.series.SpecificCategoryTestsFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.testPassSeries.TestPassSeriesData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import retrofit2.HttpException

class TestPassIncludedSeriesFragment : BaseFragment() {
    /**
     * Set in initViewModel during onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: TestPassSeriesViewModel
    /**
     * Replaced with a new instance on every successful result (see initAdapter).
     */
    private lateinit var adapter: FragmentManagerStateAdapter


    /**
     * Adds one SpecificCategoryTestsFragment per category and collects the names in the same
     * order, so tab position n is labelled with category n's name; for example, categories [Maths,
     * Physics] give two pages titled Maths and Physics. A null or empty list adds no pages and
     * attaches no TabLayoutMediator, and a missing pager or tab layout also skips the mediator.
     */
    private fun setupTabs(adapter: FragmentManagerStateAdapter, viewpager: ViewPager2?, tablayout: TabLayout?, categoryList : ArrayList<TestPassSeriesData>?) {
        val categoriesTxt = ArrayList<String?>()
        categoryList?.forEach {
            // classType!! throws if the fragment was created without a CLASS_TYPE argument.
            adapter.addFragment(
                SpecificCategoryTestsFragment.newInstance(
                    classType!!,
                    it.categoryId
                )
            )
            categoriesTxt.add(it.categoryName)
        }

        if (categoriesTxt.isNotEmpty()) {
            if (tablayout != null && viewpager != null) {
                TabLayoutMediator(tablayout!!, viewpager!!) { tab, position ->
                    tab.text = categoriesTxt[position]
                }.attach()
            }
        }
    }
    //        get the file name and line no.
    private fun getFileLineNo() : String {
        // Index 1 of a Throwable made here skips this method itself, so the frame read is the
        // caller's, giving e.g. "TestPassIncludedSeriesFragment.postServerError():154".
        val fileNameWithPackageName = Throwable().stackTrace[1].className
        // Keeps everything after the last dot, which drops the package prefix; with no dot,
        // lastIndexOf gives -1 and the whole name is kept.
        val fileName = fileNameWithPackageName.substring(fileNameWithPackageName.lastIndexOf(".") + 1)
        // Each new Throwable is created inside this same method, so index 1 still names the
        // caller.
        val methodName = Throwable().stackTrace[1].methodName
        val lineNo = Throwable().stackTrace[1].lineNumber
        return "$fileName.$methodName():$lineNo"
    }
    /**
     * Reverses showLoading: it hides the progress view and both empty-state containers and shows
     * the pager and tabs; it runs only after the adapter has been built.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(R.id.tests_vp)?.visibility = View.VISIBLE
        view?.findViewById<TabLayout>(R.id.tests_tl)?.visibility = View.VISIBLE
    }

    /**
     * Read from the arguments on every access; null when the fragment has no arguments or no
     * CLASS_TYPE entry.
     */
    private val classType: String?
        get() = arguments?.getString("CLASS_TYPE")

    /**
     * initViewModel must come before initViewModelObservers, which reads the lateinit viewModel.
     */
    private fun init() {
        initViews()
        initViewModel()
        initViewModelObservers()
    }

    /**
     * Creates a fresh FragmentManagerStateAdapter on the child fragment manager and this
     * fragment's lifecycle, and sets it on the pager before setupTabs fills it with pages.
     */
    private fun initAdapter(list: ArrayList<TestPassSeriesData>) {
        this@TestPassIncludedSeriesFragment.adapter =
            FragmentManagerStateAdapter(childFragmentManager, lifecycle)
        view?.findViewById<ViewPager2>(R.id.tests_vp)?.adapter = adapter
        setupTabs(adapter, view?.findViewById(R.id.tests_vp), view?.findViewById(R.id.tests_tl), list)
    }

    /**
     * Both containers hold a view with the same retry id from the base module's R, so each lookup
     * is scoped to its own container; the !! calls throw if either container is missing from the
     * inflated layout.
     */
    private fun initNetworkContainer() {
        val retry = com.dornerio.tbapp.R.id.retry
        view?.findViewById<View>(R.id.empty_state_no_network_container)!!.findViewById<TextView>(retry)
            .setOnClickListener { onNetworkRetryClick(it) }

        view?.findViewById<View>(R.id.empty_state_error_container)!!.findViewById<TextView>(retry)
            .setOnClickListener { onErrorRetryClick(it) }
    }

    private fun initViewModel() {
        val application = AppContextProvider.getApplication()
        val factory = TestPassViewModelFactory(application)
        // A ViewModelProvider scoped to this fragment returns the stored instance when one exists,
        // so the factory runs only the first time.
        viewModel = ViewModelProvider(this, factory).get(TestPassSeriesViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // The observer is tied to the view's lifecycle, not the fragment's, and LiveEvent delivers
        // each result once.
        viewModel.seriesResult.observe(viewLifecycleOwner) { onResult(it) }
    }

    private fun initViews() {
        initLayoutBindings()
        initNetworkContainer()
    }

    private fun fetchSeries() {
        viewModel.fetchSeries(classType!!)
    }

    private fun onNetworkRetryClick(view: View) = retry()

    private fun onErrorRetryClick(view: View) = retry()

    private fun onResult(result: RequestResult<Any?>) = handleResult(result)

    /**
     * Shows the network_not_found string through Common.showError and posts no analytics event;
     * the throwable is not used.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(R.id.tests_vp)?.visibility = View.GONE
        view?.findViewById<TabLayout>(R.id.tests_tl)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))

        val message = getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        Common.showError(requireContext(), message)
    }

    /**
     * Makes the same layout switch as onNetworkError but reveals the error container instead,
     * shows a message built from the throwable, and posts an analytics event through
     * postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(R.id.tests_vp)?.visibility = View.GONE
        view?.findViewById<TabLayout>(R.id.tests_tl)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))
        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), message)
        postServerError(throwable)
    }

    /**
     * Any error while the device is online counts as a server error; for example, a timeout with
     * connectivity goes to onServerError, not to the no-network state.
     */
    private fun handleError(throwable: Throwable) =
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(throwable)
        else onNetworkError(throwable)

    /**
     * errorCode and api are filled only for HttpException, and errorCode falls back to -1 when the
     * response or its raw response is missing. getFileLineNo called here records this method's
     * name and line.
     */
    private fun postServerError(throwable: Throwable) {
        ErrorStateEventAttributes().apply {
            screen = Analytics.getFirebaseCurrentScreen()
            errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                errorCode = throwable.response()?.raw()?.code() ?: -1
                api = throwable.response()?.raw()?.request()?.url()?.url().toString()
            }
            postErrorEvent(this, throwable)
        }
    }

    /**
     * The data is cast unchecked to ArrayList<TestPassSeriesData>; null data skips everything and
     * leaves the loading views as they were.
     */
    private fun handleSuccess(result: Any?) {
        result?.run {
            result as ArrayList<TestPassSeriesData>
            initAdapter(result)
            hideLoading()
        }
    }

    /**
     * Loading arrives first for each fetch, because fetchSeries posts it before subscribing to the
     * repository.
     */
    private fun handleResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleSuccess(result.data)
            is RequestResult.Error -> handleError(result.throwable)
        }
    }

    private fun showLoadingState() = showLoading()

    private fun showLoading() {
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(R.id.tests_vp)?.visibility = View.GONE
        view?.findViewById<TabLayout>(R.id.tests_tl)?.visibility = View.GONE

    }

    /**
     * Zeroes all four paddings of test_series_ll, found by an id from the base module's R; it is
     * applied to the freshly inflated view before that view is returned.
     */
    private fun resetPadding(view: View) {
        val rl = view.findViewById<View>(com.dornerio.tbapp.R.id.test_series_ll)
        rl.setPadding(0, 0, 0, 0)
    }

    private fun initLayoutBindings() = Unit


    companion object {
        /**
         * The class type stored here is read back through classType by every fetch and by each
         * tab's fragment.
         */
        fun newInstance(classType: String): TestPassIncludedSeriesFragment {
            val fragment = TestPassIncludedSeriesFragment()
            val args = Bundle()
            args.putString("CLASS_TYPE", classType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_test_pass_included_series, container, false)
        resetPadding(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreenChange(EventParam("Test Pass Series"), activity)
    }

    /**
     * init must come before fetchSeries, which uses the viewModel that init assigns; this runs
     * again whenever the view is recreated, so each new view starts another fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        fetchSeries()
    }

    /**
     * Public refetch used by both retry buttons; it posts Loading again, so the progress views
     * replace the empty state until the new result arrives.
     */
    fun retry() = viewModel.fetchSeries(classType!!)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
