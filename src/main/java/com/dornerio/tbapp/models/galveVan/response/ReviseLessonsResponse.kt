/*
 * Carries a nullable lesson list, empty by default in Kotlin construction.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class ReviseLessonsResponse(
    val lessons: ArrayList<Lesson>? = arrayListOf()
)
