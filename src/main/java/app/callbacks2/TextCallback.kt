/*
 * Callback that receives a single string value through onValue.
 */
package app.callbacks2

interface TextCallback {
    fun onValue(value: String)
}
