package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep

/**
 * The student's answer to a practice question kept on the device: the marked option (mo) or
 * options (mmo), the time spent, when it was recorded, and the correct answer it is checked against.
 */
@Keep
class CytaNoQuestionResponse {
    var qid: String? = null
    var type: String? = null
    var mo: String? = null
    var mmo: List<String>? = null
    var multiCorrectOption: List<String>? = null
    var time: Long = 0L
    var recOn: String? = null
    var co: String? = null
    var range: Range? = null

    /** Adds more time spent on the question to the recorded time. */
    fun addTime(time: Int) {
        this.time += time
    }
}
