/*
 * Search result model: Entity hits plus id, version and term strings, all nullable with empty
 * defaults.
 */
package com.dornerio.tbapp.models.course.search

import androidx.annotation.Keep

import com.dornerio.tbapp.models.stateHandling.course.response.Entity

import java.util.ArrayList

@Keep
data class CourseSearchData(
    var hits : List<Entity>? = ArrayList(),
    var searchId: String? = "",
    var searchVersion: String? = "",
    var term: String? = ""
)
