/*
 * Gives callers one shared entry point that runs an activity's own back-press handling.
 */
package app.syritia

import androidx.appcompat.app.AppCompatActivity

object ActionBarBackHandler{

    fun invokeOnBackPressed(setupActionBar: AppCompatActivity) {
        setupActionBar.onBackPressed()
    }
}
