/*
 * Holds toast text, empty by default, and a visibility flag that starts true.
 */
package analytics.attributes

class ToastState {
    var message = ""
    var visible = true
}
