package analytics.attributes

// LocalizedStrings — titleText, subtitleText, footerText, buttonText, hintText, errorText, successText, loadingText, emptyText, retryText, cancelText, confirmText, closeText
class LocalizedStrings {
    /**
     * These eight may be set to null, although each starts as an empty string.
     */
    var titleText: String? = ""
    var subtitleText: String? = ""
    var footerText: String? = ""
    var buttonText: String? = ""
    var hintText: String? = ""
    var errorText: String? = ""
    var successText: String? = ""
    var loadingText: String? = ""
    var emptyText: String = ""
    var retryText: String = ""
    var cancelText: String = ""
        /**
         * Only code inside this class can reassign cancelText and closeText.
         */
        private set
    var confirmText: String = ""
    var closeText: String = ""
        private set
}
