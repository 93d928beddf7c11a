package com.dornerio.tbapp.models.tb_super

/** Opens a course of a goal. */
data class DalteViaActivityBundle(
    val goalId: String,
    val courseId: String,
    val from: String
)
