package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A video module's watch progress kept on the device until it is sent; planId and goalCategory
 * are stored in the parentId and parentType columns.
 */
@Keep
@Entity(tableName = "videoModules")
data class VideoModule(
    val updatedTs: Long,
    val videoProgressList: ArrayList<VideoProgress>,
    val classId: String?,
    val userId: String?,
    val moduleId: String,
    val lessonId: String?,
    val planId: String?,
    val goalCategory: String?
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    val parentId: String?
        get() = planId

    val parentType: String?
        get() = goalCategory
}
