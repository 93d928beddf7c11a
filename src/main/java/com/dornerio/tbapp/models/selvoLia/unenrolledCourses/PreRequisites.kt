package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep

/** What a student should know before an unenrolled course (classInfo.preRequisites); the app reads none of its fields. */
@Keep
class PreRequisites
