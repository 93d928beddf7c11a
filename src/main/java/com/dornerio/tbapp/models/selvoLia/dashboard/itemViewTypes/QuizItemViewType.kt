/*
 * Dashboard list item model with an attempted flag and a title that falls back to a string
 * resource.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class QuizItemViewType : ModuleItemViewType() {
    var title : String = ""

    fun getTitle(context: Context): String {
        // An empty title, the default, resolves to the quiz resource.
        return if(title.isEmpty()) context.getString(R.string.quiz)
               else title
    }
    var isAttempted : Boolean = false
}
