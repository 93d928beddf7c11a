/*
 * Mutable note record keyed by _id, holding two NoteContent values plus media, date and read or
 * bookmark flags; most string fields default to empty.
 */
package com.dornerio.tbapp.models.currentAffair

data class NetworkNote (var _id: String,
                         var image: String = "",
                         var en: NoteContent,
                         var hn: NoteContent,
                         var servesOn: String = "",
                         var createdOn: String? = "",
                         var read: Boolean = false,
                         var isBookmarked: Boolean = false,
                         var backLink: String = "",
                         var video: String? = "")
