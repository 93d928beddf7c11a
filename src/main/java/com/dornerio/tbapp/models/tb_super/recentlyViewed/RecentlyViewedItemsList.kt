package com.dornerio.tbapp.models.tb_super.recentlyViewed

/**
 * The items the student viewed last in a goal (courses and faculties), shown as the
 * "Recently Viewed" row; goalId opens that goal's courses.
 */
data class RecentlyViewedItemsList(
    val list: ArrayList<Any> = ArrayList(),
    val goalId: String = ""
)
