/*
 * Holds Int title and subtitle values, a mixed-type module list and an ongoing-class flag.
 */
package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep

@Keep
class PurchasedTodayLiveClasses {
    var titleId: Int = 0
    var moduleList: MutableList<Any> = ArrayList()
    var subTitle: Int = 0
    var onGoingClass: Boolean = false
}
