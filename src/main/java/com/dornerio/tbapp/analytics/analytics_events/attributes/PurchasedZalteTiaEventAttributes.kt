/*
 * Holds a purchase event's transaction, coupon, product, cost, goal and duration values and moves
 * them through an Android Parcel. Ten strings and one double are written in declaration order,
 * with finalAmount as the only double. createFromParcel reads them in that same order, so the two
 * methods must change together.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PurchasedZalteTiaEventAttributes(
    val transID: String,
    val couponCode: String,
    val value: String,
    val productId: String,
    val productName: String,
    val productCost: String,
    val client: String = "Android",
    val finalAmount: Double,
    val goalName: String,
    val goalId: String,
    val duration: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transID)
        parcel.writeString(couponCode)
        parcel.writeString(value)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(productCost)
        parcel.writeString(client)
        parcel.writeDouble(finalAmount)
        parcel.writeString(goalName)
        parcel.writeString(goalId)
        parcel.writeString(duration)
    }
    companion object CREATOR : Parcelable.Creator<PurchasedZalteTiaEventAttributes> {
        override fun createFromParcel(parcel: Parcel): PurchasedZalteTiaEventAttributes {
            return PurchasedZalteTiaEventAttributes(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<PurchasedZalteTiaEventAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
