/*
 * Wraps the StudentService built from BaseRepo's retrofit and exposes student endpoints either as
 * suspend functions or as RxJava Singles. Each public member forwards to one service call, passing
 * empty field filters or a built projection string. The service is force-unwrapped in every call,
 * so any use fails with a NullPointerException if retrofit was null at construction.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentService
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.dashboard.StudentLocation
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse
import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse
import com.dornerio.tbapp.models.ui.AttemptedTestResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class StudentRepository: BaseRepo() {

    /**
     * Null when retrofit is null, because of the safe call.
     */
    private val service: StudentService? = retrofit?.create(StudentService::class.java)

    fun updateStudentLocation(studentLocation: StudentLocation, stateName: String): Single<Any> {

        // Only an exact empty string picks the stateless endpoint; a blank value such as " " is
        // still sent as the state.
        return if (stateName == "") {
            service!!.postPartialLocation(studentLocation.lat, studentLocation.lng, studentLocation.timeStamp)
        } else {
            service!!.postPartialLocationWithState(studentLocation.lat, studentLocation.lng, studentLocation.timeStamp, stateName)
        }
    }

    suspend fun fetchEventStudent(): EventGsonStudent {

        return service!!.getAsyncStudent()

    }

    suspend fun fetchUserPassDetails(): UserPassDetailsData {

        return service!!.getPassDetails()

    }

    suspend fun fetchAttemptedTestById(id: Long): AttemptedTestResponse{

        // An empty fields string is sent as the field filter.
        return service!!.getTestSubmissionsById("", id)

    }

    /**
     * A null sort is passed through to the service unchanged.
     */
    suspend fun fetchJallaRix(id: Long, projection: Boolean, sort:String?, limit: Int): AttemptedTestResponse{

        return service!!.getTargetTestSubmissions(
            fields = "",
            studentId = id,
            limit = limit,
            projection = projection,
            sort = sort)

    }

    suspend fun fetchAttemptedTestList(id: Long, projection: Boolean, sort:String?, limit: Int): AttemptedTestResponse{

        // This is the same request shape as fetchJallaRix, but it goes to getTestSubmissions
        // instead of getTargetTestSubmissions.
        return service!!.getTestSubmissions(
            fields = "",
            studentId = id,
            limit = limit,
            projection = projection,
            sort = sort)

    }

    suspend fun fetchBlockedUserDetails(string: String?): BlockedUserDetails{

        return service!!.getLoginState(string)

    }

    /**
     * A getter, so each read calls getReferralLeaderboard again and returns a new Single.
     */
    val leaderBoard: Single<LeaderBoardResponse>
        get() = service!!.getReferralLeaderboard(leaderBoardFields())

    /**
     * Builds a JSON projection that sets the same seven keys to 1 under both leaderBoardDetails
     * and studentDetails.
     */
    private fun leaderBoardFields(): String = "{\"leaderBoardDetails\":" + "{\"count\":1,\"name\":1,\"image\":1,\"point\":1,\"rank\":1,\"sid\":1,\"sum\":1}," + "\"studentDetails\":" + "{\"count\":1,\"name\":1,\"image\":1,\"point\":1,\"rank\":1,\"sid\":1,\"sum\":1}}"

    /**
     * The identity map emits exactly what userPassDetailsSource emits; each read calls
     * getPassDetailsStream again.
     */
    val userPassDetails: Single<UserPassDetailsData>
        get() = userPassDetailsSource.map { it }

    val userPassDetailsSource: Single<UserPassDetailsData>
        get() = service!!.getPassDetailsStream()

    val userStats: Single<UserStatsResponse>
        get() = service!!.getDoubtStats()

    /**
     * Defaults to false, which is forwarded as forceFetch.
     */
    suspend fun getPremiumStatus(doNotFetchFromCache: Boolean = false): TbSelectUserPremiumStatusResponse {
        return service!!.getPremiumInfo(forceFetch = doNotFetchFromCache)
    }

}
