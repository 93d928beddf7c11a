package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of masterclass lessons; curTime is the server time of the reply. */
@Keep
data class LessonsModel(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val details: Data
) {
    /** The lessons of the page; the lists show this object as one row of lessons. */
    @Keep
    data class Data(
        @SerializedName("lessons")
        val lessons: MutableList<Lesson>,
        @SerializedName("reminderFlag")
        val reminderFlag: Boolean? = null
    ) {
        /** Gives every lesson the server time, so their start and end are read against it. */
        fun bindCurTimeInEachLesson(curTime: String?) {
            lessons?.forEach { it.curTime = curTime }
        }

        fun bindSkillCourseFlagInEachLesson(isSkillCourse: Boolean) {
            lessons?.forEach { it.isSkillCourse = isSkillCourse }
        }
    }
}
