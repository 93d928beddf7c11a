/*
 * Carries a card metadata reply, with the JSON key data mapped to metaDetails, and flattens it
 * into an Android Parcel. writeToParcel writes the outer fields around the nested details in one
 * fixed order, and CREATOR reads them back in that same order, handing the middle block to
 * CardMetaDetails.CREATOR.
 */
package com.dornerio.tbapp.models.payment.juspay

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CardMetaResponse(
        val curTime: String,
        @SerializedName("data")
        val metaDetails: CardMetaDetails,
        val message: String,
        val success: Boolean = false
) : Parcelable {
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(curTime)
        // The details are written inline with no type marker, so the reader must parse them at
        // exactly this position.
        metaDetails.writeToParcel(parcel, flags)
        parcel.writeString(message)
        parcel.writeInt(if (success) 1 else 0)
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    @SuppressLint("ParcelCreator")
    data class CardMetaDetails(
            val bank: String,
            val brand: String,
            val country: String,
            val id: String,
            val type: String,
            val img: String?
    ) : Parcelable {
        
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bank)
            parcel.writeString(brand)
            parcel.writeString(country)
            parcel.writeString(id)
            parcel.writeString(type)
            parcel.writeString(img)
        }
        
        override fun describeContents(): Int {
            return 0
        }
        
        companion object CREATOR : Parcelable.Creator<CardMetaDetails> {
            override fun createFromParcel(parcel: Parcel): CardMetaDetails {
                // Reads the six strings in write order; the first five use !!, so a null in any of
                // them throws NullPointerException, while img may stay null.
                return CardMetaDetails(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                )
            }
            
            override fun newArray(size: Int): Array<CardMetaDetails?> {
                return arrayOfNulls(size)
            }
        }
        
    }
    
    companion object CREATOR : Parcelable.Creator<CardMetaResponse> {
        override fun createFromParcel(parcel: Parcel): CardMetaResponse {
            // The order is curTime, the six detail strings, message, then success as an int where
            // nonzero means true; any mismatch with writeToParcel shifts every later read.
            return CardMetaResponse(
                    parcel.readString()!!,
                    CardMetaDetails.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }
        
        override fun newArray(size: Int): Array<CardMetaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
