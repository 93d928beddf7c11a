/*
 * Immutable purchase listing that holds optional course metadata, an offer flag, three Int cost
 * figures and four String fields kept as unparsed text.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.CourseMetadata

@Keep
data class BuyCourseItem(
    val courseMetadata: CourseMetadata?,
    val isOffer:Boolean,
    val oldCost:Int,
    val minCost:Int,
    val cost:Int,
    val releaseDate:String,
    val availTill:String,
    val offerStart:String,
    val offerEnd:String,
    )
