package com.dornerio.tbapp.models.payment.instalment

import com.dornerio.tbapp.libs.AppUtils
import java.util.Date

object InstalmentUtils {

    /**
     * Hours from now until the earliest unpaid instalment among the due payments, negative once it
     * is overdue. A plan with nothing due gives Int.MAX_VALUE.
     */
    @JvmStatic
    fun findNumberOfHoursDue(details: InstalmentDetails): Int {
        var hoursDue = Int.MAX_VALUE
        val now = Date().time
        for (instalment in details.instalmentPayments) {
            if (instalment.status == "unpaid" && details.duePayments.contains(instalment.instalmentId)) {
                val dueOn = instalment.dueOn ?: continue
                val hours = ((AppUtils.parseServerTime(dueOn).time - now) / (60 * 60 * 1000L)).toInt()
                if (hours < hoursDue) hoursDue = hours
            }
        }
        return hoursDue
    }
}
