package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

/** The "rate this lesson" row of a lesson's list. */
@Keep
class LessonRatingItem
