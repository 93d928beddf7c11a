/*
 * Tells DiffUtil how to match and compare the mixed rows of MixedItemAdapter, which hands an
 * instance to ListAdapter. Two items are matched only when both belong to the same one of the
 * eight listed types, and then by equals. Any pair of different or unlisted types counts as two
 * different items, so DiffUtil removes the old row and inserts the new one.
 */
package quizzes

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.android.ui.activities.quizzes.models.NoItems
import com.dornerio.tbapp.models.exam.Category
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * DiffUtil calls this first, and only pairs that return true go on to areContentsTheSame.
     * Because identity is decided by equals, whatever equals compares for a type also decides
     * whether a row is kept and rebound or replaced.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        var isTheSame = false
        if (oldItem is LivePanelSectionTitleViewType && newItem is LivePanelSectionTitleViewType) isTheSame = oldItem == newItem
        if (oldItem is ViewAttemptedTestCard && newItem is ViewAttemptedTestCard) isTheSame = oldItem == newItem
        if (oldItem is AllQuizzesItem && newItem is AllQuizzesItem) isTheSame = oldItem == newItem
        if (oldItem is LivePanelWrapper && newItem is LivePanelWrapper) isTheSame = oldItem == newItem
        if (oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest) isTheSame = oldItem == newItem
        if (oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle) isTheSame = oldItem == newItem
        if (oldItem is NoItems && newItem is NoItems) isTheSame = oldItem == newItem
        if (oldItem is Category && newItem is Category) isTheSame = oldItem == newItem
        return isTheSame
    }

    /**
     * Reached only for pairs that areItemsTheSame matched. The first three types return true
     * whenever both items share the type, so a matched pair of them is never rebound. NoItems is
     * compared by resourceId alone, and the remaining types repeat the equals check.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        var isTheSame = false
        if (oldItem is LivePanelSectionTitleViewType && newItem is LivePanelSectionTitleViewType) isTheSame = true
        if (oldItem is ViewAttemptedTestCard && newItem is ViewAttemptedTestCard) isTheSame = true
        if (oldItem is AllQuizzesItem && newItem is AllQuizzesItem) isTheSame = true
        if (oldItem is LivePanelWrapper && newItem is LivePanelWrapper) isTheSame = oldItem == newItem
        if (oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest) isTheSame = oldItem == newItem
        if (oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle) isTheSame = oldItem == newItem
        if (oldItem is NoItems && newItem is NoItems) isTheSame = oldItem.resourceId == newItem.resourceId
        if (oldItem is Category && newItem is Category) isTheSame = oldItem == newItem
        return isTheSame
    }
}
