/*
 * Shows a test series card with the series name, the total test count, an optional free-test line
 * and a list of per-section test counts laid out two sections per inflated row. bind sets the
 * click listeners first, then the text details, then the section rows. The section rows are
 * cleared and rebuilt on every bind so a recycled holder never shows stale ones. A tap on the card
 * or on its action button reports the series and the adapter position to the optional
 * ItemEventListener, then opens the sections screen for the series id.
 */
package app.testseries3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ButtonLayoutBinding
import app.analytics.events.ItemEventListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.Section

class TestSeriesViewHolder(
    val context: Context,
    private val binding: ButtonLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindClickListeners(testSeries: TestSeries, listener: ItemEventListener?) =
        with(binding) {
            root.setOnClickListener {
                onRootClick(listener, testSeries, this@TestSeriesViewHolder, it)
            }
            actionButton.setOnClickListener {
                onActionClick(listener, testSeries, this@TestSeriesViewHolder, it)
            }
        }

    /**
     * sectionView is not read; only the two text views are filled.
     */
    private fun bindSectionStats(
        sectionView: View,
        section: Section,
        countView: TextView,
        nameView: TextView
    ) {
        // The count is the sum of free and paid tests over all subsections, and a null subsection
        // list gives 0. For example, subsections with 2 free and 3 paid and with 1 free and 0 paid
        // show "6".
        var subSectionTestCount = 0
        for (subsection in section.subsections ?: emptyList()) {
            subSectionTestCount += subsection.freeTestCount + subsection.paidTestCount
        }
        countView.text = "$subSectionTestCount"
        nameView.text = "${section.name}"
    }

    private fun bindSections(testSeries: TestSeries) = with(binding) {
        // Rows added by an earlier bind are removed first, otherwise a recycled holder would
        // append a second set of rows.
        testSeriesSectionTestStatsLl.removeAllViews()
        val sections = testSeries.details.sections

        var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (sections.isNotEmpty()) {

            // Sections are taken in pairs, so 5 sections give i = 0, 2 and 4, which makes three
            // rows.
            for (i in 0..sections.size - 1 step 2) {

                // The row is inflated with attachToRoot false so it takes its layout params from
                // the parent and is then added explicitly below.
                val view: View = inflater.inflate(R.layout.exam_test_series_section_test_count, testSeriesSectionTestStatsLl, false)

                var countTv1 = view.findViewById<TextView>(R.id.test_series_section_count_tv)
                var nameTv1 = view.findViewById<TextView>(R.id.test_series_section_name_tv)
                var countTv2 = view.findViewById<TextView>(R.id.test_series_section2_count_tv)
                var nameTv2 = view.findViewById<TextView>(R.id.test_series_section2_name_tv)

                if (i < sections.size) {
                    bindSectionStats(
                        view,
                        sections[i],
                        countTv1,
                        nameTv1
                    )
                }
                // With an odd number of sections the last row has no second section, for example i
                // = 4 with 5 sections, and its second pair of views keeps whatever the layout
                // holds.
                if (i + 1 < sections.size) {
                    bindSectionStats(
                        view,
                        sections[i + 1],
                        countTv2,
                        nameTv2
                    )
                }

                testSeriesSectionTestStatsLl.addView(view)

            }

            // It is set back to hidden when sections are empty, so a recycled holder does not keep
            // whatever visibility it had before.
            testSeriesSectionTestStatsLl.visibility = View.VISIBLE
        } else {
            testSeriesSectionTestStatsLl.visibility = View.GONE
        }
    }

    private fun bindDetails(testSeries: TestSeries) = with(binding) {
        subtitleText.text = testSeries.details.name

        // This runs before the total and free counts are read below.
        testSeries.details.setCustomProperties()

        val totalTestString = context.getString(com.dornerio.tbapp.resource_module.R.string.total_test)

        footerText.text = "${testSeries.details.totalTestCount} $totalTestString"

        val freeTestCount = testSeries.details.freeTestCount

        // A free count of 0 hides the line. Otherwise the count picks the plural form and also
        // fills the number, so 3 gives the "3 free tests" wording of that plural resource.
        if (freeTestCount != 0) {
            val text = context.resources.getQuantityString(
                com.dornerio.tbapp.resource_module.R.plurals.x_free_tests,
                freeTestCount,
                freeTestCount
            )

            titleText.visibility = View.VISIBLE
            titleText.text = text
        } else {
            titleText.visibility = View.GONE
        }
    }

    fun bind(testSeries: TestSeries, listener: ItemEventListener?) {
        bindClickListeners(testSeries, listener)
        bindDetails(testSeries)
        bindSections(testSeries)
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): TestSeriesViewHolder {
            return TestSeriesViewHolder(
                context,
                DataBindingUtil.inflate(
                    inflater,
                    layoutId,
                    viewGroup,
                    false
                )
            )
        }

        val layoutId = R.layout.exam_item_test_series

        @Suppress("UNUSED_PARAMETER")
        private fun onRootClick(
            listener: ItemEventListener?,
            testSeries: TestSeries,
            holder: TestSeriesViewHolder,
            view: View
        ) {
            // adapterPosition is read at click time, so it is -1 if the holder has been detached
            // from the adapter by then.
            listener?.onItemEvent(testSeries, holder.adapterPosition, holder.context)
            TestSeriesSectionsActivity.start(holder.context, testSeries.details.id)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onActionClick(
            listener: ItemEventListener?,
            testSeries: TestSeries,
            holder: TestSeriesViewHolder,
            view: View
        ) {
            // This does the same as a tap on the card, so the button and the card lead to the same
            // place and report the same event.
            listener?.onItemEvent(testSeries, holder.adapterPosition, holder.context)
            TestSeriesSectionsActivity.start(holder.context, testSeries.details.id)
        }
    }
}
