/*
 * Carries a course's id, title, duration, language and material, and flattens them into an Android
 * Parcel so they can cross component boundaries. writeToParcel and CREATOR must handle the five
 * strings in exactly the same order.
 */
package com.dornerio.tbapp.models.calveDex

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CalveDexCourseTitleInfo(
        val courseId: String,
        val title: String,
        val courseDuration: String,
        val courseLanguage: String?,
        val courseMaterial: String?
) : Parcelable {
    /**
     * This write order is the read order in createFromParcel. Reordering or adding a field on only
     * one side shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        parcel.writeString(title)
        parcel.writeString(courseDuration)
        parcel.writeString(courseLanguage)
        parcel.writeString(courseMaterial)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalveDexCourseTitleInfo> = object : Parcelable.Creator<CalveDexCourseTitleInfo> {
            override fun createFromParcel(parcel: Parcel): CalveDexCourseTitleInfo {
                return CalveDexCourseTitleInfo(
                        courseId = parcel.readString()!!,
                        title = parcel.readString()!!,
                        courseDuration = parcel.readString()!!,
                        courseLanguage = parcel.readString(),
                        courseMaterial = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CalveDexCourseTitleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
