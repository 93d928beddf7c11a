/*
 * Shows exam categories in a vertical list that switches between a progress container, a
 * no-network container, a server-error container and the list itself, based on each RequestResult
 * emitted by examsViewModel. The view must exist before any of this runs, so init() sets up the
 * layout manager, observers and retry buttons before requestExams() starts the load. A Success
 * result builds a fresh EnrollSeriesAdapter around enrollViewModel. Taps on a category come back
 * through that view model's selected-category LiveData and open TestsCategoryActivity. Both retry
 * buttons repeat the same load.
 */
package app.testseries.enroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.diffutil.TestSeriesExploreViewModel
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.testSeries.enrollNewTestSeries.EnrollNewTestSeriesSectionTitle
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import exam.screen.repo.ExploreTestSeriesRepo
import app.image.AnimationUtils2

class EnrollNewTestSeriesFragment : BaseFragment() {

    /**
     * Assigned only in initAdapter, so it is replaced by a new instance on every Success rather
     * than updated in place.
     */
    private lateinit var adapter: EnrollSeriesAdapter
    /**
     * Tracks whether the current view's RecyclerView already has its spacing decoration; without
     * it, each Success would stack another ItemSpacingDecoration and multiply the offsets.
     */
    private var decorationAdded = false

    /**
     * Scoped to this fragment; its examCategoriesResult drives every visibility change on the
     * screen.
     */
    private val examsViewModel: EnrollNewTestSeriesViewModel by viewModels(
        factoryProducer = {
            SimpleViewModelFactory(EnrollNewTestSeriesViewModel::class) {
                EnrollNewTestSeriesViewModel()
            }
        }
    )

    /**
     * Handed down through the adapter to each category row, and its selected category triggers
     * navigation; its repository is built from this fragment's resources.
     */
    private val enrollViewModel: TestSeriesExploreViewModel by viewModels(
        factoryProducer = {
            SimpleViewModelFactory(TestSeriesExploreViewModel::class) {
                TestSeriesExploreViewModel(ExploreTestSeriesRepo(resources))
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is ignored; the layout is inflated with attachToRoot false because the
        // fragment manager attaches the returned view itself.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.fragment_enroll_new_test_series,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        requestExams()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view has a new RecyclerView with no decoration, so the flag must be cleared
        // here or the new list would get no spacing.
        decorationAdded = false
    }

    private fun init() {
        initRV()
        initViewModelObservers()
        initNetworkContainer()
    }

    /**
     * With non-null data the list has two rows: position 0 is a section title and position 1 is
     * the whole payload as a single item, which the adapter renders as a nested grid by its type.
     * With null data the list is submitted empty and the screen shows nothing.
     */
    private fun initAdapter(latestExams: Any?) {
        val dataList = arrayListOf<Any>()
        if (latestExams != null) {
            val title = requireContext().getString(ResourceR.string.exams_sub_section_title)
            dataList.add(EnrollNewTestSeriesSectionTitle(title))
            dataList.add(latestExams)
        }
        // Because a new adapter is attached each time, earlier rows are discarded rather than
        // diffed against the new list.
        adapter = EnrollSeriesAdapter(enrollViewModel)
        adapter.submitList(dataList)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.enroll_new_test_series_rv)
        recyclerView.adapter = adapter
        // Decoration and animator settings are applied only once per fragment view
        if (!decorationAdded) {
            recyclerView.addItemDecoration(ItemSpacingDecoration(requireActivity()))
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            decorationAdded = true
        }
    }

    /**
     * Each empty-state container holds its own view with id retry, so each is looked up inside its
     * container; both buttons end in the same reload.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { onNoNetworkRetry(it) }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { onErrorRetry(it) }
    }

    private fun initRV() {
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.enroll_new_test_series_rv)
        recyclerView.layoutManager = manager
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner so the observers detach with the view and are registered
        // again for a recreated view.
        examsViewModel.examCategoriesResult.observe(viewLifecycleOwner) { onResultChanged(it) }
        enrollViewModel.getSelectedCategory().observe(viewLifecycleOwner) { onCategoryClicked(it) }
    }

    private fun requestExams() {
        examsViewModel.loadExamCategories()
    }

    private fun onNoNetworkRetry(view: View) {
        retry()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    private fun onResultChanged(result: RequestResult<*>) {
        handleResult(result)
    }

    private fun onCategoryClicked(item: TestCategoryData) {
        activity?.let {
            // A missing id or name is passed on as an empty string instead of null.
            TestsCategoryActivity.start(it, item.categoryId ?: "", item.categoryName ?: "")
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> onSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // Connectivity is checked when the error is handled, not when the request failed: if a
        // network is available, the failure counts as a server error, otherwise as a network
        // error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Leaves the list's visibility unchanged, so a list hidden by showLoading stays hidden behind
     * the no-network state.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        Common.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        // The message shown to the user is built from the throwable, unlike the fixed text used
        // for a network error.
        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), message)
    }

    private fun onLoading() {
        showLoading()
    }

    private fun onSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        // The adapter is filled before hideLoading makes the list visible, so the list never
        // appears with stale content.
        initAdapter(data)
        hideLoading()
    }

    private fun retry() {
        requestExams()
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        // Unlike hideLoading, this also hides the list, so a reload clears the previous content
        // from view until the next result.
        requireView().findViewById<RecyclerView>(R.id.enroll_new_test_series_rv).visibility =
            View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.enroll_new_test_series_rv).visibility =
            View.VISIBLE
    }
}
