/*
 * Lets a caller receive string messages and a separate completion notice.
 */
package com.dornerio.tbapp.base

interface Callback {
    fun onMessage(message: String)

    fun onComplete()
}
