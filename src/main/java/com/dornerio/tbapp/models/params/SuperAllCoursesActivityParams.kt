package com.dornerio.tbapp.models.params

/** Opens all courses of a goal, with the pitch images and the course filter (tag) to select. */
data class SuperAllCoursesActivityParams(
    val goalId: String,
    val title: String,
    val from: String,
    val lightModeImg: String,
    val darkModeImg: String,
    val tagId: String
) {
    val goalTitle: String get() = title
    val pitchLightImage: String get() = lightModeImg
    val pitchDarkImage: String get() = darkModeImg
    val selectedCoursesFilterKey: String get() = tagId
}
