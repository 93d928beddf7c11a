/*
 * Carries three integers through an Android Parcel as consecutive ints: title, then desc, then
 * img. Both list-holding feature types write and read it inline.
 */
package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FeatureDetails (
    val title: Int,
    val desc: Int,
    val img: Int
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(title)
        writeInt(desc)
        writeInt(img)
    }

    companion object CREATOR : Parcelable.Creator<FeatureDetails> {
        /**
         * Reads the ints in the order they were written; since all three are Int, swapping
         * arguments would silently mix up the fields.
         */
        override fun createFromParcel(parcel: Parcel): FeatureDetails =
                FeatureDetails(parcel.readInt() , parcel.readInt() , parcel.readInt())

        override fun newArray(size: Int): Array<FeatureDetails?> = arrayOfNulls(size)
    }
}
