/*
 * Carries mid, mType and pid; @Keep stops the shrinker renaming these fields.
 */
package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep

@Keep
data class RegisterModuleBody(
        var mid: String,
        var mType: String,
        var pid: String
)
