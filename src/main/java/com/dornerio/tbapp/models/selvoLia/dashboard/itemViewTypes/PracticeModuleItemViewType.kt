/*
 * Dashboard list item model with an attempted flag and a title that falls back to a string
 * resource.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class PracticeModuleItemViewType : ModuleItemViewType() {
    var title : String = ""
    fun getTitle(context: Context): String {
        // An empty title resolves to the video_lecture resource, the same fallback lessons use.
        return if(title.isEmpty()) context.getString(R.string.video_lecture)
               else title
    }
    var isAttempted : Boolean = false
}
