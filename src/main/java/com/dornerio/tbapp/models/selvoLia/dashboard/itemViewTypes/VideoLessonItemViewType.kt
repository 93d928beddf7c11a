/*
 * Dashboard list item model with a nullable description, an integer watch progress, and a title
 * falling back to a string resource.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class VideoLessonItemViewType : ModuleItemViewType() {
    var title : String = ""
    fun getTitle(context: Context): String {
        // An empty title, the default, resolves to the video_lecture resource.
        return if(title.isEmpty()) context.getString(R.string.video_lecture)
               else title
    }

    var description : String? = null

    var watchProgress : Int = 0
}
