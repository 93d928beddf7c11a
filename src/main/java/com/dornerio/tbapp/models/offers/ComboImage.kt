/*
 * Holds the app and web banner URLs of a combo offer and picks one of them for display. Both are
 * written to a Parcel as two strings and read back in the same order.
 */
package com.dornerio.tbapp.models.offers

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ComboImage(
    val bannerApp: String = "",
    val bannerWeb: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Returns bannerApp unless it is empty, in which case it returns bannerWeb; if both are empty
     * the result is empty too.
     */
    val image: String
        get() = if (bannerApp.isEmpty()) {
            bannerWeb
        } else {
            bannerApp
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bannerApp)
        out.writeString(bannerWeb)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComboImage> {
        override fun createFromParcel(parcel: Parcel): ComboImage {
            return ComboImage(parcel)
        }

        override fun newArray(size: Int): Array<ComboImage?> {
            return arrayOfNulls(size)
        }
    }
}
