/*
 * Models the practice-summary reply as Gson reads it: a success flag, then data holding an
 * optional summary with accuracy, speed, their stage numbers and the two targets.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's summary of a practice: accuracy and speed, their stages and the targets. */
@Keep
data class GalveVanPracticeSummary(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * Both data and its summary may be null, so check each one before reading any numbers.
     */
    @Keep
    data class Data(
        @SerializedName("summary")
        val summary: Summary? = null
    ) {
        /**
         * Every field has a default, so Gson can build this with no arguments and a missing key
         * reads as 0; a zero target looks the same as a missing one.
         */
        @Keep
        data class Summary(
            @SerializedName("accuracy")
            val accuracy: Float = 0f,
            @SerializedName("accuracyStage")
            val accuracyStage: Int = 0,
            @SerializedName("speed")
            val speed: Float = 0f,
            @SerializedName("speedStage")
            val speedStage: Int = 0,
            @SerializedName("targetAccuracy")
            val targetAccuracy: Float = 0f,
            @SerializedName("targetSpeed")
            val targetSpeed: Float = 0f
        )
    }
}
