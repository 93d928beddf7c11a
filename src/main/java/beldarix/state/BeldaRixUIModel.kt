package beldarix.state

import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

/**
 * What the free lessons page shows for a goal: its lessons, in the order the server sends them.
 */
data class BeldaRixUIModel(
    val lessons: List<LessonModel>
)
