/*
 * Carries a mark type and a float marks value across Android parcels, written as type then marks
 * and read back by CREATOR in that same order.
 */
package com.dornerio.tbapp.models.misc

import android.os.Parcel
import android.os.Parcelable

/**
 * Both parameters have defaults, so PartialMarks() gives an empty type and 0 marks.
 */
class PartialMarks(var type: String = "", var marks: Float = 0f) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeFloat(marks)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartialMarks> = object : Parcelable.Creator<PartialMarks> {
            override fun createFromParcel(parcel: Parcel): PartialMarks {
                return PartialMarks(
                    parcel.readString()!!,
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<PartialMarks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
