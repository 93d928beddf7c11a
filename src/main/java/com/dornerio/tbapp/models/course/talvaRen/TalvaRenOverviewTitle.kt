/*
 * Mutable holder for one title string, empty by default.
 */
package com.dornerio.tbapp.models.course.talvaRen

class TalvaRenOverviewTitle {
    var title: String = ""
}
