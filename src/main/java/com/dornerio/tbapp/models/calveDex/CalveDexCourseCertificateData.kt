package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.course.CourseCertificate

/** The certificates block of a course page. */
data class CalveDexCourseCertificateData(
    val data: List<CourseCertificate>
)
