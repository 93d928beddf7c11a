/*
 * Wraps one name string, empty by default, and @Keep keeps it from being shrunk.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.Keep

@Keep
data class AllQuizzesItem(
    var name: String = ""
)
