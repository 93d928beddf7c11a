/*
 * Describes a live course with its batch, schedule, links and call-to-action text, plus start and
 * end dates and live and enrolled flags. Fields are stored through Kotlin properties whose JVM
 * accessors carry a Value suffix, and explicit get and set methods work on the same fields.
 * Several numbers default to -1 and several strings are nullable, so readers must handle -1, null
 * and empty text. The two dates have no default and must be set before either is read.
 */
package analytics.attributes

import java.util.Date

class LiveLearnCourse {

    @get:JvmName("getLiveValue") @set:JvmName("setLiveValue") var live: Boolean = false

    @get:JvmName("getEnrolledValue") @set:JvmName("setEnrolledValue") var enrolled: Boolean = false

    @get:JvmName("getInstructorNameValue") @set:JvmName("setInstructorNameValue") var instructorName: String? = ""

    @get:JvmName("getCourseNameValue") @set:JvmName("setCourseNameValue") var courseName: String? = ""

    /**
     * Starts at -1, and setBatchId accepts null, so readers must treat both -1 and null as
     * possible values.
     */
    @get:JvmName("getBatchIdValue") @set:JvmName("setBatchIdValue") var batchId: Int? = -1

    @get:JvmName("getBatchNameValue") @set:JvmName("setBatchNameValue") var batchName: String? = ""

    /**
     * Same -1 default and nullable type as batchId.
     */
    @get:JvmName("getMaxSeatsValue") @set:JvmName("setMaxSeatsValue") var maxSeats: Int? = -1

    @get:JvmName("getScheduleTextValue") @set:JvmName("setScheduleTextValue") var scheduleText: String = ""

    /**
     * Non-null with -1 as its initial value, so 0 is a real duration, distinct from the unset
     * value.
     */
    @get:JvmName("getDurationMinutesValue") @set:JvmName("setDurationMinutesValue") var durationMinutes: Int = -1

    @get:JvmName("getJoinUrlValue") @set:JvmName("setJoinUrlValue") var joinUrl: String = ""

    @get:JvmName("getRecordingUrlValue") @set:JvmName("setRecordingUrlValue") var recordingUrl: String? = ""

    @get:JvmName("getDescriptionValue") @set:JvmName("setDescriptionValue") var description: String = ""

    @get:JvmName("getThumbnailUrlValue") @set:JvmName("setThumbnailUrlValue") var thumbnailUrl: String = ""

    @get:JvmName("getBannerUrlValue") @set:JvmName("setBannerUrlValue") var bannerUrl: String = ""

    @get:JvmName("getShareUrlValue") @set:JvmName("setShareUrlValue") var shareUrl: String = ""

    @get:JvmName("getCtaLabelValue") @set:JvmName("setCtaLabelValue") var ctaLabel: String = ""

    @get:JvmName("getCtaUrlValue") @set:JvmName("setCtaUrlValue") var ctaUrl: String = ""

    /**
     * Marked lateinit, so reading it, directly or through getLiveLearnCourseStartDate, before any
     * assignment throws UninitializedPropertyAccessException.
     */
    @get:JvmName("getLiveLearnCourseStartDateValue") @set:JvmName("setLiveLearnCourseStartDateValue") lateinit var liveLearnCourseStartDate: Date

    /**
     * Same rule as the start date; nothing here checks that the end falls after the start.
     */
    @get:JvmName("getLiveLearnCourseEndDateValue") @set:JvmName("setLiveLearnCourseEndDateValue") lateinit var liveLearnCourseEndDate: Date

    fun getJoinUrl() = joinUrl

    /**
     * Throws if the end date was never set, rather than returning null.
     */
    fun getLiveLearnCourseEndDate() = liveLearnCourseEndDate

    fun getLiveLearnCourseStartDate() = liveLearnCourseStartDate

    fun getRecordingUrl() = recordingUrl

    fun getMaxSeats() = maxSeats

    fun getDurationMinutes() = durationMinutes

    fun getCourseName() = courseName

    fun getInstructorName() = instructorName

    fun getBatchName() = batchName

    fun getBatchId() = batchId

    fun getScheduleText() = scheduleText

    fun getCtaLabel() = ctaLabel

    fun getCtaUrl() = ctaUrl

    fun getDescription() = description

    fun getBannerUrl() = bannerUrl

    fun getShareUrl() = shareUrl

    fun getThumbnailUrl() = thumbnailUrl

    fun getLive() = live

    fun getEnrolled() = enrolled

    fun setJoinUrl(joinUrl: String) {
        this.joinUrl = joinUrl
    }

    fun setLive(live: Boolean) {
        this.live = live
    }

    fun setLiveLearnCourseEndDate(liveLearnCourseEndDate: Date) {
        this.liveLearnCourseEndDate = liveLearnCourseEndDate
    }

    fun setLiveLearnCourseStartDate(liveLearnCourseStartDate: Date) {
        this.liveLearnCourseStartDate = liveLearnCourseStartDate
    }

    fun setEnrolled(enrolled: Boolean) {
        this.enrolled = enrolled
    }

    /**
     * Accepts null, which replaces the empty-string default; this setter and the other nullable
     * ones let a caller clear a value.
     */
    fun setRecordingUrl(recordingUrl: String?) {
        this.recordingUrl = recordingUrl
    }

    fun setMaxSeats(maxSeats: Int?) {
        this.maxSeats = maxSeats
    }

    fun setDurationMinutes(durationMinutes: Int) {
        this.durationMinutes = durationMinutes
    }

    fun setCourseName(courseName: String?) {
        this.courseName = courseName
    }

    fun setInstructorName(instructorName: String?) {
        this.instructorName = instructorName
    }

    fun setBatchName(batchName: String?) {
        this.batchName = batchName
    }

    fun setBatchId(batchId: Int?) {
        this.batchId = batchId
    }

    fun setScheduleText(scheduleText: String) {
        this.scheduleText = scheduleText
    }

    fun setCtaLabel(ctaLabel: String) {
        this.ctaLabel = ctaLabel
    }

    fun setCtaUrl(ctaUrl: String) {
        this.ctaUrl = ctaUrl
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setBannerUrl(bannerUrl: String) {
        this.bannerUrl = bannerUrl
    }

    fun setShareUrl(shareUrl: String) {
        this.shareUrl = shareUrl
    }

    fun setThumbnailUrl(thumbnailUrl: String) {
        this.thumbnailUrl = thumbnailUrl
    }

    /**
     * Declared without a JvmName, so its JVM accessors are the plain getTargetId and setTargetId;
     * no explicit methods of those names exist to clash with.
     */
    var targetId: String = ""
}
