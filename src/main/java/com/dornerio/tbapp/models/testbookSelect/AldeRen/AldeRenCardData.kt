/*
 * Pairs AldeRen courses with the clicked course id, empty by default.
 */
package com.dornerio.tbapp.models.testbookSelect.AldeRen

class AldeRenCardData(
        val aldeRen: ArrayList<AldeRen>,
        val clickedCourseId: String = ""
)
