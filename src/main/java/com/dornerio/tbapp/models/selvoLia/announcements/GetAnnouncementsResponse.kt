/*
 * Wraps an AnnouncementsList together with curTime, a message and a success flag.
 */
package com.dornerio.tbapp.models.selvoLia.announcements

import androidx.annotation.Keep

@Keep
data class GetAnnouncementsResponse (
    val curTime: String,
    val data: AnnouncementsList,
    val message: String,
    val success: Boolean
)
