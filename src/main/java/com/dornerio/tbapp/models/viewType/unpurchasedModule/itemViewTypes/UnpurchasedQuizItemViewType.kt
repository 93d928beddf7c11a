/*
 * Quiz row that adds a title with a localized fallback and an attempted flag to the shared fields.
 */
package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.resource_module.R

class UnpurchasedQuizItemViewType : UnpurchasedModuleItemViewType() {

    var title: String = ""

    /**
     * An empty title returns the quiz string resource.
     */
    fun getTitle(context: Context): String {
        return if (title.isEmpty()) {
            context.getString(R.string.quiz)
        } else {
            title
        }
    }

    /**
     * Starts false until the caller marks the quiz as attempted.
     */
    var isAttempted: Boolean = false
}
