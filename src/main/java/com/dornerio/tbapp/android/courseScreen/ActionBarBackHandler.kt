package com.dornerio.tbapp.android.courseScreen

import androidx.appcompat.app.e_2

/**
 * Shared back handler, an object so no per-call allocation; delegates to the activity's back
 * behaviour.
 */
internal object ActionBarBackHandler : (e_2) -> Unit {
    override fun invoke(activity: e_2) {
        activity.onBackPressed()
    }
}
