/*
 * Wraps a list of course detail pointer items and parcels it as a count followed by each item in
 * turn. createFromParcel reads the count first, then rebuilds that many items through the item
 * type's own CREATOR.
 */
package com.dornerio.tbapp.models.calveDex

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem

@Keep
data class CalveDexDetailPointerData(
    val data: MutableList<CourseDetailPointerItem> = mutableListOf()
): Parcelable {

    companion object CREATOR : Parcelable.Creator<CalveDexDetailPointerData> {
        override fun createFromParcel(parcel: Parcel): CalveDexDetailPointerData {
            // An empty list writes 0, so the loop runs zero times and an empty list comes back.
            val count = parcel.readInt()
            val list = ArrayList<CourseDetailPointerItem>(count)
            for (i in 0 until count) {
                list.add(CourseDetailPointerItem.CREATOR.createFromParcel(parcel))
            }
            return CalveDexDetailPointerData(list)
        }

        override fun newArray(size: Int): Array<CalveDexDetailPointerData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0
}
