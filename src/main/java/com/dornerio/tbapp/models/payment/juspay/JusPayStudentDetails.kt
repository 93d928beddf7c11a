/*
 * Pairs sid and juspayCustId with the auth data read from JSON key juspay.
 */
package com.dornerio.tbapp.models.payment.juspay

import com.google.gson.annotations.SerializedName

data class JusPayStudentDetails (
     val sid: String,
     val juspayCustId: String,
     @SerializedName("juspay")
     val jusPayAuth: JusPayAuth
)
