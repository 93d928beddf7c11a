/*
 * Carries a request to add a target to an exam or remove it, with its id, a position and the raw
 * target object. The companion turns any of the three accepted target types into a StudentTarget,
 * so receivers can handle one shape.
 */
package com.dornerio.tbapp.models.exam.examScreen

import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.students.StudentTarget

data class EventBusTargetModel(
    val targetId: String,
    val addOrRemoveExam: Int,   // 0 means Remove, 1 means Add
    val innerPosition: Int,
    val anyTarget: Any,
) {
    companion object {
        /**
         * These are the allowed values of addOrRemoveExam; the converter itself does not read
         * them.
         */
        const val ADD_TO_EXAM = 1
        const val REMOVE_FROM_EXAM = 0

        /**
         * A null argument, or any type other than the three checked here, returns null, so callers
         * must handle a null result.
         */
        fun convertToStudentTarget(anyTarget: Any?): StudentTarget? {
            // A StudentTarget is returned as it is.
            return if (anyTarget is StudentTarget)
                anyTarget
            else if (anyTarget is Target) {
                val anyTarget1 = anyTarget
                // The id and title come from the first superGroupInfo entry; a null or empty list
                // gives empty strings, and missing stats give a student count of 0.
                StudentTarget(
                    anyTarget1.properties.superGroupInfo?.firstOrNull()?.id ?: "",
                    anyTarget1.properties.superGroupInfo?.firstOrNull()?.title ?: "",
                    null,
                    anyTarget1.id,
                    anyTarget1.properties.logo ?: "",
                    "",
                    null,
                    null,
                    null,
                    anyTarget1.stats?.studentCount ?: 0,
                    anyTarget1.properties.title,
                    "",
                    null,
                    null,
                    null,
                    null,
                    null
                )
            } else if (anyTarget is com.dornerio.tbapp.models.common.Target) {
                // Unlike the branch above, this one reads the _id fields, keeps the whole
                // superGroupInfo list and stateTags, and reads stats without a null check.
                StudentTarget(
                    anyTarget.properties.superGroupInfo?.firstOrNull()?._id ?: "",
                    anyTarget.properties.superGroupInfo?.firstOrNull()?.title ?: "",
                    null,
                    anyTarget._id,
                    anyTarget.properties.logo ?: "",
                    "",
                    anyTarget.properties.superGroupInfo,
                    null,
                    anyTarget.properties.stateTags,
                    anyTarget.stats.studentCount,
                    anyTarget.properties.title,
                    "",
                    null,
                    null,
                    null,
                    null,
                    null
                )
            } else null }
    }
}
