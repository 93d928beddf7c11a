package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/**
 * A chapter card with the share of it already done (progress, in percent), shown by the study and
 * practice landing pages for the chapters a student continues.
 */
@Keep
data class SimpleCardWithProgress(
    val id: String = "",
    val subjectId: String = "",
    val chapterId: String = "",
    val title: String = "",
    val subTitle: String = "",
    val progress: Int = 0,
    var screen: String = SimpleCard.LESSON_SCREEN,
    val groupTitle: String? = "",
    val type: String = "",
    val category: String = "",
    var singleScreen: Int? = null,
    var isSuper: Boolean = false
) {

    /** Outside the constructor, like SimpleCard's: equals, hashCode and copy ignore them. */
    var searchId: String = ""
    var searchTerm: String = ""
    var onScreen: String = ""
    var examName: String = ""
}
