package com.dornerio.tbapp.models.course

/** How far a student looked through a course's feature images: pages viewed and the last page. */
data class FeaturesImageViewedModel(
    val viewCount: Int,
    val position: Int
)
