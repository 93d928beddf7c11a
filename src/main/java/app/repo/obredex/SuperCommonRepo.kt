/*
 * Wraps a Retrofit service for goal pages, purchase and promotion state, tag stats, coupons and
 * leads, running each call on the base repository's I/O dispatcher via withContext so callers can
 * use it from any coroutine. Most getters force the reply to non-null with !!, so a null reply
 * surfaces as a NullPointerException in the caller, while the two tag-stat getters pass null
 * through. Goal selection and the bottom-curtain counter also write to AppPreferences.
 */
package app.repo.obredex

import app.network.api.ObreDexApi
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalPromotionStateResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepo
import app.goalstate.AppPreferences
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuperCommonRepo : BaseRepo() {
    /**
     * Built once per repository instance from the Retrofit client that BaseRepo supplies.
     */
    private val superCommonService = getRetrofit().create(ObreDexApi::class.java)

    suspend fun getGoalSaleBanner(groupId: String, countryCode: String = ""): GoalPromotionStateResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoalSaleBanner(groupId, countryCode)!!
        }
    }

    suspend fun getGoalPurchaseState(goalId: String): GoalPurchaseStateResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoalPurchaseState(goalId)!!
        }
    }

    suspend fun getGoalTitle(goalId: String, goalQuery: String): GoalResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoalPageData(goalId, goalQuery)!!
        }
    }

    suspend fun getGoalHasPass(goalId: String, language: String): GoalResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoalPage(goalId, language)!!
        }
    }

    suspend fun getLanguages(goalId: String): List<TagStats>? {
        return withContext(ioDispatcher) {
            // Same endpoint as getCourseTagsByLanguage but without a language, reading the
            // language list field; a null reply or null data yields null.
            superCommonService.getTagStatsForGoal(goalId)?.data?.dalteViaLanguages
        }
    }

    suspend fun getCourseTagsByLanguage(language: String, goalId: String): List<TagStats>? {
        return withContext(ioDispatcher) {
            // Passing a language narrows the stats, and the classes field is returned, or null
            // when the reply or its data is missing.
            superCommonService.getTagStatsForGoal(goalId, language)?.data?.classes
        }
    }

    suspend fun getBestCoupon(goalId: String = ""): DynamicCouponResponse {
        return withContext(ioDispatcher) {
            // Unlike the other getters, the service result is returned as given, with no null
            // assertion.
            superCommonService.getBestCoupon(goalId)
        }
    }

    suspend fun postSelectedGoal(goalId: String, language: String) {
        return withContext(ioDispatcher) {
            // withContext waits for this child job, so the function returns only after the
            // preference write and then the selectGoal request have both finished; the goal id is
            // stored locally before the request goes out.
            launch {
                AppPreferences.setSelectedGoalId(goalId)
                superCommonService.selectGoal(goalId, language)
            }
        }
    }

    suspend fun setTestSeriesBottomCurtainPopupShown() {
        return withContext(ioDispatcher) {
            AppPreferences.incrementTestSeriesBottomCurtain()
        }
    }

    suspend fun postJoinGoalLead(goalId: String, buyableTitle: String = "", buyableType: String = "") {
        // Fixed action "join_goal" and type "goal", the goal as parent, and the two optional
        // strings (empty by default) copied into the product fields.
        val postLeadBody = PostLeadBody()
        postLeadBody.action = "join_goal"
        postLeadBody.parentId = goalId
        postLeadBody.type = "goal"
        postLeadBody.prodType = buyableTitle
        postLeadBody.prodId = buyableType
        withContext(ioDispatcher) {
            superCommonService.createLead(postLeadBody)
        }
    }

    suspend fun postDownloadCourseCurriculumDownloaded(goalId: String) {
        // Same lead shape as the join-goal lead but with action "download_course_curriculum" and
        // no product fields set.
        val postLeadBody = PostLeadBody()
        postLeadBody.action = "download_course_curriculum"
        postLeadBody.type = "goal"
        postLeadBody.parentId = goalId
        return withContext(ioDispatcher) {
            superCommonService.createLead(postLeadBody)
        }
    }

    /** The goal's promotion state (its sale banner and bottom-curtain components). */
    suspend fun getGoalPromotionState(goalId: String): GoalPromotionStateResponse {
        return withContext(ioDispatcher) {
            // Same endpoint as getGoalSaleBanner, called with the goal id alone.
            superCommonService.getGoalSaleBanner(goalId)!!
        }
    }
}
