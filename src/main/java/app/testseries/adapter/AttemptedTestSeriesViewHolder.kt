/*
 * Shows one attempted test series as a card with an icon, a name, an "attempted/total" count and a
 * progress bar, and opens its sections screen on tap. bind runs five helpers in turn.
 * bindTestsCount and bindProgress both take the total as free plus paid tests and the attempted
 * count from studentStats. Each helper overwrites its views on every bind, so nothing from a
 * recycled series carries over.
 */
package app.testseries.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ProgressBinding
import app.image.ImageUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType

class AttemptedTestSeriesViewHolder(private val context: Context, private val binding: ProgressBinding) :
        RecyclerView.ViewHolder(binding.root) {

    private fun bindClickListener(testSeries: TestSeries) {
        binding.rootLayout.setOnClickListener {
            // Starts the activity with the context passed to the factory, not the view's context,
            // keyed by the series id.
            TestSeriesSectionsActivity.start(context, testSeries.details.id)
        }
    }

    private fun bindIcon(testSeries: TestSeries) {
        ImageUtils.loadImageInto(context, binding.iconView, testSeries.details.icon)
    }

    private fun bindName(testSeries: TestSeries) {
        binding.titleText.text = testSeries.details.name
    }

    private fun bindTestsCount(testSeries: TestSeries) {
        val testAttempted = testSeries.studentStats?.testsAttempted ?: 0
        // For example, 2 free and 10 paid tests give a total of 12.
        val totalCount = testSeries.details.freeTestCount + testSeries.details.paidTestCount

        // A missing studentStats prints 0 before the slash, e.g. "0/12 Tests"; with stats
        // it reads "3/12 Tests".
        binding.subtitleText.text =
                "$testAttempted/$totalCount ${context.getString(com.dornerio.tbapp.resource_module.R.string.tests)}"
    }

    private fun bindProgress(testSeries: TestSeries) {

        val testAttempted = testSeries.studentStats?.testsAttempted
        val totalCount = testSeries.details.freeTestCount + testSeries.details.paidTestCount



        // Max is set before progress, so progress is clamped against the new max.
        binding.progressBar.max = totalCount

        testAttempted?.let {
            binding.progressBar.progress = it
        } ?: run {
            binding.progressBar.progress = 0
        }
    }

    fun bind(viewType: AttemptedTestSeriesViewType) {
        val testSeries = viewType.testSeries
        bindClickListener(testSeries)
        bindIcon(testSeries)
        bindName(testSeries)
        bindTestsCount(testSeries)
        bindProgress(testSeries)
    }

    companion object Factory {

        val layoutId = R.layout.exam_attempted_test_series_2

        /**
         * The binding is inflated unattached; RecyclerView attaches the root itself.
         */
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): AttemptedTestSeriesViewHolder {

            val binding: ProgressBinding =
                    DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return AttemptedTestSeriesViewHolder(context, binding)
        }
    }
}
