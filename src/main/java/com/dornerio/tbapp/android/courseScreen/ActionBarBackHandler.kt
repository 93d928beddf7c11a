/*
 * Function object that sends any AppCompatActivity it receives to onBackPressed.
 */
package com.dornerio.tbapp.android.courseScreen

import androidx.appcompat.app.AppCompatActivity

internal object ActionBarBackHandler : (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        activity.onBackPressed()
    }
}
