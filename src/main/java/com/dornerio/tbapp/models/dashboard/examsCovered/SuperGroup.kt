package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import bg.c_2

/**
 * The Kotlin name id maps to the "_id" key; targets is Any?, and targetsCount is stored
 * separately.
 */
@Keep
data class SuperGroup(
    @c_2("createdby")
    val createdby: Createdby?,
    @c_2("_id")
    val id: String?,
    @c_2("isEnrolled")
    val isEnrolled: Boolean?,
    @c_2("properties")
    val properties: Properties?,
    @c_2("stats")
    val stats: Stats?,
    @c_2("targets")
    val targets: Any?,
    @c_2("targetsCount")
    val targetsCount: Int?
)
