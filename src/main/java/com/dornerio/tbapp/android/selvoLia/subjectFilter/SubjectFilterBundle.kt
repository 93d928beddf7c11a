/*
 * Mutable holder of four string fields, set by callers after construction.
 */
package com.dornerio.tbapp.android.selvoLia.subjectFilter

class SubjectFilterBundle () {
    var courseId: String = ""
    var filterId: String = ""
    var subjectId: String = ""
    var moduleType = ""
}
