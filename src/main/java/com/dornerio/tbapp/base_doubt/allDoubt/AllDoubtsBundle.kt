/*
 * Carries four strings between screens as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: productId, pageType, entityType, type. Changing one of
 * them without the other shifts every value read back.
 */
package com.dornerio.tbapp.base_doubt.allDoubt

import android.os.Parcel
import android.os.Parcelable

data class AllDoubtsBundle(
        val productId: String,
        val pageType: String,
        val entityType: String,
        val type: String,
        ): Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(pageType)
        parcel.writeString(entityType)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AllDoubtsBundle> {
        override fun createFromParcel(parcel: Parcel): AllDoubtsBundle = AllDoubtsBundle(parcel)

        override fun newArray(size: Int): Array<AllDoubtsBundle?> = arrayOfNulls(size)
    }
}
