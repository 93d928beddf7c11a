package com.dornerio.tbapp.models.exam.examVideos.models

import com.dornerio.tbapp.models.ixbeVex.model.Entity

/** The live videos of an exam, with the server time they were read at. */
data class LiveVideo(
    val videos: List<Entity>,
    val curTime: String?
)
