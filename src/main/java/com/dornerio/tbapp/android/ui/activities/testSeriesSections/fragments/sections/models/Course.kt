/*
 * Holds a course id that Gson fills from the id key, and the object can be written to and rebuilt
 * from a Parcel.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Course(
    @SerializedName("id")
    val id: String
) : Parcelable {
    /**
     * Reads back the one string that writeToParcel writes. The !! throws if the parcel yields
     * null, so id is never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course {
            return Course(parcel)
        }

        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }
}
