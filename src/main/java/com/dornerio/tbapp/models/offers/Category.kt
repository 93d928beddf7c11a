/*
 * Wraps one category id and makes it Parcelable, so it can travel in a Bundle or Intent; the
 * parcel constructor rebuilds it from the single string that writeToParcel writes.
 */
package com.dornerio.tbapp.models.offers

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Category(
    val id: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this field named CREATOR to rebuild single instances and arrays when
     * reading a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
