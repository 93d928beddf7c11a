/*
 * Carries a course name, with isSkillCourse false unless a caller sets it.
 */
package com.dornerio.tbapp.models.postPaymentSelectScreen

import androidx.annotation.Keep

@Keep
class PostPaymentSelectTitle(
    var courseName: String,
    var isSkillCourse: Boolean = false
)
