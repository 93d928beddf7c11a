package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.ClassApi
import app.network.api.CourseApi
import app.network.api.ReferralApi
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.LearningNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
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

    internal val referralService: ReferralApi = retrofit.create(ReferralApi::class.java)

    /** The referral service under the name the referral card fetch uses. */
    internal val referralApi: ReferralApi get() = referralService

    internal val classProgressRepo = ClassProgressRepo()

    /** The course dashboard repository, for the course requests of this dashboard's fetches. */
    internal val skillProgressBuilder: SkillProgressBuilder by lazy { SkillProgressBuilder(resources) }

    /** The last dashboard list, which filterCachedAnnouncements and removeInstalmentDetails edit. */
    private var dashboardItems = ArrayList<Any>()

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

    /** The rows of the board that fields named ("currentLeaders" or "leaderboard"). */
    fun toLeaderboardDetails(response: ClassLeaderboard, fields: String): List<ClassLeaderboardItemDetails>? =
        if (fields == "currentLeaders") response.data?.currentLeaders else response.data?.leaderboard

    /**
     * The dashboard of a class that has started: the pending instalments due within 120 hours (as
     * the pass page's dashboard keeps them), where the student left off (or a "not started" card),
     * the class announcements and the referral card. Parts that fail are left out.
     */
    suspend fun fetchOngoingDashboard(
        classId: String,
        className: String,
        showLiveClasses: Boolean,
        showLeaderboard: Boolean,
        isRescheduledAvailable: Boolean
    ): List<Any> {
        val currentActivity = safeAsync { currentActivityFetch(classId) }
        val announcements = safeAsync { AnnouncementDataContinuation(this@SelvoLiaSelectDashboardRepo, classId)() }
        val referral = safeAsync { ReferralDataContinuation(this@SelvoLiaSelectDashboardRepo, classId)() }
        val instalments = safeAsync { EmiPendingResponseContinuation(this@SelvoLiaSelectDashboardRepo, classId)() }
        val items = ArrayList<Any>(dueInstalments(instalments.await()))
        val activity = currentActivity.await()
        if (activity?.data?.currentActivity?.moduleId.isNullOrEmpty()) items.add(LearningNotStarted())
        else items.add(activity!!)
        announcements.await()?.data?.let { if (it.announcements.isNotEmpty()) items.add(it) }
        referral.await()?.let { if (it.success == true && it.data?.card != null) items.add(it) }
        dashboardItems = items
        return ArrayList(items)
    }

    /**
     * The dashboard of a class that has not started yet: the pending instalments, the start date
     * card, the class announcements and the referral card. Parts that fail are left out.
     */
    suspend fun fetchUpcomingDashboard(
        classId: String,
        className: String,
        classFrom: String,
        isRescheduledAvailable: Boolean
    ): List<Any> {
        val announcements = safeAsync { AnnouncementDataContinuation(this@SelvoLiaSelectDashboardRepo, classId)() }
        val referral = safeAsync { ReferralDataContinuation(this@SelvoLiaSelectDashboardRepo, classId)() }
        val instalments = safeAsync { EmiPendingResponseContinuation(this@SelvoLiaSelectDashboardRepo, classId)() }
        val items = ArrayList<Any>(dueInstalments(instalments.await()))
        items.add(CourseNotStarted(classFrom))
        announcements.await()?.data?.let { if (it.announcements.isNotEmpty()) items.add(it) }
        referral.await()?.let { if (it.success == true && it.data?.card != null) items.add(it) }
        dashboardItems = items
        return ArrayList(items)
    }

    private fun dueInstalments(response: InstalmentResponse?): List<InstalmentDetails> =
        response?.details.orEmpty().filter { InstalmentUtils.findNumberOfHoursDue(it) < 120 }

    /** Drops the announcement with this id from the last dashboard list and returns the list. */
    fun filterCachedAnnouncements(id: String): List<Any> {
        val items = ArrayList<Any>()
        dashboardItems.forEach { item ->
            if (item is AnnouncementsList) {
                val left = item.announcements.filter { it._id != id }
                if (left.isNotEmpty()) items.add(AnnouncementsList(left, item.maxLength))
            } else {
                items.add(item)
            }
        }
        dashboardItems = items
        return ArrayList(items)
    }

    /** Drops the pending instalment with this id from the last dashboard list. */
    fun removeInstalmentDetails(id: String): List<Any> {
        dashboardItems = ArrayList(dashboardItems.filterNot { it is InstalmentDetails && it._id == id })
        return ArrayList(dashboardItems)
    }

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

    /** The course service that the class's pending instalments come from. */
    internal val dashboardApi: CourseApi? = retrofit.create(CourseApi::class.java)
}
