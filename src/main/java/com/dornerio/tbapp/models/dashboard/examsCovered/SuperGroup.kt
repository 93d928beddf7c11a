package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import bg.c_2

/**
 * The Kotlin name id maps to the "_id" key; targets is Any?, and targetsCount is stored
 * separately.
 */
@Keep
data class SuperGroup(
    @c_2("createdby")
    val createdby: Createdby?,
    @c_2("_id")
    val id: String?,
    @c_2("isEnrolled")
    val isEnrolled: Boolean?,
    @c_2("properties")
    val properties: Properties?,
    @c_2("stats")
    val stats: Stats?,
    @c_2("targets")
    val targets: Any?,
    @c_2("targetsCount")
    val targetsCount: Int?
) {
    /** The line under the title on the onboarding exam-category list; set by setSubTitle. */
    var subTitle: String? = null
        private set
    /** Whether the onboarding list shows this category checked. */
    var isChecked: Boolean = false

    /** Takes the subtitle from the category's small title, else its description. */
    fun setSubTitle() {
        subTitle = (properties?.smallTitle as? String)?.takeIf { it.isNotEmpty() } ?: properties?.description
    }

    fun setCheckBox(checked: Boolean) {
        isChecked = checked
    }
}
