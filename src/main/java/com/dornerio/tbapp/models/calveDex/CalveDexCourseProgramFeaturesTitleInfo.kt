package com.dornerio.tbapp.models.calveDex

/** The title of a programme's features section (may hold HTML). */
data class CalveDexCourseProgramFeaturesTitleInfo(
    val title: String
)
