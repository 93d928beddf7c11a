/*
 * Holds a lesson outside a course as Gson reads it: its id, stage, module entities, its properties
 * (name and schedule), its instructors and the reminder flag. Every field is nullable and defaults
 * to null, so a missing key stays null.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.google.gson.annotations.SerializedName

/** A lesson outside a course: its modules, schedule, teachers and the student's reminder. */
@Keep
data class Lesson(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("stage")
    val stage: String? = null,
    @SerializedName("modules")
    val modules: ArrayList<Entity>? = null,
    @SerializedName("properties")
    val properties: Properties? = null,
    @SerializedName("instructors")
    val instructors: List<Instructor>? = null,
    @SerializedName("reminderFlag")
    val reminderFlag: Boolean? = null
) {
    /**
     * An instructor's id, name and image are all optional and may each be null.
     */
    @Keep
    data class Instructor(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("image")
        val image: String? = null
    )
}
