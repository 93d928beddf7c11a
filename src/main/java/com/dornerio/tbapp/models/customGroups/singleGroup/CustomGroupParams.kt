/*
 * Carries a supergroup id and a custom group id as a Parcelable, so both can travel together
 * through an Android Parcel; both default to empty strings.
 */
package com.dornerio.tbapp.models.customGroups.singleGroup

import android.os.Parcel
import android.os.Parcelable

data class CustomGroupParams(
        val supergroupId : String = "",
        val customGroupId : String = ""

): Parcelable{

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(supergroupId)
        parcel.writeString(customGroupId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomGroupParams> {
        override fun createFromParcel(parcel: Parcel): CustomGroupParams {
            // Reads supergroupId, then customGroupId, in the order they were written; the !! makes
            // it throw if either read returns null.
            return CustomGroupParams(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CustomGroupParams?> {
            return arrayOfNulls(size)
        }
    }
}
