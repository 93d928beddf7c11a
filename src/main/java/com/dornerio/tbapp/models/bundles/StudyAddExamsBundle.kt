/*
 * Holds an exam id and the name of the screen it was opened from.
 */
package com.dornerio.tbapp.models.bundles

import androidx.annotation.Keep

@Keep
data class StudyAddExamsBundle(
    var id: String = "",
    val prevScreen: String = ""
) {
    companion object {
        val SCREEN_STUDY_LESSON = "Study Lesson"
    }
}
