/*
 * Response envelope carrying offers, server time, success flag and message.
 */
package com.dornerio.tbapp.models.offers

data class ComboOfferResponse(
    val success: Boolean,
    val data: ArrayList<Offer>,
    val curTime: String?,
    val message: String
)
