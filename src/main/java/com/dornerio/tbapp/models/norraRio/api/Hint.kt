/*
 * Field-less Parcelable whose writeToParcel writes one int, which createFromParcel reads back and
 * discards.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Hint(
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Hint> {
        override fun createFromParcel(parcel: Parcel): Hint {
            // Consuming the placeholder int keeps the parcel position aligned for whatever is read
            // next.
            parcel.readInt()
            return Hint()
        }

        override fun newArray(size: Int): Array<Hint?> {
            return arrayOfNulls(size)
        }
    }
}
