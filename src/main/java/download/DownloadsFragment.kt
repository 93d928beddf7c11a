/*
 * Shows the downloaded courses. Once the activity is created, it hides go_to_downloads_tv, fetches
 * the activity-scoped view model, observes its results and selected-course id, sets up the
 * toolbar, logs a screen view and asks for a load. Each result goes through handleResult, which
 * switches between the progress, error, empty-state and list views; a non-empty success list goes
 * to the adapter. A row tap sets the view model's selected id, and observing that id opens the
 * download activity for the course. Because the view model is held by the activity, it and its
 * LiveData outlast each fragment view.
 */
package download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.lifecycle.ViewModelProvider
import analytics.attributes.KeyValue
import app.valtara.AppContextProvider
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.RequestResult

class DownloadsFragment : BaseFragment() {

    /**
     * Assigned in initViewModel. Fragments of the same activity get the same instance, so it must
     * be set before the observers are added and before fetchCourses runs.
     */
    private lateinit var viewModel: DownloadsViewModel

    /**
     * Built in initAdapter when the first non-empty list arrives for a view. A recreated view
     * builds a new one.
     */
    private lateinit var adapter: DownloadsAdapter

    companion object{
        fun newInstance() = DownloadsFragment()
    }

    private fun fetchCourses(){
        viewModel.loadDownloadedCourses()
    }

    private fun setupToolbar() {
        // Uses view? calls, so each toolbar step is skipped when there is no view.
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv)?.text=getString(com.dornerio.tbapp.resource_module.R.string.downloaded_videos)
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_sub_title)?.visibility = View.GONE
        view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv)?.setOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View) {
        // The toolbar's navigation icon behaves like the system back button.
        activity?.onBackPressed()

    }

    /**
     * Called right after a non-empty list is submitted, so the list becomes visible and the
     * progress and empty views are hidden.
     */
    private fun hideLoading(){
        requireView().findViewById<RecyclerView>(R.id.download_list_rv).visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.purchased_course_downloads_empty).visibility = View.GONE
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, while trackScreenView runs once per init.
        Analytics.trackScreenChange(EventParam("Downloaded Courses"), context)
    }


    private fun observeResult(result: RequestResult<Any>) {
        handleResult(result)
    }

    private fun init() {
        // The order matters: the view model must exist before its LiveData can be observed. All
        // the view lookups work here because onActivityCreated runs after onCreateView has
        // returned the view.
        initViews()
        initViewModel()
        initViewModelObservers()
        setupToolbar()

        trackScreenView()
    }


    /**
     * The adapter is built whenever the current list view has none; every non-empty result is
     * submitted to it.
     */
    private fun initAdapter(list: List<Any>) {
        // A recreated view's RecyclerView has no adapter, so the layout manager and adapter are
        // set up again for it.
        if (requireView().findViewById<RecyclerView>(R.id.download_list_rv).adapter == null) {
            initRV()

            adapter = DownloadsAdapter(viewModel)

            requireView().findViewById<RecyclerView>(R.id.download_list_rv).apply {
                adapter = this@DownloadsFragment.adapter
            }.also {
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

        }
        // submitList diffs the new list against the current one using
        // DownloadedCoursesDiffCallback.
        adapter.submitList(list)

    }

    private fun initRV() {
        // A vertical list, not reversed.
        requireView().findViewById<RecyclerView>(R.id.download_list_rv).layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
    }

    private fun initViewModel() {
        // Needs an attached activity; if there is none, viewModel stays unset and the observer
        // setup that follows would throw.
        activity?.let {
            val application = AppContextProvider.getInstance()
            val viewModelFactory = DownloadsViewModelFactory(application)
            // get returns the activity's existing instance when there is one, so the factory only
            // runs the first time.
            viewModel = ViewModelProvider(it, viewModelFactory).get(DownloadsViewModel::class.java)
        }
    }

    private fun initViewModelObservers() {
        // This observer is tied to the view's lifecycle, so it is removed with each view.
        viewModel.results.observe(viewLifecycleOwner) {
            observeResult(it)
        }

        // Tied to the view lifecycle; as plain LiveData, the last selected course id is
        // redelivered when the view is recreated, so that first delivery is skipped.
        var skipHeldId = viewModel.selectedCourseId.value != null
        viewModel.selectedCourseId.observe(viewLifecycleOwner) {
            // setValue notifies even when the id is unchanged, so tapping the same course twice
            // opens it twice.
            if (skipHeldId) skipHeldId = false else openCourseDownloads(it)
        }
    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.go_to_downloads_tv).visibility = View.GONE
    }

    private fun openCourseDownloads(courseId : String) {
        // Opens the per-course download screen for the tapped course id.
        SelvoLiaDownloadActivity.launch(requireContext(), courseId)
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val throwable = result.throwable
        // An error hides the progress view and shows the shared error container.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE

        //TODO: Fail state wale UI pe case yahan lagana hai
    }

    private fun handleLoading() {

        showLoading()
    }

    private fun handleResult(result: RequestResult<Any>) {
        // Loading, Success and Error each map to one of the view-state handlers below.
        when(result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        // An empty list shows the empty state without submitting it, so any existing adapter keeps
        // its previous rows while hidden.
        val data = success.data as ArrayList<Any>
        when{
            data.isEmpty() -> showEmptyState()
            else ->
            {
                initAdapter(data)
                hideLoading()
            }

        }
    }

    private fun trackScreenView() {
        // A fixed key/value pair that identifies this screen in the visit event.
        val keyValue = KeyValue().apply {
            this.key = "Download"
            this.value = "Download"
        }

        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }

    private fun showEmptyState() {
        // The empty state hides the list and the progress, error and no-network containers.
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.purchased_course_downloads_empty).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.download_list_rv).visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
    }



    private fun showLoading(){
        // Loading hides the list, the empty view and the error container while the progress
        // container shows.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.purchased_course_downloads_empty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.download_list_rv).visibility = View.GONE
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // init runs first so that the view model and its observers exist when fetchCourses sets
        // Loading and starts the repository subscription.
        init()
        fetchCourses()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false; the fragment's container attaches the returned view.
        return inflater.inflate(R.layout.downloads_fragment, container, false)
    }

}
