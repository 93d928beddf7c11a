/*
 * Dashboard list item model with a call-to-action flag and a title that falls back to a string
 * resource.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class LiveClassItemViewType : ModuleItemViewType() {
    var title : String = ""
    var showCTA : Boolean = false

    fun getTitle(context: Context): String {
        // An empty title, the default, resolves to the live_class_regular resource.
        return if(title.isEmpty()) context.getString(R.string.live_class_regular)
               else title
    }
}
