/*
 * Test entry in a module list whose getTitle falls back to the test string resource when title is
 * empty.
 */
package com.dornerio.tbapp.models.viewType

import android.content.Context

import com.dornerio.tbapp.resource_module.R

class TestItemViewType : ModuleItemViewType() {
    var title: String = ""
    var isAttempted: Boolean = false

    fun getTitle(context: Context): String {
        if (title.isEmpty()) return context.getString(R.string.test)
        return title
    }

}
