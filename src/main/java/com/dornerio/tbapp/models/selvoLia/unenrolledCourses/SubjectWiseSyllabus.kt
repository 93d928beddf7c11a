package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep

/** The syllabus of an unenrolled course, subject by subject (classInfo.subjectWiseSyllabus); the app reads none of its fields. */
@Keep
class SubjectWiseSyllabus
