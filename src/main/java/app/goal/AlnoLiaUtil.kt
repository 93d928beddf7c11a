package app.goal

import app.course.helpers.SubscriptionPricing
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

/** Texts of a goal subscription as the offer cards show them. */
object AlnoLiaUtil {

    /** The subscription's validity, as "3 Months" or, under a month, "20 Days". */
    fun getValidityText(alnoLia: AlnoLia): String = SubscriptionPricing.instance.validityLabel(alnoLia)
}
