package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name id maps to the "_id" key; targets is Any?, and targetsCount is stored
 * separately.
 */
@Keep
data class SuperGroup(
    @SerializedName("createdby")
    val createdby: Createdby?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isEnrolled")
    val isEnrolled: Boolean?,
    @SerializedName("properties")
    val properties: Properties?,
    @SerializedName("stats")
    val stats: Stats?,
    @SerializedName("targets")
    val targets: Any?,
    @SerializedName("targetsCount")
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
