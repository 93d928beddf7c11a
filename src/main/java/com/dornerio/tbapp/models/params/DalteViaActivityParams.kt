package com.dornerio.tbapp.models.params

/** Opens a course of a goal. */
data class DalteViaActivityParams(
    val goalId: String,
    val courseId: String,
    val from: String = ""
)
