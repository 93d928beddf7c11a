/*
 * Tells RecyclerView's DiffUtil how to match and compare the mixed item types of a section list,
 * so list updates can be shown as moves, changes, inserts and removals. Each type pair is first
 * checked in areItemsTheSame to decide whether both values are the same item, usually by id or
 * another key field. Matched pairs then go to areContentsTheSame to decide whether the row needs
 * rebinding. Any pair of different types falls to the else branch and counts as different items.
 */
package app.sections2

import androidx.recyclerview.widget.DiffUtil
import app.livepanel.NoTestQuizModel
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.AllTestQuiz
import com.dornerio.tbapp.models.livePanel.model.HorizontalRv
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.ui.MonthYear
import section.SectionTitle

internal class SectionDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Example: two TestSeriesSectionTest values with id 7 but a changed field match here and then
     * fail the content check, so DiffUtil rebinds the row instead of removing and inserting it.
     */
    override fun areItemsTheSame(old: Any, o: Any): Boolean = when {
        old is TestSeriesSectionTest && o is TestSeriesSectionTest -> {
            old.id == o.id
        }
        old is Section && o is Section -> {
            old.id == o.id
        }
        old is SectionTitle && o is SectionTitle -> {
            old.titleResId == o.titleResId
        }
        old is SuggestedTests && o is SuggestedTests -> {
            // With the ?. access, two SuggestedTests that both lack a nested test compare null to
            // null and count as the same item.
            old.testSeriesSectionTest?.id == o.testSeriesSectionTest?.id
        }
        old is MonthYear && o is MonthYear -> {
            old.monthYear == o.monthYear
        }
        old is HorizontalRv && o is HorizontalRv -> {
            old == o
        }
        old is AllTestQuiz && o is AllTestQuiz -> {
            old == o
        }
        old is TestSeriesExploreSectionTitle && o is TestSeriesExploreSectionTitle -> {
            old== o
        }
        old is NoTestQuizModel && o is NoTestQuizModel -> {
            // Any two NoTestQuizModel values match, so such a row is kept rather than replaced
            // across updates.
            true
        }
        old is AppBannerData && o is AppBannerData -> {
            old == o
        }

        else -> false
    }

    /**
     * DiffUtil only calls this for pairs that areItemsTheSame accepted, and a false result makes
     * it rebind that row.
     */
    override fun areContentsTheSame(old: Any, o: Any): Boolean = when {
        old is TestSeriesSectionTest && o is TestSeriesSectionTest -> {
            old == o
        }
        old is Section && o is Section -> {
            old == o
        }
        old is SectionTitle && o is SectionTitle -> {
            old == o
        }
        old is SuggestedTests && o is SuggestedTests -> {
            old == o
        }
        old is MonthYear && o is MonthYear -> {
            old == o
        }
        old is HorizontalRv && o is HorizontalRv -> {
            old == o
        }
        old is AllTestQuiz && o is AllTestQuiz -> {
            // Only the type field is compared, so other changes to an AllTestQuiz do not trigger a
            // rebind.
            old.type == o.type
        }
        old is TestSeriesExploreSectionTitle && o is TestSeriesExploreSectionTitle -> {
            old.title === o.title
        }
        old is NoTestQuizModel && o is NoTestQuizModel -> {
            true
        }
        old is AppBannerData && o is AppBannerData -> {
            old.data == o.data
        }
        else -> false
    }
}
