package app.userprofile.ui

/*
 * The minified collection call of this package (kotlin.collections, CollectionsKt) handed on to the
 * real one: K() makes a list of a set's entries, in the set's order, for the education text.
 */

internal fun <T> Iterable<T>.K(): List<T> = toList()
