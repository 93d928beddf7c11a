/*
 * Holds a server date in yy-MM-dd form and formats it for display.
 */
package com.dornerio.tbapp.ca_module.model

class QuestionCard(val date: String) {
    /**
     * Recomputed on each read, so "17-08-05" gives "05 August 2017"; unparsable text comes back
     * unchanged.
     */
    val readableDate: String
        get() = MyDateUtils.dateFormatChange(date, MyDateUtils.dateFormatDash, "dd MMMM yyyy")

}
