package com.dornerio.tbapp.models

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens a purchased course. Callers name the course either as (courseId, coursTitle/courseName)
 * or as (productId, productName); courseId and title read whichever was given.
 */
@Parcelize
data class SelvoLiaBundle @JvmOverloads constructor(
    var courseId: String? = null,
    val coursTitle: String? = null,
    val productId: String? = null,
    val productName: String? = null,
    val courseName: String? = null,
    var goalId: String? = null,
    var goalTitle: String? = null,
    @set:JvmName("updateDalteVia")
    var dalteVia: Boolean = false,
    @set:JvmName("updateCourseTab")
    var courseTab: Int = 0,
    var isSkillCourse: Boolean = false,
    /** The module a deep link opens inside the course (its class video or lesson). */
    var moduleId: String? = null
) : Parcelable {

    init {
        if (courseId == null) courseId = productId
    }

    @IgnoredOnParcel
    val title: String?
        get() = coursTitle ?: courseName ?: productName

    @IgnoredOnParcel
    var isDalteVia: Boolean
        get() = dalteVia
        @JvmName("updateIsDalteVia")
        set(value) {
            dalteVia = value
        }

    fun setDalteVia(value: Boolean) {
        dalteVia = value
    }

    fun setCourseTab(tab: Int) {
        courseTab = tab
    }
}
