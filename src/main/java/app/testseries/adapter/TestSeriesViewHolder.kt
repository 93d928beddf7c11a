/*
 * Shows one test series card with its name, total and free test counts, a grid of per-section test
 * counts and a language summary. Tapping the card reports the item and opens the sections screen.
 * bind runs five helpers in a fixed order, and each resets the views it owns: it removes old
 * section rows, hides empty parts and clears the language click, so a recycled card shows nothing
 * of the previous series. Tapping the language text shows the full list in a popup. One shared
 * Runnable hides the popup, so repeated taps extend its time instead of stacking hides.
 */
package app.testseries.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ItemEventListener
import app.databinding5.DetailCardBinding2
import app.image.setOnSafeClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.Section

class TestSeriesViewHolder(val context: Context, private val binding: DetailCardBinding2) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept as one field so removeCallbacks can find and cancel the exact instance queued by an
     * earlier postDelayed.
     */
    private val hideLanguagesPopup = Runnable { binding.languagesPopup.visibility = View.GONE }

    private fun bindClickListener(testSeries: TestSeries, itemEventListener: ItemEventListener?) {
        binding.rootLayout.setOnClickListener {
            // adapterPosition is read when the click happens, not when the row is bound, so it
            // reflects moves made since binding. The listener is told before the activity starts.
            itemEventListener?.onItemEvent(testSeries, adapterPosition, context)
            TestSeriesSectionsActivity.start(context, testSeries.details.id)
        }
    }

    private fun bindDetails(testSeries: TestSeries) {
        binding.nameText.text = testSeries.details.name
        testSeries.details.setCustomProperties()
        val totalTestsStr = context.getString(com.dornerio.tbapp.resource_module.R.string.total_test)

        val totalTestsText = "${testSeries.details.totalTestCount} " +
                totalTestsStr
        binding.totalTestsText.text = totalTestsText

        val freeTestCount = testSeries.details.freeTestCount
        if (freeTestCount != 0) {
            val freeTestsString =
                    context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.x_free_tests, freeTestCount, freeTestCount)
            binding.freeTestsText.visibility = View.VISIBLE
            binding.freeTestsText.text = freeTestsString
        } else binding.freeTestsText.visibility = View.GONE
    }

    private fun bindSections(testSeries: TestSeries) {
        val secStatsLayout = binding.sectionStatsLayout
        // Rows are added on every bind, so rows left from a recycled card are removed first.
        secStatsLayout.removeAllViews()

        val test_series_sections = testSeries.details.sections

        val layoutinflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With no sections the layout is hidden, so a recycled card does not keep it visible.
        if (test_series_sections.isNotEmpty()) {

            // Each inflated row shows the counts of two sections side by side
            for (i in test_series_sections.indices step 2) {

                // With five sections, i takes 0, 2 and 4, giving three rows; the last row fills
                // only its first text view.
                val sectionStats =
                        layoutinflater.inflate(R.layout.exam_test_series_section_test_count_2, secStatsLayout, false)

                val testSeriesSectionCountTv = sectionStats.findViewById<TextView>(R.id.test_series_section_count_tv)
                val testSeriesSection2CountTv = sectionStats.findViewById<TextView>(R.id.test_series_section2_count_tv)

                if (i < test_series_sections.size) {
                    bindSectionCount(sectionStats, test_series_sections[i], testSeriesSectionCountTv)
                }
                if (i + 1 < test_series_sections.size) {
                    bindSectionCount(sectionStats, test_series_sections[i + 1], testSeriesSection2CountTv)
                }

                secStatsLayout.addView(sectionStats)
            }
            secStatsLayout.visibility = View.VISIBLE
        } else secStatsLayout.visibility = View.GONE
    }

    private fun bindSectionCount(view: View?, section: Section, textView: TextView) {
        var count = 0
        // Sums free plus paid tests over all subsections; a null subsection list leaves the count
        // at 0. For example, subsections with 2+3 and 1+4 tests give "•  10" followed by the
        // section name.
        section.subsections?.forEach { count += it.freeTestCount + it.paidTestCount }
        val totalTestsText = "•  $count ${section.name}"
        textView.text = totalTestsText
    }

    private fun bindLanguages(testSeries: TestSeries) {
        // Only a null list hides the language views; otherwise they are shown again on a recycled
        // card.
        if (testSeries.details.languages != null) {
            // An empty list still shows the icon, with empty text, since formatLanguages returns
            // "" for it.
            binding.languageIcon.visibility = View.VISIBLE
            binding.languageText.visibility = View.VISIBLE
            binding.languageText.text = formatLanguages(testSeries)
        } else {
            binding.languageIcon.visibility = View.GONE
            binding.languageText.visibility = View.GONE
        }
    }

    private fun setupLanguageClick(testSeries: TestSeries) {
        // An empty or null list gets no click, and a listener from an earlier bind is cleared.
        if (testSeries.details.languages.isNullOrEmpty()) {
            binding.languageText.setOnClickListener(null)
            binding.languageText.isClickable = false
            return
        }

        // The tap handler captures this series, so a recycled card shows the languages from its
        // latest bind.
        binding.languageText.setOnSafeClickListener {
            showLanguagesTemporarily(testSeries)
        }
    }

    // Lists at most four languages and summarises the rest as "+n more"
    private fun formatLanguages(testSeries: TestSeries): String {
        // A null list yields "", though bindLanguages only calls this for a non-null list.
        val languages = testSeries.details.languages ?: return ""
        val languageCount = languages.size
        return if (languageCount <= 4) {
            // List.toString gives "[English, Hindi]"; dropping the first and last character leaves
            // "English, Hindi".
            languages.toString().substring(1, languages.toString().length - 1)
        } else {
            // With six languages this gives the first four joined by ", ", then " +2 " and the
            // "more" string.
            languages.subList(0, 4).toString().substring(1, languages.subList(0, 4).toString().length - 1) +
                    " +" + (languageCount - 4) + " " + itemView.context.resources.getString(com.dornerio.tbapp.resource_module.R.string.more)
        }
    }

    // Shows the full language list in a popup that hides itself after five seconds
    private fun showLanguagesTemporarily(testSeries: TestSeries) {
        binding.languagesPopup.visibility = View.GONE

        // Uses the whole list, not the four-item summary shown on the card, with the brackets
        // stripped the same way.
        val langsText = testSeries.details.languages.toString()
        val cleanLangsText = langsText.substring(1, langsText.length - 1)
        binding.languagesPopupText.text = cleanLangsText

        binding.languagesPopup.visibility = View.VISIBLE
        // Each tap replaces any pending hide, so the popup stays for five seconds after the last tap.
        binding.languagesPopup.removeCallbacks(hideLanguagesPopup)
        binding.languagesPopup.postDelayed(hideLanguagesPopup, 5000)
    }

    fun bind(testSeries: TestSeries, itemEventListener: ItemEventListener?) {
        bindClickListener(testSeries, itemEventListener)
        bindDetails(testSeries)
        bindSections(testSeries)
        bindLanguages(testSeries)
        setupLanguageClick(testSeries)
    }

    companion object Factory {

        val layoutId = com.dornerio.tbapp.R.layout.exam_item_test_series_2

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): TestSeriesViewHolder {

            val binding: DetailCardBinding2 =
                    DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return TestSeriesViewHolder(context, binding)
        }
    }


}
