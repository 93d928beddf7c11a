/*
 * Describes one UI component's display state; every field has a default, so an instance can be
 * built with no arguments.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep

data class ComponentStateItems(
    val type: String = "",
    val image: String? = "",
    val bgColors: List<String>? = null,
    val isVisible: Boolean = false,
    val uiType: String? = "",
    val title: String? = null,
    val description: String? = null,
    val ctaText: String? = null
){
    /**
     * Known uiType values for coupon banners.
     */
    companion object {
        const val BANNER_COUPON_SALE_UI_TYPE = "sale"
        const val BANNER_COUPON_DAILY_UI_TYPE = "daily"
    }
}
