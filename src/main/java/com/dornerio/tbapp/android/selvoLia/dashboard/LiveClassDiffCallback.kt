/*
 * Decides DiffUtil identity and content equality for today's live-class entries.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses

class LiveClassDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both items are cast, so any non-TodayLiveClasses item throws ClassCastException;
        // identity is plain equals.
        return (oldItem as TodayLiveClasses) == newItem as TodayLiveClasses
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is TodayLiveClasses && newItem is TodayLiveClasses) {
            // Only oldItem's isFromSelect picks the rule. Select entries compare the lesson or
            // class id when both share a kind and differ otherwise, and other entries compare
            // moduleId.
            if (oldItem.isFromSelect) {
                if (oldItem.isLiveLesson && newItem.isLiveLesson) {
                    return oldItem.liveLessonItem.id == newItem.liveLessonItem.id
                }
                if (!oldItem.isLiveLesson && !newItem.isLiveLesson) {
                    return oldItem.liveClassItem.id == newItem.liveClassItem.id
                }
                return false
            } else {
                return oldItem.moduleId == newItem.moduleId
            }
        }
        return false
    }
}
