/*
 * An empty open base class that ArrayEquality extends.
 */
package app.arrays

open class ArrayBase {}
