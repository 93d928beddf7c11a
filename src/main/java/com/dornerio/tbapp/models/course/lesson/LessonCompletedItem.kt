package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

/** The "lesson completed" row of a lesson's list. */
@Keep
class LessonCompletedItem
