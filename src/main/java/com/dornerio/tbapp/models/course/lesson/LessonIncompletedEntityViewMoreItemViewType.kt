package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

/** The "view more" row under a lesson's incomplete entities; the row reads nothing from it. */
@Keep
class LessonIncompletedEntityViewMoreItemViewType
