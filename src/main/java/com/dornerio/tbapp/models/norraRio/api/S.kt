/*
 * Holds an id and a title read from JSON, and writes them to a Parcel and reads them back by hand.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class S(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?
):Parcelable{

    /**
     * Writes id first, then title; createFromParcel reads the two strings in this same order, so
     * changing either side alone swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<S> {
        override fun createFromParcel(parcel: Parcel): S {
            return S(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<S?> {
            return arrayOfNulls(size)
        }
    }
}
