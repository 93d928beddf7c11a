/*
 * Holds an action's icon, label, state code and optional module id, with named constants for the
 * state codes.
 */
package com.dornerio.tbapp.models.selvoLia.download

class DownloadStateActions(
        var actionIcon : Int = 0,
        var actionName : String = "",
        val state : Int,
        val moduleId : String? = ""
) {
    companion object {
        const val PAUSE = 0
        const val CANCEL = 1
        const val RESUME = 2
        /**
         * No constant in this class uses the value 3.
         */
        const val RETRY = 4
    }
}
