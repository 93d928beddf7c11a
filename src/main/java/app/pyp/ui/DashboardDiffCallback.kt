/*
 * Tells the list differ, for the mixed items of the previous-year-paper dashboard, when an old and
 * a new entry are the same row and when that row needs no rebind. Each check pairs old and new by
 * runtime type, then compares one key per type. Two items of different types, or of a type not
 * listed, never match, so the differ removes the old row and inserts the new one.
 * PypDashboardAdapter hands this callback to its ListAdapter, so every submitted list is compared
 * through it.
 */
package app.pyp.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

class DashboardDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            (oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2) -> {
                // A section title is keyed on its cta alone, so two titles with equal cta count as
                // one row even when their other fields differ.
                oldItem.cta == newItem.cta
            }
            (oldItem is StudentTargetsResponse && newItem is StudentTargetsResponse) -> {
                // Any two StudentTargetsResponse values match, so a new one takes the old one's
                // place rather than being removed and inserted.
                true
            }
            (oldItem is TestPassStartsFrom && newItem is TestPassStartsFrom) -> {
                oldItem.haveTestPass == newItem.haveTestPass
            }
            (oldItem is ReferralCardResponse && newItem is ReferralCardResponse) -> {
                // The chain is null-safe: if both sides lack data or card, null == null makes them
                // match.
                oldItem.data?.card?.id == newItem.data?.card?.id
            }
            (oldItem is TargetSuperGroupResponse && newItem is TargetSuperGroupResponse) -> {
                oldItem.data?.superGroup == newItem.data?.superGroup
            }
            (oldItem is SuperGroupTargets_PyPResponse && newItem is SuperGroupTargets_PyPResponse) -> {
                // The grouped targets block is identified by its type alone; whether it rebinds is
                // decided by the targets comparison in areContentsTheSame.
                true
            }
            (oldItem is Target && newItem is Target) -> {
                oldItem.id == newItem.id
            }
            (oldItem is SearchQuery && newItem is SearchQuery) -> {
                oldItem.query == newItem.query
            }
            (oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test) -> {
                oldItem.id == newItem.id
            }
            else -> false
        }
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame accepted; false makes the adapter
     * rebind that row with the new item.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            (oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2) -> {
                oldItem.cta == newItem.cta
            }
            (oldItem is StudentTargetsResponse && newItem is StudentTargetsResponse) -> {
                // Always true, so a matched StudentTargetsResponse row is never rebound when a new
                // list is submitted, even if its data changed.
                true
            }
            (oldItem is TestPassStartsFrom && newItem is TestPassStartsFrom) -> {
                oldItem.haveTestPass == newItem.haveTestPass
            }
            (oldItem is ReferralCardResponse && newItem is ReferralCardResponse) -> {
                oldItem.data?.card?.id == newItem.data?.card?.id
            }
            (oldItem is TargetSuperGroupResponse && newItem is TargetSuperGroupResponse) -> {
                oldItem.data?.superGroup == newItem.data?.superGroup
            }
            (oldItem is SuperGroupTargets_PyPResponse && newItem is SuperGroupTargets_PyPResponse) -> {
                // This is the only branch that differs from areItemsTheSame: the row rebinds when
                // the targets of data are not equal by the equals of their type.
                oldItem.data?.targets == newItem.data?.targets
            }
            (oldItem is Target && newItem is Target) -> {
                oldItem.id == newItem.id
            }
            (oldItem is SearchQuery && newItem is SearchQuery) -> {
                oldItem.query == newItem.query
            }
            (oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test) -> {
                oldItem.id == newItem.id
            }
            else -> false
        }
    }
}
