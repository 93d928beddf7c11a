/*
 * Shows the videos of one category or one exam inside VideoListActivity and lets the user search
 * them, all in a single RecyclerView. The arguments read in onViewCreated choose exam or category
 * mode, start the first load through VideosViewModel and attach the matching observer. Each result
 * goes through a companion handler to showVideos, showSearchResults, showError or showNoNetwork.
 * Text typed in the toolbar SearchView is debounced with a Timer before searchVideos runs.
 * searchQuery and searchCount decide whether a refresh repeats the search and whether a search
 * page replaces the list or is appended to it.
 */
package app.video.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding5.AllVideoFragmentBinding
import app.videolist.SearchVideoAdapter
import app.videolist.VideoSectionAdapter
import app.videos.VideoListViewModel
import app.videos.VideoListViewModelFactory
import app.videos.VideosViewModel
import app.videos.VideosViewModelFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.android.video_section.ui.VideoListActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.SearchVideoData
import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.VideoCategories
import com.dornerio.tbapp.models.misc.VideoData
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as Id
import java.util.Timer
import java.util.TimerTask
import listeners.ItemActionListener

/**
 * The fragment is its own listener for the SearchView, the swipe refresh, the retry buttons and
 * the adapters, which receive it as their ItemActionListener.
 */
class VideoCategoryFragment:
    BaseFragment(),
    ItemActionListener,
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    SearchView.OnQueryTextListener,
    SearchView.OnCloseListener {

    /**
     * Every load and search call unwraps this with !!, so a missing "categoryId" argument makes
     * those calls throw NullPointerException.
     */
    private var categoryId: String? = null
    private var categoryName: String? = null
    /**
     * When non-null, this switches loading to loadExamVideos and results to handleExamVideos, and
     * it hides the search menu.
     */
    private var examId: String? = null
    private var examCategoryName: String? = null
    private var examName: String? = null
    /**
     * Scoped to the activity, so values written here are shared beyond this fragment, unlike
     * viewModel, which is scoped to the fragment.
     */
    private lateinit var videoViewModel: VideoListViewModel
    private lateinit var viewModel: VideosViewModel
    private lateinit var binding: AllVideoFragmentBinding

    /**
     * Created once in onViewCreated and reused for every search result list, while showVideos
     * builds a fresh manager on each call.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private var page = 0
    /**
     * Replaced on every keystroke because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var searchTimer = Timer()
    /**
     * Debounce delay in milliseconds.
     */
    private val searchDelay: Long = 500
    /**
     * Holds the last query handed to the view model, and empty means the plain listing is shown;
     * onRefresh, onPositionChanged and SearchVideoAdapter read it.
     */
    private var searchQuery = ""
    /**
     * Zero means the next search result replaces the list; after each successful search it holds
     * result.data.count, so later pages are appended.
     */
    private var searchCount = 0

    private fun initViewModel() {
        videoViewModel = ViewModelProvider(requireActivity(), VideoListViewModelFactory())[VideoListViewModel::class.java]
    }

    /**
     * Only entityId is used: it is published to the activity-scoped view model together with a
     * loading flag, and the fragment itself opens nothing.
     */
    override fun onLinkClicked(entityId: String, videoId: String, position: Int, videoCategory: CharSequence) {
        videoViewModel.messageResult.value = entityId
        videoViewModel.loadingState.value = true
    }

    /**
     * Builds two parallel lists where headingList[i] titles dataList[i], in the order live,
     * latest, all. For example, with the category named "Physics" and all three lists present, the
     * headings are live_category_name_video and latest_categoryname_videos (each with
     * "{categoryName}" replaced by "Physics"), then all_videos_title.
     */
    private fun createVideoAdapter(videos: VideoData, currentDate: String): VideoSectionAdapter {

        val headingList = ArrayList<Any>()
        val dataList = ArrayList<List<Entity>>()

        // This local value shadows the field and comes from the server's categories map, not from
        // the fragment arguments.
        val categoryName = videos.categories[categoryId]?.name
        val liveVideos = videos.latestLiveVideos
        if (liveVideos != null) {
            if (liveVideos.isNotEmpty()) {
                if(categoryName != null){
                    // A name equal to "videos" in any letter case (for example "Videos") selects
                    // the live_category_name template; any other name selects
                    // live_category_name_video.
                    if (categoryName.equals("videos", true)) {
                        val text = getString(R.string.live_category_name)
                        val pattern = "{categoryName}"
                        headingList.add(text.replace(pattern, categoryName))
                    }else {
                        val text = getString(R.string.live_category_name_video)
                        val pattern = "{categoryName}"
                        headingList.add(text.replace(pattern, categoryName))
                    }
                }else{
                    // Used when categoryId has no entry in the categories map.
                    headingList.add(getString(R.string.live_videos_titl3e))
                }
                // A heading is only added together with its list, which keeps both lists the same
                // length and aligned.
                dataList.add(liveVideos)

            }
        }

        val latestVideos = videos.latestVideos
        if (latestVideos != null) {
            if (latestVideos.isNotEmpty()) {
                if(categoryName != null){
                    if (categoryName.equals("videos", true)) {
                        val text = getString(R.string.latest_categoryname)
                        val pattern = "{categoryName}"
                        headingList.add(text.replace(pattern, categoryName))
                    }else {
                        val text = getString(R.string.latest_categoryname_videos)
                        val pattern = "{categoryName}"
                        headingList.add(text.replace(pattern, categoryName))
                    }
                }else{
                    headingList.add(getString(R.string.latest_videos_title))
                }
                dataList.add(latestVideos)
            }
        }

        // Only null is checked, so an empty list here still gets the all-videos heading.
        if (videos.videos[categoryId] != null) {
            headingList.add(getString(R.string.all_videos_title))
            dataList.add(videos.videos[categoryId]!!)
        }
        return VideoSectionAdapter(
                requireContext(),
                headingList,
                dataList,
                currentDate,
                this
        )
    }

    /**
     * Skips the debounce and resets searchCount so that the result replaces the current list.
     */
    override fun onQueryTextSubmit(q: String?): Boolean {
        showLoading()
        searchQuery = q.toString()
        searchCount = 0
        viewModel.searchVideos(searchQuery, 0, categoryId!!)
        return true
    }

    /**
     * Runs on every edit. The spinner appears when the new or the previous query has at least
     * three characters, so clearing "phy" to "" shows it because searchQuery still holds "phy".
     * The delayed search itself runs whatever the length.
     */
    override fun onQueryTextChange(q: String?): Boolean {
        if (isAdded) {
            if (isValidQuery(q) || isValidQuery(searchQuery))
                showLoading()
            // Restart the delay so the search only runs once typing pauses
            searchTimer.cancel()
            searchTimer = Timer()
            // Timer runs its task on a background thread, so run() posts its work back to the
            // main thread; only the view-model calls and plain field writes happen there, with no
            // view access.
            searchTimer.schedule(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                    searchCount = 0;
                    page = 0;
                    // Clearing the box reloads the category only if a search was active before;
                    // otherwise nothing is requested.
                    if (q.toString() == "") {
                        if (searchQuery != "") {
                            viewModel.loadCategoryVideos(categoryId!!)
                        }
                    } else {
                        viewModel.searchVideos(q.toString(), 0, categoryId!!)
                    }
                    // Written after the request so that the check above compares against the
                    // previous query.
                    searchQuery = q.toString()
                    }
                }
            }, searchDelay)
        }
        return true
    }

    /**
     * Returns false for null or fewer than three characters ("ab"), and true for "abc" or longer;
     * it only controls the loading indicator.
     */
    private fun isValidQuery(q: String?): Boolean {
        if (q != null && q.length >= 3) {
            return true
        }
        return false
    }

    /**
     * A swipe repeats the active search from offset 0, or else reloads the exam or category
     * listing. showProgress swaps the swipe spinner for the full progress bar. With no categoryId,
     * nothing is requested.
     */
    override fun onRefresh() {
        showProgress()
        searchCount = 0
        if (searchQuery != "") {
            viewModel.searchVideos(searchQuery, 0, categoryId!!)
        } else {
            if(examId != null && categoryId !=null) {
                viewModel.loadExamVideos(categoryId!!, examId!!)
            }else  if(categoryId !=null && examId ==null){
                viewModel.loadCategoryVideos(categoryId!!)
            }
        }
    }

    /**
     * Reachable only in category mode because the search menu is inflated only when examId is
     * null, so reloading the category listing matches that mode.
     */
    override fun onClose(): Boolean {
        showLoading()
        searchQuery = ""
        viewModel.loadCategoryVideos(categoryId!!)
        return true
    }

    /**
     * Handles both retry buttons and always reloads the base listing, never the last search.
     */
    override fun onClick(v: View?) {
        showProgress()
        if (examId != null) {
            viewModel.loadExamVideos(categoryId!!, examId!!)
        } else {
            viewModel.loadCategoryVideos(categoryId!!)
        }
    }

    /**
     * The handlers take the fragment explicitly and run from observers bound to
     * viewLifecycleOwner, so requireView() inside them has a view while they are active.
     */
    companion object {
        /**
         * Expects a Videos or a Throwable; null and any other type are ignored. An unsuccessful
         * Videos shows the error state, while a Throwable is recorded in Crashlytics and shows the
         * no-network state.
         */
        private fun handleCategoryVideos(fragment: VideoCategoryFragment, result: Any?) {
            if (result != null) {
                when (result) {
                    is Videos -> {
                        if (result.success) {

                            // In category mode showVideos takes its title from categoryName, so
                            // these two title arguments only take effect when that argument is
                            // missing.
                            fragment.showVideos(result.data, result.curTime, "  ", " ")
                        } else {
                            fragment.showError()
                        }
                    }
                    is Throwable -> {
                        FirebaseCrashlytics.getInstance().recordException(result)
                        fragment.showNoNetwork()
                    }
                }
            }
        }

        private fun handleExamVideos(fragment: VideoCategoryFragment, result: Any?) {
            if (result != null) {
                when (result) {
                    is Videos -> {
                        if (result.success) {

                            // Both exam arguments are unwrapped with !!, so exam mode needs
                            // "examCategoryName" and "examName".
                            fragment.showVideos(result.data, result.curTime,fragment.examCategoryName!!, fragment.examName!!)
                        } else {
                            fragment.showError()
                        }
                    }
                    is Throwable -> {
                        FirebaseCrashlytics.getInstance().recordException(result)
                        fragment.showNoNetwork()
                    }
                }
            }
        }

        /**
         * With searchCount 0, a new SearchVideoAdapter replaces the list. Otherwise the page is
         * appended, but only if the list already shows a SearchVideoAdapter. For example, a first
         * result with count 40 sets searchCount to 40, and the page requested later by
         * onPositionChanged is appended.
         */
        private fun handleSearchResult(fragment: VideoCategoryFragment, result: Any?) {
            if (result != null) {
                when (result) {
                    is SearchVideos -> {
                        if (result.success) {
                            if (fragment.searchCount == 0) {
                                fragment.showSearchResults(result.data, result.curTime)
                                fragment.searchCount = result.data.count
                            } else {
                                val adapter = fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter
                                if (adapter is SearchVideoAdapter) {
                                    adapter.appendVideos(result.data.videos, result.data.count)
                                    fragment.searchCount = result.data.count
                                }
                            }
                        } else {
                            fragment.showError()
                        }
                    }
                    is Throwable -> {
                        FirebaseCrashlytics.getInstance().recordException(result)
                        fragment.showNoNetwork()
                    }

                }
            }
        }
    }

    /**
     * This and the three helpers below share one pattern: stop the swipe spinner, show at most one
     * container inside loading_items, and hide or show the list. The safe calls tolerate a missing
     * container.
     */
    private fun showNoNetwork() {
        val viewRefreshing = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        if (viewRefreshing.isRefreshing) {
            viewRefreshing.isRefreshing = false
        }

        val loadingLayout = requireView().findViewById<View>(ViewIds.loading_items)
        loadingLayout.findViewById<LinearLayout>(Id.empty_state_no_network_container)?.visibility = View.VISIBLE
        loadingLayout.findViewById<LinearLayout>(Id.empty_state_error_container)?.visibility = View.GONE
        loadingLayout.findViewById<RelativeLayout>(Id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).visibility = View.GONE
    }

    /**
     * The explicit categoryName argument wins for the title; otherwise the exam names become title
     * and subtitle. The cast requires the host to be a VideoListActivity, otherwise it throws
     * ClassCastException.
     */
    private fun showVideos(videos: VideoData, currentDate: String,examCategoryName: String,examName: String) {
        showContent()
        if (categoryName != null) {
            (activity as VideoListActivity).setToolbarTitle(categoryName!!)
        } else {
            (activity as VideoListActivity).setToolbarTitleAndSubtitle(examCategoryName,examName)
        }
        val videoAdapter = createVideoAdapter(videos, currentDate)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = videoAdapter
        // Swipe-to-refresh stays enabled only while the first visible row's top is at or below the
        // list top. For example, a top of -120 after scrolling disables it, so scrolling up the
        // list does not trigger a refresh.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isEnabled = topRowVerticalPosition >= 0
            }
        })
    }

    /**
     * Passes the current searchQuery to the adapter and reuses the shared layoutManager.
     */
    private fun showSearchResults(videos: SearchVideoData, currentDate: String) {
        showContent()
        val adapter = SearchVideoAdapter(
                requireContext(),
                videos,
                currentDate,
                searchQuery,
                this
        )
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
    }

    private fun showContent() {
        val viewRefreshing = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        if (viewRefreshing.isRefreshing) {
            viewRefreshing.isRefreshing = false
        }

        val loadingLayout = requireView().findViewById<View>(ViewIds.loading_items)
        loadingLayout.findViewById<LinearLayout>(Id.empty_state_no_network_container)?.visibility = View.GONE
        loadingLayout.findViewById<LinearLayout>(Id.empty_state_error_container)?.visibility = View.GONE
        loadingLayout.findViewById<RelativeLayout>(Id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).visibility = View.VISIBLE
    }

    private fun showError() {
        val viewRefreshing = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        if (viewRefreshing.isRefreshing) {
            viewRefreshing.isRefreshing = false
        }

        val loadingLayout = requireView().findViewById<View>(ViewIds.loading_items)
        loadingLayout.findViewById<LinearLayout>(Id.empty_state_no_network_container)?.visibility = View.GONE
        loadingLayout.findViewById<LinearLayout>(Id.empty_state_error_container)?.visibility = View.VISIBLE
        loadingLayout.findViewById<RelativeLayout>(Id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).visibility = View.GONE
    }

    /**
     * Shows the centred progress bar and turns off the swipe spinner, which is used for full
     * reloads and retries.
     */
    private fun showProgress() {
        val viewRefreshing = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        if (viewRefreshing.isRefreshing) {
            viewRefreshing.isRefreshing = false
        }

        val loadingLayout = requireView().findViewById<View>(ViewIds.loading_items)
        loadingLayout.findViewById<LinearLayout>(Id.empty_state_no_network_container)?.visibility = View.GONE
        loadingLayout.findViewById<LinearLayout>(Id.empty_state_error_container)?.visibility = View.GONE
        loadingLayout.findViewById<RelativeLayout>(Id.progress_bar_container)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).visibility = View.GONE
    }

    /**
     * Unlike showProgress, this keeps the swipe spinner as the only indicator and hides the
     * progress container along with the list.
     */
    private fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing = true

        val loadingLayout = requireView().findViewById<View>(ViewIds.loading_items)
        loadingLayout.findViewById<LinearLayout>(Id.empty_state_no_network_container)?.visibility = View.GONE
        loadingLayout.findViewById<LinearLayout>(Id.empty_state_error_container)?.visibility = View.GONE
        loadingLayout.findViewById<RelativeLayout>(Id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).visibility = View.GONE
    }

    override fun onCategoryChanged(categoryId: String) {
    }

    /**
     * Called through ItemActionListener with an offset; this requests that page of the current
     * query, and handleSearchResult appends it while searchCount is non-zero.
     */
    override fun onPositionChanged(position: Int) {
        viewModel.searchVideos(searchQuery, position, categoryId!!)
    }

    /**
     * The search action exists only in category mode. The action view collapses, and maxWidth lets
     * the expanded SearchView fill the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if(examId == null) {
            super.onCreateOptionsMenu(menu, inflater)
            inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_video_search, menu)
            val item = menu.findItem(com.dornerio.tbapp.ui.R.id.action_search)
            item!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            val searchView = item.actionView as SearchView
            searchView.setOnQueryTextListener(this)
            searchView.setOnCloseListener(this)
            searchView.queryHint = getString(R.string.search_videos)
            searchView.maxWidth = Integer.MAX_VALUE
        }

    }

    /**
     * setHasOptionsMenu is needed for onCreateOptionsMenu to be called. The fragment-scoped
     * viewModel is created here, before onViewCreated uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(this, VideosViewModelFactory())[VideosViewModel::class.java]
        binding = AllVideoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The arguments must be read before the first load because the load and the choice of observer
     * both depend on examId. searchVideosResult is observed in both modes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        showProgress()
         categoryId = arguments?.getString("categoryId")
         categoryName = arguments?.getString("categoryName")
         examId = arguments?.getString("examId")
         examCategoryName = arguments?.getString("examCategoryName")
         examName = arguments?.getString("examName")
        // Both retry buttons route to onClick.
        view.findViewById<LinearLayout>(Id.empty_state_no_network_container).findViewById<TextView>(ViewIds.retry).setOnClickListener(this)
        view.findViewById<LinearLayout>(Id.empty_state_error_container).findViewById<TextView>(ViewIds.retry).setOnClickListener(this)
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener(this)
        if(examId != null) {
            viewModel.loadExamVideos(categoryId!!, examId!!)
            viewModel.videosResult.observe(viewLifecycleOwner) { result -> handleExamVideos(this, result) }
        }else{
            viewModel.loadCategoryVideos(categoryId!!)
            viewModel.videosResult.observe(viewLifecycleOwner) { result -> handleCategoryVideos(this, result) }
        }
        viewModel.searchVideosResult.observe(viewLifecycleOwner) { result -> handleSearchResult(this, result) }
    }

    /**
     * Reports the screen to analytics on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        Analytics.trackScreenChange(EventParam("Videos Categorywise"),activity)
    }
    /**
     * Cancels any pending debounced search so that it cannot call the view model after the view is
     * gone.
     */
    override fun onDestroyView() {
        searchTimer.cancel()
        super.onDestroyView()
    }


}
