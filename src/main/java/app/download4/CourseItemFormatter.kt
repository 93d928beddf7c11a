/*
 * Supplies, as static companion members, the string values that row builders attach and click
 * handlers compare. It also has helpers that turn server times, nanosecond durations, progress
 * records and lock flags into row text, CTA labels and click tags. Many differently named members
 * resolve to one private type constant, so equal values can stand behind unrelated names. Every
 * time check parses through parseServerTime, so blank and unreadable times behave alike, though
 * each check decides what a missing time means. Several unpurchased-row builders fill in defaults
 * before delegating to the purchased-row versions, and the order of when branches decides which
 * label wins.
 */
package app.download4

import android.content.res.Resources
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.ixbeVex.modulesList.ResourceObjects
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.resource_module.R
import formatters.CourseFormatter
import com.dornerio.tbapp.models.selvoLia.Entity as PurchasedEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Click tags, module types and labels shared by the course, schedule and module-list screens, with
 * the date and duration formatting of their rows.
 *
 * A click tag is put on a module's bundle where the row is built and compared where the click is
 * handled; one name always gives the same value, whether read as a constant, a property or a
 * function. Module types are the type names the server gives a module.
 * Server times are ISO-8601 strings in UTC; durations come from the server in nanoseconds.
 */
class CourseItemFormatter {

    companion object {

        // Module types, as the server names them.
        private const val TYPE_VIDEO = "Video"
        /**
         * Only these private names hold the server's literal type strings. The public tags, types
         * and keys below that reference them change together when one of these changes.
         */
        private const val TYPE_MULTILANG_VIDEO = "Multilang Video"
        private const val TYPE_LIVE_CLASS = "Live Class"
        private const val TYPE_DOUBT_CLASS = "Doubt Class"
        private const val TYPE_NOTES = "Notes"
        private const val TYPE_TEST = "Test"
        private const val TYPE_QUIZ = "Quiz"
        private const val TYPE_PRACTICE = "Practice"
        private const val TYPE_LESSON = "Lesson"

        // Click tags of the daily plan and the subject-wise dashboard. An openable module row's tag
        // is the module's type name, so every screen's tag for one kind of row has that value.
        const val SELECT_LIVE_CLASS = "select_live_class"
        /**
         * LIVE_CLASS, LIVE, liveVideoTag, liveClass() and liveClassType() all equal "Live Class".
         * A handler comparing against one of them also matches every alias, so two row kinds that
         * must behave differently need tags with distinct values.
         */
        const val LIVE_CLASS = TYPE_LIVE_CLASS
        const val DOUBT_CLASS = TYPE_DOUBT_CLASS
        const val VIDEO_CLASS = TYPE_VIDEO
        const val CODING_PROBLEM = "coding_problem"
        const val NOTE = TYPE_NOTES
        const val INACTIVE_TEST = "inactive_test"
        const val LOCKED_TEST = "locked_test"
        const val TEST = TYPE_TEST
        const val PROMO_QUIZ = "promo_quiz"
        const val QUIZ = TYPE_QUIZ
        const val INACTIVE_QUIZ = "inactive_quiz"
        const val PRACTICE = TYPE_PRACTICE
        const val INACTIVE_PRACTICE = "inactive_practice"
        const val LESSON = TYPE_LESSON
        /**
         * LIVE_CLASS_TAG differs from LIVE_CLASS, but DOUBT_CLASS_TAG equals DOUBT_CLASS. The _TAG
         * suffix alone says nothing about which value a tag has.
         */
        const val LIVE_CLASS_TAG = "live_class"
        const val LIVE = TYPE_LIVE_CLASS
        const val DOUBT_CLASS_TAG = TYPE_DOUBT_CLASS
        const val VIDEO = TYPE_VIDEO
        const val NOTES = TYPE_NOTES
        const val COURSE_TEST = "course_test"
        const val NEW_TEST = TYPE_TEST
        const val NEW_CLASS_TEST = "new_class_test"
        const val COURSE_QUIZ = "course_quiz"
        const val NEW_QUIZ = TYPE_QUIZ
        const val CLASS_QUIZ = "class_quiz"
        const val NEW_PRACTICE = "new_practice"
        const val COURSE_PASS = "course_pass"

        // Module types that the dashboard's module navigator opens.
        const val LiveClassType = TYPE_LIVE_CLASS
        /**
         * Only the navigator types not shared with a TYPE_ constant are literals here. "Test
         * Analysis" is also testAnalysisTag, getTestAnalysisClickTag() and testAnalysisType(), so
         * one value serves as both a click tag and a module type.
         */
        const val RecordedClassType = "Recorded Class"
        const val LectureType = "Lecture"
        const val VideoType = TYPE_VIDEO
        const val NotesType = TYPE_NOTES
        const val AnalysisType = "Test Analysis"
        const val TestType = TYPE_TEST
        const val TestSeriesType = "Test Series"
        const val TestPromoType = "Test Promotion"
        const val PremiumQuizType = "Premium Quiz"
        const val QuizType = TYPE_QUIZ
        const val PracticeType = TYPE_PRACTICE
        const val SuperPracticeType = "Super Practice"
        const val ExcludedType = "Excluded"
        const val LessonListType = "Lesson List"

        // Click tags of the unpurchased module list.
        val videoTag = VIDEO
        val liveVideoTag = TYPE_LIVE_CLASS
        val recordedVideoTag = "recorded_video"
        val classVideoTag = TYPE_DOUBT_CLASS
        val notesTag = NOTES
        val testAnalysisTag = "Test Analysis"
        val testQuestionsTag = "test_questions"
        val testTag = TEST
        val quizPromotionTag = "quiz_promotion"
        val quizAttemptTag = "quiz_attempt"
        val quizTag = QUIZ
        /**
         * unlockTag is the tag lockedOr substitutes for any locked row, so every locked
         * unpurchased module gets this one tag whatever its kind.
         */
        val unlockTag = "unlock"
        val practiceTag = PRACTICE
        val practiceQuestionsTag = "practice_questions"
        val lessonsTag = "lessons"

        // Click tags of the course, dashboard, search and schedule screens.
        @JvmStatic fun selectLiveClassTag() = SELECT_LIVE_CLASS
        /**
         * Several values here repeat values elsewhere. quizAnalysisTag() equals
         * getQuizAnalysisClickTag() and quizAnalysisType(), and lessonVideoTag() equals
         * lessonVideoKey(), so renaming one string splits names that now compare equal.
         */
        @JvmStatic fun liveClassTag() = LIVE_CLASS
        @JvmStatic fun doubtClassTag() = DOUBT_CLASS
        @JvmStatic fun videoClassTag() = VIDEO_CLASS
        @JvmStatic fun videoTag() = videoTag
        @JvmStatic fun notesTag() = notesTag
        @JvmStatic fun testTag() = testTag
        @JvmStatic fun testModuleTag() = "test_module"
        @JvmStatic fun quizTag() = quizTag
        @JvmStatic fun quizAltTag() = "quiz_alt"
        @JvmStatic fun quizVideoTag() = "quiz_video"
        @JvmStatic fun quizSecondCourseTag() = "quiz_second_course"
        @JvmStatic fun quizAnalysisTag() = "Quiz Analysis"
        @JvmStatic fun quizFromVideoTag() = "quiz_from_video"
        @JvmStatic fun quizListTag() = "quiz_list"
        @JvmStatic fun quizModuleTag() = "quiz_module"
        @JvmStatic fun quizPromoTag() = PROMO_QUIZ
        @JvmStatic fun practiceTag() = practiceTag
        @JvmStatic fun practiceVideoTag() = "practice_video"
        @JvmStatic fun practiceFromVideoTag() = "practice_from_video"
        @JvmStatic fun practiceModuleTag() = "practice_module"
        @JvmStatic fun lessonTag() = LESSON
        @JvmStatic fun lessonVideoTag() = "lesson_video"
        @JvmStatic fun videoListTag() = "video_list"
        @JvmStatic fun testDeeplinkTag() = "test_deeplink"
        @JvmStatic fun testIntentTag() = "test_intent"

        // Modules that a test analysis opens next.
        @JvmStatic fun videoModuleTag() = "video_module"
        /**
         * All twelve values in this group are distinct literals that match no other tag, key or
         * type in this class.
         */
        @JvmStatic fun classModuleTag() = "class_module"
        @JvmStatic fun liveClassModuleTag() = "live_class_module"
        @JvmStatic fun recordedClassModuleTag() = "recorded_class_module"
        @JvmStatic fun notesModuleTag() = "notes_module"
        @JvmStatic fun testAnalysisModuleTag() = "test_analysis_module"
        @JvmStatic fun mockTestModuleTag() = "mock_test_module"
        @JvmStatic fun quizAnalysisModuleTag() = "quiz_analysis_module"
        @JvmStatic fun dailyQuizModuleTag() = "daily_quiz_module"
        @JvmStatic fun practiceAnalysisModuleTag() = "practice_analysis_module"
        @JvmStatic fun lessonModuleTag() = "lesson_module"
        @JvmStatic fun ignoredModuleTag() = "ignored_module"

        // Kinds of item on the course page.
        @JvmStatic fun liveClass() = LIVE_CLASS
        /**
         * These course-page kinds reuse the row tags. liveClass() and liveClassTag() return the
         * same value, as do test() and testTag().
         */
        @JvmStatic fun doubt() = DOUBT_CLASS
        @JvmStatic fun video() = VIDEO
        @JvmStatic fun notes() = NOTES
        @JvmStatic fun test() = TEST
        @JvmStatic fun specificTest() = "specific_test"
        @JvmStatic fun specificSelectTest() = "specific_select_test"
        @JvmStatic fun dailyQuiz() = "daily_quiz"
        @JvmStatic fun dailyQuizAttempt() = "daily_quiz_attempt"
        @JvmStatic fun dailyQuizAttemptSecond() = "daily_quiz_attempt_second"
        @JvmStatic fun practice() = PRACTICE
        @JvmStatic fun moduleItem() = "module_item"
        @JvmStatic fun lesson() = LESSON

        // Keys of the items that the course's about page opens.
        @JvmStatic fun getSelectLiveClassKey() = SELECT_LIVE_CLASS
        /**
         * Every key here except getTestFromVideoKey() equals some tag above. For example,
         * getTestModuleKey() and testModuleTag() are both "test_module", and getQuizAttemptKey()
         * equals quizAttemptTag, so a comparison against either name matches both.
         */
        @JvmStatic fun getLiveClassKey() = LIVE_CLASS
        @JvmStatic fun getDoubtClassKey() = DOUBT_CLASS
        @JvmStatic fun getVideoClassKey() = VIDEO_CLASS
        @JvmStatic fun getNotesKey() = NOTES
        @JvmStatic fun getTestQuestionsKey() = "test_questions"
        @JvmStatic fun getTestModuleKey() = "test_module"
        @JvmStatic fun getTestFromVideoKey() = "test_from_video"
        @JvmStatic fun getQuizAttemptKey() = "quiz_attempt"
        @JvmStatic fun getQuizModuleKey() = "quiz_module"
        @JvmStatic fun getQuizSecondCourseKey() = "quiz_second_course"
        @JvmStatic fun getPracticeKey() = PRACTICE
        @JvmStatic fun getPracticeFromVideoKey() = "practice_from_video"
        @JvmStatic fun getLessonKey() = LESSON

        // Keys of the download list.
        @JvmStatic fun moduleVideoKey() = "module_video"
        /**
         * lessonVideoKey() has the same value as lessonVideoTag(), and quizKey() is the module
         * type "Quiz". The other download keys are literals used nowhere else here.
         */
        @JvmStatic fun lessonVideoKey() = "lesson_video"
        @JvmStatic fun sectionVideoKey() = "section_video"
        @JvmStatic fun courseVideoKey() = "course_video"
        @JvmStatic fun liveNotesKey() = "live_notes"
        @JvmStatic fun analysisKey() = "analysis"
        @JvmStatic fun questionsKey() = "questions"
        @JvmStatic fun promotionKey() = "promotion"
        @JvmStatic fun quizKey() = QUIZ

        // Click tags that the lessons-explore rows carry.
        @JvmStatic fun getVideoClickTag() = VIDEO
        /**
         * getQuizAnalysisClickTag() and getTestAnalysisClickTag() return the analysis module type
         * names. getPracticeAnalysisClickTag() is the lowercase "practice_analysis", which no type
         * here carries.
         */
        @JvmStatic fun getNotesClickTag() = NOTES
        @JvmStatic fun getCodingClickTag() = CODING_PROBLEM
        @JvmStatic fun getQuizStartClickTag() = QUIZ
        @JvmStatic fun getQuizAnalysisClickTag() = "Quiz Analysis"
        @JvmStatic fun getTestStartClickTag() = TEST
        @JvmStatic fun getTestAnalysisClickTag() = "Test Analysis"
        @JvmStatic fun getPracticeAnalysisClickTag() = "practice_analysis"
        @JvmStatic fun lessonClickTag() = LESSON
        /**
         * buildLessonClickTag() and lessonClickTag() both return the lesson type, so tags from
         * either builder compare equal.
         */
        @JvmStatic fun buildLessonClickTag() = LESSON

        /** The click tag of an attempted or seen test or quiz row: the row's own start tag, whose screen shows a finished test's analysis or a quiz's result. */
        @JvmStatic fun getClickTag(row: ModuleItemViewType) = if (row is QuizItemViewType) getQuizStartClickTag() else getTestStartClickTag()

        // Module types of search, schedule and analysis.
        @JvmStatic fun videoType() = TYPE_VIDEO
        /**
         * videoType() and videoLessonType() both return "Video", and testAnalysisType() equals
         * AnalysisType, so distinct names here do not mean distinct values.
         */
        @JvmStatic fun multilangVideoType() = TYPE_MULTILANG_VIDEO
        @JvmStatic fun videoLessonType() = TYPE_VIDEO
        @JvmStatic fun liveClassType() = TYPE_LIVE_CLASS
        @JvmStatic fun doubtClassType() = TYPE_DOUBT_CLASS
        @JvmStatic fun notesType() = TYPE_NOTES
        @JvmStatic fun testType() = TYPE_TEST
        @JvmStatic fun testQuestionsType() = "Test Questions"
        @JvmStatic fun testAnalysisType() = "Test Analysis"
        @JvmStatic fun testCourseType() = "Course Test"
        @JvmStatic fun testFreeType() = "Free Test"
        @JvmStatic fun quizType() = TYPE_QUIZ
        @JvmStatic fun quizAnalysisType() = "Quiz Analysis"
        @JvmStatic fun quizCourseType() = "Course Quiz"
        @JvmStatic fun quizFreeType() = "Free Quiz"
        @JvmStatic fun practiceType() = TYPE_PRACTICE
        @JvmStatic fun practiceUnpurchasedType() = "Unpurchased Practice"
        @JvmStatic fun cytaNoType() = "Chapter Practice"
        @JvmStatic fun valneTroType() = "Coding Problem"
        @JvmStatic fun lessonType() = TYPE_LESSON
        @JvmStatic fun lessonsExploreType() = "Lessons Explore"
        @JvmStatic fun passType() = "Pass"

        @JvmStatic fun getVideoType() = TYPE_VIDEO
        @JvmStatic fun getLiveClassType() = TYPE_LIVE_CLASS
        @JvmStatic fun getDoubtClassType() = TYPE_DOUBT_CLASS
        @JvmStatic fun getRecordedVideoType() = RecordedClassType
        @JvmStatic fun getNotesType() = TYPE_NOTES
        @JvmStatic fun getTestAnalysisType() = "Test Analysis"
        @JvmStatic fun getTestType() = TYPE_TEST
        @JvmStatic fun getQuizType() = TYPE_QUIZ
        @JvmStatic fun getQuizAnalysisType() = "Quiz Analysis"
        @JvmStatic fun getPracticeType() = TYPE_PRACTICE
        @JvmStatic fun getNoneType() = ""

        /**
         * Each Alt variant pairs a type with a second type string: getTypeQuizAttempt() is "Quiz"
         * and getTypeQuizAttemptAlt() is "Free Quiz". getTypeVideo through getTypeVideoFourth are
         * four different types, not four spellings of one.
         */
        @JvmStatic fun getTypeVideo() = TYPE_VIDEO
        @JvmStatic fun getTypeVideoAlt() = TYPE_MULTILANG_VIDEO
        @JvmStatic fun getTypeVideoThird() = TYPE_LIVE_CLASS
        @JvmStatic fun getTypeVideoFourth() = TYPE_DOUBT_CLASS
        @JvmStatic fun getTypeNotes() = TYPE_NOTES
        @JvmStatic fun getTypePractice() = TYPE_PRACTICE
        @JvmStatic fun getTypePracticeAlt() = "Unpurchased Practice"
        @JvmStatic fun getTypeQuizAttempt() = TYPE_QUIZ
        @JvmStatic fun getTypeQuizAttemptAlt() = "Free Quiz"
        @JvmStatic fun getTypeQuizAnalysis() = "Quiz Analysis"
        @JvmStatic fun getTypeTestQuestions() = TYPE_TEST
        @JvmStatic fun getTypeTestQuestionsAlt() = "Free Test"
        @JvmStatic fun getTypeTestAnalysis() = "Test Analysis"
        @JvmStatic fun getTypeExplore() = "Lessons Explore"
        @JvmStatic fun getTypeExploreSkip() = "Lessons Explore Skip"

        // Tags of a lesson row: which of its date, module tag and reschedule list is shown, and
        // which live tag it wears (an unpurchased lesson row: the live badge, grey or red border
        // for the live now, was live and will be live tags the course module list writes).
        @JvmStatic fun tagForDate() = "date"
        @JvmStatic fun tagForModule() = "module"
        @JvmStatic fun tagForRescheduleList() = "reschedule_list"
        /**
         * The colour names resolve through the state functions, so changing a state string also
         * changes its colour alias. liveTag() is "live_now", greyTag() "was_live" and redTag()
         * "will_be_live".
         */
        @JvmStatic fun liveTag() = liveNowTag()
        @JvmStatic fun greyTag() = wasLiveTag()
        @JvmStatic fun redTag() = willBeLiveTag()
        @JvmStatic fun liveNowTag() = "live_now"
        @JvmStatic fun wasLiveTag() = "was_live"
        @JvmStatic fun willBeLiveTag() = "will_be_live"
        @JvmStatic fun notAvailableTag() = "not_available"

        /**
         * These labels are fixed English strings rather than string resources; buildLiveClassTag
         * returns them as a row's live text.
         */
        @JvmStatic fun getLiveLabel() = "Live now"
        @JvmStatic fun getWasLiveLabel() = "Was live"
        @JvmStatic fun getWillBeLiveLabel() = "Will be live"

        /** The stage of a module that is announced but not yet open. */
        @JvmStatic fun getComingSoonStage() = "coming_soon"

        // Dates and times.

        private fun serverFormat(pattern: String) =
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        /** Parses a server time; null when it is blank or not a time. */
        @JvmStatic
        fun parseServerTime(time: String?): Date? {
            // Blank or null input returns before any formatter is built, so formatDate and its
            // siblings turn such input into an empty string.
            if (time.isNullOrBlank()) return null
            // Patterns are tried in order and the first that parses wins. The quoted 'Z' is a
            // literal, so those times are read in the formatter's UTC zone, while XXX reads an
            // explicit offset. For example, "2024-03-12T10:00:00Z" fails the first pattern at the
            // missing fraction and parses with the second. "2024-03-12T15:30:00+05:30" fails both
            // literal-Z patterns and parses with the third.
            for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd")) {
                // serverFormat builds a new SimpleDateFormat for each attempt, so no formatter
                // instance is shared between threads, and Locale.US keeps parsing independent of
                // the device language. parse(String) ignores text after a match, so the date-only
                // pattern accepts any text beginning with a date and reads it as midnight UTC.
                try {
                    return serverFormat(pattern).parse(time)
                } catch (e: ParseException) {
                    // tries the next pattern
                }
            }
            // Reached only when no pattern parses, so callers see unreadable text exactly as they
            // see a missing time.
            return null
        }

        private fun format(time: String?, pattern: String): String {
            val date = parseServerTime(time) ?: return ""
            // Parsing is in UTC, but this formatter uses the device's default locale and time
            // zone, so the text is local. "2024-03-12T12:00:00Z" with the start-time pattern on a
            // device at UTC+05:30 reads "12 Mar | 05:30 PM".
            return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
        }

        /** "12 Mar, 2024" for a server time; empty when it can't be read. */
        @JvmStatic fun formatDate(time: String?) = format(time, "dd MMM, yyyy")
        /**
         * "dd MMMM" spells the month in full, giving "12 March, 2024" in an English locale; "dd
         * MMM" alone drops the year, giving "12 Mar".
         */
        @JvmStatic fun formatDateLong(time: String?) = format(time, "dd MMMM, yyyy")
        @JvmStatic fun formatDateShort(time: String?) = format(time, "dd MMM")
        @JvmStatic fun getFormattedDate(time: String?) = formatDate(time)

        /** "12 Mar | 05:30 PM": the day and time a live row starts (a demo module card reads it as "date | time"). */
        @JvmStatic fun formatStartTime(time: String?) = format(time, "dd MMM | hh:mm a")
        /**
         * formatTime is the start-time pattern, not a time-only one. The lesson, live and doubt
         * variants below use "dd MMM, hh:mm a", with a comma in place of the bar.
         */
        @JvmStatic fun formatTime(time: String?) = formatStartTime(time)
        @JvmStatic fun formatLessonDate(time: String?) = format(time, "dd MMM, hh:mm a")
        @JvmStatic fun formatVideoDate(time: String?) = formatDate(time)
        @JvmStatic fun formatNotesDate(time: String?) = formatDate(time)
        @JvmStatic fun formatQuizDate(time: String?) = formatDate(time)
        @JvmStatic fun formatTestDate(time: String?) = formatDate(time)
        @JvmStatic fun formatLiveClassDate(time: String?) = formatLessonDate(time)
        @JvmStatic fun formatDoubtDate(time: String?) = formatLessonDate(time)
        @JvmStatic fun formatDoubtClassDate(time: String?) = formatLessonDate(time)

        /** A row shows its date only when the server gave one that can be read. */
        @JvmStatic fun isDateVisible(time: String?) = parseServerTime(time) != null
        /**
         * These agree with formatDate: a row hides its date exactly when formatDate would return
         * an empty string.
         */
        @JvmStatic fun shouldShowDate(time: String?) = isDateVisible(time)

        /** True once the current server time has reached the time the item opens. */
        @JvmStatic
        fun isAvailable(currentTime: String?, availableFrom: String?): Boolean {
            // An unreadable or missing current time makes nothing available, so such rows stay
            // closed.
            val now = parseServerTime(currentTime) ?: return false
            // No readable opening time means the item has no gate and counts as open.
            val from = parseServerTime(availableFrom) ?: return true
            // The bound is inclusive: if both times are "2024-03-12T10:00:00Z", the item is
            // already available, and one millisecond earlier it is not.
            return !now.before(from)
        }

        /**
         * Every alias in this run is isAvailable unchanged. The three-argument isVideoAvailable
         * further down also honours the pre-launch flag, so the overload chosen can change the
         * answer.
         */
        @JvmStatic fun checkActive(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)
        @JvmStatic fun isCodeAvailable(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)
        @JvmStatic fun isVideoAvailable(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)
        @JvmStatic fun isNotesActive(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)
        @JvmStatic fun isPracticeActive(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)
        @JvmStatic fun isQuizActive(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)
        @JvmStatic fun isTestActive(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)
        @JvmStatic fun isVideoActive(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)
        @JvmStatic fun isLiveClassActive(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)
        @JvmStatic fun isDoubtClassActive(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)
        @JvmStatic fun isActive(currentTime: String?, availableFrom: String?) = isAvailable(currentTime, availableFrom)

        /** True while the current time lies between the start and the end (an open end never ends). */
        @JvmStatic
        fun isActiveNow(startTime: String?, endTime: String?): Boolean {
            // Uses the device clock rather than a server time, so the result follows whatever time
            // the device reports.
            val now = Date()
            val start = parseServerTime(startTime)
            val end = parseServerTime(endTime)
            // Start is inclusive and end exclusive. A missing or unreadable bound leaves that side
            // open, so with both bounds null the result is true.
            return (start == null || !now.before(start)) && (end == null || now.before(end))
        }

        /**
         * isTestAvailable shares this device-clock window, unlike the server-time checks above.
         */
        @JvmStatic fun isTestAvailable(startTime: String?, endTime: String?) = isActiveNow(startTime, endTime)

        /** A lesson has started once the server time reaches its start; a pre-launch lesson never has. */
        @JvmStatic
        fun isLessonStarted(currentTime: String?, startTime: String?, isPrelaunch: Boolean): Boolean =
            !isPrelaunch && isAvailable(currentTime, startTime)

        /**
         * For the same arguments this is the exact negation of isLessonStarted, so a lesson is
         * always one or the other; a missing current time makes it upcoming.
         */
        @JvmStatic
        fun isUpcoming(currentTime: String?, availableFrom: String?, isPrelaunch: Boolean): Boolean =
            isPrelaunch || !isAvailable(currentTime, availableFrom)

        @JvmStatic
        fun isNotesAvailable(currentTime: String?, availableFrom: String?, isPrelaunch: Boolean) =
            isLessonStarted(currentTime, availableFrom, isPrelaunch)

        @JvmStatic
        fun isCodingProblemAvailable(currentTime: String?, availableFrom: String?, isPrelaunch: Boolean) =
            isLessonStarted(currentTime, availableFrom, isPrelaunch)

        /**
         * Parameters come in stage, availableFrom, currentTime order, unlike isUpcoming's
         * currentTime, availableFrom, so callers must not pass them in isUpcoming's order. The
         * coming_soon stage locks regardless of times; otherwise the row is locked while upcoming.
         */
        @JvmStatic
        fun isLockedForStage(stage: String?, availableFrom: String?, currentTime: String?, isPrelaunch: Boolean) =
            stage == getComingSoonStage() || isUpcoming(currentTime, availableFrom, isPrelaunch)

        // Durations (nanoseconds, as the server gives them).

        private fun minutesOf(nanos: Long?) = TimeUnit.NANOSECONDS.toMinutes(nanos ?: 0L)

        /** "1 hr 20 mins", "45 mins". */
        @JvmStatic
        fun formatDuration(resources: Resources?, duration: Long?): String {
            // minutesOf truncates and reads null as zero. 4,830,000,000,000 ns is 4,830 s, or 80.5
            // minutes, kept as 80, so hours is 1 and rest is 20.
            val minutes = minutesOf(duration)
            val hours = minutes / 60
            val rest = minutes % 60
            return when {
                // That case gives "1 hr 20 mins". An exact 120 minutes gives "2 hr", and anything
                // under an hour, including null or less than a minute, falls to "N mins", such as
                // "0 mins".
                hours > 0 && rest > 0 -> "$hours hr $rest mins"
                hours > 0 -> "$hours hr"
                else -> "$rest mins"
            }
        }

        /**
         * The Int overloads widen to Long and keep null as null, which formatDuration then reads
         * as zero.
         */
        @JvmStatic fun formatDuration(resources: Resources?, duration: Int?) = formatDuration(resources, duration?.toLong())
        @JvmStatic fun durationText(resources: Resources?, duration: Long?) = formatDuration(resources, duration)
        @JvmStatic fun durationText(resources: Resources?, duration: Int?) = formatDuration(resources, duration?.toLong())
        @JvmStatic fun getModuleDuration(resources: Resources?, duration: Long?) = formatDuration(resources, duration)
        @JvmStatic fun getModuleDuration(resources: Resources?, duration: Int?) = formatDuration(resources, duration?.toLong())
        @JvmStatic fun formatVideoDuration(resources: Resources?, duration: Long?) = formatDuration(resources, duration)
        @JvmStatic fun formatLiveDuration(resources: Resources?, duration: Long?) = formatDuration(resources, duration)
        @JvmStatic fun formatDoubtDuration(resources: Resources?, duration: Long?) = formatDuration(resources, duration)
        @JvmStatic fun formatDurationMeta(resources: Resources?, duration: Long?) = formatDuration(resources, duration)
        @JvmStatic fun formatVideoDurationMeta(resources: Resources?, duration: Long?) = formatDuration(resources, duration)
        @JvmStatic fun formatLiveClassDurationMeta(resources: Resources?, duration: Long?) = formatDuration(resources, duration)
        @JvmStatic fun formatVideoMetaData(resources: Resources?, duration: Long?) = formatDuration(resources, duration)

        /** "1d 02h 05m 09s", days left out when there are none. */
        @JvmStatic
        fun formatTimerInDHMS(resources: Resources?, duration: Long?): CharSequence {
            // Seconds are truncated. For 93,909 s (93,909,000,000,000 ns), days is 1, the 7,509 s
            // left give 2 hours, then 309 s give 5 minutes and 9 seconds remain, so the text is
            // "1d 02h 05m 09s".
            val seconds = TimeUnit.NANOSECONDS.toSeconds(duration ?: 0L)
            val days = seconds / 86400
            val hours = (seconds % 86400) / 3600
            val minutes = (seconds % 3600) / 60
            val secs = seconds % 60
            // Locale.US keeps the digits ASCII whatever the device language. With zero days the
            // day field is dropped, so 309 s reads "00h 05m 09s".
            return if (days > 0) String.format(Locale.US, "%dd %02dh %02dm %02ds", days, hours, minutes, secs)
            else String.format(Locale.US, "%02dh %02dm %02ds", hours, minutes, secs)
        }

        @JvmStatic fun formatTimerInDHMS(resources: Resources?, duration: Int?) = formatTimerInDHMS(resources, duration?.toLong())

        // Attachments: the server's resource URLs of a module.

        @JvmStatic fun hasAttachments(resourceUrls: List<*>?) = !resourceUrls.isNullOrEmpty()
        /**
         * Both return false for null and for an empty list.
         */
        @JvmStatic fun hasResourceUrls(resourceUrls: List<*>?) = hasAttachments(resourceUrls)

        /** The first attachment, the one a row shows. */
        @JvmStatic fun <T> getAttachmentToShow(resourceUrls: List<T>?): T? = resourceUrls?.firstOrNull()
        /**
         * Null or empty input gives null, so callers must handle a row with nothing to show.
         */
        @JvmStatic fun <T> attachmentToShow(resourceUrls: List<T>?): T? = getAttachmentToShow(resourceUrls)

        /**
         * Always a new ArrayList copied from the input, or empty for null, so callers may change
         * it without touching the list they passed.
         */
        @JvmStatic fun <T> getAllAttachments(resourceUrls: List<T>?): ArrayList<T> = ArrayList(resourceUrls ?: emptyList())

        /** The first attachment of the first non-empty language group. */
        @JvmStatic @JvmName("firstAttachmentOfGroups")
        fun getAttachmentToShow(resourceUrls: List<List<ResourceObjects>>?): ResourceObjects? =
            CourseFormatter.getAttachmentToShow(resourceUrls)

        /** Every attachment of every language group, in order. */
        @JvmStatic @JvmName("allAttachmentsOfGroups")
        fun getAllAttachments(resourceUrls: List<List<ResourceObjects>>?): ArrayList<ResourceObjects> =
            CourseFormatter.getAllAttachments(resourceUrls)
        @JvmStatic fun <T> allAttachments(resourceUrls: List<T>?): ArrayList<T> = getAllAttachments(resourceUrls)

        // Click tags of the unpurchased module rows: a locked module opens the unlock sheet.

        private fun lockedOr(locked: Boolean?, tag: String) = if (locked == true) unlockTag else tag

        /**
         * lockedOr swaps in unlockTag only when locked is true; false and null both keep the row's
         * own tag, so a missing lock flag leaves the module openable.
         */
        @JvmStatic fun videoClickTag(locked: Boolean?) = lockedOr(locked, videoTag)
        @JvmStatic fun notesClickTag(locked: Boolean?) = lockedOr(locked, notesTag)
        @JvmStatic fun liveClassClickTag(locked: Boolean?) = lockedOr(locked, liveVideoTag)
        @JvmStatic fun doubtClassClickTag(locked: Boolean?) = lockedOr(locked, classVideoTag)
        @JvmStatic fun buildVideoClickTag(locked: Boolean?) = lockedOr(locked, videoTag)
        @JvmStatic fun buildNotesClickTag(locked: Boolean?) = lockedOr(locked, notesTag)
        @JvmStatic fun buildLiveClassClickTag(locked: Boolean?) = lockedOr(locked, liveVideoTag)
        @JvmStatic fun buildDoubtClassClickTag(locked: Boolean?) = lockedOr(locked, classVideoTag)
        @JvmStatic fun getClickVideoTag(locked: Boolean?) = lockedOr(locked, videoTag)
        /**
         * Returns the coding-problem tag, or unlockTag when locked.
         */
        @JvmStatic fun getTimeType(locked: Boolean?) = lockedOr(locked, CODING_PROBLEM)
        /**
         * This Boolean overload returns the notes tag. The getClickTag taking a ModuleItemViewType
         * returns "Quiz" for a QuizItemViewType and "Test" for any other row, so the argument type
         * selects between unrelated results.
         */
        @JvmStatic fun getClickTag(locked: Boolean?) = lockedOr(locked, notesTag)

        /** Whether a video may be downloaded: only with access and when the server allows it. */
        @JvmStatic
        fun isAvailableForDownload(hasAccess: Boolean?, availableForDownload: Boolean?) =
            hasAccess == true && availableForDownload == true

        /**
         * Null for either flag counts as false, so a download needs both flags explicitly true.
         */
        @JvmStatic
        fun isDownloadAvailable(hasAccess: Boolean?, availableForDownload: Boolean?) =
            isAvailableForDownload(hasAccess, availableForDownload)
            // Lesson module rows (LessonsExploreRepo): seen state, CTAs, click tags and meta data.

        private fun isCompleted(progress: ProgressModule?) =
            progress?.status.equals("complete", true) || progress?.status.equals("completed", true)

        /**
         * isCompleted and isStarted compare the status case-insensitively. A null progress or
         * status, or any status outside these four words, matches neither, so such a module is
         * neither completed nor started.
         */
        private fun isStarted(progress: ProgressModule?) =
            progress?.status.equals("started", true) || progress?.status.equals("incomplete", true)

        /** A module counts as seen once the student has a progress record with a status for it. */
        @JvmStatic
        fun isModuleSeen(progress: ProgressModule?): Boolean = !progress?.status.isNullOrBlank()

        /**
         * Unlike the two-argument isVideoAvailable above, this overload stays false for a
         * pre-launch lesson even after its opening time.
         */
        @JvmStatic
        fun isVideoAvailable(currentTime: String?, availableFrom: String?, isPrelaunch: Boolean) =
            isLessonStarted(currentTime, availableFrom, isPrelaunch)

        @JvmStatic
        fun isPracticeAvailable(currentTime: String?, availableFrom: String?, isPrelaunch: Boolean) =
            isLessonStarted(currentTime, availableFrom, isPrelaunch)

        /**
         * Same as isUpcoming with isPrelaunch false: upcoming only until the server time reaches
         * availableFrom.
         */
        @JvmStatic
        fun isUpcoming(currentTime: String?, availableFrom: String?): Boolean =
            isUpcoming(currentTime, availableFrom, false)

        @JvmStatic
        fun getDownloadActions(moduleId: String?, downloadState: Int) =
            CourseFormatter.getDownloadActions(moduleId, downloadState)

        /** Watch now, or watch again once seen. */
        @JvmStatic
        fun getVideoCta(
            purchased: Boolean,
            resources: Resources,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String?,
            entity: Entity,
            hasAccess: Boolean
        ): String = resources.getString(if (isModuleSeen(progress)) R.string.watch_again else R.string.watch_now)

        /** Coming soon before it opens (or in the coming soon stage); resume once started; start now otherwise. */
        @JvmStatic
        fun getEntityCta(
            purchased: Boolean,
            resources: Resources,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String?,
            entity: Entity,
            stage: String?
        ): String = when {
            // The lock check comes first, so a started module still reads Coming soon while
            // locked; a null isPrelaunch counts as false.
            isLockedForStage(stage, availableFrom, curTime, entity.isPrelaunch ?: false) -> resources.getString(R.string.coming_soon)
            isStarted(progress) -> resources.getString(R.string.resume)
            else -> resources.getString(R.string.start_now)
        }

        private fun attemptCta(
            resources: Resources,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String?,
            stage: String?,
            isPrelaunch: Boolean,
            resume: Int,
            start: Int
        ): String = when {
            // Completion is checked before the lock, so a finished practice, quiz or test shows
            // Analysis even in the coming_soon stage. A started one that is locked shows Coming
            // soon rather than its resume label.
            isCompleted(progress) -> resources.getString(R.string.analysis)
            isLockedForStage(stage, availableFrom, curTime, isPrelaunch) -> resources.getString(R.string.coming_soon)
            // resume and start are string resource ids from the caller, so the practice, quiz and
            // test CTAs share this order and differ only in those two labels.
            isStarted(progress) -> resources.getString(resume)
            else -> resources.getString(start)
        }

        @JvmStatic
        fun getPracticeCta(
            purchased: Boolean,
            resources: Resources,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String?,
            stage: String?,
            qCount: Int,
            isPrelaunch: Boolean
        ): String = attemptCta(resources, progress, curTime, availableFrom, stage, isPrelaunch,
            R.string.resume_practice, R.string.start_practice)

        @JvmStatic
        fun getQuizCta(
            purchased: Boolean,
            resources: Resources,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String?,
            stage: String?,
            isPrelaunch: Boolean
        ): String = attemptCta(resources, progress, curTime, availableFrom, stage, isPrelaunch,
            R.string.resume_quiz, R.string.start_quiz)

        @JvmStatic
        fun getTestCta(
            purchased: Boolean,
            resources: Resources,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String?,
            stage: String?,
            isPrelaunch: Boolean
        ): String = attemptCta(resources, progress, curTime, availableFrom, stage, isPrelaunch,
            R.string.resume_test, R.string.start_test)

        /** The analysis tag once completed; otherwise the practice tag (unlock when locked). */
        @JvmStatic
        fun getPracticeClickTag(locked: Boolean, progress: ProgressModule?): String =
            if (isCompleted(progress)) getPracticeAnalysisClickTag() else lockedOr(locked, practiceTag)

        /**
         * Completion wins over the lock, as for practice. A completed locked quiz gets the
         * analysis tag, and only an incomplete locked one gets unlockTag.
         */
        @JvmStatic
        fun getQuizClickTag(
            locked: Boolean,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String?,
            isPrelaunch: Boolean
        ): String = if (isCompleted(progress)) getQuizAnalysisClickTag() else lockedOr(locked, getQuizStartClickTag())

        @JvmStatic
        fun getTestClickTag(
            locked: Boolean,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String?,
            isPrelaunch: Boolean
        ): String = if (isCompleted(progress)) getTestAnalysisClickTag() else lockedOr(locked, getTestStartClickTag())

        /** "20 Qs": the question count (the added questions when the count is missing). */
        @JvmStatic
        fun getPracticeMetaData(resources: Resources, entity: PurchasedEntity, qsAdded: Int): String =
            "${entity.qCount ?: qsAdded} ${resources.getString(R.string.qs)}"

        /** "10 Qs | 15 mins". */
        @JvmStatic
        fun getQuizMetaData(resources: Resources, qCount: String, duration: Long?, marks: String?, qsAdded: Int): String =
            "$qCount ${resources.getString(R.string.qs)} | ${formatDuration(resources, duration)}"

        /** "100 Qs | 200 Marks | 2 hr". */
        @JvmStatic
        fun getTestMetaData(
            resources: Resources,
            prefix: String?,
            separator: String,
            maxMarks: String,
            duration: Long?,
            qCount: String,
            qsAdded: Int
        ): String = (prefix ?: "") + "$qCount ${resources.getString(R.string.qs)}$separator|$separator" +
            "$maxMarks ${resources.getString(R.string.marks)}$separator|$separator${formatDuration(resources, duration)}"

        // Rows of the unpurchased module list (UnpurchasedModuleItemFactory): purchase mode, CTAs,
        // click tags, tags and meta data. hasAccess is a demo module or course access.

        /**
         * How a locked module is unlocked: enrolment when the student's learning pass covers the
         * course, the course pass sheet when the course is sold through the pass, a payment
         * otherwise.
         */
        @JvmStatic
        fun getPurchaseType(learningPassAvail: Boolean?, canPurchaseVia: String?): String = when {
            // The learning pass is checked first, so a holder enrols even when the course is also
            // sold through the pass. canPurchaseVia must exactly match "globalPass" or "Both",
            // case included; null or any other value means an individual purchase.
            learningPassAvail == true -> "purchase_mode_enroll"
            canPurchaseVia == "globalPass" || canPurchaseVia == "Both" -> "purchase_mode_course_pass"
            else -> "purchase_mode_individual"
        }

        /**
         * A null curTime becomes an empty string, which parseServerTime reads as no time;
         * isAvailable then returns false, so an unfinished module shows Coming soon. Pre-launch is
         * always false here, and the practice question count passed is 0.
         */
        @JvmStatic
        fun buildPracticeCta(hasAccess: Boolean, resources: Resources, progress: ProgressModule?, curTime: String?, availableFrom: String?, stage: String?): String =
            getPracticeCta(hasAccess, resources, progress, curTime.orEmpty(), availableFrom, stage, 0, false)

        @JvmStatic
        fun buildQuizCta(hasAccess: Boolean, resources: Resources, progress: ProgressModule?, curTime: String?, availableFrom: String?, stage: String?): String =
            getQuizCta(hasAccess, resources, progress, curTime.orEmpty(), availableFrom, stage, false)

        @JvmStatic
        fun buildTestCta(hasAccess: Boolean, resources: Resources, progress: ProgressModule?, curTime: String?, availableFrom: String?, stage: String?): String =
            getTestCta(hasAccess, resources, progress, curTime.orEmpty(), availableFrom, stage, false)

        /** Coming soon before it opens; watch now, or watch again once seen. */
        @JvmStatic
        fun buildVideoCta(hasAccess: Boolean, resources: Resources, progress: ProgressModule?, curTime: String?, availableFrom: String?, stage: String?): String = when {
            // With isPrelaunch false, only the coming_soon stage or a server time before
            // availableFrom locks the video; a null curTime counts as before.
            isLockedForStage(stage, availableFrom, curTime, false) -> resources.getString(R.string.coming_soon)
            // isModuleSeen counts any non-blank status, so a video that is only started already
            // reads Watch again.
            isModuleSeen(progress) -> resources.getString(R.string.watch_again)
            else -> resources.getString(R.string.watch_now)
        }

        /** Coming soon before it opens; view notes otherwise. */
        @JvmStatic
        fun buildNotesCta(hasAccess: Boolean, resources: Resources, progress: ProgressModule?, curTime: String?, availableFrom: String?, stage: String?): String =
            if (isLockedForStage(stage, availableFrom, curTime, false)) resources.getString(R.string.coming_soon)
            else resources.getString(R.string.view_notes)

        /**
         * Adds the nanosecond duration to the parsed start: 3,600,000,000,000 ns is 3,600,000 ms,
         * one hour after the start. An unreadable start gives null.
         */
        private fun classEnd(startTime: String?, duration: Long): Date? =
            parseServerTime(startTime)?.let { Date(it.time + TimeUnit.NANOSECONDS.toMillis(duration)) }

        /** Before the class: set a reminder; while it runs: live now; after it: watch (again). */
        @JvmStatic
        fun buildLiveClassCta(
            hasAccess: Boolean, resources: Resources, progress: ProgressModule?, curTime: String?,
            availableFrom: String?, startTime: String?, duration: Long, isRegistered: Boolean, isRescheduled: Boolean
        ): String {
            // Without a readable current or start time the CTA falls back to Watch now, skipping
            // the reminder and live states.
            val now = parseServerTime(curTime) ?: return resources.getString(R.string.watch_now)
            val start = parseServerTime(startTime) ?: return resources.getString(R.string.watch_now)
            val end = classEnd(startTime, duration) ?: start
            return when {
                // Before the start, a registered student sees Reminder set and others see Set
                // reminder.
                now.before(start) -> resources.getString(if (isRegistered) R.string.reminder_set else R.string.set_reminder)
                // End is exclusive: for a 10:00 start and a one-hour duration, 10:59 reads Live
                // now and 11:00 moves on to the watch labels.
                now.before(end) -> resources.getString(R.string.live_now)
                isModuleSeen(progress) -> resources.getString(R.string.watch_again)
                else -> resources.getString(R.string.watch_now)
            }
        }

        /**
         * Doubt classes follow exactly the live-class CTA rules.
         */
        @JvmStatic
        fun buildDoubtClassCta(
            hasAccess: Boolean, resources: Resources, progress: ProgressModule?, curTime: String?,
            availableFrom: String?, startTime: String?, duration: Long, isRegistered: Boolean, isRescheduled: Boolean
        ): String = buildLiveClassCta(hasAccess, resources, progress, curTime, availableFrom, startTime, duration, isRegistered, isRescheduled)

        /** "Live now" while the class runs (or the server says it is live), "Will be live" before it, "Was live" after it. */
        @JvmStatic
        fun buildLiveClassTag(
            resources: Resources, progress: ProgressModule?, curTime: String?, availableFrom: String?,
            startTime: String?, duration: Long, isLiveCurrently: Boolean?, isBrokenCurrently: Boolean?
        ): String {
            // The server's live or broken flag overrides the clock, so either one set to true
            // shows "Live now" even outside the computed window.
            if (isLiveCurrently == true || isBrokenCurrently == true) return getLiveLabel()
            // Unlike the CTA, missing times give an empty tag rather than a fallback label.
            val now = parseServerTime(curTime) ?: return ""
            val start = parseServerTime(startTime) ?: return ""
            val end = classEnd(startTime, duration) ?: start
            return when {
                // Same inclusive-start, exclusive-end window as buildLiveClassCta, so tag and CTA
                // agree whenever neither server flag is true.
                now.before(start) -> getWillBeLiveLabel()
                now.before(end) -> getLiveLabel()
                else -> getWasLiveLabel()
            }
        }

        @JvmStatic
        fun buildDoubtClassTag(
            resources: Resources, progress: ProgressModule?, curTime: String?, availableFrom: String?,
            startTime: String?, duration: Long, isLiveCurrently: Boolean?, isBrokenCurrently: Boolean?
        ): String = buildLiveClassTag(resources, progress, curTime, availableFrom, startTime, duration, isLiveCurrently, isBrokenCurrently)

        /**
         * A null lock flag counts as unlocked before delegating.
         */
        @JvmStatic
        fun practiceClickTag(locked: Boolean?, progress: ProgressModule?): String =
            getPracticeClickTag(locked == true, progress)

        /**
         * A null curTime becomes empty and isPrelaunch is false; the resulting tag turns only on
         * completion and the lock flag.
         */
        @JvmStatic
        fun quizClickTag(locked: Boolean?, progress: ProgressModule?, curTime: String?, availableFrom: String?): String =
            getQuizClickTag(locked == true, progress, curTime.orEmpty(), availableFrom, false)

        @JvmStatic
        fun testClickTag(locked: Boolean?, progress: ProgressModule?, curTime: String?, availableFrom: String?): String =
            getTestClickTag(locked == true, progress, curTime.orEmpty(), availableFrom, false)

        /** A lesson row's duration ("1 hr 20 mins"); empty without an entity. */
        @JvmStatic
        fun buildLessonMetaData(resources: Resources, entity: PurchasedEntity?): String =
            entity?.let { formatDuration(resources, it.duration) } ?: ""

        /**
         * With no entity the text is empty; otherwise qsAdded is 0, so a null qCount shows a count
         * of 0.
         */
        @JvmStatic
        fun buildPracticeMetaData(resources: Resources, entity: PurchasedEntity?): String =
            entity?.let { getPracticeMetaData(resources, it, 0) } ?: ""

        /**
         * For qCount "10" and a duration of 900,000,000,000 ns (15 minutes), the text joins "10",
         * the Qs label and "15 mins" around " | ".
         */
        @JvmStatic
        fun buildQuizMetaData(resources: Resources, qCount: String, duration: Long?, attemptInfo: Any?): String =
            getQuizMetaData(resources, qCount, duration, null, 0)

        /** Once completed: "marks/max Marks"; before: "100 Qs | 200 Marks | 2 hr". */
        @JvmStatic
        fun buildTestMetaData(resources: Resources, status: String?, marks: String, maxMarks: String, duration: Long?, qCount: String): String =
            if (status.equals("complete", true) || status.equals("completed", true))
                "$marks/$maxMarks ${resources.getString(R.string.marks)}"
            else getTestMetaData(resources, null, " ", maxMarks, duration, qCount, 0)

        /**
         * Notes rows show only the notes label, with no count or duration.
         */
        @JvmStatic
        fun buildNotesMetaData(resources: Resources): String = resources.getString(R.string.notes)

        /**
         * Whether the student is to be enrolled in the course just bought: only while the course
         * still takes enrolments (not when its enrolment is over or its batch is full).
         */
        @JvmStatic
        fun shouldPostEnrollment(course: com.dornerio.tbapp.models.course.CourseResponse): Boolean =
            course.courseStatus == com.dornerio.tbapp.models.course.CourseResponse.STATUS_NORMAL
    }
}
