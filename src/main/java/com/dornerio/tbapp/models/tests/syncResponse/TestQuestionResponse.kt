/*
 * Holds one question's fields: single or multiple marked options, bookmark flag, timestamps,
 * language, section and optional parent links.
 */
package com.dornerio.tbapp.models.tests.syncResponse

import androidx.annotation.Keep

@Keep
class TestQuestionResponse(
    val testId: String,
    val quesId: String,
    val currentQuestionId: String,
    val timeStamp: String,
    val markedOption: String?,
    val multiMarkedOptions:List<String>?,
    val time: String,
    val isBookmarked: Boolean,
    val lang: String,
    val lessonId: String?,
    val parentId: String?,
    val parentType: String?,
    val sectionNo: Int,
    val firstTimeStamp: String) {

    /**
     * id is not a constructor parameter, so it starts at 0 until assigned.
     */
    var id:Int = 0
}
