package com.dornerio.tbapp.models.tb_super.recentlyViewed

/**
 * A heading row in a recently viewed lesson list: two parts, one drawn in green; firstToShow == 1
 * puts the uncoloured part first.
 */
data class LessonTypeHeadingItem(
    val nonColoredHeading: String = "",
    val coloredHeading: String = "",
    val firstToShow: Int? = null
)
