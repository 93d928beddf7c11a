/*
 * Pairs a list of announcements with a maxLength value.
 */
package com.dornerio.tbapp.models.selvoLia.announcements

import androidx.annotation.Keep

@Keep
data class AnnouncementsList (
    val announcements: List<Announcement>,
    val maxLength: Int
) {

    /**
     * Only announcements is compared, so lists differing just in maxLength are equal; hashCode
     * matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AnnouncementsList

        if (announcements != other.announcements) return false

        return true
    }

    override fun hashCode(): Int {
        return announcements.hashCode()
    }
}
