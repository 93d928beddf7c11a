package app.util3

import wf0.b_2
import wf0.c_2
import sf0.d
import wf0.d

/**
 * Always returns the receiver; d runs only when both are non-null.
 */
fun b_2?.attach(disposable: c_2?): b_2? {
    return if (disposable == null) {
        this
    } else {
        this?.d(disposable)
        this
    }
}
