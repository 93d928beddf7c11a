/*
 * Holds a course-category title as an Int, protected by @Keep.
 */
package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

@Keep
data class TBSelectCourseCategoryTitle(var title: Int) {
    constructor(titleString: String) : this(-1)
}
