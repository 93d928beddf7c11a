package com.dornerio.tbapp.models.testbookSelect.AldeRen

import com.dornerio.tbapp.models.testbookSelect.response.CourseProgress
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

class AldeRen {
    var id = ""
    var titles = ""
    var courseLogo = ""
    var courseProgress: CourseProgress? = null
    var moduleList = arrayListOf<Any>()
    var startDate = ""
    var state = ""
    var isSkillCourse = false
    var goalId = ""
    var goalTitle = ""

    // Equal only when the module lists have the same size, the same item class names
    // and matching module ids; anything else counts as different.
    override fun equals(other: Any?): Boolean {
        // An instance always equals itself.
        if (this === other) return true
        // Stays false unless a shared ModuleItemViewType id is compared, so two instances with
        // empty module lists, or with lists holding no such items, are never equal.
        var isSame = false
        if (other is AldeRen) {
            if (moduleList.size != other.moduleList.size) return false
            for (i in moduleList.indices) {
                // Items are compared by runtime class name first, so entries of different types at
                // the same position make the objects unequal.
                if (moduleList[i]::class.simpleName != other.moduleList[i]::class.simpleName) return false
                val first = moduleList[i]
                val second = other.moduleList[i]

                if (first is ModuleItemViewType && second is ModuleItemViewType) {
                    isSame = first.id == second.id
                    if (!isSame) return false
                }
            }
        }
        return isSame
    }
    /**
     * Hashes only what equals looks at: the module list size, item class names and module ids,
     * so equal objects share a hash.
     */
    override fun hashCode(): Int {
        var result = moduleList.size
        for (item in moduleList) {
            result = 31 * result + (item::class.simpleName?.hashCode() ?: 0)
            if (item is ModuleItemViewType) result = 31 * result + item.id.hashCode()
        }
        return result
    }

    companion object {
        /**
         * Possible values of state; state itself starts empty.
         */
        const val STATE_COURSE_NOT_STARTED = "course_not_started"
        const val STATE_COURSE_ONGOING = "course_ongoing"
        const val STATE_COURSE_COMPLETED = "course_completed"
    }
}
