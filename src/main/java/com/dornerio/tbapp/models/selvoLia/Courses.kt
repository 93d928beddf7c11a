package com.dornerio.tbapp.models.selvoLia

/** A learning type (or course) as a filter choice: id and name. */
data class Courses(
    val id: String?,
    val name: String?
)
