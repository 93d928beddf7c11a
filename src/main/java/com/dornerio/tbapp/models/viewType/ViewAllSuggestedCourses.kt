/*
 * Holds the title text for a view-all suggested-courses entry.
 */
package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

@Keep
data class ViewAllSuggestedCourses(val title: String)
