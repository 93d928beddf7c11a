/*
 * Carries a response's time string, message and success flag, and moves them through an Android
 * Parcel in one fixed order: curTime, message, then success as an int.
 */
package com.dornerio.tbapp.models.masterclassmodule.enroll

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class EnrolledModel(
        val curTime: String,
        val message: String,
        val success: Boolean
):Parcelable {

    override fun writeToParcel(parcel: Parcel,
                               flags: Int) = with(parcel) {
        writeString(curTime)
        writeString(message)
        writeInt(if (success) 1 else 0)
    }
    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<EnrolledModel> {
        override fun createFromParcel(parcel: Parcel): EnrolledModel {
            // Reads must match the write order; any nonzero int becomes true, and a null string
            // fails the non-null assertion.
            return EnrolledModel(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<EnrolledModel?> {
            return arrayOfNulls(size)
        }
    }

}
