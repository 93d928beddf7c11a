/*
 * Runs the saved-lessons screen. On create it puts a subject fragment in the container and gets
 * two view models scoped to this activity. A toolbar SearchView switches between its collapsed
 * icon width and a stretched width. Debounced queries go to ZalsaTixViewModel.searchLessons, and
 * errorMessage holds the current query text. All back presses go through handleBackNavigation,
 * which first sends pending lesson removals to the server, then either clears the search or filter
 * state or pops the screen. Between onStart and onStop the activity listens on EventBus, and each
 * delete click opens a removal dialog.
 */
package com.dornerio.tbapp.saved_module.saved_notes.zalsaTix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import databinding.ActivitySavedLessonsBinding
import de.greenrobot.event.EventBus
import app.saved.remove.DialogFactory as RemoveSavedItemDialogFragment
import app.saved.subjectgrid.ResourcesViewModelFactory
import app.binding.vars.DebouncingQueryTextListener
import norrario.viewmodel.SavedItemsSharedViewModel
import app.zalsatix.SavedLessonListFragment
import zalsatix.SavedLessonSearchFragment
import zalsatix.SavedLessonSubjectFragment
import app.zalsatix.ZalsaTixViewModel
import app.image.KeyboardUtils2
import app.image.UiUtils

class ZalsaTixActivity : BaseActivity() {

    /**
     * Set in onCreate before init runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivitySavedLessonsBinding
    private lateinit var savedItemsSharedViewModel: SavedItemsSharedViewModel
    /**
     * Built through ResourcesViewModelFactory with this activity's resources. Being scoped to the
     * activity, it outlives configuration changes.
     */
    private lateinit var zalsaTixSharedViewModel: ZalsaTixViewModel

    /** ──────────────────────────────────────────────────────────────────────────
     ∣▸ 🔹 Setup Methods
     ▧───────────────────────────────────────────────────────────────────────── */

    private fun initViews() {
        // Views are looked up by id in the layout that onCreate sets. The back arrow takes the
        // same path as the system back button.
        findViewById<TextView>(R.id.title_tv).text = getString(com.dornerio.tbapp.resource_module.R.string.saved_lessons_title)
        findViewById<ImageView>(R.id.back_arrow_iv).setOnClickListener { handleBackArrowClick() }
    }

    private fun handleBackArrowClick() {
        handleBackNavigation()
    }

    /**
     * Called only from onCreate after setContentView, because initFragment reads
     * binding.fragmentContainer and initViews finds views in that layout.
     */
    private fun init() {
        initViewModel()
        initFragment()
        initViews()
    }

    private fun initFragment() {
        // commitAllowingStateLoss does not throw if instance state is already saved. If that
        // happens, the added fragment can be lost when the activity is restored.
        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id,
                SavedLessonSubjectFragment.newInstance(), "ZalsaTixSubjectFragment")
            .commitAllowingStateLoss()
    }

    private fun initViewModel() {
        savedItemsSharedViewModel = ViewModelProvider(this).get(SavedItemsSharedViewModel::class.java)
        val factory = ResourcesViewModelFactory(this.resources)
        zalsaTixSharedViewModel = ViewModelProvider(this, factory).get(ZalsaTixViewModel::class.java)
    }

    /** ──────────────────────────────────────────────────────────────────────────
     ∣▸ 🔹 Reset Methods
     ▧───────────────────────────────────────────────────────────────────────── */

    private fun resetLessonsList() {
        // lessonItems is published as a Success after clearAll, so observers get whatever the list
        // holds once cleared. Clearing errorMessage drops the query, which handleBackNavigation
        // checks.
        zalsaTixSharedViewModel.clearAll()
        savedItemsSharedViewModel.resetListState()
        zalsaTixSharedViewModel.errorMessage.value = null
        zalsaTixSharedViewModel.norraRioResult.value = RequestResult.Success(zalsaTixSharedViewModel.lessonItems)
        val titleTv = findViewById<TextView>(R.id.title_tv)
        titleTv.visibility = VISIBLE
        titleTv.text = getString(com.dornerio.tbapp.resource_module.R.string.saved_lessons_title)
    }

    /**
     * Used when back is pressed on the list fragment while a filter or query is active. It clears
     * the query, sets searchReset to true, shrinks the search view back to an icon and reloads the
     * current fragment.
     */
    private fun resetSearchForFragment(fragment: Fragment) {
        savedItemsSharedViewModel.resetSearchState()
        zalsaTixSharedViewModel.errorMessage.value = null
        savedItemsSharedViewModel.searchReset.value = true
        val searchView = findViewById<SearchView>(R.id.action_search)
        searchView.onActionViewCollapsed()
        findViewById<TextView>(R.id.title_tv).visibility = VISIBLE
        zalsaTixSharedViewModel.errorMessage.value = null
        zalsaTixSharedViewModel.emptyState.value = true
        val params = searchView.layoutParams as ConstraintLayout.LayoutParams
        // WRAP_CONTENT shrinks the search view back to its icon size.
        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(R.id.action_search).layoutParams = params
        clearSearchFocus()
        // The list fragment's filter flag is turned off before fetchItems, so the reload ignores
        // the old filter.
        when (fragment) {
            is SavedLessonListFragment -> {
                fragment.setFilterApplied(false)
                fragment.fetchItems()
            }
            is SavedLessonSearchFragment -> {
                fragment.fetchItems(false)
                fragment.isFilterApplied()
            }
        }
    }

    /** ──────────────────────────────────────────────────────────────────────────
     ∣▸ 🔹 Fragment Methods
     ▧───────────────────────────────────────────────────────────────────────── */

    fun hideTitle() {
        val titleTv = findViewById<TextView>(R.id.title_tv)
        titleTv.visibility = GONE // This hides the TextView
    }

    fun showTitle(title: String) {
        val titleTv = findViewById<TextView>(R.id.title_tv)
        titleTv.visibility = VISIBLE
        titleTv.text = title
    }

    fun clearSearchFocus() {
        val searchView = findViewById<SearchView>(R.id.action_search)
        searchView.clearFocus()
    }

    /**
     * The subjectId is captured by the three listener lambdas, so later queries and closes search
     * within that subject. Calling this again replaces the listeners with ones bound to the new
     * id.
     */
    fun setupSearch(subjectId: String) {
        val searchView = findViewById<SearchView>(R.id.action_search)
        searchView.onActionViewCollapsed()
        val searchLayout = searchView.layoutParams as ConstraintLayout.LayoutParams
        searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        searchView.layoutParams = searchLayout
        searchView.visibility = VISIBLE

        // The listener is tied to the activity lifecycle, and null queries are dropped before
        // reaching onSearchEntered.
        searchView.setOnQueryTextListener(
            DebouncingQueryTextListener(lifecycle) { query ->
                query?.let {
                    onSearchEntered(it, subjectId)
                }
            })

        searchView.setOnSearchClickListener { view ->
            onSearchOpenClick(searchLayout, view)
        }

        searchView.setOnCloseListener {
            onSearchCloseClick(searchLayout, subjectId)
        }
    }

    /**
     * From the subject fragment, opening search adds a SavedLessonSearchFragment on top and
     * records it on the back stack, so back returns to the subjects. From any other fragment, the
     * view expands in place instead.
     */
    private fun onSearchOpenClick(searchLayout: ConstraintLayout.LayoutParams, view: View) {
        val currentFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)

        if (currentFragment is SavedLessonSubjectFragment) {
            // Expand search view
            hideTitle()
            findViewById<SearchView>(R.id.action_search).queryHint = this.getString(com.dornerio.tbapp.resource_module.R.string.search)
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, SavedLessonSearchFragment.newInstance(Bundle()))
                .addToBackStack("SavedLessonSearchFragment")
                .commit()
        } else {
            hideTitle()
            // A width of 0 in a ConstraintLayout means match constraints, so the view stretches
            // across its constraints.
            searchLayout.width = UiUtils.dpToPx(0)
            val searchView = findViewById<SearchView>(R.id.action_search)
            searchView.layoutParams = searchLayout
        }
    }

    /**
     * Returns false in both branches, so SearchView still clears its text and iconifies itself.
     * Outside the search fragment, it also runs searchLessons with an empty query for the subject.
     */
    private fun onSearchCloseClick(searchLayout: ConstraintLayout.LayoutParams, subjectId: String): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        findViewById<TextView>(R.id.title_tv).visibility = VISIBLE
        zalsaTixSharedViewModel.errorMessage.value = null
        zalsaTixSharedViewModel.emptyState.value = true
        searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        val searchView = findViewById<SearchView>(R.id.action_search)
        searchView.layoutParams = searchLayout
        return if (currentFragment is SavedLessonSearchFragment) {
            showTitle(this.getString(com.dornerio.tbapp.resource_module.R.string.search))
            false // Let SearchView handle the close
        } else {
            zalsaTixSharedViewModel.searchLessons("", subjectId)
            false // Let SearchView handle the close
        }
    }

    /**
     * errorMessage receives the query even when it is empty, so clearing the text also clears the
     * value that handleBackNavigation tests. Empty queries start a search only outside the search
     * fragment. For example, clearing the text in the list fragment calls searchLessons("",
     * subjectId).
     */
    private fun onSearchEntered(query: String, subjectId: String) {
        val currentFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        // Update ViewModel
        zalsaTixSharedViewModel.errorMessage.value = query
        // Trigger search logic
        if (currentFragment is SavedLessonSearchFragment) {
            if (query.isNotEmpty()) {
                zalsaTixSharedViewModel.searchLessons(query, subjectId) // Avoid empty queries
            }
        } else {
            zalsaTixSharedViewModel.searchLessons(query, subjectId)
        }
    }

    /**
     * Stretches the search view to full width, hides the title and toggles the soft keyboard for
     * it.
     */
    fun startSearchTransition() {
        val searchView = findViewById<SearchView>(R.id.action_search)
        val searchLayout = searchView.layoutParams as ConstraintLayout.LayoutParams
        hideTitle()
        searchLayout.width = UiUtils.dpToPx(0) // Expand to full width
        searchView.layoutParams = searchLayout
        KeyboardUtils2.toggleSoftInput2(this, searchView)
    }

    private fun handleBackNavigation() {
        // The title goes back to the default only when the fragment manager holds exactly two
        // fragments, such as the subject fragment and one fragment above it.
        if(supportFragmentManager.fragments.size == 2) findViewById<TextView>(R.id.title_tv).text = getString(com.dornerio.tbapp.resource_module.R.string.saved_lessons_title)

        // Pending removals are sent on every back press, before any reset or pop.
        if(!zalsaTixSharedViewModel.removedLessonIds.isNullOrEmpty()){
            zalsaTixSharedViewModel.removeLessonIdsFromServer()
        }

        val currentFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        when (currentFragment) {
            is SavedLessonListFragment -> {
                val isFilterApplied = currentFragment.isFilterApplied()
                val errorMessage = zalsaTixSharedViewModel.errorMessage.value
                // The first back press with an active query or filter only resets the search. For
                // example, query "algebra" sets errorMessage to "algebra", so back resets and sets
                // it to null; the next back press reaches the else branch and leaves the screen.
                if (isFilterApplied || !errorMessage.isNullOrEmpty()) {
                    resetSearchForFragment(currentFragment)
                } else {
                    resetLessonsList()
                    val searchView = findViewById<SearchView>(R.id.action_search)
                    searchView.onActionViewCollapsed()
                    searchView.isIconified = true
                    clearSearchFocus()
                    // Calls BaseActivity's onBackPressed directly, skipping this class's override,
                    // so there is no recursion.
                    super.onBackPressed()
                }
            }
            is SavedLessonSearchFragment -> {
                // Back from the search fragment always resets the lists, collapses the search
                // view, restores the default title and pops.
                resetLessonsList()
                val searchView = findViewById<SearchView>(R.id.action_search)
                val searchLayout = searchView.layoutParams as ConstraintLayout.LayoutParams
                searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT // Set back to wrapContent
                searchView.layoutParams = searchLayout
                Log.d(BaseActivity.TAG, "backClickOperation: ${findViewById<SearchView>(R.id.action_search).isIconified}")
                searchView.onActionViewCollapsed() // Collapse search view
                searchView.isIconified = true // Ensure search view is fully collapsed
                clearSearchFocus() // Clear focus
                showTitle(getString(com.dornerio.tbapp.resource_module.R.string.saved_lessons_title))
                super.onBackPressed()
            }
            else -> {
                // Any other fragment, such as the subject fragment or none, only collapses the
                // search and goes back.
                findViewById<SearchView>(R.id.action_search).onActionViewCollapsed()
                super.onBackPressed()
            }
        }
    }

    /**
     * System back and the toolbar arrow share one path.
     */
    override fun onBackPressed() = handleBackNavigation()

    /** ──────────────────────────────────────────────────────────────────────────
     ∣▸ 🔹 Life Cycle Methods
     ▧───────────────────────────────────────────────────────────────────────── */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=  DataBindingUtil.setContentView(this, com.dornerio.tbapp.saved_module.R.layout.activity_saved_lessons)
        init()
    }

    override fun onStart() {
        // The subscription is active only between onStart and onStop, so delete clicks posted
        // while the activity is stopped do not reach it.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** ──────────────────────────────────────────────────────────────────────────
     ∣▸ 🔹 Event Handling Methods
     ▧───────────────────────────────────────────────────────────────────────── */

    fun onEventMainThread(dataEvent: EventSavedSavedItem.OnDeleteClick) {
        val deleteItemData = dataEvent.data
        // The dialog gets the item id, its subject ids and the type string "saved_lesson".
        val dialogFragment = RemoveSavedItemDialogFragment.newInstance(
            deleteItemData.id,
            deleteItemData.subjectIdsList,
            "saved_lesson"
        )
        dialogFragment.show(supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    /** ──────────────────────────────────────────────────────────────────────────
     ∣▸ 🔹 Companion Object Methods
     ▧───────────────────────────────────────────────────────────────────────── */

    companion object {
        /**
         * Starts the activity with no extras or options, so the screen always opens on the subject
         * fragment.
         */
        fun launch(context: Context){
            ContextCompat.startActivity(context, Intent(context, ZalsaTixActivity::class.java), null)
        }
    }

}
