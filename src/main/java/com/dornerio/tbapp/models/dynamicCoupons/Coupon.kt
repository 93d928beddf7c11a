package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import bg.c_2

/**
 * isApplied is the only property without a c_2 name, and it is a var defaulting to false, so it is
 * state held locally rather than a response field. campaignDetails may be null; check it before
 * reading popup fields.
 */
@Keep
data class Coupon(
    @c_2("blockReferral")
    val blockReferral: Boolean,
    @c_2("client")
    val client: String,
    @c_2("code")
    val code: String,
    @c_2("createdOn")
    val createdOn: String,
    @c_2("discountType")
    val discountType: String,
    @c_2("discountValue")
    val discountValue: Long,
    @c_2("expiresOn")
    val expiresOn: String,
    @c_2("_id")
    val id: String,
    @c_2("image")
    val image: String,
    @c_2("isActive")
    val isActive: Boolean,
    @c_2("isAnd")
    val isAnd: Boolean,
    @c_2("longDesc")
    val longDesc: String,
    @c_2("medium")
    val medium: Medium,
    @c_2("products")
    val products: List<String>,
    @c_2("shortDesc")
    val shortDesc: String,
    @c_2("type")
    val type: String,
    @c_2("usableBy")
    val usableBy: String,
    @c_2("useLimitPerAccount")
    val useLimitPerAccount: Int,
    @c_2("validFrom")
    val validFrom: String,
    @c_2("goalId")
    val goalId: String,
    @c_2("campaignDetails")
    val campaignDetails: CampaignDetails? = null,

    var isApplied: Boolean = false
)
