package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import bg.c_2

/**
 * The "states" key fills superGroup. It is nullable, so callers must handle an absent list.
 */
@Keep
data class StateSupergroup(
    @c_2("states")
    val superGroup: List<SuperGroup>?
) {
    /**
     * The JSON keys are fixed by the quoted strings, so Kotlin names may differ, as with
     * homeState. containsSelectedTarget has no key and starts false. Both are var so they can be
     * set after parsing.
     */
    @Keep
    data class SuperGroup(
        @c_2("_id")
        val id: String?,
        @c_2("isCurrentState")
        val isCurrentState: Boolean?,
        @c_2("isEnrolled")
        val isEnrolled: Boolean?,
        @c_2("properties")
        val properties: Properties?,
        @c_2("stage")
        val stage: String?,
        @c_2("targetCount")
        val targetCount: Int = 0,
        @c_2("isHomeState")
        var homeState: Boolean = false,
        var containsSelectedTarget: Boolean = false
    ) {
        /**
         * description is typed Any?, so its shape is not fixed.
         */
        @Keep
        data class Properties(
            @c_2("description")
            val description: Any?,
            @c_2("logo")
            val logo: String?,
            @c_2("smallTitle")
            val smallTitle: String?,
            @c_2("title")
            val title: String?
        )
    }
}
