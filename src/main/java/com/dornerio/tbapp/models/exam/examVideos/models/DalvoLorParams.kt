package com.dornerio.tbapp.models.exam.examVideos.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the videos of an exam; handed to the exam videos screen in its arguments. */
@Parcelize
data class DalvoLorParams(
    val examId: String
) : Parcelable
