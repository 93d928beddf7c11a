/*
 * Another function object whose invocation just calls onBackPressed on the given activity.
 */
package com.dornerio.tbapp.android.courseScreen

import androidx.appcompat.app.AppCompatActivity

internal object ActionBarBackHandlerAlt : (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        activity.onBackPressed()
    }
}
