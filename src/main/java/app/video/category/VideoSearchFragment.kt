/*
 * Shows a video list grouped into sections and switches to paged search results when the user
 * types in the toolbar SearchView. onViewCreated asks the activity-scoped VideoListViewModel to
 * load videos and observes two results: videosResult feeds the section list and searchVideosResult
 * feeds search pages. Typing is debounced through a Timer whose task posts back to the UI thread,
 * and searchQuery decides whether refresh, retry and resume run a search again or reload the list.
 * resultCount tells the first search page, which gets a new adapter, from later pages, which are
 * appended to the existing one; search entities also build up in viewModel.entities.
 */
package app.video.category

import android.os.Bundle
import android.os.Parcelable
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding5.AllVideoFragmentBinding
import listeners.ItemActionListener
import app.videolist.SearchVideoAdapter
import app.videolist.VideoSectionAdapter
import app.videos.VideoListViewModel
import app.videos.VideoListViewModelFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.ui.R.id as Id
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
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
import java.util.Timer
import java.util.TimerTask

/**
 * Passes itself as the listener to both adapters, the SwipeRefreshLayout, the SearchView and the
 * retry buttons, so their callbacks all land in this class.
 */
class VideoSearchFragment : BaseFragment(), ItemActionListener, SwipeRefreshLayout.OnRefreshListener,
		SearchView.OnQueryTextListener, SearchView.OnCloseListener, View.OnClickListener {

	/**
	 * Used only to inflate the root; child views are looked up with findViewById on the fragment's
	 * view.
	 */
	private lateinit var viewDataBinding: AllVideoFragmentBinding
	/**
	 * Scoped to the activity, so any fragment in the same activity that asks the provider for this
	 * type gets this same instance and its LiveData.
	 */
	private lateinit var viewModel: VideoListViewModel
	private lateinit var searchView: SearchView
	/**
	 * Scroll position saved before leaving for a category or video, restored in showVideos, and
	 * cleared by onRefresh.
	 */
	private var layoutState: Parcelable? = null
	private var pendingOffset = 0
	/**
	 * Total count from the last successful search response. Zero means the next search result
	 * replaces the list with a new adapter; any other value means the page is appended.
	 */
	private var resultCount = 0
	private val debounceDelay: Long = 500 //wait for 500ms

	/**
	 * Replaced on every text change, because a cancelled java.util.Timer cannot schedule new
	 * tasks.
	 */
	private var debounceTimer = Timer()
	/**
	 * An empty string means the sectioned list is shown rather than search results.
	 */
	private var searchQuery: String = ""

	private fun initViewModel() {
		val viewModelFactory = VideoListViewModelFactory()
		viewModel = ViewModelProvider(
				requireActivity(), viewModelFactory
		)[VideoListViewModel::class.java]
	}

	/**
	 * Builds two parallel lists in which entry i of sections (a title string or a VideoCategories)
	 * heads entry i of videoLists. Order is live, latest, then categories in their sorted order.
	 * Example: no live videos, 3 latest, category A with count 6 and B with count 2 gives sections
	 * [latest title, A, B] and lists [latest, A plus one blank Entity, B].
	 */
	private fun createAdapter(videoData: VideoData, curTime: String): VideoSectionAdapter {
		val videoCategories: MutableList<VideoCategories> = videoData.categories.values.toMutableList()
		videoCategories.sort()
		val sections: ArrayList<Any> = ArrayList<Any>()
		val videoLists: ArrayList<List<Entity>> = ArrayList<List<Entity>>()
		// Null or empty lists add no header, so no empty section appears.
		videoData.latestLiveVideos?.also { latestLiveVideos ->
			if (latestLiveVideos.isNotEmpty()) {
				sections.add(getString(R.string.live_videos_titl3e))
				videoLists.add(latestLiveVideos)
			}
		}

		videoData.latestVideos?.also { latestVideos ->
			if (latestVideos.isNotEmpty()) {
				sections.add(getString(R.string.latest_videos_title))
				videoLists.add(latestVideos)
			}
		}

		// A category with no entry in the videos map adds neither a header nor a list, which keeps
		// both lists the same length.
		videoCategories.forEach { videoCategory ->
			if (videoData.videos[videoCategory._id] != null) {
				sections.add(videoCategory)
				// The stored list is copied so the placeholder can be added without changing the
				// list held in videoData.
				val videos = ArrayList(videoData.videos[videoCategory._id] as List<Entity>)

				// Categories with more than four videos get one blank Entity appended to the copy,
				// so building the adapter again from the same data still adds only one.
				if (videoCategory.count > 4) {
					videos.add(Entity())     //placeholder entry for categories with more than four videos
				}
				videoLists.add(videos)
			}
		}

		return VideoSectionAdapter(requireContext(), sections, videoLists, curTime, this)

	}

	/**
	 * Each call installs a fresh adapter and layout manager, so any earlier scroll position is
	 * kept only through layoutState.
	 */
	private fun showVideos(videoData: VideoData, curTime: String) {
		showContent()
		val adapter = createAdapter(videoData, curTime)

		val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
		val mRecyclerView: RecyclerView = requireView().findViewById(ViewIds.recycler_view)
		mRecyclerView.layoutManager = linearLayoutManager
		mRecyclerView.adapter = adapter

		mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				// Pull-to-refresh is enabled only while the first attached child's top edge is not
				// above the list's top, or when the list has no children.
				val topRowVerticalPosition =
						if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
				requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isEnabled =
						topRowVerticalPosition >= 0
			}
		})

		// Restored after the adapter is set so the saved position applies to the new content.
		layoutState?.let {
			mRecyclerView.layoutManager?.onRestoreInstanceState(it)
		}
	}

	/**
	 * Handles the first page of a search: entities are recorded, then a new adapter is built from
	 * the whole response.
	 */
	private fun showSearchResults(searchVideoData: SearchVideoData, curTime: String) {
		showContent()
		appendVideos(searchVideoData.videos)

		Analytics.trackEvent(ClickEvent("Videos Global", "", "Video Searched - " + searchQuery, searchVideoData.count.toString()), context)

		val adapter = SearchVideoAdapter(
				requireContext(),
				searchVideoData,
				curTime, searchQuery, this
		)
		val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
		val mRecyclerView: RecyclerView = requireView().findViewById(ViewIds.recycler_view)
		mRecyclerView.layoutManager = linearLayoutManager
		mRecyclerView.adapter = adapter
	}

	private fun showNoNetworkState() {
		val swipeRefreshLayout: SwipeRefreshLayout = requireView().findViewById(ViewIds.swipe_refresh_layout)
		if (swipeRefreshLayout.isRefreshing)
			swipeRefreshLayout.isRefreshing = false

		val loadingItems: View = requireView().findViewById(ViewIds.loading_items)
		val containerNoNetwork: LinearLayout? = loadingItems.findViewById(Id.empty_state_no_network_container)
		containerNoNetwork?.visibility = View.VISIBLE
		val containerError: LinearLayout? = loadingItems.findViewById(Id.empty_state_error_container)
		containerError?.visibility = View.GONE

		val containerProgressBar: RelativeLayout? = loadingItems.findViewById(Id.progress_bar_container)
		containerProgressBar?.visibility = View.GONE

		val recyclerView: RecyclerView = requireView().findViewById(ViewIds.recycler_view)
		recyclerView.visibility = View.GONE
	}

	/**
	 * Returns false for null or fewer than three characters: "ab" is false, "abc" is true. It only
	 * decides whether to show the refreshing spinner; shorter text is still searched.
	 */
	private fun isValidQuery(query: String?): Boolean {
		return (query != null) && (query.length >= 3)
	}

	/**
	 * The result arrives as Any?; null and types other than Videos or Throwable are ignored.
	 */
	private fun handleVideosResult(result: Any?) {
		result?.also {
			when (result) {
				is Videos -> {
					if (result.success) {
						showVideos(result.data, result.curTime)
					} else {
						showErrorState()
					}
				}
				is Throwable -> {
					FirebaseCrashlytics.getInstance().recordException(result)
					showNoNetworkState()
				}
			}
		}
	}

	/**
	 * On success, the first page (resultCount 0) builds a new adapter; later pages are added to
	 * the adapter already on screen. Example: first response count 42 sets resultCount to 42, so
	 * the next page goes through the append branch.
	 */
	private fun handleSearchResult(result: Any?) {
		result?.also {
			when (result) {
				is SearchVideos -> {
					if (result.success) {

						if(resultCount == 0) {
							showSearchResults(result.data, result.curTime)
						} else {
							appendVideos(result.data.videos)
							// The cast requires that the search adapter is on screen, which holds
							// once showSearchResults has run and resultCount has become nonzero.
							val adapter = requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter
							(adapter as SearchVideoAdapter).appendVideos(result.data.videos, result.data.count)
						}
						resultCount = result.data.count

					} else {
						showErrorState()
					}
				}
				is Throwable -> {
					FirebaseCrashlytics.getInstance().recordException(result)
					showNoNetworkState()
				}
			}
		}
	}

	/**
	 * With no stored entities the incoming list itself becomes viewModel.entities, so later addAll
	 * calls also grow that first list object. Null input changes nothing.
	 */
	private fun appendVideos(videos: java.util.ArrayList<Entity>?) {
		if (videos != null) {
			if(viewModel.entities.size == 0) {
				viewModel.entities = videos
			} else {
				viewModel.entities.addAll(videos)
			}
		}
	}

	/**
	 * This and the next three methods each set the same four views. Only the list is visible here;
	 * showErrorState shows only the error container, showProgressBar only the progress container,
	 * and showRefreshing hides all four and shows the swipe spinner.
	 */
	private fun showContent()
	{
		val swipeRefreshLayout: SwipeRefreshLayout = requireView().findViewById(ViewIds.swipe_refresh_layout)
		if (swipeRefreshLayout.isRefreshing)
			swipeRefreshLayout.isRefreshing = false

		val loadingItems: View = requireView().findViewById(ViewIds.loading_items)
		val containerNoNetwork: LinearLayout? = loadingItems.findViewById(Id.empty_state_no_network_container)
		containerNoNetwork?.visibility = View.GONE
		val containerError: LinearLayout? = loadingItems.findViewById(Id.empty_state_error_container)
		containerError?.visibility = View.GONE

		val containerProgressBar: RelativeLayout? = loadingItems.findViewById(Id.progress_bar_container)
		containerProgressBar?.visibility = View.GONE

		val recyclerView: RecyclerView = requireView().findViewById(ViewIds.recycler_view)
		recyclerView.visibility = View.VISIBLE
	}

	private fun showErrorState()
	{
		val swipeRefreshLayout: SwipeRefreshLayout = requireView().findViewById(ViewIds.swipe_refresh_layout)
		if (swipeRefreshLayout.isRefreshing)
			swipeRefreshLayout.isRefreshing = false

		val loadingItems: View = requireView().findViewById(ViewIds.loading_items)
		val containerNoNetwork: LinearLayout? = loadingItems.findViewById(Id.empty_state_no_network_container)
		containerNoNetwork?.visibility = View.GONE
		val containerError: LinearLayout? = loadingItems.findViewById(Id.empty_state_error_container)
		containerError?.visibility = View.VISIBLE

		val containerProgressBar: RelativeLayout? = loadingItems.findViewById(Id.progress_bar_container)
		containerProgressBar?.visibility = View.GONE

		val recyclerView: RecyclerView = requireView().findViewById(ViewIds.recycler_view)
		recyclerView.visibility = View.GONE
	}

	private fun showProgressBar()
	{
		val swipeRefreshLayout: SwipeRefreshLayout = requireView().findViewById(ViewIds.swipe_refresh_layout)
		if (swipeRefreshLayout.isRefreshing)
			swipeRefreshLayout.isRefreshing = false

		val loadingItems: View = requireView().findViewById(ViewIds.loading_items)
		val containerNoNetwork: LinearLayout? = loadingItems.findViewById(Id.empty_state_no_network_container)
		containerNoNetwork?.visibility = View.GONE
		val containerError: LinearLayout? = loadingItems.findViewById(Id.empty_state_error_container)
		containerError?.visibility = View.GONE

		val containerProgressBar: RelativeLayout? = loadingItems.findViewById(Id.progress_bar_container)
		containerProgressBar?.visibility = View.VISIBLE

		val recyclerView: RecyclerView = requireView().findViewById(ViewIds.recycler_view)
		recyclerView.visibility = View.GONE
	}

	private fun showRefreshing()
	{
		val swipeRefreshLayout: SwipeRefreshLayout = requireView().findViewById(ViewIds.swipe_refresh_layout)
		swipeRefreshLayout.isRefreshing = true

		val loadingItems: View = requireView().findViewById(ViewIds.loading_items)
		val containerNoNetwork: LinearLayout? = loadingItems.findViewById(Id.empty_state_no_network_container)
		containerNoNetwork?.visibility = View.GONE
		val containerError: LinearLayout? = loadingItems.findViewById(Id.empty_state_error_container)
		containerError?.visibility = View.GONE

		val containerProgressBar: RelativeLayout? = loadingItems.findViewById(Id.progress_bar_container)
		containerProgressBar?.visibility = View.GONE

		val recyclerView: RecyclerView = requireView().findViewById(ViewIds.recycler_view)
		recyclerView.visibility = View.GONE
	}

	/**
	 * Reads the category name from the current videosResult; the cast and the !! need a loaded
	 * Videos value containing categoryId, or an exception is thrown. The category fragment goes on
	 * the back stack, and when the user returns, showVideos restores the saved scroll position.
	 */
	override fun onCategoryChanged(categoryId: String) {
		layoutState = requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager?.onSaveInstanceState()

		val args = Bundle()
		args.putString("categoryId", categoryId)
		val videos = viewModel.videosResult.value as Videos
		val videoCategories: VideoCategories? = videos.data.categories[categoryId]
		args.putString("categoryName", videoCategories?.name!!)

		val fragment = VideoCategoryFragment()
		fragment.arguments = args
		val fragmentManager = (activity as VideoListActivity).supportFragmentManager
		fragmentManager.beginTransaction()
				.replace(com.dornerio.tbapp.doubt.R.id.frameLayout, fragment)
				.setCustomAnimations(
						R.anim.fade_in,
						R.anim.fade_out,
						R.anim.fade_in,
						R.anim.fade_out
				)
				.addToBackStack(null)
				.commit()
	}

	/**
	 * Analytics fire only while a search is active; an empty videoCategory marks the global search
	 * list. Setting messageResult and loadingState hands the click to whatever observes those
	 * LiveData values.
	 */
	override fun onLinkClicked(entityId: String, videoId: String, position: Int, videoCategory: CharSequence) {

		layoutState = requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager?.onSaveInstanceState()

		if (searchQuery != "") {
			if(videoCategory == "")
			{
				Analytics.trackEvent(ClickEvent("Videos Global", "", "Searched Video Clicked", searchQuery + " - " + position.toString()), context)
			}
			else
			{
				Analytics.trackEvent(ClickEvent("Videos Categorywise", "", "Searched Video Clicked", searchQuery + " - " + position.toString()), context)
			}
		}

		viewModel.messageResult.value = entityId
		viewModel.loadingState.value = true

	}

	/**
	 * Clears the scroll state and resultCount so the next result rebuilds the list from offset 0.
	 */
	override fun onRefresh() {
		showProgressBar()
		layoutState = null
		resultCount = 0
		if (searchQuery != "") {
			viewModel.searchVideos(searchQuery, 0)
		} else {

			viewModel.loadVideos()
		}
	}

	/**
	 * Returning true tells SearchView the close was handled, so it skips its own default close
	 * handling; the full list is reloaded.
	 */
	override fun onClose(): Boolean {
		showRefreshing()
		searchQuery = ""
		viewModel.loadVideos()
		return true
	}

	/**
	 * Called by an adapter for the next page; position is sent as the search offset for the
	 * current query.
	 */
	override fun onPositionChanged(position: Int) {
		viewModel.searchVideos(searchQuery, position)
	}

	/**
	 * Shared by the retry buttons of both the no-network and error containers.
	 */
	override fun onClick(view: View?) {
		showProgressBar()
		resultCount = 0
		if (searchQuery != "") {
			viewModel.searchVideos(searchQuery, 0)
		} else {
			viewModel.loadVideos()
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_video_search, menu)
		val searchMenuItem = menu.findItem(Id.action_search)
		// The maximum width lets the expanded SearchView use the whole toolbar.
		searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
		searchView = searchMenuItem.actionView as SearchView
		searchView.setOnQueryTextListener(this)
		searchView.setOnCloseListener(this)
		searchView.queryHint = getString(R.string.search_videos)
		searchView.maxWidth = Int.MAX_VALUE
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Needed for onCreateOptionsMenu to be called. The view model is set here, before
		// onViewCreated uses it.
		setHasOptionsMenu(true)
		initViewModel()
		viewDataBinding = AllVideoFragmentBinding.inflate(inflater, container, false)
		return viewDataBinding.root
	}


	override fun onPause() {
		super.onPause()
		// Makes the search rerun by onResume replace the list instead of appending a duplicate
		// first page.
		resultCount = 0
	}

	override fun onQueryTextChange(newText: String?): Boolean {
		// Returns early when the fragment is not attached, because the handlers below need the
		// view and the activity.
		if(!isAdded) {
			return true
		}

		// Compares with the last applied query, so deleting from "abc" to "ab" still shows the
		// spinner while the reload is pending.
		if((isValidQuery(newText)) or (isValidQuery(searchQuery))) {
			showRefreshing()
		}

		// Only the last change within 500 ms runs its task; each earlier one is cancelled with its
		// Timer.
		debounceTimer.cancel()
		debounceTimer = Timer()

		// The task runs on the Timer's background thread and hands its work to the main thread,
		// so resultCount, pendingOffset and searchQuery are written on the UI thread.
		debounceTimer.schedule(object : TimerTask() {
			override fun run() {
				activity?.runOnUiThread {
				resultCount = 0
				pendingOffset = 0

				// Clearing the text reloads the list only if a search was active. Any non-empty
				// text, even one character, starts a search at offset 0.
				if (newText.toString() == "") {
					if (searchQuery != "") {
						viewModel.loadVideos()
					}
				} else {
					viewModel.searchVideos(newText.toString(), 0)
				}
				// Assigned after the check above, so that check sees the previous query.
				searchQuery = newText.toString()
				}
			}
		}, debounceDelay)
		return true
	}

	/**
	 * Searches at once without waiting for the debounce delay.
	 */
	override fun onQueryTextSubmit(query: String?) : Boolean {
		showRefreshing()
		searchQuery = query.toString()
		viewModel.searchVideos(searchQuery, 0)
		return true
	}

	override fun onResume() {
		super.onResume()
		Analytics.trackScreenChange(EventParam("Videos Global"), activity)
		(activity as VideoListActivity).setToolbarTitle(getString(R.string.videos))
		// Runs the active search again at offset 0; because onPause set resultCount to 0, the
		// result replaces the list.
		if(searchQuery != "") {
			viewModel.searchVideos(searchQuery, 0)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		showProgressBar()
		// Both containers have a child with the retry id, so each lookup is scoped to its own
		// container.
		var emptyStateContainerNoNetwork: LinearLayout = view.findViewById(Id.empty_state_no_network_container)
		emptyStateContainerNoNetwork.findViewById<TextView>(ViewIds.retry).setOnClickListener (this)

		emptyStateContainerNoNetwork = view.findViewById(Id.empty_state_error_container)
		emptyStateContainerNoNetwork.findViewById<TextView>(ViewIds.retry).setOnClickListener (this)

		val swipeRefreshLayout: SwipeRefreshLayout = requireView().findViewById(ViewIds.swipe_refresh_layout)
		swipeRefreshLayout.setOnRefreshListener(this)
		val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
		// LiveData gives an observer its latest value when it is added, so a result that arrives
		// before the observe calls below is still handled.
		viewModel.loadVideos()

		// Observers are bound to viewLifecycleOwner and are removed when the view is destroyed, so
		// they never touch a view that is gone.
		viewModel.videosResult.observe(viewLifecycleOwner, Observer {
			handleVideosResult(it)
		})

		viewModel.searchVideosResult.observe(viewLifecycleOwner, Observer {
			handleSearchResult(it)

		})
	}

	override fun onDestroyView() {
		// Stops a pending debounce task from posting view and view-model work after the view is
		// gone.
		debounceTimer.cancel()
		super.onDestroyView()
	}

}
