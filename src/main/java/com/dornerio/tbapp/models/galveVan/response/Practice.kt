package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import bg.c_2

@Keep
data class Practice(
    @c_2("accessObject")
    val accessObject: AccessObject?,
    @c_2("accuracy")
    val accuracy: Float?,
    @c_2("chapterId")
    val chapterId: String?,
    @c_2("completedQuestionsCount")
    val completedQuestionsCount: Int,
    @c_2("containMAMCQ")
    val containMAMCQ: Boolean?,
    @c_2("createdOn")
    val createdOn: String?,
    @c_2("description")
    val description: String?,
    @c_2("displayQCount")
    val displayQCount: Int?,
    @c_2("_id")
    val id: String,
    @c_2("metaData")
    val metaData: MetaData?,
    @c_2("ques")
    val ques: List<String>?,
    @c_2("quesCount")
    val quesCount: Int,
    @c_2("sectionId")
    val sectionId: String?,
    @c_2("speed")
    val speed: Float,
    @c_2("stage")
    val stage: String?,
    @c_2("subjectId")
    val subjectId: String?,
    @c_2("title")
    val title: String?,
    @c_2("updatedOn")
    val updatedOn: String?,
    @c_2("studentImages")
    val studentImages: List<String>,
    @c_2("speedStage")
    val speedStage: Int,
    @c_2("accuracyStage")
    val accuracyStage: Int,
    @c_2("iconUrl")
    val iconUrl: String?,
    @c_2("chapterTitle")
    val chapterTitle: String?,
    @c_2("languages")
    val languages: List<String>,
    @c_2("type")
    val type: String,
    @c_2("completedStudentCount")
    val completedStudentCount: Int?,
    @c_2("groupTitle")
    val groupTitle: String?,
    @c_2("sectionTitle")
    val sectionTitle: String?
) {
    /**
     * MetaData declares no fields, so no values from metaData reach the app; only whether it is
     * null or present can be checked.
     */
    @Keep
    class MetaData

    /**
     * Every field here is nullable, so callers must handle a missing access block, class list or
     * section list.
     */
    @Keep
    data class AccessObject(
        @c_2("access")
        val access: Access?,
        @c_2("classIds")
        val classIds: List<ClassId>?,
        @c_2("galveVanSectionIds")
        val galveVanSectionIds: List<GalveVanSectionId>?
    ) {
        /**
         * isInPass is Boolean?, so a missing value stays null and is distinct from false.
         */
        @Keep
        data class Access(
            @c_2("isInPass")
            val isInPass: Boolean?
        )

        @Keep
        data class ClassId(
            @c_2("access")
            val access: String?,
            @c_2("id")
            val id: String?
        )

        @Keep
        data class GalveVanSectionId(
            @c_2("id")
            val id: String?
        )
    }
}
