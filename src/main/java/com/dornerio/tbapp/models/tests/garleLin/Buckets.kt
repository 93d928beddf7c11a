/*
 * Gson maps the buckets reply into these nested classes by their SerializedName keys. Every field
 * is nullable, so a key absent from the JSON leaves null at any level.
 */
package com.dornerio.tbapp.models.tests.garleLin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The section buckets of a test whose sections the student chooses (at most maxAttemptLimit). */
@Keep
data class Buckets(
    @SerializedName("buckets")
    val buckets: List<Bucket?>?
) {
    @Keep
    data class Bucket(
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("maxAttemptLimit")
        val maxAttemptLimit: Int?,
        @SerializedName("sectionDuration")
        val sectionDuration: Int?,
        @SerializedName("sections")
        val sections: List<Section?>?
    )

    /**
     * The Kotlin name is id while the JSON key is _id, unlike Bucket, which keeps _id as its name.
     */
    @Keep
    data class Section(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("isChosen")
        val isChosen: Boolean?
    )
}
