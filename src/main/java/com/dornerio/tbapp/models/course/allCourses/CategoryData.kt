package com.dornerio.tbapp.models.course.allCourses

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A course category chip: its id, name and course count. The "all courses" chip has no server name
 * and takes its title from an app string instead ([source] tells which).
 */
@Keep
data class CategoryData(
    @SerializedName("categoryId")
    val categoryId: String?,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("count")
    val count: Int?,
    val categoryNameInt: Int? = null,
    val source: Int = SOURCE_NETWORK,
    var position: Int = 0
) {
    companion object {
        const val SOURCE_NETWORK = 0
        const val SOURCE_APP_STRINGS = 1
    }

    /** The chip's title: the app string for the "all courses" chip, else the server's name. */
    fun getCategoryName(context: Context): String =
        if (source == SOURCE_APP_STRINGS && categoryNameInt != null) context.getString(categoryNameInt)
        else categoryName ?: ""
}
