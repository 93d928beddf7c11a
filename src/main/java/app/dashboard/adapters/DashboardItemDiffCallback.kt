/*
 * Decides, for a RecyclerView ListAdapter whose list mixes unrelated model types, whether an old
 * and a new entry are the same row and whether that row must be rebound. Both methods test the
 * pair against the same ten model types and apply a rule for each type. A pair of different types,
 * or of a type with no branch, always gives false. DiffUtil asks areContentsTheSame only for pairs
 * that areItemsTheSame accepted, so the contents rules here only ever see items already equal by
 * ==.
 */
package app.dashboard.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisQuestionAttemptedAndAnalysisData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassProgressData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.LearningNotStarted
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

class DashboardItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Returning true keeps the bound view as it is, and returning false makes DiffUtil rebind the
     * row. A field that a rule below leaves out can therefore change without the row being
     * redrawn.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is AnnouncementsList && newItem is AnnouncementsList -> {
                oldItem.announcements ==  newItem.announcements
            }

            oldItem is PurchasedTodayLiveClasses && newItem is PurchasedTodayLiveClasses -> {
                // Only the number of modules is compared. An old list of 3 modules and a new list
                // of 3 different modules gives true, and the row keeps its old content. 3 against
                // 4 gives false, and the row is rebound.
                if(oldItem.moduleList.size != newItem.moduleList.size)
                    false
                else
                    true
            }

            oldItem is ClassAnalysisRankAndScoreData && newItem is ClassAnalysisRankAndScoreData -> {
                oldItem.myRank ==  newItem.myRank
            }

            oldItem is ClassAnalysisQuestionAttemptedAndAnalysisData && newItem is ClassAnalysisQuestionAttemptedAndAnalysisData -> {
                oldItem.myAccuracy ==  newItem.myAccuracy
            }

            oldItem is ClassProgressData && newItem is ClassProgressData -> {
                if(oldItem.classProgress != newItem.classProgress)
                    false
                else
                    true
            }

            oldItem is ClassLeaderboardItemList && newItem is ClassLeaderboardItemList -> {
                oldItem.leaderboardLength ==  newItem.leaderboardLength
            }

            oldItem is CourseNotStarted && newItem is CourseNotStarted -> {
                oldItem.classFrom ==  newItem.classFrom
            }

            oldItem is LearningNotStarted && newItem is LearningNotStarted -> {
                // Every LearningNotStarted pair counts as unchanged, so a diff never rebinds this
                // row.
                true
            }

            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> {
                oldItem.data == newItem.data
            }

            oldItem is InstalmentDetails && newItem is InstalmentDetails -> {
                // Passes only when the whole objects are equal and, on top of that, the id, paid
                // amount and pending amount all match.
                oldItem == newItem
                        && oldItem._id == newItem._id
                        && oldItem.paidAmount == newItem.paidAmount
                        && oldItem.pendingAmount == newItem.pendingAmount
            }

            else -> false
        }
    }

    /**
     * Identity is plain equality for each listed type. An item whose fields change is therefore
     * seen as a removed row plus an inserted one, not as an update. Types with no branch, such as
     * CurrentActivityData or SkillCoursesBanner that the adapter also shows, never match and are
     * always replaced.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is AnnouncementsList && newItem is AnnouncementsList -> {
                oldItem == newItem
            }

            oldItem is PurchasedTodayLiveClasses && newItem is PurchasedTodayLiveClasses -> {
               oldItem == newItem
            }

            oldItem is ClassAnalysisRankAndScoreData && newItem is ClassAnalysisRankAndScoreData -> {
               oldItem == newItem
            }

            oldItem is ClassAnalysisQuestionAttemptedAndAnalysisData && newItem is ClassAnalysisQuestionAttemptedAndAnalysisData -> {
                oldItem == newItem
            }

            oldItem is ClassProgressData && newItem is ClassProgressData -> {
                oldItem == newItem
            }

            oldItem is ClassLeaderboardItemList && newItem is ClassLeaderboardItemList -> {
                oldItem == newItem
            }

            oldItem is CourseNotStarted && newItem is CourseNotStarted -> {
                oldItem == newItem
            }

            oldItem is LearningNotStarted && newItem is LearningNotStarted -> {
                oldItem == newItem
            }

            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> {
                oldItem == newItem
            }

            oldItem is InstalmentDetails && newItem is InstalmentDetails -> {
                oldItem == newItem
            }

            else -> false
        }
    }
}
