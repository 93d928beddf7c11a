/*
 * Wraps a list of pointer items for parcelling. The writer stores the list size and then each
 * item's own fields, and the reader rebuilds exactly that many items in order through the item's
 * creator.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CourseDetailPointerData(val data: List<CourseDetailPointerItem> = arrayListOf()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<CourseDetailPointerData> {
        override fun createFromParcel(parcel: Parcel): CourseDetailPointerData {
            // The stored size presizes the list, and a size of zero yields an empty list.
            val size = parcel.readInt()
            val list = ArrayList<CourseDetailPointerItem>(size)
            repeat(size) {
                list.add(CourseDetailPointerItem.CREATOR.createFromParcel(parcel))
            }
            return CourseDetailPointerData(list)
        }

        override fun newArray(size: Int): Array<CourseDetailPointerData?> {
            return arrayOfNulls(size)
        }
    }
}
