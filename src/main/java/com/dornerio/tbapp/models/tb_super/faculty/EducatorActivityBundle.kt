package com.dornerio.tbapp.models.tb_super.faculty

/** Opens an educator's page within a goal. */
data class EducatorActivityBundle(
    val goalId: String?,
    val educatorId: String?,
    val from: String,
    val goalName: String = ""
)
