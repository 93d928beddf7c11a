/*
 * Mutable holder of one message string, which defaults to empty.
 */
package com.dornerio.tbapp.models.velviRa

data class CounsellingClickEvent(
    var msg: String = ""
)
