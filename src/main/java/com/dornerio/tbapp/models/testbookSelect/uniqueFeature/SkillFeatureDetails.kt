/*
 * Carries three integers through an Android Parcel with the same three-int layout as
 * FeatureDetails: writeToParcel writes title, desc and img, and CREATOR reads them back in that
 * order.
 */
package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SkillFeatureDetails (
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

    /**
     * The companion is named CREATOR so the class supplies the static Parcelable.Creator field
     * Android looks up by name.
     */
    companion object CREATOR : Parcelable.Creator<SkillFeatureDetails> {
        override fun createFromParcel(parcel: Parcel): SkillFeatureDetails =
                SkillFeatureDetails(parcel.readInt() , parcel.readInt() , parcel.readInt())

        override fun newArray(size: Int): Array<SkillFeatureDetails?> = arrayOfNulls(size)
    }
}
