/*
 * Carries five optional Int counts decoded by Gson from JSON keys that contain spaces, such as
 * "Doubt Class", and makes them Parcelable. Each nullable count is written as a presence flag,
 * followed by the value only when it is present. The creator reads the fields back in the same
 * fixed order. Reordering either side, or changing the flag scheme on only one side, would shift
 * every later field.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Count(
        @SerializedName("Doubt Class")
        val doubtClasses: Int?,
        @SerializedName("Live Class")
        val liveClasses: Int?,
        @SerializedName("Notes")
        val notes: Int?,
        @SerializedName("Quiz")
        val quiz: Int?,
        @SerializedName("Video")
        val video: Int?
) : Parcelable {

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each value is preceded by a presence flag: 0 for null, 1 followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (doubtClasses == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(doubtClasses)
        }
        if (liveClasses == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(liveClasses)
        }
        if (notes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(notes)
        }
        if (quiz == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quiz)
        }
        if (video == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(video)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Count> = object : Parcelable.Creator<Count> {
            // Kotlin evaluates the arguments left to right, so each flag is read before its value.
            // For example, the ints 0, 1, 5, 0, 0, 1, 2 rebuild doubtClasses=null, liveClasses=5,
            // notes=null, quiz=null and video=2.
            override fun createFromParcel(parcel: Parcel): Count {
                return Count(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            // The platform uses this to allocate typed arrays when unparcelling collections of
            // Count.
            override fun newArray(size: Int): Array<Count?> {
                return arrayOfNulls(size)
            }
        }
    }
}
