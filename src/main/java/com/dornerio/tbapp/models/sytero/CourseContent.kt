/*
 * Mutable pair of text content and an Int image value.
 */
package com.dornerio.tbapp.models.sytero

data class CourseContent(
    var content: String,
    var img : Int
)
