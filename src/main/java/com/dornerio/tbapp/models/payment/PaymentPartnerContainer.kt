package com.dornerio.tbapp.models.payment

import bg.c_2
import com.dornerio.tbapp.models.payment.netbanking.NetbankingPartner
import com.dornerio.tbapp.models.payment.upi.UpiPartner
import com.dornerio.tbapp.models.payment.wallet.WalletPartner

/**
 * Each key "netbanking", "upi" and "wallet" maps to a string-keyed partner map, and all three maps
 * are non-null.
 */
data class PaymentPartnerContainer(
    @c_2("netbanking")
    val netbankingMap: Map<String, NetbankingPartner>,
    @c_2("upi")
    val upiMap: Map<String, UpiPartner>,
    @c_2("wallet")
    val walletMap: Map<String, WalletPartner>
)
