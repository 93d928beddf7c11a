/*
 * Shows one enrolled test series as a card. bind first attaches click handlers that report search
 * analytics and open the series' sections screen. It then sets the card's rounded background,
 * attempt progress, icon, name and test counts. Every field is set or cleared on each bind, so a
 * recycled holder keeps no values from an earlier series. The companion creates holders with a
 * fixed elevation and holds the shared click handlers, which reach the binding and context through
 * the holder passed in.
 */
package app.ui.enrolled

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import bindings.ItemEnrolledExamsBinding as ProgressCardBinding
import app.image.ThemeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class TestSeriesViewHolder(
    val binding: ProgressCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindClickListeners(testSeriesData: TestSeries) {
        // Listeners are replaced on every bind so they capture the current series rather than one
        // from an earlier bind; a card click and an icon click do the same thing.
        binding.root.setOnClickListener { onCardClick(this, testSeriesData, it) }
        binding.iconImage.setOnClickListener { onButtonClick(this, testSeriesData, it) }
    }

    private fun trackSearchClick(testSeries: TestSeries) {
        // Only these two page values post an event; any other value, null included, posts nothing.
        when (testSeries.searchPage) {
            "IndividualTestSeriesSearchPage" -> {
                EventBus.getDefault().post(
                    AnalyticsEvent(testSeries, "search_test_series_click")
                )
            }
            "AllResultsPage" -> {
                EventBus.getDefault().post(
                    AnalyticsEvent(testSeries, "search")
                )
            }
        }
    }


    private fun bindDetails(testSeriesData: TestSeries) {
        // isFirstItem is checked first, so an item that is both first and last gets the
        // top-rounded background. The resolved attribute is then used as a drawable resource id.
        val cardBackground: Int = when {
            testSeriesData.isFirstItem -> ThemeUtils.resolveAttr(
                itemView.context,
                R.attr.bg_test_card_top_rounded
            )

            testSeriesData.isLastItem -> ThemeUtils.resolveAttr(
                itemView.context,
                R.attr.bg_test_card_bottom_rounded
            )

            else -> ThemeUtils.resolveAttr(itemView.context, R.attr.bg_test_card_middle)
        }
        itemView.background = ContextCompat.getDrawable(itemView.context, cardBackground)

        val totalTests = testSeriesData.studentStats.testsAttempted?.toInt()
        val totalFreeTests = testSeriesData.freeTestCount
        val totalPaidTests = testSeriesData.paidTestCount

        // Progress is shown only when all three counts are present; otherwise the text and bar
        // are cleared.
        if (totalTests != null && totalFreeTests != null && totalPaidTests != null) {
            // Example: 3 attempted, 2 free and 8 paid show "3/10", and the bar value comes from
            // Common.percentage with the same three counts.
            binding.progressText.text = "${totalTests}/${totalFreeTests + totalPaidTests}"

            binding.progressBar.progress = Common.percentage(
                totalTests,
                totalFreeTests,
                totalPaidTests
            )
        } else {
            // Clearing here keeps a recycled card from showing the previous series' progress.
            binding.progressText.text = ""
            binding.progressBar.progress = 0
        }


        if (testSeriesData.icon?.isNotEmpty() == true) {
            // The stored icon is prefixed with "https:", and the default exam logo shows while the
            // image loads and if loading fails.
            Glide.with(itemView)
                .load("https:" + testSeriesData.icon)
                .apply(RequestOptions().placeholder(R.drawable.default_logo_exam).error(R.drawable.default_logo_exam))
                .into(binding.iconImage)
        } else {
            Glide.with(itemView)
                .load("https:" + testSeriesData.icon)
                .apply(RequestOptions().placeholder(R.drawable.default_logo_exam).error(R.drawable.default_logo_exam))
                .into(binding.iconImage)
        }
        binding.nameText.text = testSeriesData.name
        // Example: 8 paid and 2 free give "10 <total_test> | " and "2 <free_tests>"; with 0 free
        // tests the text is just "10 <total_test>" and the free text stays empty.
        if (testSeriesData.paidTestCount != null && testSeriesData.freeTestCount != null) {
            val totalTests =
                (testSeriesData.paidTestCount!! + testSeriesData.freeTestCount!!).toString()
            binding.totalTestsText.text = totalTests + " " + binding.root.context.getString(R.string.total_test)
            // The free text is cleared first and is filled only when the free count is nonzero.
            binding.freeTestsText.text = ""
            if (testSeriesData.freeTestCount == null || testSeriesData.freeTestCount != 0) {
                binding.totalTestsText.text =
                    totalTests + " " + binding.root.context.getString(R.string.total_test) + " | "
                binding.freeTestsText.text =
                    testSeriesData.freeTestCount.toString() + " " + binding.root.context.getString(
                        R.string.free_tests
                    )
            }
        } else {
            // Without both counts, both texts are cleared so a recycled card does not show stale
            // totals.
            binding.totalTestsText.text = ""
            binding.freeTestsText.text = ""
        }
    }

    fun bind(testSeriesData: TestSeries) {
        bindClickListeners(testSeriesData)
        bindDetails(testSeriesData)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TestSeriesViewHolder {
            val binding = DataBindingUtil.inflate<ProgressCardBinding>(
                inflater,
                com.dornerio.tbapp.R.layout.item_enrolled_exams,
                viewGroup,
                false
            )
            // Elevation is set once at creation, so it holds for every later bind of this holder.
            ViewCompat.setElevation(binding.root, 4f)
            return TestSeriesViewHolder(binding)
        }

        /**
         * Both click handlers record the search click first; a series with no id still records the
         * event but opens no screen.
         */
        private fun onCardClick(holder: TestSeriesViewHolder, testSeries: TestSeries, view: View) {
            holder.trackSearchClick(testSeries)
            val createId = testSeries.id
            val context = holder.binding.root.context
            if (createId != null) {
                TestSeriesSectionsActivity.start(context, createId)
            }
        }

        private fun onButtonClick(
            holder: TestSeriesViewHolder,
            testSeries: TestSeries,
            view: View
        ) {
            // As in onCardClick, the view argument is not used.
            holder.trackSearchClick(testSeries)
            val createId = testSeries.id
            val context = holder.binding.root.context
            if (createId != null) {
                TestSeriesSectionsActivity.start(context, createId)
            }
        }
    }
}
