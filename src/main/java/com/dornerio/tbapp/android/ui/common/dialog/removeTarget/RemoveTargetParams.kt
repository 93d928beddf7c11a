/*
 * Writes the five identifying strings of a target removal into a Parcel and rebuilds them in the
 * same order, so the values can pass between Android components.
 */
package com.dornerio.tbapp.android.ui.common.dialog.removeTarget

import android.os.Parcel
import android.os.Parcelable

data class RemoveTargetParams(
    val targetId:String,
    val exam:String,
    val categoryName:String,
    val module:String,
    val screen:String
    ):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(targetId)
        out.writeString(exam)
        out.writeString(categoryName)
        out.writeString(module)
        out.writeString(screen)
    }

    companion object CREATOR : Parcelable.Creator<RemoveTargetParams> {
        override fun createFromParcel(parcel: Parcel): RemoveTargetParams {
            // Fields must be read in the exact order writeToParcel wrote them; all five are
            // Strings, so swapping two would mix up fields without any error.
            return RemoveTargetParams(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RemoveTargetParams?> {
            return arrayOfNulls(size)
        }
    }
}
