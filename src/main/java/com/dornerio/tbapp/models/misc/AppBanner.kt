package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One promotional banner of a carousel. Times are "yyyy-MM-dd HH:mm:ss" strings as the server
 * sends them; the timer fields drive the countdown shown on the banner.
 */
@Keep
data class AppBanner(
    @SerializedName("key") val key: String?,
    @SerializedName("image_url") val image_url: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("product_id") val product_id: String?,
    @SerializedName("product_name") val product_name: String?,
    @SerializedName("promotion_type") val promotion_type: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("show_from") val show_from: String?,
    @SerializedName("show_till") val show_till: String?,
    @SerializedName("enable_timer") val enable_timer: Boolean?,
    @SerializedName("timer_starttime") val timer_starttime: String?,
    @SerializedName("timer_endtime") val timer_endtime: String?,
    @SerializedName("timer_text") val timer_text: String?,
    @SerializedName("goalID") val goalID: String?,
    @SerializedName("goalTitle") val goalTitle: String?
)
