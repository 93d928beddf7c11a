package com.dornerio.tbapp.models.search

import androidx.annotation.StringRes

/**
 * A "view more" row of a result list. Search builds it as (label, type, ...); the courses tab as
 * (titleInt, title, checkFor, viewMoreVisible, moreText). type, showViewMore and remainingTags
 * read whichever was given.
 */
data class ViewMoreItemViewType(
    @StringRes val stringResId: Int = 0,
    private val itemType: String = "",
    val id: String? = null,
    private val showMore: Boolean = true,
    private val moreCount: Int = 0,
    val isForExpandedSubjectLists: Boolean = false,
    val titleInt: Int = 0,
    val title: String = "",
    val checkFor: String? = null,
    val viewMoreVisible: Boolean? = null,
    val moreText: Int? = null
) {
    val type: String get() = checkFor ?: itemType
    val showViewMore: Boolean get() = viewMoreVisible ?: showMore
    val remainingTags: Int get() = moreText ?: moreCount
}
