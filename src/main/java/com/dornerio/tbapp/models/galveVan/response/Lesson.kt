package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A study lesson of a chapter: its modules and how many the student completed, where it sits
 * (subject, chapter, section, group) and whether the student saved it. attemptDateString is set
 * on the device from attemptDate for grouping attempted lessons by day.
 */
@Keep
data class Lesson(
    @SerializedName("_id")
    val id: String,
    @SerializedName("sectionId")
    val sectionId: String = "",
    @SerializedName("chapterId")
    val chapterId: String?,
    @SerializedName("subjectId")
    val subjectId: String?,
    @SerializedName("chapterTitle")
    val chapterTitle: String?,
    @SerializedName("groupTitle")
    val groupTitle: String?,
    @SerializedName("properties")
    val properties: Properties?,
    @SerializedName("modules")
    val modules: List<Any>?,
    @SerializedName("completedModulesCount")
    val completedModulesCount: Int?,
    @SerializedName("accessObject")
    val accessObject: AccessObject?,
    @SerializedName("attemptDate")
    val attemptDate: String?,
    @SerializedName("isSaved")
    val saved: Boolean?
) {
    var attemptDateString: String? = null

    fun isSaved(): Boolean = saved == true

    @Keep
    data class Properties(
        @SerializedName("name")
        val name: String?,
        @SerializedName("iconUrl")
        val iconUrl: String?
    )

    @Keep
    data class AccessObject(
        @SerializedName("galveVanSectionIds")
        val galveVanSectionIds: List<SectionId>?
    ) {
        @Keep
        data class SectionId(
            @SerializedName("id")
            val id: String
        )
    }
}
