package com.dornerio.tbapp.models.calveDex

/** The placement guide download row of a course page: the guide's PDF link and the course title. */
data class PlacementGuideDownloadDataModel(
    val placementGuideDownloadLink: String?,
    val title: String?
)
