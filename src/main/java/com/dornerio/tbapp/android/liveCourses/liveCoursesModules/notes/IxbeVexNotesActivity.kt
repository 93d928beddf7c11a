/*
 * Hosts a notes screen. Companion launchers each build an Intent with a different mix of extras
 * and start this activity, and onCreate copies those extras into a Bundle for an
 * IxbeVexNotesFragment placed in the frame layout. onCreate sets the layout before the toolbar
 * lookup and creates the shared FlagViewModel before any touch can reach dispatchTouchEvent. When
 * the screen was opened from a lesson, a right-to-left swipe of more than 150 units calls markTrue
 * on that view model. On destroy, an EventBus RefreshFragment event asks subscribers to reload
 * notes, and while a remote config flag reads "true", parcel sizes go to analytics.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base_question.QuestionSourceEvent
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.download.FlagViewModel
import app.download.IxbeVexNotesFragment
import app.toast.FragmentUtils
import app.util3.IntentUtils
import de.greenrobot.event.EventBus
import app.image.UiUtils

/**
 * Open the notes screen via provided ID.
 */
class IxbeVexNotesActivity : BasePaymentActivity() {
    /**
     * Holds the fragment built by initFragment; stays null when the intent has no non-empty entity
     * id, and in that case nothing is added to the frame.
     */
    private var fragment: IxbeVexNotesFragment? = null

    /**
     * X position of the latest ACTION_DOWN, in the pixel units of MotionEvent.x; it starts at 0,
     * so an UP with no earlier DOWN is measured from the left edge.
     */
    private var downX: Float = 0f

    /**
     * X position of the latest ACTION_UP, read only in the comparison right after it is set.
     */
    private var lastTouchX: Float = 0f

    /**
     * Assigned in onCreate through initViewModel2; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ixbeVexNotesSharedViewModel: FlagViewModel

    /**
     * Swipe distance the lift must exceed; the test is strictly greater, so a move of exactly 150
     * does not count.
     */
    private val swipeThreshold = 150

    /**
     * Re-reads the extra on every access, giving false when it is missing; the key string is the
     * same as isFromLessonKey.
     */
    private val isFromLesson: Boolean?
        get() = intent.getBooleanExtra("is_from_lesson", false)

    private fun initViewModel2() {
        // A provider owned by this activity returns the same FlagViewModel across configuration
        // changes, and to any fragment that asks for it with this activity as owner.
        ixbeVexNotesSharedViewModel = ViewModelProvider(this).get(FlagViewModel::class.java)
    }

    private fun initToolbar() {
        // Needs the content view set first, since findViewById searches it; the result goes into
        // the companion field shared by every instance.
        toolbar = findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar)
        // Default title, replaced only when the intent holds a non-empty entity title; launchers
        // store "" for a null title, so in that case this default shows.
        var title = resources.getString(com.dornerio.tbapp.resource_module.R.string.title_activity_live_course_notes)
        if (intent != null)
            if (!TextUtils.isEmpty(intent.getStringExtra(entityTitleKey)))
                title = intent.getStringExtra(entityTitleKey).toString()
        // Set Toolbar options for this activity
        UiUtils.setupBackToolbar(toolbar, title, "").setOnClickListener { onBackPressed() }
        // Runs after setupBackToolbar so the configured toolbar becomes this activity's action
        // bar.
        setSupportActionBar(toolbar)
    }

    /**
     * Rebuilds the fragment arguments from the intent and adds the fragment once; with no intent
     * or an empty entity id it returns before building anything.
     */
    private fun initFragment() {
        if (intent == null) return
        val entityId: String? = intent.getStringExtra(entityIdKey)
        if (TextUtils.isEmpty(entityId))
            return
        val bundle = Bundle()
        // These six keys are always written, with null or false when the intent lacks them, so the
        // fragment finds an entry for each.
        bundle.putString(entityIdKey, intent.getStringExtra(entityIdKey))
        bundle.putBoolean(isPaidCourseKey, intent.getBooleanExtra(isPaidCourseKey, false))
        bundle.putBoolean(isEnrolledCourseKey, intent.getBooleanExtra(isEnrolledCourseKey, false))
        bundle.putParcelable(classProgressKey, intent.getParcelableExtra<ClassProgress>(classProgressKey))
        bundle.putBoolean(isDemoKey, intent.getBooleanExtra(isDemoKey, false))
        bundle.putString(entityTitleKey, intent.getStringExtra(entityTitleKey))

        // Optional keys are copied only when present, so an absent extra stays absent in the
        // arguments; a key stored with a null value still counts as present and is copied as null.
        if (IntentUtils.hasExtra(intent, sectionNameKey)) {
            bundle.putString(sectionNameKey, intent.getStringExtra(sectionNameKey))
        }
        if (IntentUtils.hasExtra(intent, sectionIdKey)) {
            bundle.putString(sectionIdKey, intent.getStringExtra(sectionIdKey))
        }
        if (IntentUtils.hasExtra(intent, instanceFromKey)) {
            bundle.putString(instanceFromKey, intent.getStringExtra(instanceFromKey))
        }
        if (IntentUtils.hasExtra(intent, isFromLessonKey)) {
            bundle.putBoolean(isFromLessonKey, intent.getBooleanExtra(isFromLessonKey, false))
        }
        if (IntentUtils.hasExtra(intent, lessonIdKey)) {
            bundle.putString(lessonIdKey, intent.getStringExtra(lessonIdKey))
        }
        if (IntentUtils.hasExtra(intent, courseIdKey)) {
            bundle.putString(courseIdKey, intent.getStringExtra(courseIdKey))
        }
        if (IntentUtils.hasExtra(intent, courseNameKey)) {
            bundle.putString(courseNameKey, intent.getStringExtra(courseNameKey))
        }
        if (IntentUtils.hasExtra(intent, parentTypeKey)) {
            bundle.putString(parentTypeKey, intent.getStringExtra(parentTypeKey))
        }
        if (IntentUtils.hasExtra(intent, parentIdKey)) {
            bundle.putString(parentIdKey, intent.getStringExtra(parentIdKey))
        }
        // Unlike the optional keys, these two flags are always written, falling back to false.
        if (IntentUtils.hasExtra(intent, isFromNonCourseKey)) {
            bundle.putBoolean(isFromNonCourseKey, intent.getBooleanExtra(isFromNonCourseKey, false))
        } else {
            bundle.putBoolean(isFromNonCourseKey, false)
        }
        if (IntentUtils.hasExtra(intent, isFromSubModuleListKey)) {
            bundle.putBoolean(isFromSubModuleListKey, intent.getBooleanExtra(isFromSubModuleListKey, false))
        } else {
            bundle.putBoolean(isFromSubModuleListKey, false)
        }
        if (IntentUtils.hasExtra(intent, chapterTitleKey)) {
            bundle.putString(chapterTitleKey, intent.getStringExtra(chapterTitleKey))
        }

        if (IntentUtils.hasExtra(intent, fromExamScreenKey)) {
            bundle.putBoolean(fromExamScreenKey, intent.getBooleanExtra(fromExamScreenKey, false))
        }

        if (IntentUtils.hasExtra(intent, examNameKey)) {
            bundle.putString(examNameKey, intent.getStringExtra(examNameKey))
        }

        if (IntentUtils.hasExtra(intent, goalTitleKey)) {
            bundle.putString(goalTitleKey, intent.getStringExtra(goalTitleKey))
        }

        if (IntentUtils.hasExtra(intent, goalIdKey)) {
            bundle.putString(goalIdKey, intent.getStringExtra(goalIdKey))
        }

        if (IntentUtils.hasExtra(intent, isSuperKey)) {
            bundle.putBoolean(isSuperKey, intent.getBooleanExtra(isSuperKey, false))
        }
        if (IntentUtils.hasExtra(intent, screenKey)) {
            bundle.putString(screenKey, intent.getStringExtra(screenKey))
        }

        // Only an exact "true" string enables this; the bundle's parcel size is reported with this
        // activity's simple name as both source and target.
        if ("true" == RemoteConfigManager.getInstance().remoteConfig.getString("accept_parcelable_event")) {
            Analytics.trackEvent(
                QuestionSourceEvent(
                    IxbeVexNotesActivity::class.java.simpleName,
                    IxbeVexNotesActivity::class.java.simpleName,
                    AppUtils.getParcelSize(bundle)
                ), baseContext
            )
        }

        // A new instance is built on every onCreate, but after recreation the fragment manager has
        // already restored the old one into frameLayout, so the check below skips adding this one.
        fragment = IxbeVexNotesFragment.newInstance(bundle)
        fragment?.run {
            val frame = supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as IxbeVexNotesFragment?
            if (frame == null)
                FragmentUtils.addFragment(this@IxbeVexNotesActivity, com.dornerio.tbapp.doubt.R.id.frameLayout, this)
        }
    }

    /**
     * Watches every touch before any view gets it and always hands the event on to super, so views
     * still see it; gesture tracking is on only for lesson launches.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (isFromLesson != null && isFromLesson!!) {
            // The finger-down position is the start of the swipe measured on lift.
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                downX = event.x
            }
            if (event.action == MotionEvent.ACTION_UP) {
                lastTouchX = event.x
                // A leftward swipe longer than the threshold notifies the shared view model
                if (Math.abs(lastTouchX - downX) > swipeThreshold) if (!(lastTouchX > downX)) {
                    // Example: down at 600 and up at 400 gives a distance of 200, which is over
                    // 150 and not rightward, so this runs; up at 800 is rightward and skipped; up
                    // at 500 moves only 100 and is skipped.
                    ixbeVexNotesSharedViewModel.markTrue()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Order matters: the layout must exist for initToolbar, and the view model must exist before
     * touches reach dispatchTouchEvent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_live_course_notes)
        initToolbar()
        initViewModel2()
        initFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent after super.onDestroy on every destruction, including recreation on configuration
        // change, so subscribers reload notes each time.
        EventBus.getDefault().post(RefreshFragment(ClassToReload.NOTES_RELOAD))
    }

    companion object {
        /**
         * Set by initToolbar of whichever instance ran it last, since a companion field is shared
         * by all instances.
         */
        lateinit var toolbar: Toolbar

        /**
         * Each key names both an intent extra written by the launchers and the matching argument
         * initFragment copies into the fragment bundle.
         */
        val entityIdKey = "entity_id"
        val entityTitleKey = "entity_title"
        val isPaidCourseKey = "is_paid_course"
        val isEnrolledCourseKey = "is_enrolled_course"
        val classProgressKey = "class_progress"
        val sectionIdKey = "section_id"
        val isDemoKey = "is_demo"
        val courseNameKey = "course_name"
        val sectionNameKey = "section_name"
        val courseIdKey = "course_id"
        val isFromLessonKey = "is_from_lesson"
        val lessonIdKey = "lesson_id"
        val instanceFromKey = "instance_from"
        val parentIdKey = "parent_id"
        val parentTypeKey = "parent_type"
        val isFromNonCourseKey = "is_from_non_course"
        val isFromSubModuleListKey = "is_from_sub_module_list"
        val chapterTitleKey = "chapter_title"
        val fromExamScreenKey = "from_exam_screen"
        val examNameKey = "exam_name"
        val goalIdKey = "goal_id"
        val goalTitleKey = "goal_title"
        val isSuperKey = "is_super"
        val screenKey = "screen"

        /**
         * Delegates as a paid, enrolled entry with no progress and an empty section id; productId
         * ends up stored as the course id.
         */
        fun openEntityNotes(context: Context, entityId: String, entityTitle: String, courseName: String, productId: String) {
            openEntityNotesInSection(
                context,
                entityId,
                entityTitle,
                courseName,
                true,
                true,
                null,
                "",
                productId
            )
        }

        fun openEntityNotesInSection(
            context: Context,
            entityId: String,
            entityTitle: String,
            courseName: String,
            isPaidCourse: Boolean,
            isEnrolledCourse: Boolean,
            progress: ClassProgress?,
            sectionId: String,
            productId: String
        ) {
            // Starts the screen with fixed values: paid and enrolled true, no progress, an empty
            // section id and a non-demo flag, with productId passed as the course id.
            return startEntityNotesActivity(
                context,
                entityId,
                entityTitle,
                courseName,
                true,
                true,
                null,
                "",
                false,
                productId
            )
        }

        fun startEntityNotesActivity(
            context: Context,
            entityId: String,
            title: String?,
            courseName: String?,
            isPaidCourse: Boolean,
            isEnrolledCourse: Boolean,
            progress: ClassProgress?,
            sectionId: String,
            isDemoCourse: Boolean,
            courseId: String
        ) {
            // Null title or course name is stored as "", so initToolbar falls back to its resource
            // title.
            val intent = Intent(context, IxbeVexNotesActivity::class.java)
            intent.putExtra(entityIdKey, entityId)
            intent.putExtra(courseIdKey, courseId)
            if (title != null)
                intent.putExtra(entityTitleKey, title)
            else
                intent.putExtra(entityTitleKey, "")
            intent.putExtra(isPaidCourseKey, isPaidCourse)
            intent.putExtra(isEnrolledCourseKey, isEnrolledCourse)
            intent.putExtra(classProgressKey, progress)
            intent.putExtra(sectionIdKey, sectionId)
            intent.putExtra(isDemoKey, isDemoCourse)
            if (courseName != null)
                intent.putExtra(courseNameKey, courseName)
            else
                intent.putExtra(courseNameKey, "")

            // Reports the whole intent's parcel size, with the caller's class name as source,
            // before the activity starts.
            if ("true" == RemoteConfigManager.getInstance().remoteConfig.getString("accept_parcelable_event")) {
                Analytics.trackEvent(
                    QuestionSourceEvent(
                        context.javaClass.simpleName,
                        IxbeVexNotesActivity::class.java.simpleName,
                        AppUtils.getParcelSize(intent)
                    ), context
                )
            }

            // Passes no launch options.
            ContextCompat.startActivity(context, intent, null)
        }

        /**
         * Uses moduleId as the entity id and sets the lesson flag, which turns on swipe tracking
         * in dispatchTouchEvent.
         */
        fun openLessonNotes(context: Context, courseId: String, moduleId: String, lessonId: String, moduleTitle: String?, courseName: String?, isDemoClass: Boolean) {
            val intent = Intent(context, IxbeVexNotesActivity::class.java)
            intent.putExtra(entityIdKey, moduleId)
            intent.putExtra(courseIdKey, courseId)
            if (moduleTitle != null)
                intent.putExtra(entityTitleKey, moduleTitle)
            else
                intent.putExtra(entityTitleKey, "")
            intent.putExtra(isPaidCourseKey, true)
            intent.putExtra(isEnrolledCourseKey, true)
            if (courseName != null)
                intent.putExtra(courseNameKey, courseName)
            else
                intent.putExtra(courseNameKey, "")
            intent.putExtra(lessonIdKey, lessonId)
            intent.putExtra(isFromLessonKey, true)
            intent.putExtra(sectionIdKey, "")
            intent.putExtra(isDemoKey, isDemoClass)
            // The cast selects the Parcelable overload of putExtra, since a bare null matches
            // several overloads.
            intent.putExtra(classProgressKey, null as Parcelable?)
            ContextCompat.startActivity(context, intent, null)
        }

        /**
         * Marks the launch as non-course and writes no paid, enrolled or demo flags, so
         * initFragment fills those with false; the lesson flag defaults to true.
         */
        fun openExamNotes(
            context: Context,
            notesId: String,
            lessonId: String,
            parentType: String,
            parentId: String,
            title: String?,
            chapterTitle: String = "",
            fromExamScreen: Boolean = false,
            examName: String = "",
            isFromLesson: Boolean = true,
            goalId: String? = null,
            goalTitle: String? = null,
            isSuper: Boolean = false,
            screen: String? = null
        ) {
            val intent = Intent(context, IxbeVexNotesActivity::class.java)
            intent.putExtra(entityIdKey, notesId)
            if (title != null)
                intent.putExtra(entityTitleKey, title)
            else
                intent.putExtra(entityTitleKey, "")

            intent.putExtra(lessonIdKey, lessonId)
            intent.putExtra(isFromLessonKey, isFromLesson)
            intent.putExtra(classProgressKey, null as Parcelable?)
            intent.putExtra(parentIdKey, parentId)
            intent.putExtra(parentTypeKey, parentType)
            intent.putExtra(isFromNonCourseKey, true)
            intent.putExtra(chapterTitleKey, chapterTitle)
            intent.putExtra(fromExamScreenKey, fromExamScreen)
            intent.putExtra(examNameKey, examName)
            // A null goal id, goal title or screen is still stored under its key, so hasExtra is
            // true and initFragment copies the null into the arguments.
            intent.putExtra(goalIdKey, goalId)
            intent.putExtra(goalTitleKey, goalTitle)
            intent.putExtra(isSuperKey, isSuper)
            intent.putExtra(screenKey, screen)
            ContextCompat.startActivity(context, intent, null)
        }

        /**
         * Gives an empty title and course name, so the toolbar shows the default title, and sets
         * the sub-module flag that initFragment always forwards.
         */
        fun openSubModuleNotes(context: Context, courseId: String, moduleId: String, lessonId: String) {
            val intent = Intent(context, IxbeVexNotesActivity::class.java)
            intent.putExtra(entityIdKey, moduleId)
            intent.putExtra(courseIdKey, courseId)
            intent.putExtra(entityTitleKey, "")
            intent.putExtra(isPaidCourseKey, true)
            intent.putExtra(isEnrolledCourseKey, true)
            intent.putExtra(courseNameKey, "")
            intent.putExtra(lessonIdKey, lessonId)
            intent.putExtra(isFromLessonKey, true)
            intent.putExtra(sectionIdKey, "")
            intent.putExtra(isDemoKey, false)
            intent.putExtra(classProgressKey, null as Parcelable?)
            intent.putExtra(isFromSubModuleListKey, true)
            ContextCompat.startActivity(context, intent, null)
        }

        /**
         * Section id, instance source and goal extras are written only when non-null. Section name
         * and course id are written only together: a course id with a null section name is
         * dropped.
         */
        fun openNotesWithDetails(
            context: Context,
            entityId: String,
            entityTitle: String,
            courseName: String,
            isPaidCourse: Boolean,
            isEnrolledCourse: Boolean,
            classProgress: ClassProgress?,
            sectionId: String?,
            isDemo: Boolean,
            courseId: String?,
            sectionName: String?,
            instanceFrom: String?,
            goalId: String? = null,
            goalTitle: String? = null,
            isSuper: Boolean = false
        ) {
            val intent = Intent(context, IxbeVexNotesActivity::class.java)
            intent.putExtra(entityIdKey, entityId)
            intent.putExtra(entityTitleKey, entityTitle)
            intent.putExtra(isPaidCourseKey, isPaidCourse)
            intent.putExtra(isEnrolledCourseKey, isEnrolledCourse)
            intent.putExtra(classProgressKey, classProgress)
            if (sectionId != null)
                intent.putExtra(sectionIdKey, sectionId)
            intent.putExtra(isDemoKey, isDemo)
            intent.putExtra(courseNameKey, courseName)
            if (instanceFrom != null)
                intent.putExtra(instanceFromKey, instanceFrom)
            if (sectionName != null && courseId != null) {
                intent.putExtra(sectionNameKey, sectionName)
                intent.putExtra(courseIdKey, courseId)
            }
            if (goalId != null)
                intent.putExtra(goalIdKey, goalId)
            if (goalTitle != null)
                intent.putExtra(goalTitleKey, goalTitle)
            if (goalTitle != null)
                intent.putExtra(goalTitleKey, goalTitle)
            intent.putExtra(isSuperKey, isSuper)

            // Same parcel-size report as in startEntityNotesActivity, here for the detailed
            // launch.
            if ("true" == RemoteConfigManager.getInstance().remoteConfig.getString("accept_parcelable_event")) {
                Analytics.trackEvent(
                    QuestionSourceEvent(
                        context.javaClass.simpleName,
                        IxbeVexNotesActivity::class.java.simpleName,
                        AppUtils.getParcelSize(intent)
                    ), context
                )
            }

            ContextCompat.startActivity(context, intent, null)
        }

        // The names the notes fragment reads its arguments by; each is the key initFragment copies.
        val ENTITY_ID = entityIdKey
        val ENTITY_TITLE = entityTitleKey
        val IS_FROM_NON_COURSE = isFromNonCourseKey
        val IS_PAID_COURSE = isPaidCourseKey
        val CLASS_PROGRESS = classProgressKey
        /**
         * This and IS_SUPER_COACHING_FLOW are the only names here with strings of their own;
         * initFragment copies neither key.
         */
        val IS_LINKED_ENTITY = "is_linked_entity"
        val COURSE_NAME = courseNameKey
        val COURSE_ID = courseIdKey
        val SECTION_NAME = sectionNameKey
        val SECTION_ID = sectionIdKey
        val INSTANCE_FROM = instanceFromKey
        val IS_FROM_LESSON = isFromLessonKey
        val LESSON_ID = lessonIdKey
        val PARENT_ID = parentIdKey
        /**
         * Shares "is_from_non_course" with IS_FROM_NON_COURSE, so both read the same argument.
         */
        val IS_MASTERCLASS = isFromNonCourseKey
        val PARENT_TYPE = parentTypeKey
        val IS_SUPER_COACHING_FLOW = "is_super_coaching_flow"
        val CHAPTER_TITLE = chapterTitleKey
        val EXAM_NAME = examNameKey
        val GOAL_ID = goalIdKey
        val GOAL_TITLE = goalTitleKey
        val IS_SUPER_COACHING = isSuperKey
        val SCREEN = screenKey
        val IS_EXAM_SCREEN = fromExamScreenKey

        // The call forms the callers use, each handing on to the launcher above it matches.
        fun openNonCourseNotes(context: Context, notesId: String, lessonId: String, parentType: String, parentId: String, title: String?) =
            openExamNotes(context, notesId, lessonId, parentType, parentId, title)

        /**
         * Null parent type or id becomes "" before openExamNotes, which requires non-null strings.
         */
        fun startForMasterclass(context: Context, notesId: String, lessonId: String, parentType: String?, parentId: String?, title: String?) =
            openExamNotes(context, notesId, lessonId, parentType ?: "", parentId ?: "", title)

        fun startFromSubModule(context: Context, courseId: String, moduleId: String, lessonId: String) =
            openSubModuleNotes(context, courseId, moduleId, lessonId)

        /**
         * Two start overloads exist; they differ in parameter count and types, so Kotlin picks by
         * the arguments given.
         */
        fun start(context: Context, courseId: String, moduleId: String, lessonId: String, moduleTitle: String?, courseName: String?, isDemoClass: Boolean) =
            openLessonNotes(context, courseId, moduleId, lessonId, moduleTitle, courseName, isDemoClass)

        fun start(
            context: Context, entityId: String, entityTitle: String, courseName: String, isPaidCourse: Boolean,
            isEnrolledCourse: Boolean, classProgress: ClassProgress?, sectionId: String?, isDemo: Boolean,
            courseId: String?, sectionName: String?, instanceFrom: String?
        ) = openNotesWithDetails(
            context, entityId, entityTitle, courseName, isPaidCourse, isEnrolledCourse, classProgress, sectionId,
            isDemo, courseId, sectionName, instanceFrom
        )

        /**
         * A null entity id becomes "", which initFragment treats as missing, so the screen opens
         * with no fragment added.
         */
        fun openLiveNotes(
            context: Context, entityId: String?, entityTitle: String, courseName: String, isPaidCourse: Boolean,
            isEnrolledCourse: Boolean, classProgress: ClassProgress?, sectionId: String?, isDemo: Boolean,
            courseId: String?, sectionName: String?, instanceFrom: String?
        ) = openNotesWithDetails(
            context, entityId ?: "", entityTitle, courseName, isPaidCourse, isEnrolledCourse, classProgress, sectionId,
            isDemo, courseId, sectionName, instanceFrom
        )

        /**
         * Parameters are forwarded by position, so each lands in the openNotesWithDetails slot at
         * the same place whatever its name here.
         */
        fun launch(
            context: Context, entityId: String, entityTitle: String, courseName: String, isInternalCall: Boolean,
            isInterActive: Boolean, dateTimeStr: ClassProgress?, sectionId: String?, isBookmarked: Boolean,
            courseId: String?, sectionName: String?, caller: String
        ) = openNotesWithDetails(
            context, entityId, entityTitle, courseName, isInternalCall, isInterActive, dateTimeStr, sectionId,
            isBookmarked, courseId, sectionName, caller
        )

        /**
         * Its parameter list differs from the launch above only in the nullability of the last
         * String, which gives the same JVM signature, so JvmName gives it a separate JVM name.
         */
        @JvmName("launchFromSection")
        fun launch(
            context: Context, entityId: String, entityName: String, courseName: String, isMicrocourse: Boolean,
            isFromCoursesScreen: Boolean, classProgress: ClassProgress?, totalLessons: String?, isDemo: Boolean,
            categoryId: String?, categoryName: String?, instanceFrom: String?
        ) = openNotesWithDetails(
            context, entityId, entityName, courseName, isMicrocourse, isFromCoursesScreen, classProgress, totalLessons,
            isDemo, categoryId, categoryName, instanceFrom
        )

        /**
         * Passes all fifteen arguments, null goals and a false isSuper, so the full
         * openNotesWithDetails above runs rather than this one again.
         */
        @JvmName("openNotesWithModule")
        fun openNotesWithDetails(
            context: Context, moduleId: String, moduleName: String, courseName: String, directLaunch: Boolean,
            canDelete: Boolean, position: ClassProgress?, date: String?, isDemoNotes: Boolean,
            courseId: String?, sectionName: String?, instanceFrom: String?
        ) = openNotesWithDetails(
            context, moduleId, moduleName, courseName, directLaunch, canDelete, position, date,
            isDemoNotes, courseId, sectionName, instanceFrom, null, null, false
        )

        /**
         * Named arguments send this to the Context-based openEntityNotes, with a null title turned
         * into "" and the course id passed as productId.
         */
        @JvmName("openEntityNotesOfClass")
        fun openEntityNotes(activity: android.app.Activity, entityID: String, entityTitle: String?, classTitle: String, courseId: String) =
            openEntityNotes(context = activity, entityId = entityID, entityTitle = entityTitle ?: "", courseName = classTitle, productId = courseId)
    }

    /**
     * Because apply changes the given model in place, the caller's object also carries this screen
     * name after the launch.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        openAllPaymentIntentContract.launchAllPayments(
            purchaseModel.apply { screen = "Live Courses Notes" }
        )
    }
}
