package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of a doubt post or patch. A new doubt sends where it belongs and its content; a patch sends
 * only what changes (tags, or product and details), the rest stays null and is left out.
 */
@Keep
data class PostDoubtBody(
    @SerializedName("entityId")
    val entityId: String? = null,
    @SerializedName("subjectId")
    val subjectId: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("details")
    val details: PostDrameVo? = null,
    @SerializedName("doubt")
    val doubt: PostDoubtDoubt? = null,
    @SerializedName("tags")
    val tags: ArrayList<SelectedDorlaVia>? = null,
    @SerializedName("productName")
    val productName: String? = null,
    @SerializedName("goalId")
    val goalId: String? = null,
    @SerializedName("entityType")
    val entityType: String? = null
)
