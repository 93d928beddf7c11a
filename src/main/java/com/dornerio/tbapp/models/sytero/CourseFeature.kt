/*
 * Mutable record of an Int image plus short and long description text.
 */
package com.dornerio.tbapp.models.sytero

data class CourseFeature (
    var img : Int,
    var shortDesc : String,
    var longDesc: String
)
