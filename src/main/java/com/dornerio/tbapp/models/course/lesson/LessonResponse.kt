package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

/** What a lesson screen shows: the rows of the lesson's modules. */
@Keep
data class LessonResponse(
    val moduleList: MutableList<Any>?
)
