/*
 * Wraps FacultyApi educator calls: each request runs inside BaseRepo's safeAsync, is awaited, and
 * is reduced to its payload, so callers get a null or false result instead of a response object.
 * The follow and follow-status calls read the student id from AppPreferences at call time.
 */
package app.educator

import app.goalstate.AppPreferences
import app.network.api.FacultyApi
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.faculty.follow.request.FollowRequestModel
import com.dornerio.tbapp.models.tb_super.faculty.follow.status.FollowerInfo
import com.dornerio.tbapp.network.BaseRepo
import kotlin.coroutines.cancellation.CancellationException

class EducatorRepository : BaseRepo() {
    private val educatorApi = getRetrofit().create(FacultyApi::class.java)

    /**
     * Sends "follow" when follow is true, otherwise "unfollow". A null response or a null success
     * flag becomes false.
     */
    suspend fun followEducator(follow: Boolean, educatorId: String): Boolean {
        val followResponse = safeAsync {
            educatorApi.followEducator(
                FollowRequestModel(
                    educatorId,
                    AppPreferences.buildStudentFromPrefs()._id
                ), if (follow) "follow" else "unfollow", educatorId
            )
        }.await()
        return followResponse?.success ?: false
    }

    /**
     * The educatorsId string is passed unchanged as one argument.
     */
    suspend fun getEducatorsByIds(educatorsId: String): List<GoalFaculty>? {
        val educatorResponse = safeAsync {
            educatorApi.getMultipleEducators(educatorsId)
        }.await()
        return educatorResponse?.data?.faculty
    }

    suspend fun getFollowStatus(educatorId: String): FollowerInfo? {
        val educatorResponse = safeAsync {
            val studentId = AppPreferences.buildStudentFromPrefs()._id
            educatorApi.getFacultyFollowStatus(studentId, educatorId)
        }.await()
        return educatorResponse?.data?.followerInfo
    }

    suspend fun getIndividualEducator(
        educatorId: String,
        studentId: String = ""
    ): GoalFaculty? {
        return try {
            val res =
                safeAsync {
                    educatorApi.getEducatorDetails(
                        educatorId,
                        studentId
                    )
                }.await()
            return res?.data?.faculty
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
