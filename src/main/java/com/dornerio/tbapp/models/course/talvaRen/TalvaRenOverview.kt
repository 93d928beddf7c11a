/*
 * Mutable holder for a course title and a languages string, both empty.
 */
package com.dornerio.tbapp.models.course.talvaRen

class TalvaRenOverview {
    var courseTitle:String = ""
    var courseLanguages:String = ""
}
