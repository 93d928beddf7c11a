/*
 * Immutable sign-up error record that can be passed through an Android Parcel; writeToParcel and
 * CREATOR must agree on the same field order, three strings then one int.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SignUpErrorAttributes(
    val screen: String,
    val client: String,
    val error: String,
    val trueCallerErrorCode: Int = -1
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpErrorAttributes> = object : Parcelable.Creator<SignUpErrorAttributes> {
            // Reads the fields back in the order writeToParcel wrote them; each non-null assertion
            // throws if a string slot comes back null.
            override fun createFromParcel(parcel: Parcel) = SignUpErrorAttributes(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<SignUpErrorAttributes?>(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors or other special contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(screen)
        out.writeString(client)
        out.writeString(error)
        // Written last, so createFromParcel must read it after the three strings.
        out.writeInt(trueCallerErrorCode)
    }
}
