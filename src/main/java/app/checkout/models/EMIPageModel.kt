/*
 * Holds an EMI checkout page's original and discounted cost, instalment amount and count, and
 * whether to open the EMI sheet.
 */
package app.checkout.models

import com.dornerio.tbapp.models.course.CourseResponse

data class EMIPageModel(
    val list: List<Any> = ArrayList(),
    val oldCost: Double = 0.0,
    val newCost: Double = 0.0,
    val emiToPay: Double = 0.0,
    val installmentType: String = "",
    var percentOff: Int = 0,
    var courseResponse: CourseResponse? = null,
    var shouldOpenEMIsheet: Boolean = false,
    var instalmentCount: Int = 0
)
