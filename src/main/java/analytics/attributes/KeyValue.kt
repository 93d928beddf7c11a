package analytics.attributes

// KeyValue — key, value
class KeyValue {
    /**
     * Both default to empty strings, never null.
     */
    var key: String = ""
    var value: String = ""
}
