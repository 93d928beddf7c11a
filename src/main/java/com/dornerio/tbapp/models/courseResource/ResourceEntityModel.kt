/*
 * Immutable record pairing a ResourceEnum kind with a course's id and name, plus three plain Int
 * fields.
 */
package com.dornerio.tbapp.models.courseResource

import androidx.annotation.Keep

@Keep
data class ResourceEntityModel(
    val type:ResourceEnum,
    val courseId:String,
    val courseName:String,
    val title:Int,
    val img:Int,
    val bgColor:Int
)
