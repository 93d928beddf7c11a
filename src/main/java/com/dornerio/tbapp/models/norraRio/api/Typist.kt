/*
 * Holds a name, an on value and a uid as nullable strings mapped by Gson from JSON keys of the
 * same names, and passes them through a Parcel in that order.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Typist(
    @SerializedName("name") val name: String?,
    @SerializedName("on") val on: String?,
    @SerializedName("uid") val uid: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        name = parcel.readString(),
        on = parcel.readString(),
        uid = parcel.readString()
    )

    /**
     * Same order as the private constructor reads: name, on, uid.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(on)
        dest.writeString(uid)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Typist> {
            override fun createFromParcel(parcel: Parcel): Typist = Typist(parcel)

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<Typist?> = arrayOfNulls(size)
        }
    }
}
