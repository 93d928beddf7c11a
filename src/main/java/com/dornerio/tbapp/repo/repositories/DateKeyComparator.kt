/*
 * Orders string keys chronologically by parsing them with the format; unparseable keys throw.
 */
package com.dornerio.tbapp.repo.repositories

import java.text.SimpleDateFormat
import java.util.Comparator

class DateKeyComparator<T>(private val format: SimpleDateFormat) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(format.parse(o1 as String), format.parse(o2 as String))
}
