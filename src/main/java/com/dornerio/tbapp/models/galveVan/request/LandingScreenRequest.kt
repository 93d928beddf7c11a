/*
 * Groups subject, chapter, section, lesson and group ids for one landing-screen query; every id
 * defaults to empty.
 */
package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep
import config.AppConfig

@Keep
data class LandingScreenRequest(
    var subjectId : String = "",
    var chapterId : String = "",
    var sectionId : String = "",
    var lessonId : String = "",
    var isStudentFilter : Boolean = AppConfig.APPLY_STUDENTS_FILTER_IN_API,
    var groupId : String = ""
)
