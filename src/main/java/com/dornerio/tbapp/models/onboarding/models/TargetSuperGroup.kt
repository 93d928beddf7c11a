/*
 * Gson model of a response envelope that carries curTime, message and a success flag around one
 * target category. The category nests creator and updater records, display properties, counts and
 * a list of discoverable groups. That list reuses TargetGroups.TargetGroup, so both files share
 * one JSON shape for groups. Every field is nullable, so a missing key gives null instead of a
 * parse failure.
 */
package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetSuperGroup(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
) {
    @Keep
    data class Data(
        @SerializedName("targetCategory")
        val targetCategory: TargetCategory?
    ) {
        /**
         * createdby maps to a single object, while updatedby maps to an array of records with the
         * same on and userId shape.
         */
        @Keep
        data class TargetCategory(
            @SerializedName("createdby")
            val createdby: Createdby?,
            @SerializedName("discoverableTGs")
            val discoverableTGs: List<TargetGroups.TargetGroup>?,
            @SerializedName("_id")
            val id: String?,
            @SerializedName("isPrivate")
            val isPrivate: Boolean?,
            @SerializedName("properties")
            val properties: Properties?,
            @SerializedName("stage")
            val stage: String?,
            @SerializedName("stats")
            val stats: Stats?,
            @SerializedName("updatedby")
            val updatedby: List<Updatedby>?
        ) {
            @Keep
            data class Createdby(
                @SerializedName("on")
                val on: String?,
                @SerializedName("userId")
                val userId: String?
            )

            /**
             * smallTitle is typed Any?, so Gson fills it with whatever JSON type arrives, such as
             * a string, number, map or list.
             */
            @Keep
            data class Properties(
                @SerializedName("description")
                val description: String?,
                @SerializedName("logo")
                val logo: String?,
                @SerializedName("smallTitle")
                val smallTitle: Any?,
                @SerializedName("title")
                val title: String?,
                @SerializedName("weight")
                val weight: Int?
            )

            /**
             * Three independent nullable counts, each left null when its key is missing from the
             * JSON.
             */
            @Keep
            data class Stats(
                @SerializedName("pypTargetsCount")
                val pypTargetsCount: Int?,
                @SerializedName("studentCount")
                val studentCount: Int?,
                @SerializedName("targetsCount")
                val targetsCount: Int?
            )

            @Keep
            data class Updatedby(
                @SerializedName("on")
                val on: String?,
                @SerializedName("userId")
                val userId: String?
            )
        }
    }
}
