package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A banner carousel as the server sends it, with the server time the banner timers count from.
 * The carousel adapters take the banners as a list of any item, so data hands the same list on
 * under that type.
 */
@Keep
data class AppBannerData(
    @SerializedName("data") private val banners: ArrayList<AppBanner> = ArrayList(),
    @SerializedName("current_time") val current_time: String?
) {
    @Suppress("UNCHECKED_CAST")
    val data: ArrayList<Any>
        get() = banners as ArrayList<Any>
}
