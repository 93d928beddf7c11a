package com.dornerio.tbapp.models.courses.allcourses

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** A sub-heading row of the all-courses list: a server text, or else a string resource. */
@Keep
data class Subheading(
    val title: String? = null,
    @StringRes val titleRes: Int = 0
) {
    fun getTitleString(context: Context): String = title ?: context.getString(titleRes)
}
