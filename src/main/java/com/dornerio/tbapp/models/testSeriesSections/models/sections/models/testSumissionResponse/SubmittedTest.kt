/*
 * A Gson model of a test submission result whose equals and hashCode ignore attemptedQuestions and
 * timeTaken, so results that differ only there compare equal and hash alike. id is the only var,
 * and reassigning it changes the hash of an object already stored in a hashed collection.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmittedTest(
        @SerializedName("id")
        var id: String,
        @SerializedName("attemptedOn")
        val attemptedOn: String,
        @SerializedName("correct")
        val correct: Int,
        @SerializedName("markScored")
        val markScored: Double,
        @SerializedName("rank")
        val rank: Int,
        @SerializedName("totalStudents")
        val totalStudents: Int,
        @SerializedName("isAttempted")
        val isAttempted: Boolean,
        @SerializedName("attemptedQuestions")
        val attemptedQuestions: Int,
        @SerializedName("timeTaken")
        val timeTaken: Int
) {
    // attemptedQuestions and timeTaken are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // When other is null its class is null here, so this returns false before the cast below.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds.
        other as SubmittedTest

        if (id != other.id) return false
        if (attemptedOn != other.attemptedOn) return false
        if (correct != other.correct) return false
        if (markScored != other.markScored) return false
        if (rank != other.rank) return false
        if (totalStudents != other.totalStudents) return false
        return isAttempted == other.isAttempted
    }

    /**
     * Hashes the same seven fields that equals compares, so equal objects always hash equally.
     * Each step computes 31 * result + the next field's hash, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + attemptedOn.hashCode()
        result = 31 * result + correct
        result = 31 * result + markScored.hashCode()
        result = 31 * result + rank
        result = 31 * result + totalStudents
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
        result = 31 * result + isAttempted.hashCode()
        return result
    }
}
