/*
 * Tells DiffUtil, per model type, when an old and a new feed entry are the same item and when that
 * item's contents are unchanged. Each check is a when over pairs of the same type, with a fallback
 * for all other pairs. DiffUtil only asks areContentsTheSame after areItemsTheSame has held.
 * Together the two methods therefore decide whether a change becomes a rebind or a removal plus an
 * insertion.
 */
package app.select.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse

class HomeItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * The fields compared per type decide which changes cause a rebind. For example, two
     * AldeRenCardData lists of equal size count as unchanged even if their entries differ.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is DailyScheduleDateResponse && newItem is DailyScheduleDateResponse -> {
                oldItem.dailyScheduleDateList == newItem.dailyScheduleDateList
            }
            // A LessonItemViewType that keeps its id but gets a different lessonResponse is the
            // same item with new contents, so its row is rebound in place.
            oldItem is LessonItemViewType && newItem is LessonItemViewType -> {
                oldItem.id == newItem.id &&
                        oldItem.lessonResponse == newItem.lessonResponse
            }
            oldItem is ScholarshipTest && newItem is ScholarshipTest -> {
                oldItem.data == newItem.data
            }

            oldItem is InstalmentDetails && newItem is InstalmentDetails -> {
                oldItem == newItem &&
                        oldItem._id == newItem._id &&
                        oldItem.paidAmount == newItem.paidAmount &&
                        oldItem.pendingAmount == newItem.pendingAmount
            }

            // Each step is null-safe, so two responses that both lack data or a card compare as
            // unchanged.
            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> {
                oldItem.data?.card?.id == newItem.data?.card?.id
            }

            // categories decide both identity and contents, so a changed list is never reported as
            // an in-place change.
            oldItem is ProgramCardContainer && newItem is ProgramCardContainer -> {
                oldItem.categories == newItem.categories
            }

            // areItemsTheSame already required equal aldeRen lists, so the sizes match whenever
            // DiffUtil reaches this check. A list whose entries changed shows up as a removed and
            // inserted item, not a rebind.
            oldItem is AldeRenCardData && newItem is AldeRenCardData -> {
                oldItem.aldeRen.size == newItem.aldeRen.size
            }
            else -> true
        }

    /**
     * The same types are also matched here on broader fields. LessonItemViewType is matched by id,
     * and other items count as the same item only when their types match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is DailyScheduleDateResponse && newItem is DailyScheduleDateResponse -> {
                oldItem == newItem
            }
            oldItem is ScholarshipTest && newItem is ScholarshipTest -> {
                oldItem == newItem
            }
            oldItem is InstalmentDetails && newItem is InstalmentDetails -> {
                oldItem == newItem
            }
            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> {
                oldItem.data == newItem.data
            }
            oldItem is ProgramCardContainer && newItem is ProgramCardContainer -> {
                oldItem.categories == newItem.categories
            }
            oldItem is AldeRenCardData && newItem is AldeRenCardData -> {
                oldItem.aldeRen == newItem.aldeRen
            }
            oldItem is LessonItemViewType && newItem is LessonItemViewType -> {
                oldItem.id == newItem.id
            }
            else -> oldItem.javaClass == newItem.javaClass
        }
    }
}
