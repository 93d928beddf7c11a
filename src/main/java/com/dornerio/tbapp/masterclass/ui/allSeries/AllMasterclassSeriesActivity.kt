/*
 * Shows masterclass series as a horizontal row of super-group categories above a vertical list of
 * series for the chosen group. onCreate builds the toolbar and series list, then loadData asks the
 * view model for categories and subscribes to its LiveData when the network is up. A categories
 * result picks the starting group from the intent's id or the first entry and builds the category
 * list. Each change of selected group clears the series list and requests that group's series, and
 * their loading state drives the shimmer. EventBus, registered between onStart and onStop,
 * delivers view-more requests, and refreshNeeded decides whether onDestroy posts a refresh event.
 */
package com.dornerio.tbapp.masterclass.ui.allSeries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.masterclass.allseries.AllMasterclassSeriesViewModel
import app.masterclass.allseries.AllSeriesAdapter
import allseries.SeriesViewModelFactory
import app.masterclass.allseries.SuperGroupAdapter
import app.masterclass.allseries.ViewMoreEvent
import app.masterclass.databinding.CategoryListBinding
import analytics.attributes.LabelHolder
import analytics.attributes.LabelValueHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GlobalMasterclassExploredEvent
import com.dornerio.tbapp.analytics.analytics_events.GlobalMasterclassPageVisitedEvent
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import masterclass.data.MasterclassItemDecoration
import app.image.ThemeUtils
import app.image.UiUtils
import addDoubt.model.ViewUtils

class AllMasterclassSeriesActivity : BaseActivity() {
    lateinit var binding: CategoryListBinding
    lateinit var adapterCategory: SuperGroupAdapter
    lateinit var adapter: AllSeriesAdapter
    /**
     * Copied from the view model's selection observer and handed to SuperGroupAdapter when the
     * category list is built.
     */
    var selectedSuperGroup: MCSuperGroup? = null
        private set
    /**
     * Set by a successful reminder update or an OK result for request 110; read in onDestroy.
     */
    var refreshNeeded = false

    /**
     * Built on first access, which is setupLessonList during onCreate, with the factory given the
     * intent's skill-course flag.
     */
    val viewModel: AllMasterclassSeriesViewModel by lazy {
            ViewModelProvider(
                this,
                SeriesViewModelFactory(isSkillCourse)
            ).get(AllMasterclassSeriesViewModel::class.java)
        }

    private val isSkillCourse: Boolean
        get() = if (intent.hasExtra("isSkillCourse")) intent.getBooleanExtra("isSkillCourse", false) else false

    /**
     * Null when the extra is absent; start always puts the key, so the value can still be null or
     * empty.
     */
    private val superGroupId: String?
        get() = if (intent.hasExtra("supergroupID")) intent.getStringExtra("supergroupID") else null

    private var superGroups: List<MCSuperGroup>? = null

    companion object {
        /**
         * The cast throws ClassCastException unless context is an Activity; request code 110 is
         * the one onActivityResult here reacts to.
         */
        fun start(context: Context, superGroupID: String? = null, isSkillCourse: Boolean = false) {
            (context as Activity).startActivityForResult(Intent(context, AllMasterclassSeriesActivity::class.java).apply {
                putExtra("supergroupID", superGroupID)
                putExtra("isSkillCourse", isSkillCourse)
            }, 110)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_series_actitivty_2)

        // setupLessonList must run before loadData because the observers registered there call
        // submitList on the lateinit adapter.
        setupToolbar()
        setupLessonList()
        setupRetryClick()
        loadData()
        trackScreenView()
    }

    private fun setupToolbar() {
        with(binding.separatorView) {
            val toolbar: Toolbar = findViewById(R.id.toolbar)
            findViewById<TextView>(R.id.title_text).apply {
                visibility = View.VISIBLE
                if (!isSkillCourse) {
                    text = getString(com.dornerio.tbapp.resource_module.R.string.live_classes_title)
                }
            }

            // Skill courses use a fixed drawable; otherwise the icon is resolved from a theme
            // attribute, so it follows the current theme.
            val drawableId = if (isSkillCourse) com.dornerio.tbapp.resource_module.R.drawable.ic_tb_skill_mc_for_dark
            else ThemeUtils.resolveAttribute(this@AllMasterclassSeriesActivity, com.dornerio.tbapp.resource_module.R.attr.ic_free_tag)

            UiUtils.setupToolbarWithImage(toolbar,drawableId).setOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun setupLessonList() {
        adapter = AllSeriesAdapter(
            context = this,
            vmListener = viewModel,
            lifecycle = lifecycle
        )

        binding.recyclerLesson.apply {
            layoutManager = LinearLayoutManager(this@AllMasterclassSeriesActivity)
            adapter = this@AllMasterclassSeriesActivity.adapter
            itemAnimator = null
            addItemDecoration(MasterclassItemDecoration(this@AllMasterclassSeriesActivity))
        }
    }

    private fun setupRetryClick() {
        binding.noNetwork.retryButton.setOnClickListener {
            loadData()
        }
    }

    private fun updateNoDataVisibility(isVisible: Boolean) {
        with(binding) {
            layoutNoData.root.isVisible = isVisible
            recyclerLesson.isVisible = isVisible.not()
        }
    }


    /**
     * Every call adds a new set of observers tied to this activity's lifecycle; it runs from
     * loadData only when the network is available.
     */
    private fun observeViewModel() {
        viewModel.getAllSeriesListLiveData().observe(this) { requestResult ->
            handleSuperGroupsResult(requestResult)
        }

        viewModel.getSelectedSuperGroup().observe(this) {
            selectedSuperGroup = it
            // Clearing first keeps the previous group's series off screen while the new group's
            // list is requested.
            adapter.submitList(null)
            viewModel.getAllSeriesList(selectedSuperGroup?.id)
            trackEvent(it.name, "CategoryChanged")
        }

        viewModel.getAllSeriesState().observe(this) {
            updateLessonsState(it)
        }

        viewModel.getReminderState().observe(this) {
            if (it is RequestResult.Success) {
                it.data?.let { lesson ->
                    viewModel.trackLessonUpdate(this, lesson)
                    // A successful reminder that carries a lesson is tracked and marks the screen
                    // as needing a refresh when destroyed.
                    refreshNeeded = true
                }
            }
        }
    }

    private fun trackEvent(event: String, screenName: String?) {
        Analytics.trackEvent(GlobalMasterclassExploredEvent(getEventPayload(event, screenName)), this)

    }

    private fun trackScreenView() {
        Analytics.trackEvent(GlobalMasterclassPageVisitedEvent(getHomeEventPayload()), this)
    }

    private fun getEventPayload(event: String, screenName: String?) = LabelValueHolder().apply {
        tag = screenName ?: ""
        value = event
    }

    private fun getHomeEventPayload() = LabelHolder().apply {
        label = "Home"
    }

    private fun handleSuperGroupsResult(requestResult: RequestResult<List<MCSuperGroup>?>) {

        // Only a success changes the UI; loading and error results leave the screen as it is.
        when (requestResult) {
            is RequestResult.Loading -> Unit

            // Some Error Occurred
            is RequestResult.Error -> Unit

            // List loaded
            is RequestResult.Success -> handleSuperGroupsSuccess(requestResult)
        }
    }

    private fun handleSuperGroupsSuccess(requestResult: RequestResult.Success<List<MCSuperGroup>?>) {
        try {
            // A null list, or one that is not a MutableList, throws here and falls into the catch,
            // so the screen stays unchanged.
            val list = requestResult.data as MutableList<MCSuperGroup>
            if (list.isEmpty().not()) {
                superGroups = list
                // LiveData setValue notifies active observers at once, which is how
                // selectedSuperGroup can be set before setupCategoryList passes it to the adapter.
                selectInitialSuperGroup()
                setupCategoryList()
                adapterCategory.submitData(lifecycle, PagingData.from(list))
            }
        } catch (e: Exception) {
            // A result that can't be shown is ignored
        }
    }

    /**
     * Called only after the list is checked non-empty. An empty or missing id selects the first
     * group, and an id such as "x" that matches no group also falls back to the first.
     */
    private fun selectInitialSuperGroup() {
        val superGroupId = superGroupId

        if (superGroupId.isNullOrEmpty()) {
            viewModel.getSelectedSuperGroup().value = superGroups?.get(0)
            return
        }

        val superGroup = superGroups?.firstOrNull { it.id == superGroupId }
            ?: superGroups?.get(0)
        viewModel.getSelectedSuperGroup().value = superGroup
    }

    private fun updateLessonsState(requestResult: RequestResult<List<Any>?>) {
        val isLoading = requestResult is RequestResult.Loading

        // The shimmer shows only while loading, and setShimmerVisible hides the series list while
        // it does.
        setShimmerVisible(binding.shimmer, isLoading)

        when (requestResult) {
            is RequestResult.Loading -> Unit


            // Some Error Occurred
            is RequestResult.Error -> Unit

            // List loaded
            is RequestResult.Success -> updateLessons(requestResult.data)

        }
    }

    private fun updateLessons(list: List<Any>?) {
        // A null or empty list shows the no-data layout and hides the series list.
        updateNoDataVisibility(list.isNullOrEmpty())
        adapter.submitList(list)
    }

    private fun loadData() {
        with(binding.layoutNoData) {
            subtitle.text = getString(com.dornerio.tbapp.resource_module.R.string.no_data_found)
            title.isVisible = false
        }
        binding.shimmer.setShimmer(ViewUtils.defaultShimmer())

        if (NetworkUtils.isNetworkAvailable(this)) {
            // The argument is negated inside updateNoNetworkVisibility, so true hides the
            // no-network view and false shows it.
            updateNoNetworkVisibility(true)
            viewModel.fetchCategories(isSkillCourse)
            observeViewModel()
        } else {
            updateNoNetworkVisibility(false)
        }
    }

    private fun updateNoNetworkVisibility(isVisible: Boolean) {
        ViewUtils.setVisible(binding.noNetwork.root, !isVisible)
    }

    private fun setShimmerVisible(shimmerLayout: ShimmerFrameLayout, isVisible: Boolean) {
        binding.recyclerLesson.isVisible = isVisible.not()
        ViewUtils.setVisible(shimmerLayout, isVisible)

        if (isVisible)
            shimmerLayout.startShimmer()
        else
            shimmerLayout.stopShimmer()
    }

    /**
     * Runs on every successful categories result, each time creating a new horizontal adapter
     * seeded with the current selection.
     */
    fun setupCategoryList() {
        binding.categoryList.apply {
            adapterCategory = SuperGroupAdapter(this@AllMasterclassSeriesActivity,
                viewModel, selectedSuperGroup)
            val layoutManager = LinearLayoutManager(this@AllMasterclassSeriesActivity, LinearLayoutManager.HORIZONTAL, false)
            setLayoutManager(layoutManager)
            adapter = adapterCategory
            addItemDecoration(MasterclassItemDecoration(this@AllMasterclassSeriesActivity))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 110 matches start; an OK result reloads the series with a null group id and
        // marks a refresh for onDestroy.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            viewModel.getAllSeriesList(null)
            refreshNeeded = true
        }
    }


    override fun onBackPressed() {
        // hasActiveObservers is true only after observeViewModel has run and the activity is at
        // least started, so a screen opened without network returns RESULT_CANCELED.
        if (viewModel.getReminderState().hasActiveObservers()) {
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The refresh event goes out only if refreshNeeded was set, telling listeners to reload
        // the SELECT_FRAGMENT target.
        if (refreshNeeded) EventBus.getDefault().post(RefreshFragment(ClassToReload.SELECT_FRAGMENT))
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus calls this on the main thread for each posted ViewMoreEvent while the activity is
     * registered, that is, between onStart and onStop.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreEvent) {
        if (viewMoreFlag.isViewMore()) {
            viewModel.appendSeriesItems()
            trackEvent(getString(com.dornerio.tbapp.resource_module.R.string.view_more), "ViewMore")
        }
    }
}
