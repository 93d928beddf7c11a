/*
 * Holds a nullable condition and label and passes them through a Parcel as two strings.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep data class Lable(
    val condition: String?,
    val label: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the two strings back in this same order, and null values come
        // back as null.
        parcel.writeString(condition)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lable> {
        override fun createFromParcel(parcel: Parcel): Lable {
            return Lable(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Lable?> {
            return arrayOfNulls(size)
        }
    }

}
