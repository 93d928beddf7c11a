package app.payment.helpers

import com.dornerio.tbapp.models.velviRa.Emi

object EmiUtils {
    /** The frequency as the EMI request names it: "weekly", "bi-weekly" or "monthly". */
    fun getFrequencyText(emi: Emi, frequency: Int): String = emi.getFrequencyDescription(frequency)
}
