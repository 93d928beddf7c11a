/*
 * Carries the payment medium plus optional card type, bank and brand for an analytics event, and
 * moves them through an Android Parcel as four strings.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PaymentEventAttributes(
    val paymentMedium: String,
    val ppCardType: String = "",
    val ppCardBank: String = "",
    val ppCardBrand: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMedium)
        parcel.writeString(ppCardType)
        parcel.writeString(ppCardBank)
        parcel.writeString(ppCardBrand)
    }
    companion object CREATOR : Parcelable.Creator<PaymentEventAttributes> {
        override fun createFromParcel(parcel: Parcel): PaymentEventAttributes {
            // Reads the strings back in the exact order writeToParcel wrote them. The !! holds
            // because every field is a non-null String, so no null is ever written.
            return PaymentEventAttributes(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<PaymentEventAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
