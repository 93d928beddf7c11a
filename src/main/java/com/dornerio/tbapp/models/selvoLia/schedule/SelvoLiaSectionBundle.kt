package com.dornerio.tbapp.models.selvoLia.schedule

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens one section of a purchased course. It is built with (courseId, sectionId, type, ...) and
 * also read and filled under the schedule's names (productId, selfPacedCourse, ...) declared in
 * the body, which stand for the same values.
 */
@Parcelize
data class SelvoLiaSectionBundle(
    var courseId: String? = "",
    var sectionId: String? = "",
    var type: Boolean = false,
    var percentCompleted: Int = 0,
    var courseName: String? = "",
    var metadata: String? = "",
    var order: Int = 0,
    var name: String? = "",
    var premiumCourse: Boolean = false,
    /** The goal (and whether it is a goal's subscription course) the section was opened from. */
    var isDalteVia: Boolean = false,
    var goalId: String? = null,
    var goalTitle: String? = null
) : Parcelable {

    @IgnoredOnParcel
    val isSelfPacedCourse: Boolean
        get() = type


    @IgnoredOnParcel
    var productId: String?
        get() = courseId
        set(value) {
            courseId = value
        }

    @IgnoredOnParcel
    var productName: String?
        get() = courseName
        set(value) {
            courseName = value
        }

    @IgnoredOnParcel
    var selfPacedCourse: Boolean
        get() = type
        set(value) {
            type = value
        }

    @IgnoredOnParcel
    var percentComplete: Int
        get() = percentCompleted
        set(value) {
            percentCompleted = value
        }

    @IgnoredOnParcel
    var completeBy: String?
        get() = metadata
        set(value) {
            metadata = value
        }

    @IgnoredOnParcel
    var sectionOrder: Int
        get() = order
        set(value) {
            order = value
        }

    @IgnoredOnParcel
    var sectionName: String?
        get() = name
        set(value) {
            name = value
        }

    @IgnoredOnParcel
    var isPremiumCourse: Boolean
        get() = premiumCourse
        @JvmName("updateIsPremiumCourse")
        set(value) {
            premiumCourse = value
        }
}
