package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One payment of the student, as the transactions list returns it. */
@Keep
data class Transaction(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("txn_id")
    val txnId: String? = null,
    @SerializedName("cost")
    val cost: Double = 0.0,
    @SerializedName("sid")
    val sid: String? = null,
    @SerializedName("bundles")
    val bundles: List<Bundle>? = null,
    @SerializedName("createdOn")
    val createdOn: String? = null,
    @SerializedName("updatedOn")
    val updatedOn: String? = null,
    @SerializedName("emiInstallments")
    val emiInstallments: List<Int>? = null,
    @SerializedName("coupons")
    val coupons: TransactionCoupon? = null,
    @SerializedName("emiCoupons")
    val emiCoupons: TransactionCoupon? = null
)
