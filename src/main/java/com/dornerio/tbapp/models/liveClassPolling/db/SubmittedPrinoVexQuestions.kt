package com.dornerio.tbapp.models.liveClassPolling.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer

/**
 * An answer given to a live question, kept until it has been sent.
 */
@Keep
@Entity(tableName = "prinoVexSubmittedAnswers")
data class SubmittedPrinoVexQuestions(
    @PrimaryKey val quid: String,
    val moduleId: String,
    @ColumnInfo(name = "class_id") val classId: String,
    val markedOption: String?,
    val time: Long? = null,
    val multiMarkedOptions: List<String>? = null
) {
    constructor(quid: String, moduleId: String, classId: String, answer: SubmittedAnswer) :
        this(quid, moduleId, classId, answer.markedOption, answer.time, answer.multiMarkedOptions)

    val quesId: String
        get() = quid

    /** The kept answer as it is sent. */
    val ans: SubmittedAnswer
        get() = SubmittedAnswer(markedOption, 0, multiMarkedOptions, time)

    val submittedAnswer: SubmittedAnswer
        get() = ans
}
