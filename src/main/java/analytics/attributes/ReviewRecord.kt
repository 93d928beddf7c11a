/*
 * Holds one review's text, rating and status with the course, lesson, goal and page it belongs to,
 * all as mutable fields.
 */
package analytics.attributes

class ReviewRecord {

    var productName: String = ""
    var rating: String = ""
    var comment: String = ""
    var reviewer: String = ""
    var verified: Boolean = false
    var createdAt: String = ""
    var title: String? = ""
    var status: String = ""
    var category: String? = ""
    var imageUrl: String = ""
    var source: String = ""
    var region: String = ""
    var id: String? = ""
    var moduleId: String? = ""
    var lessonId: String? = ""
    var lessonName: String? = ""
    var instructorName: String? = ""
    var facultyName: String? = ""
    var courseId: String? = ""
    var courseName: String? = ""
    var goalId: String? = ""
    var goalName: String? = ""
    var entityName: String? = ""
    var productId: String? = ""
    var page: String? = ""
    var contentType: String? = ""
    var clickText: String? = ""
    var isPaid: Boolean = false
    var isFreeUser: Boolean = false
    /**
     * isVerified stores nothing itself and forwards to verified. Its setter would otherwise
     * compile to setVerified, the same JVM signature as verified's own setter, so for Java callers
     * it is renamed setIsVerified.
     */
    @set:JvmName("setIsVerified")
    var isVerified: Boolean
        get() = verified
        set(value) { verified = value }
}
