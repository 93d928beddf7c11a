/*
 * Compares two nullable primitive arrays element by element through static methods that Java
 * callers can reach; two nulls count as equal, and one null against an array does not.
 */
package app.arrays

class ArrayEquality : ArrayBase() {
    companion object {
        @JvmStatic
        fun areShortArraysEqual(arr1: ShortArray?, arr2: ShortArray?): Boolean = arr1.contentEquals(arr2)

        @JvmStatic
        fun areIntArraysEqual(arr1: IntArray?, arr2: IntArray?): Boolean = arr1.contentEquals(arr2)

        @JvmStatic
        fun areByteArraysEqual(arr1: ByteArray?, arr2: ByteArray?): Boolean = arr1.contentEquals(arr2)

        @JvmStatic
        fun areLongArraysEqual(arr1: LongArray?, arr2: LongArray?): Boolean = arr1.contentEquals(arr2)
    }
}
