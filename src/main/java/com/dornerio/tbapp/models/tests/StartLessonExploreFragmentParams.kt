/*
 * Parcels a lesson id, a course id and a module id, writing them as three strings and reading them
 * back in the same order.
 */
package com.dornerio.tbapp.models.tests

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StartLessonExploreFragmentParams (val lessonId: String, val courseId: String, val moduleId: String): Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.lessonId)
        out.writeString(this.courseId)
        out.writeString(this.moduleId)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartLessonExploreFragmentParams> = object : Parcelable.Creator<StartLessonExploreFragmentParams> {
            override fun createFromParcel(parcel: Parcel): StartLessonExploreFragmentParams {
                // Reads are positional, lessonId first, then courseId, then moduleId. Because all
                // three are strings, reordering either side swaps the values without any error.
                return StartLessonExploreFragmentParams(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<StartLessonExploreFragmentParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
