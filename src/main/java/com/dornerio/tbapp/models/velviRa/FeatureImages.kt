/*
 * Carries a list of image strings between Android components through a Parcel. The outer class
 * writes the list size and then has each Image write its own string in turn. Its CREATOR reads the
 * size back and rebuilds each Image through Image.CREATOR, so both sides must keep the same order.
 */
package com.dornerio.tbapp.models.velviRa

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FeatureImages(val images: List<Image>) : Parcelable {
    @SuppressLint("ParcelCreator")
    data class Image(val image: String) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(image)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel): Image {
                    // The string must have been written as non-null, because a null read throws
                    // here.
                    return Image(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Image?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The layout is the count followed by one string per image, so two images give an int 2 and
     * then two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(images.size)
        images.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeatureImages> {
            override fun createFromParcel(parcel: Parcel): FeatureImages {
                return FeatureImages(
                    mutableListOf<Image>().apply {
                        // The count is read before the images, matching the order writeToParcel
                        // used.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(Image.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<FeatureImages?> {
                return arrayOfNulls(size)
            }
        }
    }
}
