/*
 * Holds a nullable duration and five nullable strings that Gson maps from JSON keys of the same
 * names. Parcelling writes a presence flag before the duration and then the strings, and the
 * private constructor reads them back in exactly that order.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Tip(
    @SerializedName("duration") val duration: Long?,
    @SerializedName("hostingMedium") val hostingMedium: String?,
    @SerializedName("m3u8") val m3u8: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("videoId") val videoId: String?,
    @SerializedName("ytid") val ytid: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        // a leading 0 marks a missing duration
        duration = if (parcel.readInt() == 0) null else parcel.readLong(),
        hostingMedium = parcel.readString(),
        m3u8 = parcel.readString(),
        url = parcel.readString(),
        videoId = parcel.readString(),
        ytid = parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Long cannot be written as null, so an int flag comes first: a duration of 90 writes 1
        // then 90, while null writes only 0 and no long.
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }
        // The strings follow in declaration order; writeString accepts null, so these need no
        // flag.
        dest.writeString(hostingMedium)
        dest.writeString(m3u8)
        dest.writeString(url)
        dest.writeString(videoId)
        dest.writeString(ytid)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tip> {
            override fun createFromParcel(parcel: Parcel): Tip = Tip(parcel)

            override fun newArray(size: Int): Array<Tip?> = arrayOfNulls(size)
        }
    }
}
