/*
 * Mutable holder for purchase analytics attributes, filled by setting properties after the
 * no-argument constructor. Several fields start preset, such as a finalAmount of 1.0 and the
 * Razorpay payment names.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class PurchasedEventAttributes() : Parcelable {

    var transID: String = ""
    var productName: String = ""
    var productID: String = ""
    var finalAmount: Double = 1.0
    var isEcard: String = ""
    var coupon: String = ""
    var currency: String = ""
    var screen: String = ""

    var productCategory: String = ""
    var productType: String = ""
    var paymentCategory: String = "Razorpay"
    var paymentType: String = "RazorpayTrans"

    /**
     * Nested payment details, null until a caller assigns them.
     */
    var paymentEventAttributes: PaymentEventAttributes? = null

    var tabName: String = ""
    override fun describeContents(): Int {
        return 0
    }
    // Only a marker is parcelled; the fields are not carried across
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
    companion object CREATOR : Parcelable.Creator<PurchasedEventAttributes> {
        override fun createFromParcel(parcel: Parcel): PurchasedEventAttributes{
            // The marker int is read to keep the parcel position in step with writeToParcel. The
            // result is a fresh instance with every property back at its default.
            parcel.readInt()
            return PurchasedEventAttributes()
        }
        override fun newArray(size: Int): Array<PurchasedEventAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
