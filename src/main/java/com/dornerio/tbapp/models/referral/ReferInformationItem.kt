package com.dornerio.tbapp.models.referral

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Who referred the student and the discount the referral gives. */
@Keep
data class ReferInformationItem(
    @SerializedName("name")
    val name: String?,
    @SerializedName("discount")
    val discount: String?,
    @SerializedName("image")
    val image: String?
)
