package analytics.attributes

// UrlParts — host, path, query, fragment, port, scheme
class UrlParts {
    var host: String = ""
    var path: String = ""
    var query: String = ""
    var fragment: String = ""
    /**
     * -1 is the default port, unlike the empty-string defaults of the other parts.
     */
    var port: Int = -1
    var scheme: String = ""
}
