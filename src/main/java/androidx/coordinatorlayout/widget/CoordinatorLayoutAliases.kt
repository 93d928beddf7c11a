// Minified member of androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams joined to the real one.
package androidx.coordinatorlayout.widget

/** the gravity field */
var CoordinatorLayout.LayoutParams.c: Int
    get() = gravity
    set(value) { gravity = value }
