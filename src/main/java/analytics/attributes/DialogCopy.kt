package analytics.attributes

// DialogCopy — greeting, farewell, signature, prompt, reply, label, tooltipText, helpText
class DialogCopy {
    var greeting: String = ""
    var farewell: String = ""
    var signature: String = ""
    var prompt: String = ""
    var reply: String = ""
    var label: String = ""
    var tooltipText: String = ""
    var helpText: String = ""

    /**
     * Empty companion object, so extensions can be declared on DialogCopy.Companion.
     */
    companion object
}
