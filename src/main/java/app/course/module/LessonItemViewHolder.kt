/*
 * Binds one lesson card in a RecyclerView and fills a nested container with one row per module of
 * that lesson. The header shows the title, a duration line, a seen tick and a tag-driven label,
 * and its background, margins and reschedule text depend on the page flags. bind is the entry
 * point: it calls populateModules only when the module list is non-null and rescheduledInfo is the
 * empty string, and otherwise clears the container. populateModules inflates one row per entry,
 * labels it by its concrete type and colours its connectors through updateViewState. Row clicks
 * either show a coming-soon toast or go through openLesson, which builds a bundle with getBundle
 * and passes it to the listener.
 */
package app.course.module

import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.ModuleItemBaseBinding
import listeners.ModuleClickListener
import app.course.ui.LessonModuleClickListener
import app.download4.CourseItemFormatter
import app.image.ThemeUtils
import app.image.ToastUtils
import app.image.UiUtils
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.libs.R as LibsR

/**
 * Holds the generated binding for one lesson card. Header views are reached through binding, while
 * module rows are reached by findViewById on each freshly inflated row.
 */
class LessonItemViewHolder(val binding: ModuleItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved once, when the holder is built, from the item view's context. checkIfComingSoon
     * compares each module's cta with it by plain string equality, so a cta with different wording
     * or case does not count as the coming-soon label.
     */
    private val comingSoonText = itemView.context.getString(R.string.coming_soon)

    // True unless the call to action is the coming-soon label
    private fun checkIfComingSoon(cta: String?) = cta == null || cta != comingSoonText

    /**
     * Builds the click payload and replaces every null string argument with the empty string, so
     * no string field of the bundle is left null. For example, a null courseName is stored as an
     * empty string, and isAttempted is copied unchanged.
     */
    private fun getBundle(
        courseId: String?,
        lessonId: String?,
        moduleId: String?,
        type: String?,
        isAttempted: Boolean,
        courseName: String?
    ) = LessonSubModuleClickedBundle().apply {
        this.courseId = courseId ?: ""
        this.lessonId = lessonId ?: ""
        this.moduleId = moduleId ?: ""
        this.moduleType = type ?: ""
        this.isAttempted = isAttempted
        this.courseName = courseName ?: ""
    }

    /**
     * Runs only for seen modules and leaves unseen rows with their inflated default colours. view2
     * turns green when the next entry is also a seen module, and view3 turns green when the
     * previous one is. For example, with [A seen, B seen, C unseen], index 0 greens only view2 and
     * index 1 greens only view3. Either way, a seen row's number is swapped for the tick drawable.
     */
    private fun updateViewState(index: Int, item: ModuleItemViewType, list: List<Any>, view: View) {
        if (item.isSeen) {
            // Covers every index except the last, so index + 1 always points at an existing entry.
            if (index != list.size - 1) {
                // This type check skips neighbours that are not modules, such as a trailing rating
                // item, so their views are never coloured.
                if (list[index + 1] is ModuleItemViewType) {
                    if ((list[index + 1] as ModuleItemViewType).isSeen) {
                        view.findViewById<View>(BaseCourseR.id.view2).setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                LibsR.color.green
                            )
                        )
                    }
                }
                // The first row has no previous neighbour, so only view2 can be coloured for index
                // 0.
                if (index != 0) {
                    if (list[index - 1] is ModuleItemViewType) {
                        if ((list[index - 1] as ModuleItemViewType).isSeen) {
                            view.findViewById<View>(BaseCourseR.id.view3).setBackgroundColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    LibsR.color.green
                                )
                            )
                        }
                    }
                }
            } else if (index == list.size - 1) {
                // The last row has no next neighbour, so only view3 is considered here.
                if (index != 0) {
                    if ((list[index - 1] as ModuleItemViewType).isSeen) {
                        view.findViewById<View>(BaseCourseR.id.view3).setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                LibsR.color.green
                            )
                        )
                    }
                }
            }
            // resolveThemeDrawable returns a resource id for the current theme's tick, which
            // setImageResource then loads into the oval.
            val drawable = ThemeUtils.resolveThemeDrawable(
                binding.root.context,
                R.attr.module_complete_tick
            )
            // Hiding the number text leaves the tick image alone in the oval, so a completed
            // module shows no number.
            view.findViewById<TextView>(BaseCourseR.id.moduleNumTv).visibility = View.GONE
            view.findViewById<ImageView>(BaseCourseR.id.number_oval_iv).setImageResource(drawable)
        }
    }

    /**
     * Does nothing when the card's courseId, the card's moduleId or the clicked id is null or
     * empty, so the listener is never called with an incomplete bundle. Note the argument mapping:
     * the card's moduleId goes into the bundle's lessonId, and the clicked sub-module's id goes
     * into its moduleId.
     */
    private fun openLesson(
        moduleType: String,
        item: LessonItemViewType,
        clickedModuleId: String?,
        clickListener: LessonModuleClickListener,
        isAttempted: Boolean
    ) {
        val courseId = item.selvoLiaModuleBundle?.courseId
        val moduleId = item.selvoLiaModuleBundle?.moduleId
        if (courseId.isNullOrEmpty() ||
            moduleId.isNullOrEmpty() ||
            clickedModuleId.isNullOrEmpty()
        ) {
            return
        }
        // courseName falls back to the empty string here as well as inside getBundle.
        clickListener.onLessonModuleClicked(
            getBundle(
                courseId,
                moduleId,
                clickedModuleId,
                moduleType,
                isAttempted,
                item.selvoLiaModuleBundle?.courseName ?: ""
            )
        )
    }

    /**
     * Builds the nested module rows for one lesson card. Each row gets a 1-based number, a title,
     * a type line built from the entry's fields, connector colours and, for most entry types, a
     * click handler.
     */
    private fun populateModules(
        list: List<Any>,
        lessonItemViewType: LessonItemViewType,
        lessonSubModuleListClickListener: LessonModuleClickListener
    ) {
        // A recycled holder still has the previous lesson's rows, so the container is emptied
        // before anything is added.
        binding.downloadStateLayout.removeAllViews()
        // UiUtils.dpToPx turns dp into pixels, giving the card 20dp of top padding and 10dp of
        // bottom padding around the rows.
        val p20 = UiUtils.dpToPx(20)
        val p10 = UiUtils.dpToPx(10)
        binding.itemLayout2.setPadding(0, p20, 0, p10)
        // finalIndex is the number shown on the row. It is also the index of the next entry, which
        // the rating-item check at the end of each pass reads.
        list.forEachIndexed { index, it ->
            val finalIndex = index + 1
            // Rows are inflated only while the container holds fewer children than the list has
            // entries. Because only module entries get added, a list containing a rating item
            // never fills this count.
            if (binding.downloadStateLayout.childCount != list.size) {
                val inflater =
                    LayoutInflater.from(itemView.context).inflate(
                        BaseCourseR.layout.layout_lessons_module,
                        binding.downloadStateLayout,
                        false
                    )

                // The oval starts out with the 1-based position, which updateViewState hides again
                // when the module is seen.
                inflater.findViewById<TextView>(BaseCourseR.id.moduleNumTv).text = finalIndex.toString()

                // Each branch picks its own label format and the type string passed to openLesson.
                // Entries that match no branch get no text and no click handler here.
                when (it) {
                    is VideoLessonItemViewType -> {
                        inflater.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = it.title
                        // The tag is compared with the literal "Live Now". A live video's title is
                        // replaced by a red "• Live Now" label, while other videos show the video
                        // marker followed by their duration.
                        if (it.tag == "Live Now") {
                            inflater.findViewById<TextView>(BaseCourseR.id.lessonModuleTv)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        binding.root.context,
                                        R.color.red
                                    )
                                )
                            inflater.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = "• Live Now"
                            updateViewState(index, it, list, inflater)
                        } else {
                            inflater.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text =
                                itemView.context.getString(R.string.video_dot_design) + " " + it.duration
                            updateViewState(index, it, list, inflater)
                        }
                        // The row has not been added to a parent yet, so rootView is the inflated
                        // row itself and the listener covers the whole row. The video branch never
                        // checks cta or the coming-soon flag.
                        inflater.rootView.setOnClickListener { _ ->
                            openLesson("Video", lessonItemViewType, it.id, lessonSubModuleListClickListener, it.isSeen)
                        }
                    }
                    is PracticeModuleItemViewType -> {
                        inflater.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = it.title
                        // checkIfComingSoon returns true when cta is not the coming-soon label, so
                        // this branch shows the real metadata.
                        if (checkIfComingSoon(it.cta)) {
                            inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                "${it.type} • ${it.metaData}..."
                        } else {
                            inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                "${it.type} • Coming Soon..."
                        }
                        updateViewState(index, it, list, inflater)
                        // The click handler checks the card bundle's isComingSoon flag first, so
                        // that flag blocks navigation even when cta would allow it. The cta check
                        // comes after it.
                        inflater.rootView.setOnClickListener { _ ->
                            if (it.selvoLiaModuleBundle?.isComingSoon == true) {
                                ToastUtils.showToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.coming_soon)
                                )
                            } else if (checkIfComingSoon(it.cta))
                                openLesson("Practice", lessonItemViewType, it.id, lessonSubModuleListClickListener, it.isSeen)
                            else
                                ToastUtils.showToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.coming_soon)
                                )
                        }
                    }
                    is LessonItemViewType -> {
                        // Nested lesson entries get a label and connector colours but no click
                        // listener in this branch.
                        inflater.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = it.title
                        if (checkIfComingSoon(it.cta))
                            inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                it.type
                        else {
                            inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                it.type + " • Coming Soon..."
                        }
                        updateViewState(index, it, list, inflater)
                    }
                    is NotesItemViewType -> {
                        inflater.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = it.title
                        if (checkIfComingSoon(it.cta)) {
                            // An empty metaData shows the bare type and leaves out the separator.
                            if (TextUtils.isEmpty(it.metaData))
                                inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text = it.type
                            else
                                inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                    "${it.type} • ${it.metaData}"
                        } else
                            inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                "${it.type} • Coming Soon..."

                        updateViewState(index, it, list, inflater)
                        // Notes rows are gated only by cta. They do not check the card bundle's
                        // isComingSoon flag.
                        inflater.rootView.setOnClickListener { _ ->
                            if (checkIfComingSoon(it.cta))
                                openLesson(
                                    "Notes",
                                    lessonItemViewType,
                                    it.id,
                                    lessonSubModuleListClickListener,
                                    it.isSeen
                                )
                            else
                                ToastUtils.showToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.coming_soon)
                                )
                        }
                    }
                    is CodingDataItemViewType -> {
                        inflater.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = it.title
                        if (checkIfComingSoon(it.cta)) {
                            // Unlike notes, a coding entry with empty metaData shows the
                            // coding_problem string instead of its type.
                            if (TextUtils.isEmpty(it.metaData))
                                inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                    itemView.context.getString(R.string.coding_problem)
                            else
                                inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                    "${it.type} • ${it.metaData}"
                        } else
                            inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                "${it.type} • Coming Soon..."

                        updateViewState(index, it, list, inflater)

                        // Coding rows are gated only by cta, which matches the notes branch.
                        inflater.rootView.setOnClickListener { _ ->
                            if (checkIfComingSoon(it.cta))
                                openLesson(
                                    "CodingProblem",
                                    lessonItemViewType, it.id, lessonSubModuleListClickListener, it.isSeen
                                )
                            else
                                ToastUtils.showToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.coming_soon)
                                )
                        }
                    }
                    is QuizItemViewType -> {
                        // Quiz rows follow the practice pattern: the type line depends on cta, and
                        // a click checks the bundle flag before cta.
                        inflater.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = it.title
                        if (checkIfComingSoon(it.cta))
                            inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                "${it.type} • ${it.metaData}..."
                        else
                            inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                "${it.type} • Coming Soon.."

                        updateViewState(index, it, list, inflater)
                        inflater.rootView.setOnClickListener { _ ->
                            if (it.selvoLiaModuleBundle?.isComingSoon == true) {
                                ToastUtils.showToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.coming_soon)
                                )
                            } else if (checkIfComingSoon(it.cta))
                                openLesson("Quiz", lessonItemViewType, it.id, lessonSubModuleListClickListener, it.isSeen)
                            else
                                ToastUtils.showToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.coming_soon)
                                )
                        }
                    }
                    is TestItemViewType -> {
                        // Test rows use the same label format and the same two-step click gate as
                        // quiz rows, and pass "Test" as the module type.
                        inflater.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = it.title
                        if (checkIfComingSoon(it.cta))
                            inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                "${it.type} • ${it.metaData}..."
                        else
                            inflater.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                "${it.type} • Coming Soon..."

                        updateViewState(index, it, list, inflater)
                        inflater.rootView.setOnClickListener { _ ->
                            if (it.selvoLiaModuleBundle?.isComingSoon == true) {
                                ToastUtils.showToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.coming_soon)
                                )
                            } else if (checkIfComingSoon(it.cta))
                                openLesson("Test", lessonItemViewType, it.id, lessonSubModuleListClickListener, it.isSeen)
                            else
                                ToastUtils.showToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.coming_soon)
                                )
                        }
                    }
                }

                // Only module entries are added to the container. The first row hides its top
                // connector and the last row hides its bottom one, so the line never runs past the
                // ends.
                if (it is ModuleItemViewType) {
                    if (index == 0) inflater.findViewById<View>(BaseCourseR.id.view3).visibility = View.INVISIBLE
                    if (index == list.size - 1) inflater.findViewById<View>(BaseCourseR.id.view2)
                        .visibility = View.INVISIBLE

                    // When the final entry is a rating item, the second-to-last entry is the last
                    // visible module, so it also hides view2. For example, with 5 entries and a
                    // rating item at index 4, the row at index 3 hides view2.
                    if (index == list.size - 2 && (list[finalIndex]) is LessonRatingItem)
                        inflater.findViewById<View>(BaseCourseR.id.view2).visibility = View.INVISIBLE

                    binding.downloadStateLayout.addView(inflater)
                }
            }
        }
    }

    /**
     * Binds one lesson card. isRescheduleInline chooses whether the reschedule status appears in
     * liveTag or in rescheduleText. Later steps can override earlier ones, such as the
     * durationText set here being replaced in the reschedule branch.
     */
    fun bind(
        clickListener: ModuleClickListener,
        lessonItemViewType: LessonItemViewType,
        lessonSubModuleListClickListener: LessonModuleClickListener,
        isRescheduleInline: Boolean = false
    ) {
        if (lessonItemViewType.title == "evening234") {
            val list = lessonItemViewType.lessonResponse?.moduleList
            Log.d("lesson", list?.get(0).toString())
        }

        // getTitle takes a context, so the text is resolved from the item view's resources.
        binding.titleText.text = lessonItemViewType.getTitle(itemView.context)
        binding.durationText.text =
            itemView.context.getString(R.string.lesson_dot_design) + " " + lessonItemViewType.metaData

        // The seen state is set explicitly in both directions, so a recycled holder does not keep
        // a tick from an earlier lesson.
        if (lessonItemViewType.isSeen) {
            binding.seenIcon.visibility = View.VISIBLE
            binding.seenIcon.setImageResource(R.drawable.ic_module_tick_mark)
        } else
            binding.seenIcon.visibility = View.GONE

        // The tag is matched against three formatter values, and at most one of dateText,
        // moduleTag and rescheduleTextList ends up visible. Any other tag hides all three.
        when (lessonItemViewType.tag) {
            CourseItemFormatter.tagForDate() -> {
                binding.dateText.visibility = View.VISIBLE
                binding.moduleTag.visibility = View.GONE
                binding.rescheduleTextList.visibility = View.GONE
            }
            CourseItemFormatter.tagForModule() -> {
                binding.moduleTag.visibility = View.VISIBLE
                binding.rescheduleTextList.visibility = View.GONE
                binding.dateText.visibility = View.GONE
            }
            CourseItemFormatter.tagForRescheduleList() -> {
                binding.moduleTag.visibility = View.GONE
                binding.rescheduleTextList.visibility = View.VISIBLE
                binding.dateText.visibility = View.GONE
            }
            else -> {
                binding.dateText.visibility = View.GONE
                binding.moduleTag.visibility = View.GONE
                binding.rescheduleTextList.visibility = View.GONE
            }
        }

        // Passes the click listener to the binding's data-binding variable.
        binding.setListener(clickListener)

        // On the select page the card loses its drawable background and elevation and gets the
        // secondary theme colour instead. A card marked not visible is set to GONE and given 0×0
        // layout params, so it takes no space in the list.
        if (lessonItemViewType.isOnSelectPage) {
            binding.root.background = null
            // View elevation only exists from API 21, so the check keeps older devices from
            // calling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val secBackground =
                ThemeUtils.resolveThemeColor(
                    binding.root.context,
                    R.attr.color_appSecondaryBackground
                )
            binding.root.setBackgroundColor(secBackground)
            if (lessonItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params =
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                // Visible select-page cards get 16dp side margins and no vertical margin.
                params.setMargins(UiUtils.dpToPx(16), UiUtils.dpToPx(0), UiUtils.dpToPx(16), UiUtils.dpToPx(0))
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }

        // This block runs after the select-page block, so when both flags are set, this background
        // and these zero margins win.
        if (lessonItemViewType.isOnDailyPlanPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            params.setMargins(
                UiUtils.dpToPx(0),
                UiUtils.dpToPx(0),
                UiUtils.dpToPx(0),
                UiUtils.dpToPx(0)
            )
            binding.root.layoutParams = params
        }

        // The current lesson gets a grey background on the inner layout. Every other lesson clears
        // that background, which matters for recycled holders.
        if (lessonItemViewType.isCurrentEntity) {
            binding.itemLayout2.setBackgroundResource(R.drawable.bg_user_background_grey)
        } else {
            binding.itemLayout2.background = null
            if (lessonItemViewType.isOnNextActivityPage) {
                // These padding values are raw pixels because they are not passed through dpToPx.
                // populateModules may later replace this padding with its 20dp and 10dp values.
                binding.itemLayout2.setPadding(0, 16, 0, 16)
            }
            binding.setListener(clickListener)
        }

        // The divider is only ever made visible here and is never hidden again in this method.
        if (lessonItemViewType.isOnNextActivityPage) {
            binding.divider.visibility = View.VISIBLE
            binding.divider.alpha = 0.6f
        }

        // Passes the lesson's bundle to the binding's data-binding variable.
        binding.setBundle(lessonItemViewType.selvoLiaModuleBundle)

        // rescheduledInfo is compared with localized strings, which gives four outcomes:
        // cancelled, empty, pending, or any other text. Every non-empty outcome shows that text in
        // orange.
        if (lessonItemViewType.rescheduledInfo == itemView.context.getString(R.string.lesson_cancelled)) {
            if (isRescheduleInline) {
                binding.liveTag.visibility = View.VISIBLE
                binding.liveTag.text = lessonItemViewType.rescheduledInfo
                binding.liveTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                // In inline mode the status tag sits at the top, so only top padding is applied.
                binding.itemLayout2.setPadding(0, 20, 0, 0)
            } else {
                binding.rescheduleText.visibility = View.VISIBLE
                binding.rescheduleText.text = lessonItemViewType.rescheduledInfo
                binding.rescheduleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        } else if (lessonItemViewType.rescheduledInfo == "") {
            // An empty status hides the chosen status view. This is also the only outcome in which
            // the module rows are built further down.
            if (isRescheduleInline) {
                binding.liveTag.visibility = View.GONE
                binding.itemLayout2.setPadding(0, 20, 0, 20)
            } else
                binding.rescheduleText.visibility = View.GONE
        } else if (lessonItemViewType.rescheduledInfo == itemView.context.getString(R.string.lesson_rescheduled_pending)) {
            // The pending-reschedule case shows the same orange text as the cancelled case.
            if (isRescheduleInline) {
                binding.liveTag.visibility = View.VISIBLE
                binding.liveTag.text = lessonItemViewType.rescheduledInfo
                binding.liveTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                binding.itemLayout2.setPadding(0, 20, 0, 0)
            } else {
                binding.rescheduleText.visibility = View.VISIBLE
                binding.rescheduleText.text = lessonItemViewType.rescheduledInfo
                binding.rescheduleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        } else {
            // Any other non-empty value is treated as a reschedule notice. The duration line shows
            // oldDate instead of metaData, and the notice appears in orange.
            binding.durationText.text = (
                itemView.context.getString(R.string.lesson_dot_design) +
                    " " + lessonItemViewType.oldDate
                )

            if (isRescheduleInline) {
                binding.liveTag.visibility = View.VISIBLE
                binding.liveTag.text = lessonItemViewType.rescheduledInfo
                binding.liveTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                binding.itemLayout2.setPadding(0, 20, 0, 0)
            } else {
                binding.rescheduleText.visibility = View.VISIBLE
                binding.rescheduleText.text = lessonItemViewType.rescheduledInfo
                binding.rescheduleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        }

        // Module rows are built only when a module list exists and rescheduledInfo is exactly the
        // empty string. The list is then used as MutableList<Any>.
        if (lessonItemViewType.lessonResponse?.moduleList != null && lessonItemViewType.rescheduledInfo == "") {
            val list = lessonItemViewType.lessonResponse?.moduleList as MutableList<Any>
            populateModules(list, lessonItemViewType, lessonSubModuleListClickListener)
        } else {
            // Cancelled, rescheduled or module-less lessons have their container cleared, so a
            // recycled holder shows no leftover rows.
            binding.downloadStateLayout.removeAllViews()
        }
    }

}
