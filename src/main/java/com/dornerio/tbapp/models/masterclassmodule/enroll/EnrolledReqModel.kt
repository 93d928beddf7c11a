/*
 * Packs three enrollment flags into an Android Parcel as three ints (enroll, unroll, isAutoEnroll)
 * and rebuilds them in that same order.
 */
package com.dornerio.tbapp.models.masterclassmodule.enroll

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class EnrolledReqModel(
        val enroll: Boolean,
        val unroll: Boolean,
        val isAutoEnroll: Boolean
):Parcelable {

    override fun writeToParcel(parcel: Parcel,
                               flags: Int) = with(parcel) {
        // Each Boolean is written as 1 or 0, so the parcel holds exactly three ints.
        writeInt(if (enroll) 1 else 0)
        writeInt(if (unroll) 1 else 0)
        writeInt(if (isAutoEnroll) 1 else 0)
    }
    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<EnrolledReqModel> {
        override fun createFromParcel(parcel: Parcel): EnrolledReqModel {
            // Arguments are evaluated left to right, so each readInt lines up with its constructor
            // slot; any nonzero value means true.
            return EnrolledReqModel(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<EnrolledReqModel?> {
            return arrayOfNulls(size)
        }
    }

}
