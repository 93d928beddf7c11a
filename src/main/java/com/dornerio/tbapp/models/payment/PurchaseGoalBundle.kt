/*
 * Carries a goal's id, name and duration as an Android Parcelable. The parcel constructor reads
 * the three strings in the same order that writeToParcel writes them, and CREATOR rebuilds
 * instances from that stream.
 */
package com.dornerio.tbapp.models.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PurchaseGoalBundle(
    val goalId: String,
    val goalName : String,
    val duration: String
) : Parcelable {
    /**
     * A null string read from the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(goalId)
            writeString(goalName)
            writeString(duration)
        }
    }

    companion object CREATOR : Parcelable.Creator<PurchaseGoalBundle> {
        override fun createFromParcel(parcel: Parcel): PurchaseGoalBundle {
            return PurchaseGoalBundle(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseGoalBundle?> {
            return arrayOfNulls(size)
        }
    }


}
