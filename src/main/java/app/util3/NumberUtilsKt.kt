/*
 * Tests evenness by the remainder of 2; -4 gives 0, so it counts as even.
 */
package app.util3

fun Int.isEven(): Boolean {
    return this.rem(2) == 0
}
