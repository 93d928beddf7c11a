/*
 * Shows the suggested test series as a paged list with a progress view, an error view and a retry
 * button. The view model owns both the paged list and the load state. onViewCreated sends the list
 * to the adapter and the state to showResult. The retry button goes back to the view model, and
 * the state observer then updates the progress and error views again.
 */
package suggestedtests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.testseries.viewholder.PopularTestSeriesViewHolder
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult

/**
 * The suggested test series, loaded a page at a time as the list scrolls; a card opens its test
 * series.
 */
class SuggestedTestsFragment : BaseFragment() {

    /**
     * The factory runs only when the fragment's view model store has no instance yet, so the view
     * model and its paged list outlive a recreated view.
     */
    private val viewModel by viewModels<SuggestedTestsViewModel> {
        SimpleViewModelFactory(SuggestedTestsViewModel::class) { SuggestedTestsViewModel(resources) }
    }

    /**
     * The fragment holds the adapter rather than the view, so the same adapter and its last
     * submitted list are attached to each new RecyclerView.
     */
    private val adapter = SuggestedTestsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_suggested_tests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.suggested_tests_rv)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        view.findViewById<View>(R.id.suggested_tests_retry).setOnClickListener { viewModel.retry() }

        // Both observers are tied to the view's lifecycle, so they are removed when the view is
        // destroyed and a recreated view does not get doubled updates.
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.result.observe(viewLifecycleOwner) { showResult(view, it) }
    }

    /**
     * Loading shows only the progress view. Error shows the error view with a message built from
     * the throwable. Any other state hides both views.
     */
    private fun showResult(view: View, result: RequestResult<Any>) {
        val progress = view.findViewById<View>(R.id.suggested_tests_progress)
        val error = view.findViewById<View>(R.id.suggested_tests_error)
        progress.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        if (result is RequestResult.Error) {
            error.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.suggested_tests_error_tv).text =
                NetworkUtils.buildErrorMessage(requireContext(), result.throwable)
        } else {
            error.visibility = View.GONE
        }
    }

    private class SuggestedTestsAdapter :
        PagedListAdapter<PopularTestSeries, PopularTestSeriesViewHolder>(DIFF) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularTestSeriesViewHolder =
            PopularTestSeriesViewHolder.create(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: PopularTestSeriesViewHolder, position: Int) {
            // getItem is nullable, and a null row is skipped, so it keeps whatever it last showed.
            getItem(position)?.let { holder.bind(it, position) }
        }
    }

    private companion object {
        /**
         * Rows with the same id count as the same test series, and equals decides whether that
         * card is rebound. For example, a new title on id 7 rebinds only that card.
         */
        val DIFF = object : DiffUtil.ItemCallback<PopularTestSeries>() {
            override fun areItemsTheSame(oldItem: PopularTestSeries, newItem: PopularTestSeries) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PopularTestSeries, newItem: PopularTestSeries) =
                oldItem == newItem
        }
    }
}
