/*
 * Gson model of one past batch. The nested types mirror the JSON paths
 * classProperties.classType.lastEnrollmentDate and summary.module.count, and every level is
 * nullable with a null default, so a reader has to step through each level with a null check.
 */
package com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.Count
import com.google.gson.annotations.SerializedName

/** A past batch (class) in the successful-batches reply: its title, logo, enrolment end and module counts. */
@Keep
data class Classe(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("titles")
    val titles: String? = null,
    @SerializedName("courseLogo")
    val courseLogo: String? = null,
    @SerializedName("classProperties")
    val classProperties: ClassProperties? = null,
    @SerializedName("summary")
    val summary: Summary? = null
) {
    @Keep
    data class ClassProperties(
        @SerializedName("classType")
        val classType: ClassType? = null
    )

    /**
     * This type is nested in Classe, so it is distinct from any other ClassType in the app; it
     * carries only the last enrolment date.
     */
    @Keep
    data class ClassType(
        @SerializedName("lastEnrollmentDate")
        val lastEnrollmentDate: String? = null
    )

    @Keep
    data class Summary(
        @SerializedName("module")
        val module: Module? = null
    )

    /**
     * The count holds the module counts shown for the batch.
     */
    @Keep
    data class Module(
        @SerializedName("count")
        val count: Count? = null
    )
}
