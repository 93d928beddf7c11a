/*
 * Holds a titled piece of note text as two mutable strings.
 */
package com.dornerio.tbapp.models.currentAffair

data class NoteContent(
        var title: String,
        var value: String
)
