package com.dornerio.tbapp.models.course.search

import com.dornerio.tbapp.models.moduleList.ModuleListBundle

/**
 * A search inside one course: the course, the search term, the fields to ask for (__projection,
 * empty for the server's default), the language, and the module list the search was opened from.
 */
data class CourseSearchRequest(
    val courseId: String,
    val term: String,
    val __projection: String,
    val language: String,
    val moduleListBundle: ModuleListBundle?
)
