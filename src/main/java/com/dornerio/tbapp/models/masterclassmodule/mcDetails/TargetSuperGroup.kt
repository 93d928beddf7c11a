/*
 * Carries a series' target super group id and title through Android parcels: writeToParcel writes
 * the two nullable strings, and CREATOR reads them back in that order.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/** A target super group (exam category) a masterclass series is for: its id and title. */
@SuppressLint("ParcelCreator")
data class TargetSuperGroup(
    val _id: String?,
    val title: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TargetSuperGroup> {
            override fun createFromParcel(parcel: Parcel) = TargetSuperGroup(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<TargetSuperGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel, id first and then title, or the rebuilt object
     * gets the two swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_id)
        out.writeString(title)
    }
}
