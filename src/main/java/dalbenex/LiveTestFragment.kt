/*
 * Shows a scrollable list of live tests that LiveTestViewModel supplies and keeps it in step with
 * activity-wide exam filters. The fragment watches LiveData: results go through
 * handleRequestResult, which toggles the loading, error and empty views and hands non-empty lists
 * to LivePanelAdapter, with the banner row added in front. A scroll listener asks for further
 * pages, and canLoadMore blocks repeat requests until the next successful result arrives. Data
 * loads from onResume through loadCategoryData, and the retry buttons use the same path. While
 * resumed, the fragment takes registration results from EventBus and may open a share dialog.
 */
package dalbeNex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.image.AnimationUtils2
import app.livepanel.LiveTestViewModel
import app.livepanel.LiveTestViewModelFactory
import app.mobileverification.MobileVerificationFragment
import attributes.BannerAttributes
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.LiveTestBannerEvent
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.models.dashboard.LoopingPagerPosition
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.testSeriesSections.models.PostRegisterTestResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import liveShare.ShareLiveTestDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import testseries.ui.TestSeriesListViewModel
import testseries.ui.TestSeriesSectionItemDecoration
import examfilter.ExamFilterSharedViewModel
import examfilter.ProgressDialogFragment

/**
 * Needs its arguments set before the view is created, because readArguments runs in onViewCreated;
 * newInstance does this.
 */
class LiveTestFragment() : MobileVerificationFragment() {

    /**
     * Becomes null only if the "category_id" argument is present but holds null, and then
     * loadCategoryData fetches nothing.
     */
    private var categoryId: String? = ""
    /**
     * Set on the first category reload; only retry clears it again.
     */
    private var categoryRequested = false
    private var fromQuiz = false
    var visibleItemCount = 0
    var totalItemCount = 0
    var lastVisibleItemPosition = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Gate for paging: the scroll listener clears it before requesting a page, and showTests sets
     * it again after a non-empty result.
     */
    private var canLoadMore = true
    private var progressDialog: ProgressDialogFragment? = null
    lateinit var adapter: LivePanelAdapter
    lateinit var viewModel: LiveTestViewModel
    internal lateinit var sharedViewModel: TestSeriesListViewModel
    lateinit var examFilterSharedViewModel: ExamFilterSharedViewModel
    /**
     * False until the first onResume finishes, so the first load passes needRefresh = false and
     * every later resume passes true.
     */
    private var isFirstResume = false

    companion object {
        /**
         * Builds the fragment with the "category_id" and "fromQuiz" keys that readArguments looks
         * for.
         */
        fun newInstance(bundle: Bundle): LiveTestFragment {
            val f = LiveTestFragment()
            f.arguments = bundle
            return f
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_quizzes, menu)

        val searchItem  = menu.findItem(com.dornerio.tbapp.ui.R.id.action_search)
        // The search screen opens only with a network connection; otherwise the tap does nothing
        // visible.
        searchItem?.setOnMenuItemClickListener {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                BaseTestSeriesModule.emitTriple(
                    Triple(
                        requireContext(),
                        "",
                        BaseTestSeriesModule.ACTIONS.START_SEARCH_ACTIVITY
                    )
                )
                requireActivity().overridePendingTransition(
                    com.dornerio.tbapp.resource_module.R.anim.fade_in,
                    com.dornerio.tbapp.resource_module.R.anim.fade_out
                )
            }
            // Returns true in both cases, so the click counts as handled even when offline.
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_live_test, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the view models must be assigned before observers attach, and
        // setupRecyclerView (called from initAdapter) sets the layoutManager that
        // checkBannerVisibility and the scroll listener read.
        readArguments()
        initViewModel()
        initViewModelObservers()
        initRV()
        initAdapter()
        initNetworkContainer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each key overwrites its default only when present, so a missing "fromQuiz" leaves it false.
     */
    private fun readArguments() {

        arguments?.let {
            if (it.containsKey("category_id")) {
                categoryId = it.getString("category_id")
            }
            if (it.containsKey("fromQuiz")) {
                fromQuiz = it.getBoolean("fromQuiz")
            }
        }
    }

    /**
     * needRefresh matters only on the "null_c_id" path; the category path ignores it.
     */
    private fun loadCategoryData(needRefresh: Boolean) {
        // The category is reloaded at most once per fragment instance unless retry clears
        // categoryRequested. Otherwise, only the "null_c_id" path fetches data again.
        if (categoryId != null && categoryId != "null_c_id" && !categoryRequested) {
            categoryRequested = true
            // The !! holds because the condition just checked that categoryId is not null.
            viewModel.reloadCategory(categoryId!!)
        } else {
            if (categoryId == "null_c_id") {
                viewModel.getDalbeNexData(needRefresh)
            }
        }
    }

    /**
     * sharedViewModel and examFilterSharedViewModel are scoped to the activity, so other fragments
     * in that activity share them, while viewModel is scoped to this fragment and built with its
     * resources.
     */
    private fun initViewModel() {
        activity?.let {
            sharedViewModel =
                ViewModelProvider(requireActivity()).get(TestSeriesListViewModel::class.java)
            viewModel = ViewModelProvider(
                this,
                LiveTestViewModelFactory(
                    resources
                )
            ).get(LiveTestViewModel::class.java)

            examFilterSharedViewModel = ViewModelProvider(requireActivity()).get(ExamFilterSharedViewModel::class.java)
        }
    }

    private fun initViewModelObservers() {
        sharedViewModel.onGoingTests.observe(viewLifecycleOwner) {
            // no-op
        }
        // After each result, the view model's categories go to the shared exam-filter model, so
        // the filter UI reflects the latest data.
        viewModel.dalbeNexResult.observe(viewLifecycleOwner) {
            it?.let { it1 ->
                handleRequestResult(it1)
                examFilterSharedViewModel.updateCategories(viewModel.categories)
            }
        }

        // Any emission, whatever its value, opens the progress dialog.
        viewModel.endReached.observe(viewLifecycleOwner) {
            showProgressDialog()
        }

        // Exams picked in the shared filter are fed back into this fragment's view model, which
        // completes the loop started by updateCategories.
        examFilterSharedViewModel.selectedExams()
            .observe(viewLifecycleOwner) {
                viewModel.applyExamFilter(it)
            }

        viewModel.categoryLoading.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        // Toggles the footer spinner shown while a further page loads.
        viewModel.loadingMore.observe(viewLifecycleOwner) { it ->
            val scrollLy = requireView().findViewById<View>(R.id.scroll_loading)
            scrollLy.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Rebinds the whole list, since the banner row sits at index 0 of the adapter's list.
        viewModel.appBanner.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        viewModel.pagerPosition.observe(viewLifecycleOwner) { position ->
            checkBannerVisibility(position)
        }
    }

    /**
     * Impressions count only while the first list row, where addBannerIfNeeded places the banner,
     * is on screen.
     */
    private fun checkBannerVisibility(position: LoopingPagerPosition) {
        // only when banner at top i.e position 0
        if (layoutManager!!.findFirstVisibleItemPosition() == 0) {
            position.apply {
                // Tracks only once the counter exceeds the banner count, e.g. with 3 banners a
                // counter of 4 tracks and 3 does not; bannerPosition then picks the banner out of
                // data.
                if (positionCounter > appBannerData.data.size) {
                    val appBanner = appBannerData.data[bannerPosition]
                    trackBannerImpression(appBanner as AppBanner, bannerPosition)
                }
            }

        }

    }

    /**
     * Copies the banner's fields into BannerAttributes, replacing each null with "" (or false for
     * the timer flag), and sends one LiveTestBannerEvent.
     */
    private fun trackBannerImpression(appBanner: AppBanner, bannerPosition: Int) {
        val banner_id = appBanner.key
        // Analytics Tracking
        val data = BannerAttributes().apply {
            setBannerId(banner_id ?: "")
            setBannerPosition(bannerPosition.toString())
            setScreen(Analytics.getCurrentScreenName())
            // Keeps the text after the last '/', so ".../img/a.png" gives "a.png"; without a '/',
            // lastIndexOf returns -1, +1 makes 0, and the whole URL is used.
            setImageName(appBanner.image_url?.substring(appBanner.image_url!!.lastIndexOf("/") + 1) ?: "")
            setTitle(appBanner.title ?: "")
            setId(appBanner.id ?: "")
            setProductId(appBanner.product_id ?: "")
            setProductName(appBanner.product_name ?: "")
            setPromotionType(appBanner.promotion_type ?: "")
            setDeeplink(appBanner.deeplink ?: "")
            setShowFrom(appBanner.show_from ?: "")
            setShowTill(appBanner.show_till ?: "")
            setEnableTimer(appBanner.enable_timer ?: false)
            setTimerStartTime(appBanner.timer_starttime ?: "")
            setTimerEndTime(appBanner.timer_endtime ?: "")
            setTimerText(appBanner.timer_text ?: "")
        }
        Analytics.trackEvent(LiveTestBannerEvent(data), activity)
    }


    /**
     * Reuses one dialog instance and shows it only if it is not already added, so repeat emissions
     * don't stack dialogs.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment()
        }

        progressDialog?.let {
            if (!it.isAdded) {
                it.show(requireActivity().supportFragmentManager, TAG)
            }
        }
    }

    /**
     * Success data is cast to a mutable list because addBannerIfNeeded may insert into it.
     */
    private fun handleRequestResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Error<*> -> handleRequestError(requestResult)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> showTests(requestResult.data as MutableList<Any>?)
            else -> {}
        }
    }

    /**
     * The same error gives a different screen depending on connectivity at the moment of failure:
     * the server-error view when online, the no-network view when offline.
     */
    private fun handleRequestError(requestError: RequestResult.Error<*>) {
        val isConnected = NetworkUtils.isNetworkAvailable(requireContext())
        when (isConnected) {
            true -> onServerError(requestError.throwable)
            false -> onNetworkError(requestError.throwable)
        }
    }

    private fun showTests(tests: MutableList<Any>?) {
        hideLoading()
        // The banner is inserted before the emptiness check; an empty result stays empty because
        // addBannerIfNeeded skips empty lists.
        addBannerIfNeeded(tests)
        if (!tests.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.empty_state).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.testlist_rv).visibility = View.VISIBLE
            adapter.submitList(tests)
            // A full rebind follows submitList, so rows redraw even if the adapter sees the list
            // as unchanged.
            adapter.notifyDataSetChanged()

            // Re-enables paging only after non-empty data; an empty result leaves further pages
            // blocked.
            canLoadMore = true
        } else {
            requireView().findViewById<RecyclerView>(R.id.testlist_rv).visibility = View.GONE
            requireView().findViewById<View>(R.id.empty_state).visibility = View.VISIBLE
        }

        // Resets the view model's state after every success, empty or not.
        resetViewModelState()
    }

    /**
     * Changes the given list in place, the one the result carried.
     */
    private fun addBannerIfNeeded(list: MutableList<Any>?) {
        val appBannerData = viewModel.appBanner.value as AppBannerData?
        if (appBannerData != null && !list.isNullOrEmpty() && list[0] !is AppBannerData) {
            // The check on list[0] stops a second banner being added when the same list comes
            // back.
            list.add(0, appBannerData)
        }
    }

    private fun resetViewModelState() {
        viewModel.resetState()
    }

    /**
     * Hides loading_layout together with the overlays inside this view; the error handlers leave
     * it visible.
     */
    private fun hideLoading() {
        requireView().findViewById<View>(R.id.loading_layout).visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Shows only the progress overlay and hides both error containers, so one state is on screen
     * at a time.
     */
    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
    }

    /**
     * viewModel is passed twice and the activity lifecycle is handed to the adapter;
     * setupRecyclerView then sets the layout manager and paging listener.
     */
    private fun initAdapter() {
        adapter = LivePanelAdapter(requireContext(), viewModel, fromQuiz, requireActivity().lifecycle, viewModel)
        requireView().findViewById<RecyclerView>(R.id.testlist_rv).adapter = adapter
        setupRecyclerView()
    }

    /**
     * Both error containers hold a view with the same retry id, so each lookup is scoped to its
     * own container and both buttons call retry.
     */
    private fun initNetworkContainer() {
        val networkError = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        networkError?.let {
            val retry =  it.findViewById<View>(R.id.retry) as TextView?
            retry?.setOnClickListener {
                retry()
            }
        }
        val serverError = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        serverError?.let {
            val retry =  it.findViewById<View>(R.id.retry) as TextView?
            retry?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initRV() {
        activity?.let {
            // Turning off change animations stops rows cross-fading when items are rebound by
            // notifyDataSetChanged.
            val rView = requireView().findViewById<RecyclerView>(R.id.testlist_rv)
            (rView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            rView.addItemDecoration(TestSeriesSectionItemDecoration(it))
        }
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val rv = requireView().findViewById<RecyclerView>(R.id.testlist_rv)
        rv.let {
            it.layoutManager = layoutManager
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls (dy > 0) can trigger a page request.
                    if (dy > 0) {
                        visibleItemCount = layoutManager!!.childCount
                        totalItemCount = layoutManager!!.itemCount
                        lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                        // request the next page once the end of the list is reached
                        if (canLoadMore && visibleItemCount + lastVisibleItemPosition >= totalItemCount) {
                            // Fires when the visible count plus the last visible index reaches the
                            // total, e.g. 5 visible, last index 15, total 20 gives 20 >= 20, so
                            // the request goes out shortly before the real end; clearing
                            // canLoadMore first keeps later scroll callbacks from asking again.
                            canLoadMore = false
                            viewModel.getScrolledItem()
                        }
                    }
                }
            })
        }
    }

    /**
     * Clearing categoryRequested lets the category path fetch again, and true forces a refresh on
     * the "null_c_id" path.
     */
    private fun retry() {
        categoryRequested = false
        loadCategoryData(true)
    }

    /**
     * Shows the no-network container with a fade-in and hides the other overlays.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        requireView().findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
    }

    /**
     * Same as onNetworkError, but shows the server-error container and also calls
     * buildErrorMessage with the error.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        requireView().findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
        NetworkUtils.buildErrorMessage(requireContext(), error)
    }

    /**
     * EventBus calls this on the main thread for every posted PostRegisterTestResponse while the
     * fragment is registered, that is, between onResume and onPause.
     */
    fun onEventMainThread(response: PostRegisterTestResponse) {

        // The dialog appears only for a successful registration and when remote config allows it.
        if (response.success) {
            val isLiveTestPopupAllowed =
                RemoteConfigManager.getInstance().isShouldShowLiveTestQuizSharePopup()
            if (isLiveTestPopupAllowed) {
                val ft: FragmentTransaction =
                    childFragmentManager.beginTransaction()
                // Any existing "next_activity_dialog" fragment is removed in the same transaction,
                // the same tag the share dialog is shown with.
                val prev: Fragment? = childFragmentManager.findFragmentByTag("next_activity_dialog")
                if (prev != null) {
                    ft.remove(prev)
                }
                // Adding to the back stack lets Back dismiss the dialog by popping this
                // transaction.
                ft.addToBackStack(null)
                // The target title comes from the first target only, or "" when the list is null
                // or empty.
                val dialog: ShareLiveTestDialog = ShareLiveTestDialog.newRegisterInstance(
                    response.isQuiz,
                    response.tId,
                    response.name,
                    if (!response.target.isNullOrEmpty()) response.target!![0].title ?: "" else "",
                    response.totalMarks,
                    response.totalTime,
                    response.totalQuestionCount
                )

                // Showing through lifecycleScope ties the call to this fragment's lifecycle; show
                // commits ft under the tag that is looked up above.
                lifecycleScope.launch(Dispatchers.Main) {
                    dialog.show(ft, "next_activity_dialog")
                }

            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * The event bus is unregistered in onPause and registered again in onStart and onResume.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // onStart registers first, and the isRegistered check keeps this from registering a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs on every resume, but the category branch reloads only once until retry clears
        // categoryRequested.
        loadCategoryData(isFirstResume)
        isFirstResume = true
    }

    /**
     * Registers early so events posted between onStart and onResume are also delivered; onPause
     * ends delivery.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

}
