/*
 * Holds one announcement with its author; msg, timeLeft and isPremiumCourse can be changed after
 * creation, and isPremiumCourse defaults to false.
 */
package com.dornerio.tbapp.models.selvoLia.announcements

import androidx.annotation.Keep

@Keep
data class Announcement (
    val _id: String,
    val collection: String,
    val announcedBy: CreatedBy,
    val createdOn: String,
    val docId: String,
    val isActive: Boolean,
    var msg: String,
    var timeLeft: String,
    var isPremiumCourse: Boolean = false
)
