/*
 * Carries a product id and selected filter as a Parcelable. writeToParcel and createFromParcel
 * must handle the two strings in the same order.
 */
package com.dornerio.tbapp.doubt.subjectFilter

import android.os.Parcel
import android.os.Parcelable

data class SubjectFilterBundle(val productId: String, val selectedFilter: String): Parcelable {
    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(productId)
            writeString(selectedFilter)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SubjectFilterBundle>{
            // The !! holds because both constructor parameters are non-null, so non-null strings
            // were written.
            override fun createFromParcel(parcel: Parcel): SubjectFilterBundle {
                return SubjectFilterBundle(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SubjectFilterBundle?> {
                return arrayOfNulls(size)
            }

        }
    }
}
