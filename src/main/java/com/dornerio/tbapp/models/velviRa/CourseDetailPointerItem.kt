/*
 * A plain (non-data) Parcelable pair of image and title strings, so it has no generated equals.
 * Both strings are written and read in the same order.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CourseDetailPointerItem(
    val image: String = "",
    val title: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<CourseDetailPointerItem> {
        override fun createFromParcel(parcel: Parcel): CourseDetailPointerItem {
            // The !! throws if a string read back is null. Because writeToParcel only writes
            // non-null Strings, a matching parcel always yields two values.
            return CourseDetailPointerItem(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CourseDetailPointerItem?> {
            return arrayOfNulls(size)
        }
    }
}
