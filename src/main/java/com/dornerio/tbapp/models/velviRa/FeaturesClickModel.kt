/*
 * Records a selected feature image, its position and the full image list, and writes them to a
 * Parcel in a fixed order. That order is the position, then a presence flag and the image, then a
 * presence flag, the count and the images. createFromParcel reads the fields back in the same
 * order and reuses Image.CREATOR for each image, so a change to one side must be mirrored on the
 * other.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FeaturesClickModel(
    var selectedPosition: Int = -1,
    var selectedFeatureImage: FeatureImages.Image? = null,
    var allFeatureImages: List<FeatureImages.Image>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectedPosition)
        // A leading 0 marks a null value, 1 a present one
        if (selectedFeatureImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedFeatureImage?.writeToParcel(parcel, flags)
        }
        if (allFeatureImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the images so the reader knows how many to read. An empty list
            // writes flag 1 and count 0, which reads back as an empty list, not null.
            parcel.writeInt(allFeatureImages?.size ?: 0)
            allFeatureImages?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeaturesClickModel> {
        override fun createFromParcel(parcel: Parcel): FeaturesClickModel {
            // Arguments are evaluated left to right, so each readInt takes the next value in the
            // order it was written.
            return FeaturesClickModel(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else FeatureImages.Image.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val readInt = parcel.readInt()
                    mutableListOf<FeatureImages.Image>().apply {
                        for (i in 0 until readInt) {
                            add(FeatureImages.Image.CREATOR.createFromParcel(parcel))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<FeaturesClickModel?> {
            return arrayOfNulls(size)
        }
    }

}
