package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep

/** The popular exams row of the onboarding list: its targets, shown as chips. */
@Keep
data class PopularCourse(val target: List<Target>)
