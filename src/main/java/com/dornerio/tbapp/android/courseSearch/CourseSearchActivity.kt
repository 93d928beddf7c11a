/*
 * Runs a course search screen. start() packs a CourseSearchBundle into the launch intent, and
 * onCreate binds the layout, creates both view models, wires observers and toolbar listeners,
 * shows the search view and loads CourseSearchFragment with that bundle. Submitting a query stores
 * it on CourseSearchViewModel and calls performSearch, which sends a CourseSearchRequest through
 * searchCourses and logs an analytics event; an emptyState emission repeats the search. The share
 * menu asks SelvoLiaViewModel for course details, and its messageResult drives the progress dialog
 * and, on success, Common.shareCourse. The bundle is read from the intent on each use.
 */
package com.dornerio.tbapp.android.courseSearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.attributes.AnalyticsEventBuilder
import app.coursesearch.CourseSearchFragment
import app.coursesearch.CourseSearchViewModel
import app.coursesearch.CourseSearchViewModelFactory
import app.databinding5.FrameHostBaseBinding
import app.databinding5.backButton
import app.databinding5.shareButton
import app.databinding5.toolbarActionbar
import app.databinding5.toolbarTexts
import app.lesson.navigation.SelvoLiaViewModel
import app.valtara.AppContextProvider
import app.toast.FragmentUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ScreenViewEvent2
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.course.search.CourseSearchRequest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseSearchRepo
import com.dornerio.tbapp.resource_module.R

class CourseSearchActivity : BaseActivity() {
    // Important Objects
    private lateinit var courseSearchViewModel: CourseSearchViewModel

    // data
    private var searchQuery: String? = null

    // bindings
    lateinit var binding: FrameHostBaseBinding
    /**
     * Supplies the share text for the current course through messageResult; assigned in
     * initViewModel, so touching it before init() throws UninitializedPropertyAccessException.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    companion object Launcher {
        // region CONSTANTS
        private val TAG: String = CourseSearchActivity::class.java.simpleName
        /**
         * Extra key used by start() to store the bundle and by getPageBundle and
         * getCourseIdFromIntent to read it back, so all three must agree.
         */
        private const val kCoursePageBundle: String = "pageBundle"
        // endregion

        // region FUNCTIONS
        /**
         * Starts the CourseSearch activity.
         *
         * @param context - Context used to start the activity
         */
        fun start(context: Context, startParams: CourseSearchBundle) {
            val bundle = Bundle()
            bundle.putParcelable(kCoursePageBundle, startParams)

            val intent = Intent(context, CourseSearchActivity::class.java)
            intent.putExtras(bundle)

            context.startActivity(intent)
        }
        // endregion
    }

    private fun performSearch() {
        // Without a bundle or course id the id becomes an empty string instead of throwing.
        val courseId = getPageBundle()?.courseId ?: ""
        // The query is taken from the view model, not the searchQuery field, so onQueryTextSubmit
        // must set it there before calling this.
        val request = CourseSearchRequest(courseId, courseSearchViewModel.searchQuery, "", "en", getPageBundle()?.moduleListBundle)
        courseSearchViewModel.searchCourses(request)

        // Runs on every search, including re-runs from emptyState; trackCourseSelection itself
        // skips empty queries.
        trackCourseSelection()
    }

    private fun getCourseIdFromIntent(): String? {
        return this.intent?.getParcelableExtra<CourseSearchBundle?>(kCoursePageBundle)?.courseId
    }

    private fun shareCourse() {
        // Throws a NullPointerException when the intent has no bundle or no course id; the result
        // arrives later through messageResult.
        selvoLiaViewModel.loadCourseDetails(getPageBundle()?.courseId!!)
    }

    /**
     * Returns null when the activity was launched without going through start().
     */
    private fun getPageBundle(): CourseSearchBundle? = this.intent?.getParcelableExtra<CourseSearchBundle?>(kCoursePageBundle)

    private fun setupListeners() {
        // Back
        binding.toolbarActionbar.backButton.setOnClickListener { onBackPressed() }

        // Search share menu
        binding.toolbarActionbar.toolbarTexts.shareButton.setOnClickListener { showShareMenu(it) }

        // OnQueryTextListener for SearchView
        binding.toolbarActionbar.toolbarTexts.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.d("onQueryTextChange", "query - $query")
                // A null query is ignored; returning false in every case lets the SearchView also
                // apply its default submit handling.
                if (query != null) {
                    searchQuery = query
                    courseSearchViewModel.searchQuery = query
                    performSearch()
                    binding.toolbarActionbar.toolbarTexts.searchView.clearFocus()
                }
                return false
            }

            // Typing alone triggers no search; results change only on submit or an emptyState
            // emission.
            override fun onQueryTextChange(newText: String?): Boolean {
                Log.d("onQueryTextChange", "newText - $newText")
                return false
            }
        })
    }

    private fun showSearchView() {
        binding.toolbarActionbar.toolbarTexts.searchView?.visibility = View.VISIBLE
        binding.toolbarActionbar.toolbarTexts.searchView?.requestFocus()
        binding.toolbarActionbar.toolbarTexts.searchView?.setSearchTextSize(14f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before init(), since setupListeners dereferences its toolbar
        // views.
        binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.activity_course_search)

        // init our instances
        init()

        // show search view in action bar
        showSearchView()

        // setup modular fragment
        initFragment()
    }

    private fun hideLoading() {
        hideProgressDialog()
    }

    private fun showLoading() {
        showProgressDialog(getString(R.string.loading))
    }

    // region FUNCTIONS

    /**
     * Responsible for handling the result emitted
     * by the [SelvoLiaViewModel].
     */
    private fun handleResult(result: RequestResult<*>?) {
        // Success shares and hides the dialog, Loading shows it, Error only hides it; null or any
        // other subtype does nothing.
        if (result is RequestResult.Success<*>) {
            handleSuccess(result)
        } else if (result is RequestResult.Loading<*>) {
            showLoading()
        } else if (result is RequestResult.Error<*>) {
            hideLoading()
        }
    }

    /**
     * Handles the success state for the given [result].
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The cast throws ClassCastException if the payload is not a String; that string is passed
        // with the bundle's course name to be shared.
        val successResponse = result.data as String
        Common.shareCourse(false, this, getPageBundle()?.courseName, successResponse)
        hideProgressDialog()
    }

    private fun trackCourseSelection() {
        // For query "abc" on course "c1" the screen reads "SelectCourseInternal - c1"; without a
        // bundle the id interpolates as "null", and an empty query records nothing.
        if (courseSearchViewModel.searchQuery.isNotEmpty()) {
            Analytics.trackEvent(
                ScreenViewEvent2(
                    AnalyticsEventBuilder().apply {
                        setScreen("SelectCourseInternal - ${getCourseIdFromIntent()}")
                        setSearchTerm(courseSearchViewModel.searchQuery)
                        setSearchMethod("enterKey")
                    }
                ),
                this
            )
        }
    }

    /**
     * Observers need both view models to exist, so initViewModel must run first.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        setupListeners()
    }

    private fun initFragment() {
        // The fragment receives the same bundle, which may be null.
        FragmentUtils.loadFragment(this, binding.frameLayout.id, CourseSearchFragment.newInstance(getPageBundle()))
    }

    /**
     * Initializes the [CourseSearchViewModel] and [SelvoLiaViewModel] instances.
     */
    private fun initViewModel() {
        // The search view model needs a factory supplying the app context and a repository, while
        // the other uses the activity's default factory; both are scoped to this activity and
        // survive configuration changes.
        courseSearchViewModel = ViewModelProvider(this, CourseSearchViewModelFactory(AppContextProvider.getInstance(), CourseSearchRepo(resources))).get(CourseSearchViewModel::class.java)
        selvoLiaViewModel =
            ViewModelProvider(this).get(SelvoLiaViewModel::class.java)
    }

    /**
     * Initializes the observers over [CourseSearchViewModel] and [SelvoLiaViewModel] properties.
     */
    private fun initViewModelObservers() {
        // searchRefreshRequested
        courseSearchViewModel.emptyState.observe(this, Observer { onSearchRefreshRequested(it) })
        // ShareCourse
        selvoLiaViewModel.messageResult
            .observe(
                    this,
                    Observer { onPurchaseResult(it) }
            )
    }

    // endregion

    /**
     * Shows the course share popup menu anchored to [view].
     */
    private fun showShareMenu(view: View) {
        val popup = androidx.appcompat.widget.PopupMenu(this@CourseSearchActivity, view)
        popup.inflate(com.dornerio.tbapp.ui.R.menu.menu_course_share)
        // The menu's search item is hidden here; only share_course triggers an action, and every
        // other item is still reported as handled by returning true.
        popup.menu.findItem(com.dornerio.tbapp.ui.R.id.action_search).isVisible = false
        popup.setOnMenuItemClickListener(
            androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
                return@OnMenuItemClickListener when (it.itemId) {
                    com.dornerio.tbapp.ui.R.id.share_course -> {
                        shareCourse()
                        true
                    }
                    else -> true
                }
            }
        )
        popup.show()
    }

    /**
     * The emitted Boolean is ignored; any emptyState emission re-runs the search with the view
     * model's current query.
     */
    private fun onSearchRefreshRequested(toBeRefresh: Boolean?) {
        performSearch()
    }

    /**
     * Callback method responsible for handling
     * the result emitted by the [selvoLiaViewModel] instance.
     */
    private fun onPurchaseResult(result: RequestResult<*>?) {
        // Forwards messageResult emissions unchanged to handleResult.
        handleResult(result)
    }

    // region EXTENSIONS
    fun SearchView.setSearchTextSize(size: Float) {
        // Finds the SearchView's inner text field by the search_src_text id and sets its size in
        // sp; the assignment throws if no such child exists.
        findViewById<EditText>(com.intercom.input.gallery.R.id.search_src_text).textSize = size
    }
}
