/*
 * Live-class row that adds a thumbnail and a title with a localized fallback to the shared module
 * fields.
 */
package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.resource_module.R

class UnpurchasedLiveClassItemViewType : UnpurchasedModuleItemViewType() {

    var title: String = ""

    /**
     * An empty title returns the regular live-class string resource.
     */
    fun getTitle(context: Context): String {
        return if (title.isEmpty()) {
            context.getString(R.string.live_class_regular)
        } else {
            title
        }
    }

    /**
     * The thumbnail stays empty unless it is assigned.
     */
    var thumbnail: String = ""
}
