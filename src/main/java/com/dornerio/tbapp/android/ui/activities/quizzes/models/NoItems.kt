package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.StringRes

/** Empty-state row of the quizzes list; resourceId is the message shown. */
data class NoItems(@StringRes val resourceId: Int)
