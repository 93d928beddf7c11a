/*
 * Carries thirteen text attributes of a lesson, each a String that starts empty and changes only
 * through its setter or the property setter. Every field can be reached twice: as a Kotlin
 * property whose JVM getter and setter carry a Value suffix, and through explicit get and set
 * methods on the same field. The renaming keeps the two from clashing on the JVM. No parsing is
 * done, so duration, status and URLs are stored as plain text exactly as given, and an empty
 * string is the only sign of an unset field.
 */
package analytics.attributes

class LessonDetails {

    @get:JvmName("getLessonNameValue") @set:JvmName("setLessonNameValue") var lessonName: String = ""

    @get:JvmName("getLessonIdValue") @set:JvmName("setLessonIdValue") var lessonId: String = ""

    @get:JvmName("getLessonSlugValue") @set:JvmName("setLessonSlugValue") var lessonSlug: String = ""

    @get:JvmName("getLessonThumbnailValue") @set:JvmName("setLessonThumbnailValue") var lessonThumbnail: String = ""

    /**
     * Kept as a String, so no unit or format is enforced; writers and readers must agree on the
     * text.
     */
    @get:JvmName("getLessonDurationValue") @set:JvmName("setLessonDurationValue") var lessonDuration: String = ""

    @get:JvmName("getLessonVideoUrlValue") @set:JvmName("setLessonVideoUrlValue") var lessonVideoUrl: String = ""

    @get:JvmName("getLessonNotesValue") @set:JvmName("setLessonNotesValue") var lessonNotes: String = ""

    @get:JvmName("getLessonStatusValue") @set:JvmName("setLessonStatusValue") var lessonStatus: String = ""

    @get:JvmName("getLessonTitleValue") @set:JvmName("setLessonTitleValue") var lessonTitle: String = ""

    @get:JvmName("getLessonSubtitleValue") @set:JvmName("setLessonSubtitleValue") var lessonSubtitle: String = ""

    @get:JvmName("getLessonCategoryValue") @set:JvmName("setLessonCategoryValue") var lessonCategory: String = ""

    @get:JvmName("getLessonTagValue") @set:JvmName("setLessonTagValue") var lessonTag: String = ""

    @get:JvmName("getLessonLanguageValue") @set:JvmName("setLessonLanguageValue") var lessonLanguage: String = ""

    /**
     * Returns the field directly; Java callers may equally call getLessonTitleValue, which reads
     * the same field.
     */
    fun getLessonTitle() = lessonTitle

    fun getLessonSubtitle() = lessonSubtitle

    fun getLessonCategory() = lessonCategory

    fun getLessonStatus() = lessonStatus

    fun getLessonId() = lessonId

    fun getLessonNotes() = lessonNotes

    fun getLessonSlug() = lessonSlug

    fun getLessonLanguage() = lessonLanguage

    fun getLessonTag() = lessonTag

    fun getLessonName() = lessonName

    fun getLessonDuration() = lessonDuration

    fun getLessonVideoUrl() = lessonVideoUrl

    fun getLessonThumbnail() = lessonThumbnail

    fun setLessonTitle(lessonTitle: String) {
        this.lessonTitle = lessonTitle
    }

    fun setLessonSubtitle(lessonSubtitle: String) {
        this.lessonSubtitle = lessonSubtitle
    }

    fun setLessonCategory(lessonCategory: String) {
        this.lessonCategory = lessonCategory
    }

    fun setLessonStatus(lessonStatus: String) {
        this.lessonStatus = lessonStatus
    }

    fun setLessonId(lessonId: String) {
        this.lessonId = lessonId
    }

    fun setLessonNotes(lessonNotes: String) {
        this.lessonNotes = lessonNotes
    }

    fun setLessonSlug(lessonSlug: String) {
        this.lessonSlug = lessonSlug
    }

    fun setLessonLanguage(lessonLanguage: String) {
        this.lessonLanguage = lessonLanguage
    }

    fun setLessonTag(lessonTag: String) {
        this.lessonTag = lessonTag
    }

    fun setLessonName(lessonName: String) {
        this.lessonName = lessonName
    }

    fun setLessonDuration(lessonDuration: String) {
        this.lessonDuration = lessonDuration
    }

    fun setLessonVideoUrl(lessonVideoUrl: String) {
        this.lessonVideoUrl = lessonVideoUrl
    }

    fun setLessonThumbnail(lessonThumbnail: String) {
        this.lessonThumbnail = lessonThumbnail
    }
}
