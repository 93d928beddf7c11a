/*
 * Carries a subject id plus skip/limit paging that defaults to the first 100 items.
 */
package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep
import config.AppConfig

@Keep
data class ChapterRequest(
    var subjectId : String = "",
    var isStudentFilter : Boolean = AppConfig.APPLY_STUDENTS_FILTER_IN_API,
    var skip : Int = 0,
    var limit : Int = 100,
    var singleScreen:Int? = null
)
