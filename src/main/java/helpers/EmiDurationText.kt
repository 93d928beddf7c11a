package helpers

import android.content.res.Resources
import app.payment.helpers.getFrequencyLabel
import com.dornerio.tbapp.models.velviRa.Emi

/** The period one EMI part covers ("week", "bi-week" or "month"), as the payment rows show it. */
fun getEmiDurationText(emi: Emi, resources: Resources): String = emi.getFrequencyLabel(resources)
