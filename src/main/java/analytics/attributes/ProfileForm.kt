/*
 * Holds a form's text, course and location values as mutable properties; most start as empty
 * strings or false, and updatedDate starts null.
 */
package analytics.attributes

import java.util.Date

class ProfileForm {

    var title: String = ""
    var subtitle: String = ""

    var enabled: Boolean? = false
    var updatedDate: Date? = null
    var locale: String? = ""
    var footer: String = ""
    var sessionId: String = ""
    var heading: String = ""
    var note: String? = ""
    var caption: String = ""
    var courseId: String? = ""
    var version: String? = ""

    var authorName: String? = ""
    /**
     * tagName and badge below can be set only inside this class, which never reassigns them, so
     * both always stay empty.
     */
    var tagName: String = ""
        private set
    var labelText: String = ""
    var summary: String? = ""
    var query: String? = ""
    var link: String? = ""
    var path: String? = ""
    var region: String? = ""
    var host: String? = ""
    var badge: String = ""
        private set
    var visible: Boolean? = false

}
