package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isApplied is the only property without a SerializedName name, and it is a var defaulting to false, so it is
 * state held locally rather than a response field. campaignDetails may be null; check it before
 * reading popup fields.
 */
@Keep
data class Coupon(
    @SerializedName("blockReferral")
    val blockReferral: Boolean,
    @SerializedName("client")
    val client: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("discountType")
    val discountType: String,
    @SerializedName("discountValue")
    val discountValue: Long,
    @SerializedName("expiresOn")
    val expiresOn: String,
    @SerializedName("_id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("isAnd")
    val isAnd: Boolean,
    @SerializedName("longDesc")
    val longDesc: String,
    @SerializedName("medium")
    val medium: Medium,
    @SerializedName("products")
    val products: List<String>,
    @SerializedName("shortDesc")
    val shortDesc: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("usableBy")
    val usableBy: String,
    @SerializedName("useLimitPerAccount")
    val useLimitPerAccount: Int,
    @SerializedName("validFrom")
    val validFrom: String,
    @SerializedName("goalId")
    val goalId: String,
    @SerializedName("campaignDetails")
    val campaignDetails: CampaignDetails? = null,

    var isApplied: Boolean = false
)
