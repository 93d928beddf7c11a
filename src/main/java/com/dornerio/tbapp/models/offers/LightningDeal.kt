/*
 * Holds a lightning deal's start and end time strings and passes them through a Parcel as two
 * strings. writeToParcel writes endTime and then startTime, and the parcel constructor reads them
 * in that same order. Changing the order on only one side would swap the two times without any
 * error.
 */
package com.dornerio.tbapp.models.offers

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LightningDeal(
    val endTime: String,
    val startTime: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(endTime)
        out.writeString(startTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LightningDeal> {
        override fun createFromParcel(parcel: Parcel): LightningDeal {
            return LightningDeal(parcel)
        }

        override fun newArray(size: Int): Array<LightningDeal?> {
            return arrayOfNulls(size)
        }
    }
}
