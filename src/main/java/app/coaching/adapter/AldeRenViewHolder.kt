/*
 * Binds one enrolled-course card in a RecyclerView: a header with subtitle, logo and module
 * progress, a body picked by the course's state string, and a root click that logs analytics and
 * hands a Pair of context and SelvoLiaBundle to SelectModule.sendSelectChannelData. Callers build
 * holders through Factory.create and call bind for each position; bind wires the root click, fills
 * the header, then rebuilds contentLayout from scratch. For an ongoing course each module item
 * becomes an inflated timeline row, which may be preceded by a category heading, with its icon and
 * status tag picked by the item's runtime type. The headingShown field is state shared by
 * bindModules and bindCategoryHeading during one bind, and bind resets it to false at the end. Row
 * clicks forward the item's module bundle to the ModuleClickListener and log a product-click
 * event.
 */
package app.coaching.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AnalyticsEventBuilder3
import analytics.attributes.PaymentRecord
import analytics.attributes.VideoInfo2
import analytics.skill.SkillExploreActivityEvent
import app.binding3.BaseDateTimerBinding
import app.binding3.CardBaseBinding
import app.binding3.TextOnlyBaseBinding
import app.binding3.TimerCourseBaseBinding
import app.course.binding.TimelineItemBaseBinding
import app.selectmodule.SelectModule
import app.skill.explore.SkillExploreActivityEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.base_select_module.R
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRen
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import listeners.ModuleClickListener
import kotlin.Pair as NavigationRequest
import app.image.PhoneNumberHelper
import app.image.UiUtils

/**
 * Holds a CardBaseBinding whose root is the RecyclerView item view. All content is rebuilt on each
 * bind, so a recycled holder keeps nothing from its last course except listeners that are replaced
 * and the headingShown flag, which bind clears.
 */
class AldeRenViewHolder(val binding: CardBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    // Set when the two listed modules share a category, so the heading is shown only once
    var headingShown: Boolean = false

    /**
     * Replaces any earlier root click listener. The lambda captures item and dalteVia, so it acts
     * on the course from the most recent bind, and it reads views only when the click happens.
     */
    private fun bindRootClick(item: AldeRen, dalteVia: Boolean?) {
        binding.root.setOnClickListener {
            // A new bundle is built on every click, so a dalteVia set by an earlier click never
            // carries over.
            val bundle = SelvoLiaBundle(item.id, item.titles)
            // A null dalteVia leaves the bundle's own dalteVia value in place and skips the
            // dashboard analytics event. Any non-null value, false included, is copied and logged.
            if (dalteVia != null) {
                bundle.dalteVia = dalteVia
                val properties = PaymentRecord().apply {
                    goalId = item.goalId
                    eventName = "EnrollCourses-GoToCourseDashboard"
                    currentScreenName = Analytics.getFirebaseCurrentScreen()
                    goalTitle = item.goalTitle
                }
                Analytics.trackEvent(
                    ZalteTiaIndividualPageActivityEvent(properties),
                    binding.root.context
                )
            }
            // titleText is read at click time, after bindModules has set it to the
            // go-to-skill-course-dashboard string, so the logged course title is that string and
            // not the course name.
            if (item.isSkillCourse) {
                val courseTitle = binding.titleText.text.toString()
                trackEvent(
                    SkillExploreActivityEventAttributes(
                        courseTitle,
                        "YourEnrolledPrograms-GoToProgramDashboardClicked"
                    )
                )
            } else {
                // Non-skill courses log a SelectScreenClickEvent instead of the skill explore
                // event, never both.
                trackCourseClicked(item)
            }
            // NavigationRequest is an import alias for kotlin.Pair, so this passes Pair(context,
            // bundle). Navigation runs after the analytics calls for every click, whatever
            // dalteVia is.
            SelectModule.sendSelectChannelData(
                NavigationRequest(
                    itemView.context,
                    bundle
                )
            )
        }
    }

    /**
     * Fills only the header part of the card; the title line is set later by bindModules, because
     * its text depends on whether the course is a skill course.
     */
    private fun bindHeader(item: AldeRen) {
        binding.subtitleText.text = item.titles
        bindProgress(item)
        bindCourseLogo(item)
    }


    /**
     * Always draws from data.moduleList; the state check inside bindModules decides whether those
     * items are shown at all.
     */
    private fun bindModuleList(data: AldeRen, clickListener: ModuleClickListener) {
        bindModules(data.moduleList, data, clickListener)
    }

    /**
     * Shows the footer percentage and progress bar only when courseProgress and its totalModules
     * are both non-null. Otherwise both views are set to GONE and the method returns through the
     * run block.
     */
    private fun bindProgress(data: AldeRen) {
        val totalModule = data.courseProgress?.totalModules ?: return run {
            binding.footerText.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
        // Both views are set back to VISIBLE on purpose, because a recycled holder may have hidden
        // them for a course that had no progress data.
        binding.footerText.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        // A null modulesCompleted counts as zero, so the bar shows empty and not hidden.
        val completedModule = data.courseProgress?.modulesCompleted ?: 0
        // Example: 3 completed of 4 total gives 3.0 / 4 * 100 = 75.0. A totalModules of 0 gives
        // 0.0 directly, which avoids dividing 0.0 by 0 and getting NaN.
        val progress = if (totalModule > 0) completedModule.toDouble() / totalModule * 100 else 0.0

        // The percent sign is appended here, after PhoneNumberHelper.formatPercent has formatted
        // the double.
        binding.footerText.text = "${PhoneNumberHelper.formatPercent(progress)}%"
        // The bar uses raw module counts, not the percentage: for 3 of 4 it gets max 4 and
        // progress 3.
        binding.progressBar.max = totalModule
        binding.progressBar.progress = completedModule
    }

    private fun bindCourseLogo(item: AldeRen) {
        val iconImage = binding.iconImage
        // Without a logo the image view is cleared.
        val courseLogo = item.courseLogo ?: return run { iconImage.setImageDrawable(null) }
        // The logo string goes through UiUtils.ensureHttpsUrl before loading, and no placeholder
        // is passed to loadImage.
        val courseLogoUri = UiUtils.ensureHttpsUrl(courseLogo)

        UiUtils.loadImage(itemView.context, iconImage, courseLogoUri, null)
    }

    /**
     * Rebuilds the card body. The title line is set first, then exactly one of three state
     * branches adds children to contentLayout. A state other than the three listed leaves
     * contentLayout empty while the title stays visible.
     */
    private fun bindModules(
        dataItems: List<Any>,
        data: AldeRen,
        clickListener: ModuleClickListener
    ) {
        // Needed because views are added, never reused. Without this, each rebind of a recycled
        // holder would stack new rows under the old ones.
        binding.contentLayout.removeAllViews()
        val margin = UiUtils.dpToPx(20)
        val bottomPadding = UiUtils.dpToPx(10)

        if (data.isSkillCourse) {
            binding.titleText.text = itemView.context.getString(R.string.go_to_skill_course_dash)
        } else {
            binding.titleText.text = itemView.context.getString(R.string.go_to_course_dash)
        }
        // Reset to VISIBLE on every bind, because the not-started branch makes it INVISIBLE and
        // the holder may be reused for another state.
        binding.titleText.visibility = View.VISIBLE
        when (data.state) {
            "course_completed" -> {
                // A completed course shows only this fixed layout; dataItems is ignored in this
                // branch.
                val itemsView = DataBindingUtil.inflate<TimerCourseBaseBinding>(
                    LayoutInflater.from(itemView.context),
                    R.layout.item_course_completed,
                    binding.contentLayout,
                    false
                )
                binding.contentLayout.addView(itemsView.root)
            }
            "course_ongoing" -> {
                // Each element must be a ModuleItemViewType, or the cast below throws. An empty
                // list adds nothing. An element that matches none of the type branches still gets
                // its heading but no row.
                dataItems.forEachIndexed { index, iView ->
                    val item = iView as ModuleItemViewType
                    // The heading check runs before headingShown is updated for this list. For two
                    // items it therefore sees false on the first item and the comparison result on
                    // the second.
                    bindCategoryHeading(item)
                    // Example with two items: both in category "continue" gives headingShown true,
                    // so one heading is drawn above item 0, none above item 1, and item 0 gets a
                    // divider. Different categories give false: each item gets its own heading and
                    // no divider. With any other list size the flag stays false, so every item
                    // gets its heading and no divider appears.
                    if (dataItems.size == 2) {
                        headingShown = (dataItems[0] as ModuleItemViewType).category ==
                            (dataItems[1] as ModuleItemViewType).category
                    }

                    when (iView) {
                        is VideoLessonItemViewType -> {
                            // Every row type inflates the same timeline layout and differs only in
                            // icon, status tag and padding. Each row is freshly inflated with
                            // attachToRoot false and then added explicitly.
                            val itemsView = DataBindingUtil.inflate<TimelineItemBaseBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.contentLayout,
                                false
                            )
                            // Only the video, doubt-class and live-class rows clear the layout's
                            // padding; the other row types keep it.
                            itemsView.root.setPadding(0, 0, 0, 0)

                            itemsView.title.text = iView.title
                            itemsView.metaText.text = item.metaData
                            // The tag shows the item's type followed by a bullet separator ahead
                            // of the meta text.
                            itemsView.statusTag.text = "${item.type} • "
                            itemsView.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline
                                )
                            )

                            // Every row click logs the click, but the listener is called only when
                            // the item has a non-null selvoLiaModuleBundle. index is this item's
                            // position in dataItems.
                            itemsView.root.setOnClickListener {
                                item.selvoLiaModuleBundle?.let { moduleItem ->
                                    clickListener.onModuleClicked(moduleItem)
                                }
                                trackModuleClick(data, item, index, iView.title)
                            }

                            // The last row never gets a divider, and the others get one only when
                            // headingShown is true. Visibility is only ever set to VISIBLE here,
                            // so the divider otherwise keeps the layout's default.
                            if (index != dataItems.size - 1 && this.headingShown) {
                                itemsView.divider.visibility = View.VISIBLE
                            }
                            binding.contentLayout.addView(itemsView.root)
                        }
                        is DoubtClassItemViewType -> {
                            val itemsView = DataBindingUtil.inflate<TimelineItemBaseBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.contentLayout,
                                false
                            )
                            itemsView.root.setPadding(0, 0, 0, 0)

                            itemsView.title.text = iView.title
                            itemsView.metaText.text = item.metaData
                            // Doubt-class rows take their tag text, colours and background from
                            // the item's status rather than the plain type prefix.
                            applyStatusTag(item, itemsView)
                            itemsView.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline
                                )
                            )

                            itemsView.root.setOnClickListener {
                                item.selvoLiaModuleBundle?.let { moduleItem ->
                                    clickListener.onModuleClicked(moduleItem)
                                }
                                trackModuleClick(data, item, index, iView.title)
                            }

                            if (index != dataItems.size - 1 && this.headingShown) {
                                itemsView.divider.visibility = View.VISIBLE
                            }
                            binding.contentLayout.addView(itemsView.root)
                        }

                        is LiveClassItemViewType -> {
                            val itemsView = DataBindingUtil.inflate<TimelineItemBaseBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.contentLayout,
                                false
                            )
                            itemsView.root.setPadding(0, 0, 0, 0)

                            itemsView.title.text = iView.title
                            itemsView.metaText.text = item.metaData
                            // Live-class rows share the status styling with doubt-class and lesson
                            // rows, but keep the video icon.
                            applyStatusTag(item, itemsView)
                            itemsView.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline
                                )
                            )

                            itemsView.root.setOnClickListener {
                                item.selvoLiaModuleBundle?.let { moduleItem ->
                                    clickListener.onModuleClicked(moduleItem)
                                }
                                trackModuleClick(data, item, index, iView.title)
                            }

                            if (index != dataItems.size - 1 && this.headingShown) {
                                itemsView.divider.visibility = View.VISIBLE
                            }
                            binding.contentLayout.addView(itemsView.root)
                        }

                        is PracticeModuleItemViewType -> {
                            // Practice rows keep the layout's own padding and use the plain
                            // type-prefixed tag.
                            val itemsView = DataBindingUtil.inflate<TimelineItemBaseBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.contentLayout,
                                false
                            )

                            itemsView.title.text = iView.title
                            itemsView.metaText.text = item.metaData
                            itemsView.statusTag.text = "${item.type} • "
                            itemsView.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_practice_outline
                                )
                            )

                            itemsView.root.setOnClickListener {
                                item.selvoLiaModuleBundle?.let { moduleItem ->
                                    clickListener.onModuleClicked(moduleItem)
                                }
                                trackModuleClick(data, item, index, iView.title)
                            }

                            if (index != dataItems.size - 1 && headingShown) {
                                itemsView.divider.visibility = View.VISIBLE
                            }
                            binding.contentLayout.addView(itemsView.root)
                        }

                        is LessonItemViewType -> {
                            val itemsView = DataBindingUtil.inflate<TimelineItemBaseBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.contentLayout,
                                false
                            )

                            itemsView.title.text = iView.title
                            itemsView.metaText.text = item.metaData
                            // Lessons are the third row type styled by status, here with the
                            // lesson icon.
                            applyStatusTag(item, itemsView)

                            itemsView.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_item
                                )
                            )

                            itemsView.root.setOnClickListener {
                                item.selvoLiaModuleBundle?.let { moduleItem ->
                                    clickListener.onModuleClicked(moduleItem)
                                }
                                trackModuleClick(data, item, index, iView.title)
                            }

                            if (index != dataItems.size - 1 && headingShown) {
                                itemsView.divider.visibility = View.VISIBLE
                            }
                            binding.contentLayout.addView(itemsView.root)
                        }
                        is NotesItemViewType -> {
                            val itemsView = DataBindingUtil.inflate<TimelineItemBaseBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.contentLayout,
                                false
                            )

                            itemsView.title.text = iView.title
                            itemsView.metaText.text = item.metaData
                            // Only an explicit true counts as external; a null isExternal takes
                            // the regular notes branch.
                            if (item.isExternal == true) {
                                itemsView.icon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        com.dornerio.tbapp.resource_module.R.drawable.ic_spot_icons
                                    )
                                )
                                // External notes replace the type tag with a fixed string and hide
                                // the meta text. The else branch sets it visible again explicitly.
                                itemsView.statusTag.text =
                                    binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.study_notes_external)
                                itemsView.metaText.visibility = View.GONE
                            } else {
                                itemsView.icon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        com.dornerio.tbapp.resource_module.R.drawable.ic_notes_outline
                                    )
                                )
                                itemsView.statusTag.text = "${item.type} • "
                                itemsView.metaText.visibility = View.VISIBLE
                            }

                            itemsView.root.setOnClickListener {
                                item.selvoLiaModuleBundle?.let { moduleItem ->
                                    clickListener.onModuleClicked(moduleItem)
                                }
                                trackModuleClick(data, item, index, iView.title)
                            }

                            if (index != dataItems.size - 1 && headingShown) {
                                itemsView.divider.visibility = View.VISIBLE
                            }
                            binding.contentLayout.addView(itemsView.root)
                        }
                        is CodingDataItemViewType -> {
                            // Coding rows follow the plain pattern: type-prefixed tag and the code
                            // icon.
                            val itemsView = DataBindingUtil.inflate<TimelineItemBaseBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.contentLayout,
                                false
                            )

                            itemsView.title.text = iView.title
                            itemsView.metaText.text = item.metaData
                            itemsView.statusTag.text = "${item.type} • "

                            itemsView.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.coding_icon_code
                                )
                            )

                            itemsView.root.setOnClickListener {
                                item.selvoLiaModuleBundle?.let { moduleItem ->
                                    clickListener.onModuleClicked(moduleItem)
                                }
                                trackModuleClick(data, item, index, iView.title)
                            }

                            if (index != dataItems.size - 1 && headingShown) {
                                itemsView.divider.visibility = View.VISIBLE
                            }
                            binding.contentLayout.addView(itemsView.root)
                        }

                        is QuizItemViewType -> {
                            // Quiz rows follow the same plain pattern with the quiz icon.
                            val itemsView = DataBindingUtil.inflate<TimelineItemBaseBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.contentLayout,
                                false
                            )

                            itemsView.title.text = iView.title
                            itemsView.metaText.text = item.metaData
                            itemsView.statusTag.text = "${item.type} • "

                            itemsView.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_quiz_outline
                                )
                            )

                            itemsView.root.setOnClickListener {
                                item.selvoLiaModuleBundle?.let { moduleItem ->
                                    clickListener.onModuleClicked(moduleItem)
                                }
                                trackModuleClick(data, item, index, iView.title)
                            }

                            if (index != dataItems.size - 1 && headingShown) {
                                itemsView.divider.visibility = View.VISIBLE
                            }
                            binding.contentLayout.addView(itemsView.root)
                        }

                        is TestItemViewType -> {
                            // Test rows follow the same plain pattern with the test icon.
                            val itemsView = DataBindingUtil.inflate<TimelineItemBaseBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.contentLayout,
                                false
                            )

                            itemsView.title.text = iView.title
                            itemsView.metaText.text = item.metaData
                            itemsView.statusTag.text = "${item.type} • "

                            itemsView.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_test_outline
                                )
                            )

                            itemsView.root.setOnClickListener {
                                item.selvoLiaModuleBundle?.let { moduleItem ->
                                    clickListener.onModuleClicked(moduleItem)
                                }
                                trackModuleClick(data, item, index, iView.title)
                            }

                            if (index != dataItems.size - 1 && headingShown) {
                                itemsView.divider.visibility = View.VISIBLE
                            }
                            binding.contentLayout.addView(itemsView.root)
                        }
                    }
                }
            }
            "course_not_started" -> {
                // A not-started course shows only its start date; dataItems is ignored here.
                val itemsView = DataBindingUtil.inflate<BaseDateTimerBinding>(
                    LayoutInflater.from(itemView.context),
                    R.layout.item_course_not_started,
                    binding.contentLayout,
                    false
                )
                itemsView.dateText.text = data.startDate
                binding.contentLayout.addView(itemsView.root)
                // INVISIBLE rather than GONE, so the title line keeps its space in the card while
                // hidden.
                binding.titleText.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Logs the course click through a VideoInfo2 built from fixed labels and the course id. In two
     * of the fields the id follows a "~" separator, and the title field carries the course titles.
     */
    private fun trackCourseClicked(item: AldeRen) {
        val courseInfo = VideoInfo2().apply {
            videoId = "SelectCourseGlobal"
            videoUrl = "SelectCourseGlobal~${item.id}"
            videoTitle = item.titles
            duration = "SelectCourseInternal"
            thumbnailUrl = "SelectCourseInternal~${item.id}"
        }
        Analytics.trackEvent(SelectScreenClickEvent(courseInfo), itemView.context)
    }

    /**
     * Always sends one ProductClickedEvent. A skill course can add at most one skill explore
     * event, because the two category checks cannot both match.
     */
    private fun trackModuleClick(
        data: AldeRen,
        item: ModuleItemViewType,
        index: Int,
        title: String?
    ) {
        // The screen name is a fixed string, not read from the current screen.
        val currentDeckName = "Example Prime"
        val properties = AnalyticsEventBuilder3().apply {
            setScreen(currentDeckName)
            setCourseId(data.id)
            setCourseTitle(data.titles)
            setItemTitle(title)
            // position is the item's index in moduleList, so with headings in between it can
            // differ from the row's child index in contentLayout.
            setPosition(index)
            setSource("SelectCourse")
            setItemId(item.id)
            setItemName(title)
            setTrigger("YourAldeRen")
        }

        Analytics.trackEvent(ProductClickedEvent(properties, false), itemView.context)
        if (data.isSkillCourse) {
            if (item.category == "continue") {
                trackEvent(
                    SkillExploreActivityEventAttributes(
                        category = "YourEnrolledPrograms-ContinueClicked"
                    )
                )
            }
            if (item.category == "upcoming") {
                trackEvent(
                    SkillExploreActivityEventAttributes(
                        category = "YourEnrolledPrograms-UpcomingClassClicked"
                    )
                )
            }
        }
    }

    /**
     * Sends every skill explore event from this holder through the root view's context.
     */
    private fun trackEvent(skillActivityEventAttributes: SkillExploreActivityEventAttributes) {
        Analytics.trackEvent(
            SkillExploreActivityEvent(skillActivityEventAttributes),
            binding.root.context
        )
    }

    /**
     * A heading is inflated on every call, but added to contentLayout only when the category is
     * "continue", "upcoming" or "live" and headingShown is false. Any other category adds nothing.
     */
    private fun bindCategoryHeading(item: ModuleItemViewType) {
        val headingBinding = DataBindingUtil.inflate<TextOnlyBaseBinding>(
            LayoutInflater.from(itemView.context),
            R.layout.heading_live_coaching_module_category,
            binding.contentLayout,
            false
        )
        // At most one of these three checks can match, so one call adds at most one heading.
        if (item.category == "continue" && !this.headingShown) {
            headingBinding.label.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.continue_text)
            binding.contentLayout.addView(headingBinding.root)
        }
        if (item.category == "upcoming" && !this.headingShown) {
            headingBinding.label.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.upcoming_class)
            binding.contentLayout.addView(headingBinding.root)
        }
        if (item.category == "live" && !this.headingShown) {
            headingBinding.label.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.live_now)
            binding.contentLayout.addView(headingBinding.root)
        }
    }


    /**
     * The paddings are plain pixel values passed to setPadding, not dp conversions.
     */
    private fun applyStatusTag(item: ModuleItemViewType, itemsView: TimelineItemBaseBinding) {
        val horizontalPadding = 10
        val verticalPadding = 4

        itemsView.statusTag.setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        itemsView.metaText.setPadding(horizontalPadding, 0, 0, 0)
        // metaText is made visible before the status check; only "starting_soon" hides it again,
        // so recycled state does not matter here.
        itemsView.metaText.visibility = View.VISIBLE
        // Each known status sets the tag's text, background, text colour and live indicator. Any
        // other status returns after the padding and visibility steps, so the tag keeps the
        // layout's default text and look.
        when (item.status) {
            "was_live" -> {
                // Past sessions show the item's type on a grey bordered tag with the live
                // indicator hidden.
                itemsView.statusTag.text = item.type
                itemsView.statusTag.background =
                    ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_grey_border_tag)
                itemsView.statusTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.grey_868B96
                    )
                )
                itemsView.liveIndicator.visibility = View.GONE
            }
            "is_live" -> {
                // Only this status makes the live indicator visible, together with the live-now
                // text on a solid red tag.
                itemsView.liveIndicator.visibility = View.VISIBLE
                itemsView.statusTag.text =
                    itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.live_now)
                itemsView.statusTag.background = ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_red_gradient_solid_tag
                )
                itemsView.statusTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
            }
            "will_be_live" -> {
                // Future sessions show the type in red on a red bordered tag.
                itemsView.liveIndicator.visibility = View.GONE
                itemsView.statusTag.text = item.type
                itemsView.statusTag.background =
                    ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_red_border)
                itemsView.statusTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.red
                    )
                )
            }
            "starting_soon" -> {
                // Starting-soon hides both the live indicator and the meta text, so only the tag
                // with its starting-soon text remains.
                itemsView.liveIndicator.visibility = View.GONE
                itemsView.metaText.visibility = View.GONE
                itemsView.statusTag.text =
                    itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.starting_soon_title)
                itemsView.statusTag.background = ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_red_gradient_solid_tag
                )
                itemsView.statusTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
            }
            else -> {
                return
            }
        }
    }

    /**
     * Order matters: bindModules sets titleText, which the root click reads later, and it relies
     * on headingShown being false as it starts. Resetting the flag after the module list is drawn
     * gives the next bind of this recycled holder a clean start.
     */
    fun bind(classes: AldeRen, clickListener: ModuleClickListener, dalteVia: Boolean?) {
        bindRootClick(classes, dalteVia)
        bindHeader(classes)
        bindModuleList(classes, clickListener)
        this.headingShown = false // do not move out of this scope!!!
    }

    companion object Factory {
        /**
         * The card layout that every AldeRenViewHolder inflates.
         */
        val layoutRes = R.layout.item_your_live_coaching_card

        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AldeRenViewHolder {
            val binding =
                DataBindingUtil.inflate<CardBaseBinding>(inflater, layoutRes, viewGroup, false)
            return AldeRenViewHolder(binding)
        }
    }
}
