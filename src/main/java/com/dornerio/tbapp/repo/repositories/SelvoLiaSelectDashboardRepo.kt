package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.ClassApi
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Data of the dashboard of a purchased Select class: leaderboard, stats, attendance, schedule,
 * announcements and today's live classes. The fetches are the extension functions and
 * continuations of this package.
 */
class SelvoLiaSelectDashboardRepo(private val resources: Resources) : BaseRepo() {

    internal val leaderboardApi: ClassApi = retrofit.create(ClassApi::class.java)

    /** Fields of today's classes that the dashboard reads. */
    internal val dailyScheduleProjection =
        "{\"classes\":{\"_id\":1,\"titles\":1,\"schedule\":{\"entityId\":1,\"entityName\":1,\"type\":1,\"startTime\":1,\"endTime\":1,\"isBooked\":1}}}"

    /** Start of the current local day, in the server's UTC format. */
    fun getDayStart(): String = formatServerTime(dayBound(0, 0, 0, 0))

    /** Last millisecond of the current local day, in the server's UTC format. */
    fun getDayEnd(): String = formatServerTime(dayBound(23, 59, 59, 999))

    /** A page of the class leaderboard; fields picks the board ("currentLeaders" or all time). */
    fun fetchClassLeaderboard(classId: String, fields: String, skip: Int, limit: Int): Single<ClassLeaderboard> =
        leaderboardApi.getClassLeaderboardRx(classId, fields, skip, limit, "")

    private fun dayBound(hour: Int, minute: Int, second: Int, millis: Int): Calendar =
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, second)
            set(Calendar.MILLISECOND, millis)
        }

    private fun formatServerTime(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(calendar.time)
}
