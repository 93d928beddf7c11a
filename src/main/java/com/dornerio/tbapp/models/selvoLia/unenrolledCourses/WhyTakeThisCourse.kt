package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep

/** The reasons to take an unenrolled course (classInfo.whyTakeThisCourse); the app reads none of its fields. */
@Keep
class WhyTakeThisCourse
