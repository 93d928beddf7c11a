/*
 * Shows the user's notifications as a list that pages as it scrolls and drops rows when a delete
 * succeeds. onViewCreated wires the view model, its two observers and the RecyclerView, then
 * requests the first page; the scroll listener asks for more pages. Fetched pages are appended to
 * allResults, and updateList submits a fresh copy to the adapter and keeps it as displayedResults.
 * Delete responses remove a row by its position in that copy. Whether the progress, empty or error
 * panels replace the list depends on whether any rows are already shown.
 */
package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.notification.NotificationDeleteResponse
import com.dornerio.tbapp.models.notification.NotificationResponse
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R.id as Id
import kotlinx.android.synthetic.main.notification_fragment.*
import app.toast.PaginationScrollListener

class NotificationFragment : BaseFragment() {
    lateinit var viewModel: NotificationViewModel
    lateinit var adapter: NotificationAdapter
    private lateinit var layoutManager: LinearLayoutManager
    // Set while a further page is requested, cleared when a non-empty page arrives or the request fails
    private var loadingMore = false
    /**
     * Holds every fetched page in arrival order; deleted items are removed here as well, so a
     * later page does not bring them back.
     */
    val allResults = arrayListOf<Result>()
    /**
     * Copy of the list last submitted to the adapter. Delete positions index into it, and its size
     * decides whether the loading, empty and error panels take over the screen.
     */
    private var displayedResults = arrayListOf<Result>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.notification_fragment,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is lateinit and is read by observeViewModel and initViews, so it is created
        // first; the first page is requested only once observers and the list are in place.
        initViewModel()
        observeViewModel()
        initViews()
        loadNotifications()
    }

    private fun initViews() {
        layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        adapter = NotificationAdapter(viewModel)
        notification_rv.apply {
            layoutManager = this@NotificationFragment.layoutManager
            addOnScrollListener(object : PaginationScrollListener(this@NotificationFragment.layoutManager) {
                // page and totalItemsCount are not passed on; fetchNotifications is called without
                // arguments for every further page.
                override fun onLoadMore(
                        page: Int,
                        totalItemsCount: Int,
                        view: RecyclerView?
                ) {
                    // Ignores scroll callbacks while a page request is pending, so only one
                    // further request runs at a time.
                    if (loadingMore) {
                        return
                    }
                    loadingMore = true
                    viewModel.fetchNotifications()
                }

            })
            adapter = this@NotificationFragment.adapter
        }
    }

    private fun loadNotifications() {
        viewModel.fetchNotifications()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, NotificationViewModelFactory()).get(NotificationViewModel::class.java)

    }

    private fun observeViewModel() {
        // With viewLifecycleOwner, both observers stop when the view is destroyed and are added
        // again when the view is recreated.
        viewModel.getNotifications().observe(viewLifecycleOwner, Observer(this::onNotificationsResult))
        viewModel.getDeleteResult().observe(viewLifecycleOwner, Observer(this::onDeleteResult))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onNotificationsResult(result: RequestResult<Any>?) {
        result?.let {
            handleFetchResult(result)
        }

    }

    private fun onDeleteResult(result: RequestResult<Any>?) {
        result?.let {
            handleDeleteResult(result)
        }
    }

    /**
     * Only a successful delete changes the screen; Loading and Error leave the rows as they are.
     */
    private fun handleDeleteResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {

            }
            is RequestResult.Success<*> -> {
                removeDeletedItem(result)
            }
            is RequestResult.Error -> {
            }
        }

    }

    /**
     * Example: with 3 rows shown and deletePosition 1, the second row is dropped from allResults
     * and a 2-row copy is submitted. A position at or past the end is ignored.
     */
    private fun removeDeletedItem(result: RequestResult.Success<*>) {

        (result.data as? NotificationDeleteResponse)?.let {
            val deletePosition = it.deletePosition
            if (displayedResults.size > deletePosition) {
                // remove matches by equality and takes out the first equal entry in allResults.
                allResults.remove(displayedResults[deletePosition])
                // A new list is built rather than editing displayedResults in place, because
                // ListAdapter ignores a submit of the same list instance it already holds.
                val r = arrayListOf<Result>().apply {
                    addAll(displayedResults)
                    removeAt(deletePosition)


                }
                updateList(r)
            }
        }
    }

    private fun handleFetchResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                handleFetchSuccess(result)
            }
            is RequestResult.Error -> {
                // The pager is released on any error. With nothing shown, the error panel replaces
                // the screen; otherwise the rows stay and only the spinner is hidden.
                loadingMore = false
                if (displayedResults.size == 0) {
                    showErrorState()
                } else {
                    hideLoading()
                }
            }
        }
    }

    private fun handleFetchSuccess(result: RequestResult.Success<*>) {
        (result.data as? NotificationResponse)?.let {
            // If data, notifications or results is null, or the response has another type, the
            // screen is left unchanged.
            val r = it.data?.notifications?.results as ArrayList<Result>?
            r?.let {
                if (r.size > 0) {
                    showList()
                    allResults.addAll(r)
                    // allResults itself is passed, and updateList copies it, so later appends do
                    // not alter the adapter's list. Example: pages of 10 and then 5 rows make a
                    // 15-item copy.
                    updateList(allResults)
                    // Cleared on a non-empty page but not on an empty one, so paging halts once the
                    // server returns an empty page.
                    loadingMore = false
                } else {
                    // An empty later page also lands here and keeps the rows already shown.
                    if (displayedResults.size == 0) {
                        showEmptyState()
                    } else {
                        hideLoading()
                    }
                }

            }

        }
    }

    private fun showEmptyState() {
        view?.findViewById<View>(Id.empty_state_nodata_container)?.apply {
            visibility = View.VISIBLE
        }
        hideList()
        hideLoading()
        hideErrorStates()
    }

    private fun showErrorState() {
        // Picks the no-network panel when NetworkUtils reports no connection, and otherwise the
        // generic error panel. Each panel's own retry button calls loadNotifications.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view?.findViewById<View>(Id.empty_state_no_network_container)?.apply {
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.retry)?.apply {
                    setOnClickListener(::onNoNetworkRetryClicked)
                }
            }
        } else {
            view?.findViewById<View>(Id.empty_state_error_container)?.apply {
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.retry)?.apply {
                    setOnClickListener(::onErrorRetryClicked)
                }

            }
        }
        hideList()
        hideLoading()
        hideNoDataState()
    }

    private fun onNoNetworkRetryClicked(view: View) {
        loadNotifications()
    }

    private fun onErrorRetryClicked(view: View) {
        loadNotifications()
    }

    private fun hideList() {
        notification_rv.visibility = View.GONE
    }

    private fun hideErrorStates() {
        view?.findViewById<View>(Id.empty_state_no_network_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(Id.empty_state_error_container)
            ?.visibility = View.GONE
    }

    private fun hideNoDataState() {
        view?.findViewById<View>(Id.empty_state_nodata_container)?.apply {
           visibility = View.GONE
        }
    }

    /**
     * The parameter shadows the field, hence the qualified assignment below; the size check reads
     * the parameter, which has the same size as the copy.
     */
    private fun updateList(displayedResults: ArrayList<Result>) {

        val list = arrayListOf<Result>().apply {
            addAll(displayedResults)
        }
        this@NotificationFragment.displayedResults = list
        // Cast to match the adapter's element type Any.
        adapter.submitList(list as List<Any>)
        // Reached, for example, when the last remaining row is deleted: an empty list is submitted
        // and the no-data panel is shown.
        if (displayedResults.size == 0) {
            showEmptyState()
        }

    }

    private fun showLoading() {
        // The spinner takes over the screen only while no rows are shown; later pages load without
        // hiding the existing rows.
        if (displayedResults.size == 0) {
            view?.findViewById<View>(Id.progress_bar)
                ?.visibility = View.VISIBLE
            hideList()
            hideErrorStates()
            hideNoDataState()
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(Id.progress_bar)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Called when a page with rows arrives, so every other panel, including the spinner, is
     * hidden.
     */
    private fun showList() {
        notification_rv.apply {
            visibility = View.VISIBLE
            hideNoDataState()
            hideLoading()
            hideErrorStates()
        }
    }

    companion object
}
