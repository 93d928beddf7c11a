/*
 * Row holding one message string, which stays empty until a caller sets it.
 */
package com.dornerio.tbapp.models.viewType

class LearningPassViewType {
    var textMessage: String = ""
}
