/*
 * Hosts a two-tab pager whose first page is a LiveTestFragment built from the "category_id" and
 * "fromQuiz" arguments and whose second is a PlaceholderFragment. onViewCreated runs init, which
 * reads arguments, builds the pager, creates the view models, observes them, wires the retry
 * buttons and updates the Intercom user, in that order. A fragment-scoped LivePanelViewModel
 * drives the screen through requestResult: loading shows the progress views, success passes the
 * ongoing and attempted lists to an activity-scoped TestSeriesListViewModel, and errors show
 * either the no-network or the server-error state. The shared model's refreshSignal returns the
 * pager to the first tab.
 */
package dalbenex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import analytics.attributes.KeyValue
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataHolder
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.base_test_series_module.R as TestSeriesR
import com.dornerio.tbapp.resource_module.R as ResourceR
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import dalbeNex.LiveTestFragment
import app.fragment.adapter.FragmentManagerStateAdapter
import placeholder.PlaceholderFragment
import testseries.ui.LivePanelViewModel
import testseries.ui.LivePanelViewModelFactory
import testseries.ui.TestSeriesListViewModel
import addDoubt.model.fadeInDefault

class DalbeNexFragment : BaseFragment() {
    /**
     * Created with a factory that receives this fragment's resources; its requestResult is the
     * only load state this screen reacts to.
     */
    lateinit var viewModel: LivePanelViewModel
    /**
     * Scoped to the activity, so other fragments there see the same instance; assigned only when
     * an activity is attached during initViewModels.
     */
    private lateinit var livePanelSharedViewModel: TestSeriesListViewModel
    /**
     * Keeps "" unless the arguments contain "category_id", and then takes whatever getString
     * returns, which may be null.
     */
    private var categoryId: String? = ""
    /**
     * Starts as false and readArguments only assigns a non-null Boolean, so createTestsFragment
     * always puts a "fromQuiz" value.
     */
    private var fromQuiz: Boolean? = false
    private lateinit var adapter: FragmentManagerStateAdapter
    /**
     * Order must match the addFragment order in setupTabs: position 0 is the LiveTestFragment and
     * position 1 the placeholder.
     */
    private val tabNames = listOf("Ongoing", "Attempted")
    /**
     * Set by createTestsFragment to the same instance that is added to the pager adapter.
     */
    private lateinit var liveTestFragment: LiveTestFragment
    /**
     * Read once when the fragment object is constructed, so later changes to the setting don't
     * affect this instance.
     */
    private val intercomEnabled = AnalyticsSetup.isIntercomEnabled()

    companion object {
        // The bundle becomes the arguments that readArguments checks for "category_id" and
        // "fromQuiz".
        fun newInstance(bundle: Bundle) = DalbeNexFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; every findViewById below depends on this layout holding the
        // tests_vp, tests_tl, progress and empty-state views.
        return inflater.inflate(TestSeriesR.layout.fragment_live_panel, container, false)
    }

    // Caller's simple class name, method and line number
    private fun getFileLineNo(): String {
        val traceElement = Thread.currentThread().stackTrace
        // Index 3 skips the two runtime frames (0, 1) and this method (2), so it names the method
        // that called getFileLineNo, e.g. "DalbeNexFragment.postServerError():191".
        return "${traceElement[3].className.substringAfterLast('.')}.${traceElement[3].methodName}():${traceElement[3].lineNumber}"
    }

    /**
     * Adds the pages even when a view is missing and skips only the tab mediator; tabs needs at
     * least as many entries as pages, because the mediator reads tabs[position].
     */
    private fun setupTabs(
        adapter: FragmentManagerStateAdapter,
        pager: ViewPager2?,
        tabLayout: TabLayout?,
        tabs: List<String>
    ) {
        adapter.addFragment(createTestsFragment())
        adapter.addFragment(PlaceholderFragment())

        if (tabLayout != null && pager != null) {
            TabLayoutMediator(tabLayout, pager) { tab: TabLayout.Tab, position: Int ->
                tab.text = tabs[position]
            }.attach()
        }
    }

    /**
     * readArguments must run before initAdapter because the first page is built from categoryId
     * and fromQuiz, and initViewModels must run before observeViewModels, which reads both models.
     */
    private fun init() {
        readArguments()
        initAdapter()
        initViewModels()
        observeViewModels()
        initNetworkContainer()
        updateIntercomUser()
    }

    private fun initAdapter() {
        // Pages are owned by childFragmentManager, so they are restored and removed together with
        // this fragment.
        this.adapter = FragmentManagerStateAdapter(childFragmentManager, lifecycle)

        (view?.findViewById(R.id.tests_vp) as ViewPager2?)?.adapter = adapter
        (view?.findViewById(R.id.tests_vp) as ViewPager2?)?.isUserInputEnabled = false
        // Runs after the adapter is assigned, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter yet; with swiping disabled, pages change only by tab taps or
        // setCurrentItem.
        setupTabs(
            adapter,
            view?.findViewById(R.id.tests_vp),
            view?.findViewById(R.id.tests_tl),
            tabNames.toList()
        )

        (view?.findViewById(R.id.tests_vp) as ViewPager2?)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Sends an analytics event for each page the pager reports as selected.
                trackTabSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })
    }

    private fun initNetworkContainer() {
        // Each empty-state container has its own child with the retry id, so the lookup is scoped
        // to the container and both buttons get a listener.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(TestSeriesR.id.retry)?.setOnClickListener {
            retry()
        }

        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(TestSeriesR.id.retry)?.setOnClickListener {
            retry()
        }
    }

    fun retry() {
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(
            this,
            LivePanelViewModelFactory(resources)
        )[LivePanelViewModel::class.java]

        // Without an attached activity the shared model stays unassigned, and observeViewModels
        // and handleSuccess depend on it.
        if (activity != null) {
            livePanelSharedViewModel = ViewModelProvider(requireActivity())[TestSeriesListViewModel::class.java]
        }
    }

    private fun createTestsFragment(): Fragment {
        val homePageCategoryBundle = Bundle()
        // Put even when categoryId is null, so the child always finds the key.
        homePageCategoryBundle.putString("category_id", categoryId)
        fromQuiz?.let { homePageCategoryBundle.putBoolean("fromQuiz", it) }

        liveTestFragment = LiveTestFragment.newInstance(homePageCategoryBundle)
        return liveTestFragment
    }

    private fun readArguments() {
        arguments?.let {
            // The containsKey checks keep the field defaults when a key is absent.
            if (it.containsKey("category_id"))
                categoryId = it.getString("category_id")
            if (it.containsKey("fromQuiz"))
                fromQuiz = it.getBoolean("fromQuiz")
        }
    }

    /**
     * Shows only the no-network container; the pager, tabs and loading_items keep whatever
     * visibility the last loading call gave them.
     */
    private fun onNetworkError(it: Throwable) {
        it.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container).fadeInDefault()
        AppUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Hides the pager and tabs and shows the error container, then shows a toast and sends an
     * analytics event for the same throwable.
     */
    private fun onServerError(it: Throwable) {
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        (view?.findViewById(R.id.tests_vp) as ViewPager2?)?.visibility = View.GONE
        (view?.findViewById(R.id.tests_tl) as TabLayout?)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container).fadeInDefault()
        val errorMessage: String = NetworkUtils.buildErrorMessage(requireContext(), it)
        AppUtils.showToast(requireContext(), errorMessage)
        postServerError(it)
    }

    private fun observeViewModels() {
        // Uses viewLifecycleOwner, so both observers are dropped when the view is destroyed; this
        // is valid here because init is called from onViewCreated.
        viewModel.requestResult.observe(viewLifecycleOwner, { requestResult ->
            handleResult(requestResult)
        })
        // Each emission jumps back to tab 0 with a smooth scroll.
        livePanelSharedViewModel.refreshSignal.observe(viewLifecycleOwner, {
            view?.findViewById<ViewPager2>(R.id.tests_vp)?.setCurrentItem(0, true)
        })
    }

    private fun postServerError(it: Throwable) {
        val event = ErrorStateEventAttributes()
        event.setScreen(Analytics.getCurrentScreenName())
        event.setErrorMsg(NetworkUtils.buildErrorMessage(context, it))
        event.setFileLineNo(this.getFileLineNo())
        event.setConstantAttributes(requireContext())
        // Only retrofit HttpException carries a response; for other throwables the code and api
        // attributes stay unset.
        if (it is retrofit2.HttpException) {
            // A 404 response gives 404, and a missing response gives -1.
            event.setErrorCode(it.response()?.raw()?.code() ?: -1)
            // If any link in the chain is null, toString on the null result gives the text "null".
            event.setApi(it.response()?.raw()?.request()?.url()?.url().toString())
        }
        this.postErrorEvent(event, it)
    }

    private fun handleResult(requestResult: RequestResult<Any>?) {
        // A null result or any other subclass leaves the screen unchanged.
        when (requestResult) {
            is RequestResult.Success -> {
                handleSuccess(requestResult)
            }
            is RequestResult.Loading -> {
                onShowLoading()
            }
            is RequestResult.Error -> {
                handleError(requestResult.throwable)
            }
            else -> Unit
        }
    }

    /**
     * Shows the progress views and hides the content and both error states; hideCommonLoading
     * reverses each of these views.
     */
    override fun showCommonLoading() {
        super.showCommonLoading()
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        (view?.findViewById(R.id.tests_vp) as ViewPager2?)?.visibility = View.GONE
        (view?.findViewById(R.id.tests_tl) as TabLayout?)?.visibility = View.GONE
    }

    override fun hideCommonLoading() {
        super.hideCommonLoading()
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.GONE
        (view?.findViewById(R.id.tests_vp) as ViewPager2?)?.visibility = View.VISIBLE
        (view?.findViewById(R.id.tests_tl) as TabLayout?)?.visibility = View.VISIBLE
    }

    private fun handleError(error: Throwable) {
        // Connectivity at the moment of the error picks the branch, not the kind of throwable.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(error)
        else
            onNetworkError(error)
    }

    private fun handleSuccess(requestResult: RequestResult.Success<Any>) {
        setResponseData(requestResult.data)
        // The cast requires data to be a LivePanelDataHolder, and the smart cast lets the next
        // line read attempted without casting again.
        livePanelSharedViewModel.setOnGoingTests((requestResult.data as LivePanelDataHolder).onGoing)
        livePanelSharedViewModel.setJallaRix(requestResult.data.attempted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists because init looks up views and observes with
        // viewLifecycleOwner.
        init()
    }

    private fun trackTabSelected(position: Int) {
        // Position 0 gives "DalbeNex~Ongoing" and any other position gives "DalbeNex~Attempted".
        val name = if (position == 0) "Ongoing" else "Attempted"
        val customScreenVisitEventAttributes = KeyValue()
        customScreenVisitEventAttributes.key = "DalbeNex"
        customScreenVisitEventAttributes.value = ("DalbeNex~" + name)
        Analytics.trackEvent(CustomScreenVisitEvent(customScreenVisitEventAttributes), context)
    }

    private fun updateIntercomUser() {

        // When enabled, sets currentScreenName to "Live Tests" on the current Intercom user.
        if (intercomEnabled) {
            val userAttributes =
                UserAttributes.Builder().withCustomAttribute("currentScreenName", "Live Tests").build()
            Intercom.client().updateUser(userAttributes)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }
}
