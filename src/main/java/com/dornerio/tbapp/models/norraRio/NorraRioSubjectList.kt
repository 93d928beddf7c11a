/*
 * Data class wrapping a list of Subject, which defaults to empty.
 */
package com.dornerio.tbapp.models.norraRio

import java.util.ArrayList

data class NorraRioSubjectList(

    var subjectList: List<Subject> = ArrayList()
)
