package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A class's progress by section, cached in the classSummary table under the class id.
 */
@Keep
@Entity(tableName = "classSummary")
data class ClassSummary(
    val _id: String?,
    @Ignore val title: String? = null,
    val purchaseThrough: String? = null,
    val sections: ArrayList<ClassProgressModuleList>?,
    @PrimaryKey @ColumnInfo(name = "classId") val sId: String,
    val lastActivity: LastActivity?,
    val sid: String?
) {
    /** The class (course) id, the table's key. */
    val classId: String
        get() = sId
}
