/*
 * Models a JSON object whose states list Gson parses into super groups, each with enrolment,
 * current-state and home flags plus display properties.
 */
package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StateSupergroup(
    @SerializedName("states")
    val superGroup: List<SuperGroup>?
) {
    /**
     * Missing targetCount and isHomeState come out as 0 and false; homeState and
     * containsSelectedTarget are vars so callers can set them after parsing.
     */
    @Keep
    data class SuperGroup(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("isCurrentState")
        val isCurrentState: Boolean?,
        @SerializedName("isEnrolled")
        val isEnrolled: Boolean?,
        @SerializedName("properties")
        val properties: Properties?,
        @SerializedName("stage")
        val stage: String?,
        @SerializedName("targetCount")
        val targetCount: Int = 0,
        @SerializedName("isHomeState")
        var homeState: Boolean = false,
        var containsSelectedTarget: Boolean = false
    ) {
        /**
         * description is typed Any, so Gson yields whatever JSON type arrives, such as a string or
         * a map.
         */
        @Keep
        data class Properties(
            @SerializedName("description")
            val description: Any?,
            @SerializedName("logo")
            val logo: String?,
            @SerializedName("smallTitle")
            val smallTitle: String?,
            @SerializedName("title")
            val title: String?
        )
    }
}
