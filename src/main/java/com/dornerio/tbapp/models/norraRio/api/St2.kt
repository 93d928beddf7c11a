/*
 * Holds one nullable id, filled by Gson from the JSON key id and parcelled as a single string that
 * the private constructor reads back.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class St2(
    @SerializedName("id") val id: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<St2> {
            override fun createFromParcel(parcel: Parcel): St2 =
                St2(parcel)

            override fun newArray(size: Int): Array<St2?> = arrayOfNulls(size)
        }
    }
}
