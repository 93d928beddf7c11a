/*
 * Parcelable Gson model for an author record. writeToParcel and createFromParcel must handle the
 * nullable id, on and uid in the same order, because a parcel stores values by position and not by
 * field name.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Author(
    @SerializedName("id") val id: Int?,
    @SerializedName("on") val on: String?,
    @SerializedName("uid") val uid: String?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the id is present
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(on)
        parcel.writeString(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Author> {
        /**
         * Reads the marker first: 0 yields a null id, and any other value means the next int is
         * the id. Kotlin evaluates arguments left to right, so an id of 5 reads the ints 1 and 5,
         * then on, then uid.
         */
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }
}
