/*
 * Dashboard list item model whose title getter falls back to a string resource.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class CodingDataItemViewType : ModuleItemViewType() {
    var title : String = ""

    fun getTitle(context: Context): String {
        // An empty title, including the default, yields the coding_class resource text instead.
        return if(title.isEmpty()) context.getString(R.string.coding_class)
               else title
    }
}
