package com.dornerio.tbapp.models.payment.instalment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A product the student is paying for in instalments: the plan, its instalments, the ids of those
 * due now (duePayments), the amount pending and the days of grace after a due date. status is the
 * plan's ("partial", "inComplete", ...). It travels in a parcel as its JSON.
 */
@Keep
data class InstalmentDetails(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("emiPlanId")
    val emiPlanId: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("pendingAmount")
    val pendingAmount: Double = 0.0,
    @SerializedName("paidAmount")
    val paidAmount: Double = 0.0,
    @SerializedName("gracePeriod")
    val gracePeriod: Int = 0,
    @SerializedName("duePayments")
    val duePayments: ArrayList<String> = arrayListOf(),
    @SerializedName("instalmentPayments")
    val instalmentPayments: List<Instalment> = emptyList(),
    @SerializedName("totalCost")
    val totalCost: Double = 0.0,
    @SerializedName("isSkillCourse")
    val isSkillCourse: Boolean = false,
    @SerializedName("totalAmountToPay")
    val totalAmountToPay: Int = 0,
    @SerializedName("interval")
    val interval: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstalmentDetails> {
        override fun createFromParcel(parcel: Parcel): InstalmentDetails =
            Gson().fromJson(parcel.readString(), InstalmentDetails::class.java)

        override fun newArray(size: Int): Array<InstalmentDetails?> = arrayOfNulls(size)
    }
}
