package app.network.api

import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

/**
 * Taps in the masterclass course lists: a super group chosen at a position, and "remind me" on a
 * lesson.
 */
interface CourseItemListener {
    fun onSuperGroupClicked(item: MCSuperGroup, position: Int)

    fun onRemindMe(item: Lesson)
}
