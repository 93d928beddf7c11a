/*
 * Holds a title and link text, both starting as empty strings.
 */
package com.dornerio.tbapp.models.viewType

class SubtitleItemViewType {
    var title: String = ""
    var linkText: String = ""
}
