package com.dornerio.tbapp.models.payment.instalment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One instalment of an EMI plan: its number, when it is due and whether it is paid. */
@Keep
data class Instalment(
    @SerializedName("instalmentId")
    val instalmentId: String,
    @SerializedName("installmentNumber")
    val installmentNumber: Int,
    @SerializedName("dueOn")
    val dueOn: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("amountToPay")
    val amountToPay: Double = 0.0,
    @SerializedName("minCost")
    val minCost: Double = 0.0,
    @SerializedName("passDays")
    val passDays: Int = 0
) {
    /** How the row shows: paid, overdue, due within days, or due on a later date. */
    enum class StatusType { Paid, Overdue, Due, DueOn }

    /** The row's place in a bordered group of rows of one status. */
    enum class StrokeEnum { ALONE, TOP, SIDE, BOTTOM, NONE }

    // Set on the device when the plan's rows are built.
    var statusType: StatusType? = null
    var statusMsg: String? = null
    var alertMsg: String? = null
    var strokeDirection: StrokeEnum? = null
    /** Whether this is the plan's last instalment. */
    var last: Boolean = false
    val isLast: Boolean get() = last

    /** The amount this instalment asks for. */
    val amount: Double get() = amountToPay
}
