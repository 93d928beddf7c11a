/*
 * Holds what the checkout flow needs to buy one product: prices with and without a coupon, offer
 * timing, an optional coupon, instalment, EMI and goal data, and the screen and tab it came from.
 * It is passed between Android components as a Parcelable, so writeToParcel and the private Parcel
 * constructor must read and write the same fields in the same order. Each nullable nested object
 * and list is preceded by an int flag, 0 for null and 1 for present. Two helpers decide whether
 * EMI can be offered, using the EMI list, the cost and the instalment status.
 */
package com.dornerio.tbapp.models.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails

@Keep
data class ToPurchaseModel(
        var cost: Int,
        var oldCost: Int,
        val title: String,
        val productId: String,
        val productType: String,
        val offerEndTime: String?,
        val offerStartTime: String?,
        var offerId: String?,
        val curTime: String?,
        var couponCode: String? = "",
        var screen: String = "",
        var tabName: String = "",
        var productCategory: String,
        var costWithoutCoupon: Int,
        var dynamicCouponBundle: DynamicCouponBundle? = null,
        val instalmentDetails: InstalmentDetails? = null,
        var emis: List<Emi>? = null,
        var emisWithoutCoupon: List<Emi>? = null,
        var discountType: String = "",
        var discountValue: Long = 0,
        val goalBundle: PurchaseGoalBundle? = null,
        val isSkillCourse: Boolean = false
) : Parcelable {

    /**
     * Rebuilds the object in the exact order writeToParcel uses. Title, productId, productType,
     * screen, tabName, productCategory and discountType are force-unwrapped, so a null in those
     * slots throws instead of giving a default. Each list is read as a flag, then a count, then
     * that many Emi entries.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else DynamicCouponBundle.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else InstalmentDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ArrayList<Emi>().apply { repeat(parcel.readInt()) { add(Emi.CREATOR.createFromParcel(parcel)) } },
            if (parcel.readInt() == 0) null else ArrayList<Emi>().apply { repeat(parcel.readInt()) { add(Emi.CREATOR.createFromParcel(parcel)) } },
            parcel.readString()!!,
            parcel.readLong(),
            if (parcel.readInt() == 0) null else PurchaseGoalBundle.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
    )

    /**
     * True only with a non-empty EMI list, a non-zero cost and no instalment in progress; for
     * example, two EMIs, cost 500 and status "partial" give false.
     */
    fun isEMIAvailable(): Boolean = emis?.isNotEmpty() == true && cost != 0 && !isPaymentInInstalment()

    /**
     * A null instalmentDetails counts as not paying in instalments, since both comparisons are
     * then false.
     */
    fun isPaymentInInstalment(): Boolean =
        (instalmentDetails?.status == "partial" || instalmentDetails?.status == "inComplete")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cost)
        parcel.writeInt(oldCost)
        parcel.writeString(title)
        parcel.writeString(productId)
        parcel.writeString(productType)
        parcel.writeString(offerEndTime)
        parcel.writeString(offerStartTime)
        parcel.writeString(offerId)
        parcel.writeString(curTime)
        parcel.writeString(couponCode)
        parcel.writeString(screen)
        parcel.writeString(tabName)
        parcel.writeString(productCategory)
        parcel.writeInt(costWithoutCoupon)
        if (dynamicCouponBundle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dynamicCouponBundle?.writeToParcel(parcel, flags)
        }
        if (instalmentDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            instalmentDetails?.writeToParcel(parcel, flags)
        }
        // An empty list still writes flag 1 and size 0, so it comes back as an empty list rather
        // than null.
        if (emis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(emis!!.size)
            emis!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (emisWithoutCoupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(emisWithoutCoupon!!.size)
            emisWithoutCoupon!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(discountType)
        parcel.writeLong(discountValue)
        if (goalBundle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            goalBundle.writeToParcel(parcel, flags)
        }
        // The boolean is stored as an int and read back as true for any non-zero value.
        parcel.writeInt(if (isSkillCourse) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so Android finds it when unpacking this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ToPurchaseModel> {
        override fun createFromParcel(parcel: Parcel) = ToPurchaseModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ToPurchaseModel>(size)
    }
}
