/*
 * Parcelable carrier of a course id and name, an optional nested ModuleListBundle and a search tab
 * string, so the group can pass between Android components. writeToParcel and CREATOR must handle
 * the fields in exactly the same order.
 */
package com.dornerio.tbapp.models.course.search

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dornerio.tbapp.models.moduleList.ModuleListBundle

@Keep
data class CourseSearchBundle(
    var courseId : String = "",
    var courseName:String = "",
    var moduleListBundle : ModuleListBundle? = null,
    var searchTab : String? = ""
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        parcel.writeString(courseName)
        // A leading 0/1 flag marks whether a module list bundle follows
        if (moduleListBundle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            moduleListBundle?.writeToParcel(parcel, flags)
        }
        // Written after the nested bundle's fields, so a reader must consume that bundle first;
        // this value may be null.
        parcel.writeString(searchTab)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<CourseSearchBundle> = object : Parcelable.Creator<CourseSearchBundle> {
            override fun createFromParcel(parcel: Parcel) : CourseSearchBundle {
                // Reads fields in write order; the first two strings come from non-null fields, so
                // the !! checks hold.
                return CourseSearchBundle(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else ModuleListBundle.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<CourseSearchBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
