/*
 * Gson maps this reply through Data down to CurrentActivity. Each level is nullable, so a reader
 * goes through data and then currentActivity before reading any field. Progress arrives as two
 * doubles, modulesComplete over totalModules.
 */
package com.dornerio.tbapp.models.selvoLia.currentActivity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CurrentActivityData call: the module the student is on (or is next) in a course. */
@Keep
data class CurrentActivityData(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * This only wraps currentActivity, and a missing key leaves it null.
     */
    @Keep
    data class Data(
        @SerializedName("currentActivity")
        val currentActivity: CurrentActivity? = null
    )

    /**
     * Every field except moduleType defaults to null. An instance built in code with no arguments
     * therefore has an empty type and no module details.
     */
    @Keep
    data class CurrentActivity(
        @SerializedName("moduleId")
        val moduleId: String? = null,
        @SerializedName("moduleName")
        val moduleName: String? = null,
        @SerializedName("moduleType")
        val moduleType: String = "",
        @SerializedName("sectionId")
        val sectionId: String? = null,
        @SerializedName("sectionName")
        val sectionName: String? = null,
        /** The question count as the row shows it ("20" in "20 Qs"). */
        @SerializedName("totalQuestions")
        val totalQuestions: String? = null,
        @SerializedName("duration")
        val duration: Long? = null,
        @SerializedName("isExternal")
        val isExternal: Boolean? = null,
        @SerializedName("isNextModule")
        val isNextModule: Boolean? = null,
        @SerializedName("modulesComplete")
        val modulesComplete: Double? = null,
        @SerializedName("totalModules")
        val totalModules: Double? = null,
        @SerializedName("nextCourse")
        val nextCourse: NextCourse? = null
    )

    /**
     * This holds another course's id and name, and either may be null.
     */
    @Keep
    data class NextCourse(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null
    )
}
