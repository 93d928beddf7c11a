/*
 * Doubt-class row that adds a title, with a localized fallback, to the shared module fields.
 */
package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.resource_module.R

class UnpurchasedDoubtClassItemViewType : UnpurchasedModuleItemViewType() {

    var title: String = ""

    /**
     * An empty title, which is the default, returns the doubt-class string resource instead.
     */
    fun getTitle(context: Context): String {
        return if(title.isEmpty()) {
            context.getString(R.string.doubt_class)
        } else {
            title
        }
    }
}
