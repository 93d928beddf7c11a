/*
 * Extension helpers that turn an instalment's server due time into a day count from now or a
 * dd/MM/yyyy string, and map an EMI frequency in days (7, 14 or 30) to a word, throwing
 * IllegalArgumentException for any other value.
 */
package app.payment.helpers

import android.content.res.Resources
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.payment.instalment.Instalment
import java.util.Calendar

fun Instalment.daysUntilDue(): Int {
    val dueDate = AppUtils.parseServerTime(dueOn)
    return AppUtils.daysBetween(dueDate, Calendar.getInstance().time)
}

fun Instalment.getDueDateString(): String {
    val parseDate = AppUtils.parseServerTime(dueOn)
    return AppUtils.formatLocalDate(parseDate, "dd/MM/yyyy")
}

fun Emi.getFrequencyLabel(resources: Resources): String = when (frequency) {
    7 -> "week"
    14 -> "bi-week"
    30 -> "month"
    else -> throw IllegalArgumentException("Invalid emi frequency ${frequency}")
}

/**
 * Matches on the frequency argument passed in, not on the receiver's own frequency property.
 */
fun Emi.getFrequencyDescription(frequency: Int): String = when (frequency) {
    7 -> "weekly"
    14 -> "bi-weekly"
    30 -> "monthly"
    else -> throw IllegalArgumentException("Invalid emi frequency $frequency")
}
