/*
 * Gson fills the class id and its Course from the JSON keys classId and class.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.coursesCategory.Course

data class Classe(
    @SerializedName("classId")
    val classId: String,
    @SerializedName("class")
    val course: Course,
    var groupTitle: String =""
)
