package com.dornerio.tbapp.models.liveClassPolling.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dornerio.tbapp.models.stateHandling.course.response.LiveQuestionInfo

/**
 * The live questions of a module, saved so the poll can be restored without the network.
 */
@Keep
@Entity(tableName = "prinoVexQuestion")
data class PrinoVexQuestion(
    @PrimaryKey val moduleId: String,
    val questionList: List<LiveQuestionInfo>?,
    val classId: String?,
    val parentType: String? = "class",
    val lessonId: String? = null
)
