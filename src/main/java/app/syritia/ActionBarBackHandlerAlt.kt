/*
 * Works exactly like ActionBarBackHandler: it passes the call to the given activity's
 * onBackPressed.
 */
package app.syritia

import androidx.appcompat.app.AppCompatActivity

object ActionBarBackHandlerAlt {
    fun invokeOnBackPressed(setupActionBar: AppCompatActivity) {
        setupActionBar.onBackPressed()
    }
}
