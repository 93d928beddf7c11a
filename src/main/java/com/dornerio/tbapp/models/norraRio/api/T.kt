/*
 * Carries an id and a title, mapped by Gson from the JSON keys of the same names and sent through
 * a Parcel as two strings.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class T(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        title = parcel.readString()
    )

    /**
     * Writes id before title; the private constructor reads in that same order, so reordering
     * either side swaps the fields on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<T> {
            override fun createFromParcel(parcel: Parcel): T =
                T(parcel)

            override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
        }
    }
}
