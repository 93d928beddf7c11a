/*
 * Holds a fixed title and visibility flag; expanded is privately settable.
 */
package app.model

class TitledToggle(val title: String, val visible: Boolean, expanded: Boolean) {
    var expanded: Boolean = expanded
        private set
}
