/*
 * Carries one string field, on, and round-trips it through a Parcel; writeToParcel writes it, and
 * the parcel constructor, reached through CREATOR, reads it back.
 */
package com.dornerio.tbapp.models.offers

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CreatedBy(
    val on: String
) : Parcelable {

    /**
     * Throws a NullPointerException if the parcel holds a null string at this position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(on)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatedBy> {
        override fun createFromParcel(parcel: Parcel): CreatedBy {
            return CreatedBy(parcel)
        }

        override fun newArray(size: Int): Array<CreatedBy?> {
            return arrayOfNulls(size)
        }
    }
}
