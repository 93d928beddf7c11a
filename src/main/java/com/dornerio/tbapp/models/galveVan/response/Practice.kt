/*
 * Holds the shape of a practice record read from a JSON response through Gson. Each property takes
 * its value from the JSON key named in its @SerializedName, so a Kotlin name can differ from its
 * key, as with "_id" read into id. Nested classes model the access data and the metaData object.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Practice(
    @SerializedName("accessObject")
    val accessObject: AccessObject?,
    @SerializedName("accuracy")
    val accuracy: Float?,
    @SerializedName("chapterId")
    val chapterId: String?,
    @SerializedName("completedQuestionsCount")
    val completedQuestionsCount: Int,
    @SerializedName("containMAMCQ")
    val containMAMCQ: Boolean?,
    @SerializedName("createdOn")
    val createdOn: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("displayQCount")
    val displayQCount: Int?,
    @SerializedName("_id")
    val id: String,
    @SerializedName("metaData")
    val metaData: MetaData?,
    @SerializedName("ques")
    val ques: List<String>?,
    @SerializedName("quesCount")
    val quesCount: Int,
    @SerializedName("sectionId")
    val sectionId: String?,
    @SerializedName("speed")
    val speed: Float,
    @SerializedName("stage")
    val stage: String?,
    @SerializedName("subjectId")
    val subjectId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("updatedOn")
    val updatedOn: String?,
    @SerializedName("studentImages")
    val studentImages: List<String>,
    @SerializedName("speedStage")
    val speedStage: Int,
    @SerializedName("accuracyStage")
    val accuracyStage: Int,
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @SerializedName("chapterTitle")
    val chapterTitle: String?,
    @SerializedName("languages")
    val languages: List<String>,
    @SerializedName("type")
    val type: String,
    @SerializedName("completedStudentCount")
    val completedStudentCount: Int?,
    @SerializedName("groupTitle")
    val groupTitle: String?,
    @SerializedName("sectionTitle")
    val sectionTitle: String?
) {
    // Has no fields, so Gson builds an empty instance and drops any keys inside "metaData".
    @Keep
    class MetaData

    // Groups access data. Each part is nullable, so a missing key leaves it null.
    @Keep
    data class AccessObject(
        @SerializedName("access")
        val access: Access?,
        @SerializedName("classIds")
        val classIds: List<ClassId>?,
        @SerializedName("galveVanSectionIds")
        val galveVanSectionIds: List<GalveVanSectionId>?
    ) {
        /**
         * Wraps one nullable flag, read from the key "isInPass".
         */
        @Keep
        data class Access(
            @SerializedName("isInPass")
            val isInPass: Boolean?
        )

        /**
         * Pairs a class id with its own access string, one entry per element of "classIds".
         */
        @Keep
        data class ClassId(
            @SerializedName("access")
            val access: String?,
            @SerializedName("id")
            val id: String?
        )

        /**
         * Each entry carries only an id, read from the key "id".
         */
        @Keep
        data class GalveVanSectionId(
            @SerializedName("id")
            val id: String?
        )
    }
}
