package com.dornerio.tbapp.models.liveClassPolling.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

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
)
