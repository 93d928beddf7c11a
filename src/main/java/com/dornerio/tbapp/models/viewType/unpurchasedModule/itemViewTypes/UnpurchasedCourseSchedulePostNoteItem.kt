/*
 * Holds one course-schedule post-note string, which defaults to empty.
 */
package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes

class UnpurchasedCourseSchedulePostNoteItem {
    var postNote: String = ""
}
