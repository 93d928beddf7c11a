package com.dornerio.tbapp.models.tb_super

/** Opens all courses of a goal, with its banner images and the tags to filter by. */
data class AllCourseActivityBundle(
    val goalId: String,
    val goalTitle: String,
    val courseDarkBannerImage: String,
    val courseLightBannerImage: String,
    val tags: String,
    val source: String
)
