/*
 * Runs the saved-videos screen as one frame container that starts with a subject grid fragment and
 * stacks list and search fragments on top of it. The toolbar title and a single SearchView are
 * changed to match whichever fragment is in the frame. Two activity-scoped view models carry the
 * search query, loading flag, list state and pending removals between this activity and its
 * fragments. EventBus delivers delete and subject-grid clicks while the activity is started. A
 * grid click must come before search is usable inside a subject, because the SearchView listeners
 * are bound at that point.
 */
package com.dornerio.tbapp.android.navdrawer.vault.videos

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.events.vault.EventSubjectGridItemClick
import com.dornerio.tbapp.models.savedItems.DeleteItemData
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.network.RequestResult
import app.databinding5.FrameContainerBinding
import de.greenrobot.event.EventBus
import app.binding.vars.DebouncingQueryTextListener
import app.saved.remove.DialogFactory as RemoveSavedItemDialogFragment
import melvonix.ResourcesViewModelFactory
import melvonix.SavedVideosSharedViewModel
import norrario.viewmodel.SavedItemsSharedViewModel
import addDoubt.model.KeyboardUtils
import app.image.UiUtils
import app.videos.saved.SavedVideoListFragment
import app.videos.saved.SavedVideoSearchFragment
import app.videos.saved.SavedVideosSubjectFragment

/**
 * Every fragment lookup and transaction here targets binding.frame.id, so the back logic always
 * inspects the top fragment of that one container.
 */
class SavedVideosActivity : BaseActivity() {

    /**
     * Obtained from ViewModelProvider(this), so fragments asking for the same class with this
     * activity as owner share the same instance and its query and loading values.
     */
    private lateinit var savedVideosSharedViewModel: SavedVideosSharedViewModel
    private lateinit var savedItemsSharedViewModel: SavedItemsSharedViewModel

    /**
     * Assigned in onCreate before init runs; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FrameContainerBinding

    /**
     * The toolbar back arrow goes through the same back handling as the search-aware logic below,
     * so it also clears searches and flushes removals.
     */
    private fun setupToolbar() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.melvonix_title)
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.back_arrow_iv).setOnClickListener {
            handleBackNavigation()
        }
    }

    /**
     * Leaves the current list or search screen in place but drops its query and filter. It resets
     * shared state, collapses the SearchView, shows the title, sets loading to true, and then
     * makes the fragment fetch again.
     */
    private fun closeSearchForFragment(fragment: Fragment) {
        savedItemsSharedViewModel.resetSearchState()
        savedVideosSharedViewModel.getSearchQuery().value = null
        savedItemsSharedViewModel.searchReset.value = true
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        savedVideosSharedViewModel.getSearchQuery().value = null
        savedVideosSharedViewModel.getLoading().value = true
        // Sets the width back to WRAP_CONTENT, undoing the 0dp (match-constraints) width that
        // stretches the expanded SearchView in prepareSearchView and the search click listener.
        val searchLayout =
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        searchLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = searchLayout
        clearSearchFocus()

        // Only these two fragment types refetch; for any other fragment only the toolbar and
        // shared state are reset.
        when (fragment) {
            is SavedVideoSearchFragment -> {
                fragment.setFilterApplied(false)
                fragment.fetchVideos()
            }
            is SavedVideoListFragment -> {
                fragment.isFilterApplied = false
                fragment.fetchVideos()
            }
        }
    }

    /**
     * The first back press inside a filtered or searched list only clears the search; a later
     * press pops the screen.
     */
    private fun handleBackNavigation() {
        // Two attached fragments means, for example, the grid plus one pushed screen, so popping
        // returns to the grid and its title is restored first.
        if (supportFragmentManager.fragments.size == 2)
            findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
                getString(com.dornerio.tbapp.resource_module.R.string.melvonix_title)

        // Pending removals are sent on each back press, whatever screen is showing; null or empty
        // lists send nothing.
        if (savedVideosSharedViewModel.getVideoIdsToRemove() != null && !savedVideosSharedViewModel.getVideoIdsToRemove()!!.isEmpty()) {
            savedVideosSharedViewModel.removeVideoIdsFromServer()
        }

        when (val fragment = supportFragmentManager.findFragmentById(binding.frame.id)) {
            is SavedVideoListFragment -> {
                // A filter or a typed query is cleared first; only then does back leave the list
                if (fragment.isFilterApplied || savedVideosSharedViewModel.getSearchQuery().value?.isNotEmpty() == true) {
                    closeSearchForFragment(fragment)
                } else {
                    resetSearchAndTitle()
                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).isIconified = true
                    clearSearchFocus()
                    super.onBackPressed()
                }
            }
            is SavedVideoSearchFragment -> {
                // Leaving the search screen resets shared results to the full video list,
                // collapses the SearchView and pops the back stack entry that the search click
                // pushed.
                resetSearchAndTitle()
                val searchLayout =
                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
                searchLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = searchLayout

                Log.d(TAG, "backClickOperation: ${findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).isIconified}")
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).isIconified = true
                clearSearchFocus()
                showTitle(getString(com.dornerio.tbapp.resource_module.R.string.melvonix_title))
                super.onBackPressed()
            }
            else -> {
                // This is reached from the grid, which was added without addToBackStack, so
                // super.onBackPressed finds an empty back stack and the activity finishes.
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
                super.onBackPressed()
            }
        }
    }

    /**
     * The view models are assigned first because the fragment commit and the toolbar click handler
     * can reach the lateinit fields.
     */
    private fun init() {
        initViewModel()
        initFragment()
        setupToolbar()
    }

    private fun initFragment() {
        // After recreation the FragmentManager restores the tagged grid, so this check stops a
        // second copy from being stacked. commitNow makes it present synchronously.
        if (supportFragmentManager.findFragmentByTag("SavedVideosSubjectFragment") != null) return
        supportFragmentManager
            .beginTransaction()
            .add(binding.frame.id, SavedVideosSubjectFragment.getInstance(), "SavedVideosSubjectFragment")
            .commitNowAllowingStateLoss()
    }

    private fun initViewModel() {
        savedItemsSharedViewModel = ViewModelProvider(this).get(SavedItemsSharedViewModel::class.java)
        val viewModelFactory = ResourcesViewModelFactory(resources)
        savedVideosSharedViewModel = ViewModelProvider(this, viewModelFactory).get(SavedVideosSharedViewModel::class.java)
    }

    /**
     * Republishes getVideoItems() as a Success to the questions state, so observers show the
     * unfiltered list again without a new request.
     */
    private fun resetSearchAndTitle() {
        savedVideosSharedViewModel.resetState()
        savedItemsSharedViewModel.resetListState()
        savedVideosSharedViewModel.getSearchQuery().value = null
        savedVideosSharedViewModel.getQuestionsState().value = RequestResult.Success(
            savedVideosSharedViewModel.getVideoItems()
        )
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.melvonix_title)
    }

    fun hideTitle() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.GONE
    }

    fun showTitle(title: String) {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text = title
    }

    /**
     * Called on each subject-grid click, and it replaces all three SearchView listeners. Each
     * listener captures subjectId and the same searchLayout params object, so searches stay scoped
     * to the last subject clicked.
     */
    fun setupSearchForSubject(subjectId: String) {
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
        val searchLayout =
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        searchLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = searchLayout
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).visibility = View.VISIBLE


        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).setOnQueryTextListener(
            DebouncingQueryTextListener(
                this.lifecycle
            ) { newText ->
                newText?.let { query: String ->
                    val fragment =
                        supportFragmentManager.findFragmentById(binding.frame.id)
                    // The query is stored before searching so back handling can see a non-empty
                    // query. In the search screen an empty string does not search. In the list,
                    // clearing "abc" to "" calls searchVideos("", subjectId), which reloads the
                    // subject's list.
                    savedVideosSharedViewModel.getSearchQuery().value = query
                    when (fragment) {
                        is SavedVideoSearchFragment -> {
                            if (query.isNotEmpty()) {
                                savedVideosSharedViewModel.searchVideos(query, subjectId)
                            }
                        }
                        else -> savedVideosSharedViewModel.searchVideos(query, subjectId)
                    }
                }
            }
        )

        // From the grid, tapping the search icon pushes the search screen onto the back stack. On
        // any other screen it only expands the view in place to full width.
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).setOnSearchClickListener {
            if (supportFragmentManager.findFragmentById(binding.frame.id) is SavedVideosSubjectFragment) {
                hideTitle()
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)
                    .setQueryHint(getString(com.dornerio.tbapp.resource_module.R.string.search))
                supportFragmentManager
                    .beginTransaction()
                    .add(binding.frame.id, SavedVideoSearchFragment.getInstance(Bundle()))
                    .addToBackStack("SavedVideoSearchFragment")
                    .commitAllowingStateLoss()
            } else {
                hideTitle()
                searchLayout.width = UiUtils.dpToPx(0)
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = searchLayout
            }
        }

        // Returning false lets SearchView also run its default close behaviour. Outside the search
        // screen, an empty search reloads the current subject.
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).setOnCloseListener {
            findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
            savedVideosSharedViewModel.getSearchQuery().value = null
            savedVideosSharedViewModel.getLoading().value = true

            searchLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = searchLayout

            if (supportFragmentManager.findFragmentById(binding.frame.id) is SavedVideoSearchFragment) {
                showTitle(getString(com.dornerio.tbapp.resource_module.R.string.search))
            } else {
                savedVideosSharedViewModel.searchVideos("", subjectId)
            }
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before init, since initFragment reads binding.frame.id.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_melvonix)
        init()
    }

    /**
     * EventBus calls handlers named onEventMainThread on the main thread. It opens the removal
     * dialog with the item id, its subject ids and the "saved_video" type string.
     */
    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        val data: DeleteItemData = event.data
        RemoveSavedItemDialogFragment.newInstance(
            data.id,
            data.subjectIdsList,
            "saved_video"
        ).show(
            supportFragmentManager,
            "RemoveSavedItemDialogFragment"
        )
    }
    @Suppress("unused", "UNUSED_PARAMETER")
    override fun onStart() {
        // Registration spans onStart to onStop, so grid and delete events arriving while the
        // activity is stopped are not handled here.
        EventBus.getDefault().register(this)
        super.onStart()

    }

    @Suppress("unused", "UNUSED_PARAMETER")
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun clearSearchFocus() {
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).clearFocus()
    }

    /**
     * Sets the same expanded state as the search click (title hidden, 0dp width) and also toggles
     * the soft keyboard for the SearchView.
     */
    fun prepareSearchView() {
        val searchLayout =
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        hideTitle()
        searchLayout.width = UiUtils.dpToPx(0)
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = searchLayout
        KeyboardUtils.toggleSoftInput(this, findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search))
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(event: EventSubjectGridItemClick) {
        val item: SubjectGridItem = event.item
        item.id?.let {
            setupSearchForSubject(it)
        }

        val fragment = SavedVideoListFragment()
        val extras = Bundle()
        extras.putString("subject_id", item.id)
        extras.putString("subject_name", item.title)
        fragment.arguments = extras

        // This adds to the same frame the back logic checks, so the back
        // handling sees it.
        supportFragmentManager
            .beginTransaction()
            .add(binding.frame.id, fragment)
            .addToBackStack("SavedVideosListFragment")
            .commitAllowingStateLoss()
    }

    companion object
}
