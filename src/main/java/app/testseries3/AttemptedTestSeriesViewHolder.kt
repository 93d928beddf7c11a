/*
 * Shows one attempted test series as a row with its icon, name, an "attempted/total tests"
 * subtitle and a progress bar, and opens the sections screen for that series when the row is
 * tapped. A holder is built through create, which inflates the row with data binding without
 * attaching it to the parent. bind is then called for each item and reruns every bind step, so a
 * recycled holder shows nothing from the series it held before. The click listener captures the
 * series it was bound with, so every bind replaces it.
 */
package app.testseries3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ProgressBinding
import app.image.ImageUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType

/**
 * The context given to create is kept and used for image loading, string lookup and starting the
 * activity, instead of the context of the inflated view.
 */
class AttemptedTestSeriesViewHolder(
    private val context: Context,
    private val binding: ProgressBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindClickListener(testSeries: TestSeries) = with(binding) {
        root.setOnClickListener {
            // onRootClick lives in the companion object and cannot see this holder's private
            // fields, so the holder is passed in and its context is read from it.
            onRootClick(this@AttemptedTestSeriesViewHolder, testSeries, it)
        }
    }

    private fun bindIcon(testSeries: TestSeries) = with(binding) {

        // The icon is loaded through ImageUtils with the holder's context into the row's icon
        // view.
        ImageUtils.loadImageInto(
                context,
                testIconIv,
                testSeries.details.icon
        )
    }

    private fun bindName(testSeries: TestSeries) = with(binding) {
        titleText.text = testSeries.details.name
    }

    private fun bindTestCount(testSeries: TestSeries) = with(binding) {
        val attemptedCount = testSeries.studentStats?.testsAttempted ?: 0
        val totalTestCount = testSeries.details.totalTestCount
        // If studentStats is null the text shows 0 as the attempted count, for example
        // "0/20 tests".
        subtitleText.text = "$attemptedCount/$totalTestCount ${context.getString(com.dornerio.tbapp.resource_module.R.string.tests)}"
    }

    private fun bindProgress(testSeries: TestSeries) = with(binding) {
        val attemptedCount = testSeries.studentStats?.testsAttempted ?: 0
        val totalTestCount = testSeries.details.totalTestCount
        // Like the subtitle, a missing studentStats or testsAttempted is shown as 0.
        // Max is set before progress, so the progress is clamped against the new max
        // rather than the previous one.
        progressBar.max = totalTestCount
        progressBar.progress = attemptedCount
    }

    /**
     * Each step reads only the series and writes its own views, so the order does not matter, but
     * every step must run so that no field keeps a value from a previously bound item.
     */
    fun bind(attemptedTestSeriesViewType: AttemptedTestSeriesViewType) {
        bindClickListener(attemptedTestSeriesViewType.testSeries)
        bindIcon(attemptedTestSeriesViewType.testSeries)
        bindName(attemptedTestSeriesViewType.testSeries)
        bindTestCount(attemptedTestSeriesViewType.testSeries)
        bindProgress(attemptedTestSeriesViewType.testSeries)
    }

    companion object {
        fun create(
                context: Context,
                inflater: LayoutInflater,
                viewGroup: ViewGroup
        ): AttemptedTestSeriesViewHolder {
            return AttemptedTestSeriesViewHolder(
                    context,
                    DataBindingUtil.inflate(
                            inflater,
                            layoutId,
                            viewGroup,
                            false
                    )
            )
        }

        /**
         * create inflates this layout, so ProgressBinding has to be the binding generated for it.
         */
        val layoutId = R.layout.exam_attempted_test_series

        @Suppress("UNUSED_PARAMETER")
        private fun onRootClick(
            holder: AttemptedTestSeriesViewHolder,
            testSeries: TestSeries,
            view: View
        ) {
            // Only the series id is handed on; the view and the holder position are not used,
            // which is why the unused-parameter warning is suppressed.
            TestSeriesSectionsActivity.start(holder.context, testSeries.details.id)
        }
    }
}
