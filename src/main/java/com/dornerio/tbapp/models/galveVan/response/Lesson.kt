package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import bg.c_2

/**
 * A study lesson of a chapter: its modules and how many the student completed, where it sits
 * (subject, chapter, section, group) and whether the student saved it. attemptDateString is set
 * on the device from attemptDate for grouping attempted lessons by day.
 */
@Keep
data class Lesson(
    @c_2("_id")
    val id: String,
    @c_2("sectionId")
    val sectionId: String = "",
    @c_2("chapterId")
    val chapterId: String?,
    @c_2("subjectId")
    val subjectId: String?,
    @c_2("chapterTitle")
    val chapterTitle: String?,
    @c_2("groupTitle")
    val groupTitle: String?,
    @c_2("properties")
    val properties: Properties?,
    @c_2("modules")
    val modules: List<Any>?,
    @c_2("completedModulesCount")
    val completedModulesCount: Int?,
    @c_2("accessObject")
    val accessObject: AccessObject?,
    @c_2("attemptDate")
    val attemptDate: String?,
    @c_2("isSaved")
    val saved: Boolean?
) {
    var attemptDateString: String? = null

    fun isSaved(): Boolean = saved == true

    @Keep
    data class Properties(
        @c_2("name")
        val name: String?,
        @c_2("iconUrl")
        val iconUrl: String?
    )

    @Keep
    data class AccessObject(
        @c_2("galveVanSectionIds")
        val galveVanSectionIds: List<SectionId>?
    ) {
        @Keep
        data class SectionId(
            @c_2("id")
            val id: String
        )
    }
}
