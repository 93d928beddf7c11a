package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import bg.c_2

/**
 * Every field is nullable; a response with success false or no data still builds an instance, so
 * callers must check each level.
 */
@Keep
data class TargetSuperGroup(
    @c_2("curTime")
    val curTime: String?,
    @c_2("data")
    val `data`: Data?,
    @c_2("message")
    val message: String?,
    @c_2("success")
    val success: Boolean?
) {
    @Keep
    data class Data(
        @c_2("targetCategory")
        val targetCategory: TargetCategory?
    ) {
        /**
         * discoverableTGs reuses TargetGroups.TargetGroup, so a change to that class also changes
         * how this list is read.
         */
        @Keep
        data class TargetCategory(
            @c_2("createdby")
            val createdby: Createdby?,
            @c_2("discoverableTGs")
            val discoverableTGs: List<TargetGroups.TargetGroup>?,
            @c_2("_id")
            val id: String?,
            @c_2("isPrivate")
            val isPrivate: Boolean?,
            @c_2("properties")
            val properties: Properties?,
            @c_2("stage")
            val stage: String?,
            @c_2("stats")
            val stats: Stats?,
            @c_2("updatedby")
            val updatedby: List<Updatedby>?
        ) {
            /**
             * Same fields as Updatedby but a separate type, so the two are not interchangeable.
             */
            @Keep
            data class Createdby(
                @c_2("on")
                val on: String?,
                @c_2("userId")
                val userId: String?
            )

            /**
             * smallTitle is typed Any?, so callers must check its runtime type before using it as
             * text.
             */
            @Keep
            data class Properties(
                @c_2("description")
                val description: String?,
                @c_2("logo")
                val logo: String?,
                @c_2("smallTitle")
                val smallTitle: Any?,
                @c_2("title")
                val title: String?,
                @c_2("weight")
                val weight: Int?
            )

            @Keep
            data class Stats(
                @c_2("pypTargetsCount")
                val pypTargetsCount: Int?,
                @c_2("studentCount")
                val studentCount: Int?,
                @c_2("targetsCount")
                val targetsCount: Int?
            )

            /**
             * updatedby holds a list of these, while createdby holds a single entry.
             */
            @Keep
            data class Updatedby(
                @c_2("on")
                val on: String?,
                @c_2("userId")
                val userId: String?
            )
        }
    }
}
