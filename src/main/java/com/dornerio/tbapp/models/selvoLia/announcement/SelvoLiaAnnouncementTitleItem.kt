package com.dornerio.tbapp.models.selvoLia.announcement

import androidx.annotation.Keep

/** A section title row of the announcements list. */
@Keep
class SelvoLiaAnnouncementTitleItem {
    var sectionTitle: String? = null
}
