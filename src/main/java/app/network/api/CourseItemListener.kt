package app.network.api

import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

/**
 * Callbacks from the masterclass lists (super group rows and lesson cards) to the screen's view
 * model: a tap on a super group, and the lesson card's remind-me bell.
 */
interface CourseItemListener {
    fun onSuperGroupClick(item: MCSuperGroup, position: Int)

    fun onRemindMe(item: Lesson)
}
