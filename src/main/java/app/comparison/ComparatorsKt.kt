/*
 * Compares two values key by key: each selector pulls out a comparable key, and the first pair of
 * keys that differ decides the order. Nulls sort before non-null keys, and comparatorBy wraps the
 * selector chain as a reusable Comparator.
 */
package app.comparison

import java.util.Comparator

public fun <T> compareBySelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    return compareWithSelectors<T>(a, b, selectors)
}

public fun <T> comparatorBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    require(selectors.isNotEmpty())
    return kotlin.Comparator<T> { a: T, b: T -> compareBySelectors(a, b, selectors) }
}

public fun <T: Comparable<*>> compareValues(a: T?, b: T?): Int {
    // The same reference, including both being null, counts as equal before any null check runs.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

private fun <T> compareWithSelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    selectors.forEach<(T) -> Comparable<*>?> { selector: (T) -> Comparable<*>? ->
        val v1 = selector( a)
        val v2 = selector( b)
        val diff = compareValues(v1, v2)
        // Stops at the first selector whose keys differ, so keys (1, "b") against (1, "a") are
        // decided by the second selector.
        if (diff != 0) return diff
    }
    return 0
}
