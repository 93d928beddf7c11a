package analytics.attributes

// PromoBanner — enabled, label, title, message, footer
class PromoBanner {
    /**
     * False by default, so a new banner starts disabled.
     */
    var enabled: Boolean = false
    var label: String = ""
    var title: String = ""
    var message: String = ""
    var footer: String = ""
}
