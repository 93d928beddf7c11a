package com.dornerio.tbapp.models.selvoLia.announcement

import androidx.annotation.Keep

/** One announcement row of a course: its text (HTML) and when it was made, ready to show. */
@Keep
class SelvoLiaAnnouncementItem {
    var announcementTitle: String? = null
    var announcementDate: String? = null
}
