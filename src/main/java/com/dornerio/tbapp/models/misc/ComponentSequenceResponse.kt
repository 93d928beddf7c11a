package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Server reply with the order of a page's components (dashboard-info): per page type, the
 * components in sequence (v1 and v2) and the v2 menu.
 */
@Keep
data class ComponentSequenceResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: Data
) {
    @Keep
    data class Data(
        @SerializedName("parentComponents")
        val parentComponents: List<ParentComponent>?,
        @SerializedName("v2Menu")
        val v2Menu: List<String>?
    )

    /** One page (type) and the goal it belongs to, with its components in order. */
    @Keep
    data class ParentComponent(
        @SerializedName("type")
        val type: String?,
        @SerializedName("goalId")
        val goalId: String?,
        @SerializedName("componentSequences")
        val componentSequences: List<UIComponent>,
        @SerializedName("sequencesV2")
        val sequencesV2: List<UIComponent>?
    )
}
