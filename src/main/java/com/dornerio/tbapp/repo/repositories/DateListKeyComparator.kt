/*
 * Compares keys as dates parsed with the given format; a key that fails to parse makes parse
 * throw.
 */
package com.dornerio.tbapp.repo.repositories

import java.text.SimpleDateFormat
import java.util.Comparator

class DateListKeyComparator<T>(private val format: SimpleDateFormat) : Comparator<T> {
    override fun compare(t1: T, t2: T): Int =
        compareValues(format.parse(t1 as String), format.parse(t2 as String))
}
