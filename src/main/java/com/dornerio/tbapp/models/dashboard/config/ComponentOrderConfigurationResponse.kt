/*
 * Wraps the component-order configuration reply: a time string, a Data payload, a message and a
 * success flag, all parceled in a fixed order. Data is written inline through its own
 * writeToParcel rather than as a nested Parcelable. For that reason createFromParcel must call
 * Data.createFromParcel at exactly the same position, between the two strings.
 */
package com.dornerio.tbapp.models.dashboard.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ComponentOrderConfigurationResponse(

    val curTime: String,
    val data: Data,
    val message: String,
    val success: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(curTime)
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
        // success is written as 1 or 0, and on reading any nonzero int counts as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComponentOrderConfigurationResponse> {
        override fun createFromParcel(parcel: Parcel): ComponentOrderConfigurationResponse {
            return ComponentOrderConfigurationResponse(
                parcel.readString()!!,
                Data.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ComponentOrderConfigurationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
