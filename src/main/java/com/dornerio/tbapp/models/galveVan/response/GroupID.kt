/*
 * Parcelable pair of group id and title, written to and read back from the parcel as two strings
 * in a fixed order.
 */
package com.dornerio.tbapp.models.galveVan.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GroupID(val groupId:String?,val groupTitle:String?):
    Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(groupId);
        out.writeString(groupTitle)
    }
    companion object CREATOR : Parcelable.Creator<GroupID> {
        override fun createFromParcel(parcel: Parcel): GroupID {
            // Arguments evaluate left to right, so the first read fills groupId, which matches the
            // order in writeToParcel.
            return GroupID(parcel.readString(), parcel.readString());
        }

        override fun newArray(size: Int): Array<GroupID?> {
            return arrayOfNulls(size)
        }
    }
}
