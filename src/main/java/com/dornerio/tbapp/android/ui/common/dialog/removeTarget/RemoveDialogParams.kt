/*
 * Carries the arguments of a removal dialog through an Android Parcel, so they can be placed in a
 * Bundle or Intent and rebuilt later. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, because a Parcel keeps values by position, not by name.
 */
package com.dornerio.tbapp.android.ui.common.dialog.removeTarget

import android.os.Parcel
import android.os.Parcelable

data class RemoveDialogParams(
        val targetId:String,
        val exam:String,
        val categoryName:String,
        val module:String,
        val screen:String,
        val isRemoveTarget:Boolean,
        val isRemoveScreenshot:Boolean,
        val screenshotPosition:Int,
        val offlineImagePath:String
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
        // Each boolean is written as an int, 1 for true and 0 for false; createFromParcel reads
        // any nonzero int back as true.
        out.writeInt(if (isRemoveTarget) {
            1
        } else {
            0}
        )
        out.writeInt(if (isRemoveScreenshot) {
            1
        } else {
            0}
        )
        out.writeInt(screenshotPosition)
        out.writeString(offlineImagePath)
    }

    companion object CREATOR : Parcelable.Creator<RemoveDialogParams> {
        override fun createFromParcel(parcel: Parcel): RemoveDialogParams {
            // Fields are read in write order: five strings, the two flag ints, the position, then
            // the path. Each !! asserts that a string is present, which holds because every String
            // property is non-null when it is written.
            return RemoveDialogParams(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!, parcel.readInt() != 0,  parcel.readInt() != 0, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RemoveDialogParams?> {
            return arrayOfNulls(size)
        }
    }
}
