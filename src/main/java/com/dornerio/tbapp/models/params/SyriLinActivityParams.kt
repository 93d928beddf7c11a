package com.dornerio.tbapp.models.params

/** Opens a goal's landing page. */
data class SyriLinActivityParams(
    val goalId: String,
    val goalTitle: String
)
