/*
 * Names a subject and chapter with skip/limit paging, defaulting to skip 0 and limit 100.
 */
package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep
import config.AppConfig

@Keep
data class SectionRequest(
    var subjectId : String = "",
    var chapterId : String = "",
    var isStudentFilter : Boolean = AppConfig.APPLY_STUDENTS_FILTER_IN_API,
    var skip : Int = 0,
    var limit : Int = 100
)
