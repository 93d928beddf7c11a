package com.dornerio.tbapp.models.norraRio

/**
 * count is held as a String rather than a number, and every field starts empty.
 */
class SavedQuestionChapters {

    var selected: Boolean = false
    var title: String = ""
    var count: String = ""
    var id: String = ""
}
