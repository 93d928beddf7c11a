package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The course video being watched, handed to the player in its bundle and read back by the
 * picture-in-picture and video screen events.
 */
@Parcelize
data class CourseVideoScreenAttributes(
    var productID: String = "",
    var productName: String = "",
    var productType: String = "",
    var screen: String = "",
    var entityName: String = "",
    var watchTime: String = "",
    var entityID: String = "",
    var clickText: String = ""
) : Parcelable
