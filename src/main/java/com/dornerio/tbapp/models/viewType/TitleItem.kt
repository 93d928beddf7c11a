/*
 * Title holder that can be subclassed, with flags marking live-class, join-live-class or
 * skill-course use.
 */
package com.dornerio.tbapp.models.viewType

import android.content.Context

open class TitleItem {
    var titleInt: Int = 0 // string resource; takes precedence over title when non-zero
    var title: String = ""
    var isForLiveClass: Boolean = false
    var isForJoinLiveClass: Boolean = false
    var isForSkillCourse: Boolean = false

    fun getTitleString(context: Context): String {
        // A non-zero titleInt must be a valid string resource id, or getString throws.
        if (titleInt == 0) return title
        else return context.getString(titleInt)
    }
}
