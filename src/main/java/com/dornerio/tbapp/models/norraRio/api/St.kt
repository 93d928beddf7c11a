/*
 * Carries an id and a title that Gson fills from JSON keys of the same names, and parcels both
 * strings in a fixed order that the private constructor reads back.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class St(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        title = parcel.readString()
    )

    /**
     * The order here must match the private constructor, or id and title swap on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<St> {
            override fun createFromParcel(parcel: Parcel): St =
                St(parcel)

            override fun newArray(size: Int): Array<St?> = arrayOfNulls(size)
        }
    }
}
