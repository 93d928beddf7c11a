/*
 * Holds an optional image height and width and lets them travel between Android components as a
 * Parcelable. Each nullable field is written as a flag, 0 for null or 1 followed by the value,
 * height first and then width.
 */
package com.dornerio.tbapp.models.misc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// use for image w and h
@Keep
data class ImageConfig(
    @SerializedName("height")
    val height: Int?,

    @SerializedName("width")
    val width: Int?
) : Cloneable, Parcelable {
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageConfig> = object :
            Parcelable.Creator<ImageConfig> {
            // The two reads run in argument order, height pair then width pair, matching
            // writeToParcel; e.g. the ints 0, 1, 300 give height null and width 300.
            override fun createFromParcel(parcel: Parcel): ImageConfig {
                return ImageConfig(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ImageConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
