/*
 * Carries course, section, module and goal context between screens as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and CREATOR reads them back in that same order. Booleans
 * travel as the ints 1 or 0. Any change to one sequence must be made to the other, or the values
 * after the change will be read into the wrong fields.
 */
package com.dornerio.tbapp.models.moduleList

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dornerio.tbapp.models.course.Product

@Keep
data class ModuleListBundle(
    val productName: String?,
    val courseId: String?,
    var sectionId: String?,
    val isSelfPacedCourse: Boolean,
    val isPurchased: Boolean,
    val cost: Int,
    val product: Product?,
    var sectionName: String? = "",
    var isCourseUnenrolled: Boolean = false,
    val moduleId: String? = "",
    val isFromCourseSearch: Boolean = false,
    var isSkillCourse: Boolean = false,
    var isDalteVia: Boolean = false,
    var goalId: String = "",
    var goalTitle: String= ""
) : Parcelable {
    /**
     * No file descriptors are written, so the contents flags are zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(productName)
        out.writeString(courseId)
        out.writeString(sectionId)
        out.writeInt(if (isSelfPacedCourse) 1 else 0)
        out.writeInt(if (isPurchased) 1 else 0)
        out.writeInt(cost)
        // The nullable product is written with the caller's flags. It is read back using this
        // class's class loader.
        out.writeParcelable(product, i)
        out.writeString(sectionName)
        out.writeInt(if (isCourseUnenrolled) 1 else 0)
        out.writeString(moduleId)
        out.writeInt(if (isFromCourseSearch) 1 else 0)
        out.writeInt(if (isSkillCourse) 1 else 0)
        out.writeInt(if (isDalteVia) 1 else 0)
        out.writeString(goalId)
        out.writeString(goalTitle)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleListBundle> =
            object : Parcelable.Creator<ModuleListBundle> {
                override fun createFromParcel(parcel: Parcel): ModuleListBundle {
                    // Any nonzero int reads as true. goalId and goalTitle are written from
                    // non-null fields, so the !! reads succeed for parcels made by writeToParcel.
                    return ModuleListBundle(
                        productName = parcel.readString(),
                        courseId = parcel.readString(),
                        sectionId = parcel.readString(),
                        isSelfPacedCourse = (parcel.readInt() != 0),
                        isPurchased = (parcel.readInt() != 0),
                        cost = parcel.readInt(),
                        product = parcel.readParcelable(ModuleListBundle::class.java.classLoader),
                        sectionName = parcel.readString(),
                        isCourseUnenrolled = (parcel.readInt() != 0),
                        moduleId = parcel.readString(),
                        isFromCourseSearch = (parcel.readInt() != 0),
                        isSkillCourse = (parcel.readInt() != 0),
                        isDalteVia = (parcel.readInt() != 0),
                        goalId = parcel.readString()!!,
                        goalTitle = parcel.readString()!!
                    )
                }

                // Returns an array of nulls of the requested size for the framework to fill.
                override fun newArray(size: Int): Array<ModuleListBundle?> = arrayOfNulls(size)
            }
    }
}
