/*
 * Video-lesson row that adds a thumbnail and a title with a localized fallback to the shared
 * module fields.
 */
package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.resource_module.R

class UnpurchasedVideoLessonItemViewType : UnpurchasedModuleItemViewType() {

    var title: String = ""

    /**
     * An empty title returns the video-lecture string resource.
     */
    fun getTitle(context: Context): String {
        return if (title.isEmpty()) {
            context.getString(R.string.video_lecture)
        } else {
            title
        }
    }

    /**
     * The thumbnail stays empty unless it is assigned.
     */
    var thumbnail: String = ""
}
