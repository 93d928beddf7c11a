/*
 * Pairs a course name with a course id, both mutable strings.
 */
package com.dornerio.tbapp.models.postPaymentSelectScreen

class PostPaymentStartLearning(
    var courseName: String,
    var courseId: String
)
