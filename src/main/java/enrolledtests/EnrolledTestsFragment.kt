/*
 * Shows the student's enrolled test series in a vertical list, with a progress view and an error
 * panel that offers a retry. onViewCreated sets up the RecyclerView with the fragment's single
 * adapter, wires the retry view to load, and starts the first load. Each load shows the progress
 * view, hides the error panel and fetches the list in a coroutine tied to the view's lifecycle. It
 * then either submits the list to the adapter or shows a readable error, and hides the progress
 * view in both cases.
 */
package enrolledtests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.testseries.adapter3.TestSeriesAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import exam.screen.repo.ExploreTestSeriesRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The test series the student is enrolled in, each with its progress; a card opens its test
 * series.
 */
class EnrolledTestsFragment : BaseFragment() {

    /**
     * Held by the fragment rather than the view, so one adapter instance serves every view this
     * fragment creates.
     */
    private val adapter = TestSeriesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_enrolled_tests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.enrolled_tests_rv)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Retry reruns the same load with the current view.
        view.findViewById<View>(R.id.enrolled_tests_retry).setOnClickListener { load(view) }
        load(view)
    }

    private fun load(view: View) {
        val progress = view.findViewById<View>(R.id.enrolled_tests_progress)
        val error = view.findViewById<View>(R.id.enrolled_tests_error)
        progress.visibility = View.VISIBLE
        error.visibility = View.GONE
        // The view lifecycle scope cancels the request when the view is destroyed, so the views
        // found above are still attached while the coroutine runs.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A new repository is built on every load.
                adapter.submitList(ExploreTestSeriesRepo(resources).getEnrolledTestSeries(""))
            } catch (e: Exception) {
                // Rethrown so that a cancelled load is not shown as an error; the progress line
                // below is then skipped as well.
                if (e is CancellationException) throw e
                error.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.enrolled_tests_error_tv).text =
                    NetworkUtils.buildErrorMessage(requireContext(), e)
            }
            // Reached after a success or after a handled failure.
            progress.visibility = View.GONE
        }
    }
}
