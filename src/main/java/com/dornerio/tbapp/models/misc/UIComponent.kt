package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of a page's component sequence: which component, where it sorts (weight, ascending)
 * and whether it is hidden.
 */
@Keep
data class UIComponent(
    @SerializedName("type")
    val type: String?,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("isHidden")
    val isHidden: Boolean,
    /** Which section of the page this is ("educator_info", "faq", "goal_subscription"...). */
    @SerializedName("id")
    val id: String? = null
)
