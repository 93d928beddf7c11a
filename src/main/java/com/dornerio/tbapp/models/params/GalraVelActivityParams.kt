package com.dornerio.tbapp.models.params

/** Opens the post-purchase screen of a goal. */
data class GalraVelActivityParams(
    val goalId: String,
    val goalTitle: String
)
