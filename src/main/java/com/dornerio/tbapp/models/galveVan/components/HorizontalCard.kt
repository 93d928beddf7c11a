package com.dornerio.tbapp.models.galveVan.components

/**
 * A lesson card of a horizontal row on the learn screens: the lesson, its chapter and subject, a
 * line of activity counts, its icon and progress, the chapter shown as class name and link title,
 * the row's action and screen, and whether the lesson is saved.
 */
data class HorizontalCard(
    val id: String,
    val sectionId: String,
    val chapterId: String?,
    val subjectId: String?,
    val title: String,
    val subTitle: String,
    val icon: String,
    val progress: Int,
    val className: String,
    val linkTitle: String,
    val action: String,
    val screen: String,
    var savedEntity: Boolean?,
    var examName: String? = null
)
