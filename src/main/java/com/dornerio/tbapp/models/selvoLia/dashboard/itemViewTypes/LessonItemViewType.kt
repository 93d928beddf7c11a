/*
 * Dashboard list item model with a live flag and a title that falls back to a string resource.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class LessonItemViewType : ModuleItemViewType() {
    var title : String = ""
    fun getTitle(context: Context): String {
        // An empty title, the default, resolves to the video_lecture resource.
        return if(title.isEmpty()) context.getString(R.string.video_lecture)
               else title
    }
    /**
     * Defaults to false, and nothing in this class sets it.
     */
    var isLessonLive : Boolean = false
}
