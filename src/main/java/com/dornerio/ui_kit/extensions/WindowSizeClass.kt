/*
 * Names three window width classes: compact, medium and expanded.
 */
package com.dornerio.ui_kit.extensions

enum class WindowSizeClass {
    COMPACT,
    MEDIUM,
    EXPANDED
}
