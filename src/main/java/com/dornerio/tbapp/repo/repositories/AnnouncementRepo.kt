/*
 * Fetches a course's announcements through an Rx network call and turns each one into a display
 * item holding its message and a date string: future timestamps show as a time of day, others as
 * relative time text.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.ClassApi
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class AnnouncementRepo(private val resources: Resources) : BaseRepo() {

    private val service = retrofit.create(ClassApi::class.java)

    /**
     * Compares the parsed server time with the device clock; only a strictly later timestamp gets
     * time-of-day text, and anything else gets text built from the string resources.
     */
    private fun formatAnnouncementDate(createdOn: String): String =
        if (AppUtils.parseServerTime(createdOn).time - System.currentTimeMillis() > 0) {
            DateFormatting.formatTimeOfDay(createdOn)
        } else {
            DateFormatting.getAnnouncementTimeAgo(resources, AppUtils.parseServerTime(createdOn))
        }

    private fun buildAnnouncementItems(response: GetAnnouncementsResponse): ArrayList<Any> {
        val items = ArrayList<Any>()
        var item = SelvoLiaAnnouncementItem()
        // A null announcement list yields an empty list instead of an error.
        if (response.data.announcements == null) {
            return items
        }
        for (announcement in response.data.announcements) {
            item = SelvoLiaAnnouncementItem()
            item.announcementTitle = announcement.msg
            item.announcementDate = formatAnnouncementDate(announcement.createdOn)
            items.add(item)
        }
        return items
    }

    /**
     * The list is typed Any, so callers must cast each item.
     */
    fun getAnnouncements2(courseId: String): Single<ArrayList<Any>> =
        service.getAnnouncementsRx(courseId, "classes").map { buildAnnouncementItems(it) }
}
