package com.dornerio.tbapp.android.courseScreen

import androidx.appcompat.app.e_2

/**
 * Same behaviour as ActionBarBackHandler, a separate instance for a distinct function type use.
 */
internal object ActionBarBackHandlerAlt : (e_2) -> Unit {
    override fun invoke(activity: e_2) {
        activity.onBackPressed()
    }
}
