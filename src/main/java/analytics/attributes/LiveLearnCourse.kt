package analytics.attributes

import java.util.Date

/**
 * Mutable live course record. Nullable fields start as "" or -1, not null; a null read back means
 * a caller set it to null.
 */
class LiveLearnCourse {

    private var live: Boolean = false

    private var enrolled: Boolean = false

    private var instructorName: String? = ""

    private var courseName: String? = ""

    /**
     * -1 marks batchId and maxSeats as unset; setBatchId and setMaxSeats can still store null, so
     * check both.
     */
    private var batchId: Int? = -1

    private var batchName: String? = ""

    private var maxSeats: Int? = -1

    private var scheduleText: String = ""

    /**
     * durationMinutes is non-null and uses -1 as its unset marker.
     */
    private var durationMinutes: Int = -1

    private var joinUrl: String = ""

    private var recordingUrl: String? = ""

    private var description: String = ""

    private var thumbnailUrl: String = ""

    private var bannerUrl: String = ""

    private var shareUrl: String = ""

    private var ctaLabel: String = ""

    private var ctaUrl: String = ""

    /**
     * The start and end dates are lateinit with no default; calling their getters before the
     * setters throws UninitializedPropertyAccessException.
     */
    private lateinit var liveLearnCourseStartDate: Date

    private lateinit var liveLearnCourseEndDate: Date

    fun getJoinUrl() = joinUrl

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
}
