package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import bg.c_2

/**
 * A banner carousel as the server sends it, with the server time the banner timers count from.
 * The carousel adapters take the banners as a list of any item, so data hands the same list on
 * under that type.
 */
@Keep
data class AppBannerData(
    @c_2("data") private val banners: ArrayList<AppBanner> = ArrayList(),
    @c_2("current_time") val current_time: String?
) {
    @Suppress("UNCHECKED_CAST")
    val data: ArrayList<Any>
        get() = banners as ArrayList<Any>
}
