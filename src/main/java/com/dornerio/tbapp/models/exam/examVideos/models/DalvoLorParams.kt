package com.dornerio.tbapp.models.exam.examVideos.models

/** Opens the videos of an exam. */
data class DalvoLorParams(
    val examId: String
)
