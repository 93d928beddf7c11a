/*
 * Builds the text for instalment payments: ordinal names for chosen instalment numbers, a payment
 * label picked by the view model's EMI state, and a check whether the one due instalment is
 * overdue but still inside its grace period. The companion functions hold no state;
 * getInstalmentType, getInstalmentLabel and getSelectionLabel return buildInstalmentLabel's result
 * unchanged.
 */
package app.payment.helpers

import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import java.util.Date

class InstalmentHelper {

    companion object {

        /**
         * Numbers ending in 1, 2 and 3 get special suffixes, except 11, 12 and 13, which come out
         * as "11th", "12th" and "13th", while 21 becomes "21st".
         */
        private fun ordinalSuffix(n: Int): String = when {
            // Teens are tested first: 112 gives 12, which is in 11..13, so "th", while 102 reaches
            // the mod-10 test and gets "nd".
            n % 100 in 11..13 -> "th"
            n % 10 == 1 -> "st"
            n % 10 == 2 -> "nd"
            n % 10 == 3 -> "rd"
            else -> "th"
        }

        /**
         * @param index is integer arrayList of instalments indexes starting from 1 */
        fun describeIndex(index: ArrayList<Int>, isLast: Boolean): String {
            // Emptiness is checked first so every branch below has an index[0] to read.
            if (index.isNullOrEmpty()) throw IllegalArgumentException("Instalment index can not be zero.")
            // Middle numbers are dropped for three or more, and isLast replaces the final one: [2,
            // 3] gives "2nd & 3rd Instalments", and [4, 5, 6] with isLast gives "4th to Last
            // Instalments".
            return when (index.size) {
                1 -> if (isLast) "Last Instalment"
                else "${index[0]}${ordinalSuffix(index[0])} Instalment"

                2 -> if (isLast) "${index[0]}${ordinalSuffix(index[0])} & Last Instalments"
                else "${index[0]}${ordinalSuffix(index[0])} & ${index[1]}${ordinalSuffix(index[1])} Instalments"
                else -> if (isLast) "${index[0]}${ordinalSuffix(index[0])} to Last Instalments"
                else "${index[0]}${ordinalSuffix(index[0])} to ${index.last()}${ordinalSuffix(index.last())} Instalments"
            }

        }

        fun buildInstalmentLabel(toPurchaseModel: ToPurchaseModel, state: AllPaymentsViewModel.EmiState): String {
            var label = ""
            when (state) {

                is AllPaymentsViewModel.EmiState.PayRemaining -> {
                    //Pay Emi Amount
                    toPurchaseModel.instalmentDetails?.instalmentPayments?.forEachIndexed { index, instalment ->
                        if (instalment.status == "unpaid") label += index + 1
                    }
                    // String += Int appends the number's digits with no separator, so unpaid
                    // instalments at positions 0 and 2 give "Installment-13"; a null details
                    // object or list leaves "Installment-".
                    label = "Installment-$label"
                }
                is AllPaymentsViewModel.EmiState.EmiDuePayments -> {
                    //Pay Due Payments
                    toPurchaseModel.instalmentDetails?.instalmentPayments?.forEachIndexed { index, instalment ->
                        if (instalment.status == "unpaid" && toPurchaseModel.instalmentDetails?.duePayments?.contains(
                                instalment.instalmentId) == true
                        ) {
                            // Counted only when unpaid and listed in duePayments; a null
                            // duePayments makes contains yield null, which the == true test treats
                            // as false.
                            label += index + 1
                        }
                    }
                    label = "Installment-$label"
                }
                is AllPaymentsViewModel.EmiState.EmiSelected -> {
                    label = "Installment-1"
                }
                else -> {
                    //FULL PAYMENT;
                    label = "FullPayment"
                }
            }
            return label
        }

        /** The instalment label of the payment (buildInstalmentLabel) under the names the payment rows use. */
        fun getInstalmentType(toPurchaseModel: ToPurchaseModel, state: AllPaymentsViewModel.EmiState): String =
            buildInstalmentLabel(toPurchaseModel, state)

        fun getInstalmentLabel(toPurchaseModel: ToPurchaseModel, state: AllPaymentsViewModel.EmiState): String =
            buildInstalmentLabel(toPurchaseModel, state)

        fun getSelectionLabel(toPurchaseModel: ToPurchaseModel, state: AllPaymentsViewModel.EmiState): String =
            buildInstalmentLabel(toPurchaseModel, state)

        fun isWithinGracePeriod(instalmentDetails: InstalmentDetails): Boolean {
            var isInGracePeriod = false
            // With zero or several due ids the result stays false.
            if (instalmentDetails.duePayments.size == 1) {
                val duePaymentId = instalmentDetails.duePayments[0]
                instalmentDetails.instalmentPayments.forEach {
                    if (it.instalmentId == duePaymentId && it.status == "unpaid") {
                        val dueDate = AppUtils.parseServerTime(it.dueOn)
                        var diff = DateFormatting.daysBetween(Date(), dueDate)
                        if (AppUtils.compareDates(dueDate, Date()) == -1) {
                            // When compareDates returns -1, diff is forced negative whatever sign
                            // daysBetween gave.
                            diff = -Math.abs(diff)
                        }
                        val dueOnInHrs: Int = instalmentDetails.gracePeriod * 24 + diff
                        // With gracePeriod 2 and diff -3 the sum is 45, which is positive, and
                        // diff is negative, so the result is true; a diff of 0 or above never sets
                        // it.
                        if (dueOnInHrs > 0 && diff < 0) isInGracePeriod = true
                    }
                }
            }
            return isInGracePeriod
        }
    }

}
