/*
 * Context helpers: find the Activity behind a chain of context wrappers, and tell whether
 * accessibility or touch exploration is on.
 */
package peltedor.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.accessibility.AccessibilityManager

/**
 * Unwraps base contexts recursively; returns null if the chain ends without an Activity.
 */
internal fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

internal val Context.isAccessibilityEnabled: Boolean
    get() {
        val audioManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return audioManager != null && (audioManager.isEnabled || audioManager.isTouchExplorationEnabled)
    }
