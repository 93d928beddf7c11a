/*
 * Holds a deal's start time, end time and price, and sends them through a Parcel as two strings
 * followed by a long.
 */
package com.dornerio.tbapp.models.offers

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class NormalDeal(
    val endTime: String,
    val startTime: String,
    val price: Long
) : Parcelable {

    /**
     * Reads values in the order writeToParcel writes them: endTime, startTime, then price. Parcel
     * data is read by position, so any other order would misread the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(endTime)
        out.writeString(startTime)
        out.writeLong(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NormalDeal> {
        override fun createFromParcel(parcel: Parcel): NormalDeal {
            return NormalDeal(parcel)
        }

        override fun newArray(size: Int): Array<NormalDeal?> {
            return arrayOfNulls(size)
        }
    }
}
