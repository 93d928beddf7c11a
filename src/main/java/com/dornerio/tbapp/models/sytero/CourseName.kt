/*
 * Mutable pair of a course title and its purchase success text.
 */
package com.dornerio.tbapp.models.sytero

data class CourseName(
    var title: String,
    var purchaseSuccess: String
)
