/*
 * Wraps a response made of a time string, an optional Data holding a Product, a message and a
 * success flag, and moves it through an Android Parcel. writeToParcel emits curTime, then a 0 or 1
 * marker and, when the marker is 1, Data's own fields inline, then message and success.
 * createFromParcel reads back in exactly that order, so the marker decides whether Data's reader
 * runs at all.
 */
package com.dornerio.tbapp.models.masterclassmodule.lessonPromotion

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.dornerio.tbapp.models.course.Product

@SuppressLint("ParcelCreator")
data class ProductResponseModel (
    val curTime: String,
    val data: Data?,
    val message: String,
    val success: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(curTime)
        // presence flag followed by the inline data fields
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductResponseModel> {
        override fun createFromParcel(parcel: Parcel): ProductResponseModel {
            return ProductResponseModel(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProductResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    @SuppressLint("ParcelCreator")
    data class Data(
            val product: Product
    ):Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable stores the Product's class name before its fields, and
            // readParcelable uses that name with the supplied class loader to find the matching
            // creator.
            parcel.writeParcelable(product, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel.readParcelable<Product>(Data::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

}
