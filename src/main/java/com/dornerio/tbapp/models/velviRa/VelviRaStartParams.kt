package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the course selling screen opens with: the course, how it was reached and what to apply. */
@Parcelize
data class VelviRaStartParams(
    val courseId: String,
    val isDeeplink: Boolean = false,
    val couponCode: String = "",
    val isSkilledCourse: Boolean = false,
    val fromScreen: String = "",
    val source: String = "",
    val isCheckout: Boolean = false,
    val promoCode: String = "",
    val moduleId: String = "",
    val moduleType: String = "",
    val isDemoDeepLink: Boolean = false,
    val isLiveClassDeeplink: Boolean = false,
    val isLessonDeeplink: Boolean = false
) : Parcelable
