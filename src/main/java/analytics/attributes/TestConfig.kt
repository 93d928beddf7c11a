package analytics.attributes

// TestConfig — title, subject, chapter, description, sectionName, categoryName, startTime, endTime, imageUrl, language, level, author, allowRetake, showResults
class TestConfig {
    var title: String = ""
    var subject: String = ""
    var chapter: String = ""
    var description: String = ""
    /**
     * sectionName and categoryName, unlike the other strings, start with non-empty defaults.
     */
    var sectionName: String = "Test"
    var categoryName: String = "Solution & Analysis - Solutions"
    /**
     * Both times start at zero; nothing checks that endTime follows startTime.
     */
    var startTime: Long = 0L
    var endTime: Long = 0L
    var imageUrl: String = ""
    var language: String = ""
    var level: String = ""
    var author: String = ""
    /**
     * Retakes and result display are both off by default.
     */
    var allowRetake: Boolean = false
    var showResults: Boolean = false
}
