/*
 * Pairs a product with a course id, which stays reassignable.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

data class Course(
    val product: Product,
    var courseId: String
)
