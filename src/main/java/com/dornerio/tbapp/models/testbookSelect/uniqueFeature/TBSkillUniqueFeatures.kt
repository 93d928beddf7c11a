/*
 * Parcels a skill feature as three ints, a counted list of FeatureDetails written inline, and then
 * position. createFromParcel mirrors that sequence field by field, so any new field needs a
 * matching slot on both sides.
 */
package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class TBSkillUniqueFeatures (
    val title: Int,
    val desc: Int,
    val img: Int,
    val details: MutableList<FeatureDetails> = mutableListOf(),
    var position: Int = 0
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeInt(title)
        writeInt(desc)
        writeInt(img)
        writeInt(details.size)
        details.forEach {
            it.writeToParcel(parcel, flags)
        }
        // position is written after the details, so the reader must consume every detail record
        // before reading it. Because position is a var, its current value is what gets written.
        writeInt(position)
    }

    companion object CREATOR : Parcelable.Creator<TBSkillUniqueFeatures> {
        override fun createFromParcel(parcel: Parcel): TBSkillUniqueFeatures = with(parcel){
            val title = readInt()
            val desc = readInt()
            val img = readInt()
            val detailsSize = readInt()
            val details: MutableList<FeatureDetails> = ArrayList(detailsSize)
            for (i in 0 until detailsSize){
                details.add(FeatureDetails.createFromParcel(this))
            }
            // With one detail, position is the eighth int: 3 + 1 + 3, then position.
            val position = readInt()
            TBSkillUniqueFeatures(title, desc, img, details, position)
        }

        override fun newArray(size: Int): Array<TBSkillUniqueFeatures?> = arrayOfNulls(size)
    }
}
