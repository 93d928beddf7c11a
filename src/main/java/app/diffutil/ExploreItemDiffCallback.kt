/*
 * Tells the RecyclerView DiffUtil whether two entries of a mixed explore list are the same entry
 * and whether that entry's shown content changed. Each method runs a chain of type checks in which
 * only a pair of the same class can match, so a pair of two different classes always gives false.
 * For wrapper items holding lists, identity is decided element by element by the two comparators
 * kept as fields. DiffUtil calls areContentsTheSame only for pairs that areItemsTheSame accepted.
 */
package app.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.HowItWorks
import com.dornerio.tbapp.models.passes.models.TestPassNotice
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.explore.EnrolledExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeries.explore.YourExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import livepanel.LivePanelDiffCallback
import testseries2.TestSeriesDiffCallback

/**
 * Typed as Any so one adapter list can mix section titles, passes, list wrappers and cards under a
 * single callback.
 */
class ExploreItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Created once and reused on every call. It is used only by areItemsTheSame, to match enrolled
     * test series pairwise by index.
     */
    private val testSeriesComparator = TestSeriesDiffCallback()
    /**
     * Created once and reused on every call. It is used only by areItemsTheSame, to match live
     * panel entries pairwise by index.
     */
    private val livePanelComparator = LivePanelDiffCallback()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        // The start value is the popular test series id match. Every later check overwrites it
        // only for its own type pair, so unrelated types keep this false.
        var changed = (oldItem is PopularTestSeries && newItem is PopularTestSeries
            && (oldItem.id == newItem.id))

        // This can only raise the value to true. Unequal text leaves the false from the line
        // above.
        if (oldItem is ViewAttemptedTestCard && newItem is ViewAttemptedTestCard && oldItem.text == newItem.text) {
            changed = true
        }

        // These titles carry no key, so any two of them count as the same entry.
        if (oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle) {
            changed = true
        } else if (oldItem is EnrolledExamsSectionTitleViewAllViewType && newItem is EnrolledExamsSectionTitleViewAllViewType) {
            // Titled headers match by title. A renamed header is therefore seen by DiffUtil as one
            // removal plus one insertion.
            changed = oldItem.title == newItem.title
        } else if (oldItem is YourExamsSectionTitleViewAllViewType && newItem is YourExamsSectionTitleViewAllViewType) {
            changed = oldItem.title == newItem.title
        } else if (oldItem is LivePanelSectionTitleViewType && newItem is LivePanelSectionTitleViewType) {
            changed = oldItem.title == newItem.title
        } else if (oldItem is TBPass && newItem is TBPass) {
            changed = true
        } else if (oldItem is TestPassStartsFrom && newItem is TestPassStartsFrom) {
            changed = true
        } else if (oldItem is TestPassCouponItem && newItem is TestPassCouponItem) {
            changed = true
        } else if (oldItem is EnrolledTests && newItem is EnrolledTests) {
            // Every compared pair must match; an empty old list keeps the previous value
            var areAllTestSeriesItemTheSame = changed
            // A new list shorter than the old one skips the loop, so the value stays false.
            // Example: old [A, B] and new [A, B, C] compare index 0 and index 1 only, so the extra
            // C does not prevent a match.
            if (newItem.testSeries.size >= oldItem.testSeries.size) {
                for (index in 0 until oldItem.testSeries.size) {
                    areAllTestSeriesItemTheSame =
                        testSeriesComparator.areItemsTheSame(
                            oldItem.testSeries[index],
                            newItem.testSeries[index]
                        )
                    if (!areAllTestSeriesItemTheSame) break
                }
            }
            changed = areAllTestSeriesItemTheSame
        } else if (oldItem is LivePanelWrapper && newItem is LivePanelWrapper) {
            // Same all-pairs rule as the enrolled tests branch; an empty old list leaves the value
            // false.
            var areAllLivePanelItemTheSame = changed
            // A new list shorter than the old one gives false, as above. Extra trailing entries in
            // the new list are never compared.
            if (newItem.livePanelList.size >= oldItem.livePanelList.size) {
                for (index in 0 until oldItem.livePanelList.size) {
                    areAllLivePanelItemTheSame =
                        livePanelComparator.areItemsTheSame(
                            oldItem.livePanelList[index],
                            newItem.livePanelList[index]
                        )
                    if (!areAllLivePanelItemTheSame) break
                }
            }
            changed = areAllLivePanelItemTheSame
        } else if (oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle) {
            changed = true
        } else if (oldItem is EnrolledExamsSectionTitleViewAllViewType && newItem is EnrolledExamsSectionTitleViewAllViewType) {
            changed = true
        } else if (oldItem is YourExamsSectionTitleViewAllViewType && newItem is YourExamsSectionTitleViewAllViewType) {
            changed = true
        } else if (oldItem is LivePanelSectionTitleViewType && newItem is LivePanelSectionTitleViewType) {
            changed = true
        } else if (oldItem is HowItWorks && newItem is HowItWorks) {
            changed = true
        } else if (oldItem is TestCategoryResponse && newItem is TestCategoryResponse) {
            // Identity here uses equals on the whole data payload. The content check below then
            // always reports no change for a matched pair.
            changed = oldItem.data == newItem.data
        } else if (oldItem is TestPassNotice && newItem is TestPassNotice) {
            changed = true
        } else if (oldItem is TestPassNoticeItem && newItem is TestPassNoticeItem) {
            changed = true
        }

        // This check sits outside the chain and is the only one that handles this type.
        if (oldItem is ReferralCardResponse && newItem is ReferralCardResponse) {
            changed = oldItem.data == newItem.data
        }
        return changed
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both coupon flags must be true. Two passes with the same id and price but no coupon
        // applied count as changed content and are rebound. The TBPass branch below recomputes
        // this same value.
        var changed = (oldItem is TBPass && newItem is TBPass && oldItem._id == newItem._id &&
            oldItem.newPricePerMonth == newItem.newPricePerMonth && oldItem.isCouponApplied &&
            newItem.isCouponApplied)

        if (oldItem is PopularTestSeries && newItem is PopularTestSeries) {
            // Relies on the class's equals for the whole object.
            changed = oldItem == newItem
        } else if (oldItem is TBPass && newItem is TBPass) {
            changed = oldItem._id == newItem._id &&
                oldItem.newPricePerMonth == newItem.newPricePerMonth && oldItem.isCouponApplied &&
                newItem.isCouponApplied
        } else if (oldItem is TestPassStartsFrom && newItem is TestPassStartsFrom) {
            // Applies the TBPass rule to the nested pass, including the requirement that both
            // coupon flags are true.
            changed = oldItem.tbPass._id == newItem.tbPass._id &&
                oldItem.tbPass.newPricePerMonth == newItem.tbPass.newPricePerMonth && oldItem.tbPass.isCouponApplied &&
                newItem.tbPass.isCouponApplied
        } else if (oldItem is EnrolledTests && newItem is EnrolledTests) {
            // contentEquals needs the same size and equal elements in the same order. Example: [A,
            // B] against [A, B, C] gives false.
            changed = oldItem.testSeries.toTypedArray().contentEquals(newItem.testSeries.toTypedArray())
        } else if (oldItem is LivePanelWrapper && newItem is LivePanelWrapper) {
            changed = oldItem.livePanelList.toTypedArray().contentEquals(newItem.livePanelList.toTypedArray())
        } else if (oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle) {
            changed = true
        } else if (oldItem is EnrolledExamsSectionTitleViewAllViewType && newItem is EnrolledExamsSectionTitleViewAllViewType) {
            changed = true
        } else if (oldItem is YourExamsSectionTitleViewAllViewType && newItem is YourExamsSectionTitleViewAllViewType) {
            changed = true
        } else if (oldItem is LivePanelSectionTitleViewType && newItem is LivePanelSectionTitleViewType) {
            changed = true
        } else if (oldItem is HowItWorks && newItem is HowItWorks) {
            changed = true
        } else if (oldItem is TestCategoryResponse && newItem is TestCategoryResponse) {
            changed = true
        } else if (oldItem is TestPassNotice && newItem is TestPassNotice) {
            // If either side has no current test pass, the notice is reported as changed even when
            // both objects are equal.
            changed = if (oldItem.currentTestPass != null &&
                newItem.currentTestPass != null
            ) {
                oldItem == newItem
            } else {
                false
            }
        } else if (oldItem is TestPassNoticeItem && newItem is TestPassNoticeItem) {
            // Only the subtitle and the call to action are compared, so changes to other fields do
            // not cause a rebind.
            changed = oldItem.subTitle == newItem.subTitle && oldItem.cta == newItem.cta
        } else if (oldItem is ViewAttemptedTestCard && newItem is ViewAttemptedTestCard) {
            changed = oldItem.text == newItem.text
        }

        // This check sits outside the chain, so it alone decides the result for coupon items.
        if (oldItem is TestPassCouponItem && newItem is TestPassCouponItem) {
            changed = oldItem.couponCode == newItem.couponCode
        }

        if (oldItem is ReferralCardResponse && newItem is ReferralCardResponse) {
            // The safe calls make two missing ids equal. Example: if both data values are null,
            // null == null gives true and no rebind happens.
            changed = oldItem.data?.card?.id == newItem.data?.card?.id
        }

        return changed
    }
}
