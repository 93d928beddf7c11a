/*
 * Lets callers test whether an Intent carries an extra under a key.
 */
package app.util3

import android.content.Intent

fun Intent.containsExtra(key: String): Boolean {
    return hasExtra(key)
}
