package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import bg.c_2

/**
 * One promotional banner of a carousel. Times are "yyyy-MM-dd HH:mm:ss" strings as the server
 * sends them; the timer fields drive the countdown shown on the banner.
 */
@Keep
data class AppBanner(
    @c_2("key") val key: String?,
    @c_2("image_url") val image_url: String?,
    @c_2("title") val title: String?,
    @c_2("id") val id: String?,
    @c_2("product_id") val product_id: String?,
    @c_2("product_name") val product_name: String?,
    @c_2("promotion_type") val promotion_type: String?,
    @c_2("deeplink") val deeplink: String?,
    @c_2("show_from") val show_from: String?,
    @c_2("show_till") val show_till: String?,
    @c_2("enable_timer") val enable_timer: Boolean?,
    @c_2("timer_starttime") val timer_starttime: String?,
    @c_2("timer_endtime") val timer_endtime: String?,
    @c_2("timer_text") val timer_text: String?,
    @c_2("goalID") val goalID: String?,
    @c_2("goalTitle") val goalTitle: String?
)
