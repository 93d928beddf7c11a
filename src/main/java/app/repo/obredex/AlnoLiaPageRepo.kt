/*
 * Fetches goal-page data from three Retrofit services and posts goal-related events for the
 * goal-page screen. Each call switches onto ioDispatcher, so callers can invoke it from any
 * coroutine context. Most reads go through getGoalPageData with a JSON projection string that
 * picks which goal properties the server returns, and the title and sectionPitch projections are
 * fixed getters. Several reads force the result non-null with !!, so a null body reaches the
 * caller as a NullPointerException. The write calls return nothing to the caller.
 */
package app.repo.obredex

import app.network.api.AlnoLiaService
import app.network.api.StudentService
import app.network.api.ObreDexApi
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlnoLiaPageRepo : BaseRepo() {
    private val superCommonService = retrofit.create(ObreDexApi::class.java)
    private val goalSubPageRepo = getRetrofit().create(AlnoLiaService::class.java)
    private val eventService = retrofit.create(StudentService::class.java)
    /**
     * Projection that asks only for the goal's title; the getter rebuilds the same string on each
     * access.
     */
    private val titleQuery: String
        get() = "{\"goal\": {\"properties\":{\"title\":1}}}"
    private val sectionPitchQuery: String
        get() = "{\"goal\": {\"properties\":{\"sectionPitch\":{\"type\": 1, \"images\":{\"url\":1,\"theme\":1}}}}}"

    /**
     * Calls getGoalFaculty with the fixed arguments "allFaculty", 0 and 10; a null response throws
     * NullPointerException from !!.
     */
    suspend fun getTopFaculty(goalId: String): GoalFacultyResponse = withContext(ioDispatcher) {
        return@withContext superCommonService.getGoalFaculty(
            goalId,
            "allFaculty",
            0,
            10
        )!!
    }

    /**
     * Builds a lead with action faq_click, using prodId as both the product and parent id and an
     * empty prodType. The createLead result is discarded.
     */
    suspend fun postFAQClickedLeadAPI(prodId : String, mobile : String?) {
        val request = PostLeadBody()
        request.action = "faq_click"
        request.prodId = prodId
        request.parentId = prodId
        request.prodType = ""
        request.type = "goal"
        // A null mobile leaves the field at whatever PostLeadBody sets by default.
        mobile?.let { request.mobile = it }
        withContext(ioDispatcher) {
            return@withContext superCommonService.createLead(
                request
            )
        }
    }

    /**
     * Sends the chosen goal and optional parent id to selectGoal; no result is returned.
     */
    suspend fun postSelectedGoal(goalId: String, parentId : String?) {
        withContext(ioDispatcher) {
            // Fire-and-forget: the caller does not wait for the response
            launch {
                superCommonService.selectGoal(goalId, parentId)
            }
        }
    }

    /**
     * The default empty properties string is passed through unchanged as the projection; a null
     * response throws from !!.
     */
    suspend fun getGoalDetails(goalId: String, properties: String = ""): GoalResponse {
        return withContext(ioDispatcher) {
            return@withContext superCommonService.getGoalPageData(goalId, properties)!!
        }
    }

    /**
     * Uses sectionPitchQuery so only the sectionPitch type and each image's url and theme come
     * back.
     */
    suspend fun getGoalSectionPitchImages(goalId: String): GoalResponse {
        return withContext(ioDispatcher) {
            return@withContext superCommonService.getGoalPageData(
                goalId,
                sectionPitchQuery
            )!!
        }
    }

    suspend fun getGoalSubscriptions(
        goalId: String,
        classes: String = "",
        searchTerm: Boolean = false,
        tagId: String = "",
        isPaid: Boolean = false,
        // No subscriptions are cached here, so every call already asks the server.
        forceRefresh: Boolean = false
    ): GoalSubscriptionsResponse {
        // For example, classes "6-7-8" is sent as "6,7,8", while "6" is sent unchanged.
        return withContext(ioDispatcher) {
            // Classes joined with '-' are sent comma-separated
            val classList =
                if (classes.contains("-")) classes.split("-").joinToString(
                    ","
                ) else classes
            // The tag id is passed only when it is non-empty, using the five-argument call;
            // otherwise the four-argument call omits it.
            if (tagId.isNotEmpty()) {
                return@withContext goalSubPageRepo.getGoalSubscriptions(
                    goalId,
                    classList,
                    searchTerm,
                    isPaid,
                    tagId
                )
            } else {
                return@withContext goalSubPageRepo.getGoalSubscriptions(
                    goalId,
                    classList,
                    searchTerm,
                    isPaid
                )
            }
        }
    }

    suspend fun getGoalTitle(goalId: String): GoalResponse {
        return withContext(ioDispatcher) {
            return@withContext superCommonService.getGoalPageData(goalId, titleQuery)!!
        }
    }

    suspend fun getPlanPageComponentSequence(): List<UIComponent> {
        return withContext(ioDispatcher) {
            val response = superCommonService.getPageComponentSequence("alnoLiaPage")
            // A null response, or a success flag other than true, yields an empty list rather than
            // throwing.
            if (response?.success == true) {
                // Only the first parent component is used, and only if its type is
                // alnoLiaPage. Hidden entries are dropped, the rest are sorted by
                // ascending weight, and any null along the chain yields an empty list.
                return@withContext response.data.parentComponents?.firstOrNull()?.takeIf { it.type == "alnoLiaPage" }
                    ?.componentSequences
                    ?.filter { !it.isHidden }
                    ?.sortedBy { it.weight }
                    ?.toList() ?: emptyList()
            } else {
                return@withContext emptyList()
            }
        }
    }

    /**
     * The projection asks the student endpoint for only the goalSubs field.
     */
    suspend fun getStudentGoalSubs(): EventGsonStudent {
        return withContext(ioDispatcher) {
            return@withContext eventService.getAsyncStudent(
                "{\"goalSubs\":1}"
            )
        }
    }
}
