/*
 * Groups payment partners read by Gson into three maps from the JSON netbanking, upi and wallet
 * objects, each keyed by string and holding its own partner type.
 */
package com.dornerio.tbapp.models.payment

import com.dornerio.tbapp.models.payment.netbanking.NetbankingPartner
import com.dornerio.tbapp.models.payment.upi.UpiPartner
import com.dornerio.tbapp.models.payment.wallet.WalletPartner
import com.google.gson.annotations.SerializedName

data class PaymentPartnerContainer(
    @SerializedName("netbanking")
    val netbankingMap: Map<String, NetbankingPartner>,
    @SerializedName("upi")
    val upiMap: Map<String, UpiPartner>,
    @SerializedName("wallet")
    val walletMap: Map<String, WalletPartner>
)
