package util

/** Internal consistency checks: a false condition is a bug, reported as an AssertionError. */
object Assertions {

    @JvmStatic
    fun check(condition: Boolean) {
        if (!condition) throw AssertionError("hardAssert failed")
    }
}
