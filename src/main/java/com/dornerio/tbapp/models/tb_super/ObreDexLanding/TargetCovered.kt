/*
 * Lets a covered target's title and optional logo be passed through a Parcel by writing and
 * reading both fields itself.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import android.os.Parcel
import android.os.Parcelable

data class TargetCovered(val title : String, val logo : String? = null) : Parcelable {

    /**
     * The title is written before the logo, and createFromParcel must read them back in that
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(logo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TargetCovered> {
        override fun createFromParcel(parcel: Parcel): TargetCovered {
            // A null title read back here throws through the non-null assertion, while the logo
            // may stay null.
            return TargetCovered(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<TargetCovered?> {
            return arrayOfNulls(size)
        }
    }
}
