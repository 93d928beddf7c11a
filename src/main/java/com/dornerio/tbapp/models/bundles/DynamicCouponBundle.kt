/*
 * Describes a coupon target: what it is for, the item type and id, and whether it is a skill
 * course. It is passed between components as a Parcelable. Only the four constructor fields go
 * into the parcel, and they are written and read in the same order.
 */
package com.dornerio.tbapp.models.bundles

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DynamicCouponBundle(
    var _for: String = "",
    var itemType: String = "",
    var itemId: String = "",
    var isSkillCourse: Boolean = false
) : Parcelable {

    /**
     * This is declared outside the constructor, so parcels, equals, copy and toString all leave it
     * out. An instance rebuilt by CREATOR holds an empty string here.
     */
    var predefinedProductIds = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_for)
        parcel.writeString(itemType)
        parcel.writeString(itemId)
        parcel.writeInt(if (isSkillCourse) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicCouponBundle> =
            object : Parcelable.Creator<DynamicCouponBundle> {
                override fun createFromParcel(parcel: Parcel): DynamicCouponBundle {
                    return DynamicCouponBundle(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<DynamicCouponBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
