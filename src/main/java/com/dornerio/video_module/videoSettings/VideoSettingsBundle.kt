/*
 * Carries four video playback settings between Android components by flattening them into a Parcel
 * and rebuilding them in the same field order.
 */
package com.dornerio.video_module.videoSettings

import android.os.Parcel
import android.os.Parcelable

class VideoSettingsBundle(
    val autoPlay: Boolean,
    val playbackSpeed: Float,
    val quality: Int,
    val captionsEnabled: Boolean,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, and any nonzero byte comes back
     * as true, so reordering either side corrupts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (autoPlay) 1 else 0)
        parcel.writeFloat(playbackSpeed)
        parcel.writeInt(quality)
        parcel.writeByte(if (captionsEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoSettingsBundle> {
        override fun createFromParcel(parcel: Parcel): VideoSettingsBundle {
            return VideoSettingsBundle(parcel)
        }

        override fun newArray(size: Int): Array<VideoSettingsBundle?> {
            return arrayOfNulls(size)
        }
    }

}
