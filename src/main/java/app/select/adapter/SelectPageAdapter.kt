/*
 * Shows one mixed RecyclerView list in which each row's Kotlin class decides its layout and
 * holder. getItemViewType maps an item's class, and for module items its isActive flag, to a
 * layout id. onCreateViewHolder turns that same id back into a holder, and onBindViewHolder binds
 * first by holder class, then by item class. The two mappings must stay in step, because an id
 * with no creation branch produces a DividerViewHolder. Lessons rows are tracked from bind until
 * recycle so dispatchLesson can push updates to them, and setCategory must run before those rows
 * are created.
 */
package app.select.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TitleBinding
import app.coaching.adapter.AldeRenViewHolder2
import app.coaching.adapter.TalvaRenOverviewTitleViewHolder
import app.coaching.adapter.SelectCategoryTitleViewHolder
import app.coaching.adapter.WhyCalveDexViewHolder
import app.course.binding.AbstractPurchasedModuleBinding
import app.course.binding.AbstractPurchasedModuleBinding2
import app.course.binding.AbstractPurchasedModuleListBinding
import app.course.binding.DoubtClassItemBaseBinding
import app.course.binding.ListenerModuleBaseBinding
import app.course.binding.PurchasedBaseBinding
import app.course.binding.PurchasedModuleBaseBinding
import app.course.binding.LessonItemBinding
import app.course.binding.ModuleItemBaseBinding
import app.course.binding.ModuleItemBaseBinding2
import app.course.binding.PracticeModuleActiveBinding
import app.course.binding.SelvoLiaItemBaseBinding
import app.course.binding.PurchasedItemBaseBinding
import app.course.binding.PurchasedModuleBinding
import app.course.binding.PurchasedModuleItemBaseBinding
import app.course.binding.PurchasedModuleItemBaseBinding2
import app.course.binding.PurchasedSimpleItemBaseBinding
import app.course.binding.QuizItemBaseBinding
import app.course.binding.QuizViewHolderBinding
import app.course.binding.VideoClassItemBaseBinding
import app.course.module.LessonItemViewHolder
import app.course.ui.CourseFaqViewHolder
import app.course.ui.DoubtClassViewHolder2
import app.course.ui.DoubtClassViewHolder3
import app.course.ui.DownloadStateListener
import app.course.ui.LiveClassViewHolder3
import app.course.ui.ModuleLiveClassViewHolder
import app.course.ui.ModuleViewHolder
import app.course.ui.NotesViewHolder2
import app.course.ui.PracticeModuleDetailViewHolder
import app.course.ui.PracticeModuleViewHolder2
import app.course.ui.QuizItemViewHolder
import app.course.ui.QuizViewHolder
import app.course.ui.TestItemDetailViewHolder
import app.course.ui.TestItemViewHolder
import app.course.ui.VideoLessonViewHolder2
import app.deeplink.DeepLinkViewModel
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.LiveViewAllViewHolder
import app.calvedex.ui.ProgramCardContainerViewHolder as ProgramCardViewHolder
import referral.ui.ReferralCardViewHolder
import referral.ui.ReferredUserViewHolder
import app.select.holders.ClassNameHolder
import app.select.holders.CourseCategoryViewHolder
import app.select.holders.CustomGroupsViewHolder
import app.select.holders.DailyScheduleViewHolder
import app.select.holders.DividerViewHolder
import app.select.holders.EmptyStateHolder
import app.select.holders.ExploreSkillsCtaViewHolder
import app.select.holders.InstalmentViewHolder
import app.select.holders.LiveSectionTitleViewHolder
import app.select.holders.PopularCoursesHolder
import app.select.holders.ProfessionalSkillsParentViewHolder
import app.select.holders.SkillBookNowViewHolder
import app.select.holders.SkillHeadingViewHolder
import app.peltedor.PeltedorViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.SuggestedProgramViewHolder
import app.select.holders.ImageSupportViewHolder as SupportImageViewHolder
import app.select.holders.UniqueFeatureHeadingViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import app.select.holders.ViewAllCoursesViewHolder2
import app.select.holders.ViewMoreViewHolder
import app.scholarship.ui.ScholarshipTestHeadingViewHolder
import app.scholarship.ui.ScholarshipTestListViewHolder
import app.course.viewholders.StudentReviewsViewHolder
import app.course.viewholders.TopRecruitersViewHolder
import lessons.LessonsHeaderItem
import app.ui.states.SkillLandingTitleViewHolder
import com.dornerio.tbapp.base_course.R
import masterclass.data.SectionLabelName
import select.viewmodels.TestBookSelectViewModel
import solvavio.EmiAccessViewModel
import com.dornerio.tbapp.models.course.allCourses.PopularCourse
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.talvaRen.TalvaRenOverviewTitle
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.referral.ReferredUser
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoryData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleEmptyStateItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TBSelectProfessionalSkillsData
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.viewType.ExploreProfessionalSkillsCTA
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.models.viewType.SkillBookNow
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder

/**
 * ListAdapter diffs submitted lists with HomeItemDiffCallback, and rows are typed Any so any model
 * class can be an item. Constructor values are handed on to holders: fromScreen only at creation,
 * showDividers only at bind, viewModel at both, and liveClassActions only to the active live
 * class, doubt class and video lesson holders. liveClassActions is nullable and is passed on as it
 * is.
 */
class SelectPageAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    val viewModel: TestBookSelectViewModel,
    private val peltedorViewModel: DeepLinkViewModel,
    private var liveClassActions: DownloadStateListener?,
    private val fromScreen: String,
    private val lifecycle: Lifecycle,
    private val emiAccessSharedViewModel: EmiAccessViewModel,
    private val showDividers: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(HomeItemDiffCallback()) {

    // Last list handed to submitList
    var items: MutableList<Any>? = null
        /**
         * Only submitList writes this, so outside code can read the list but not replace it. It
         * stays null until the first submitList call.
         */
        private set
    /**
     * Read in onCreateViewHolder each time a lessons row is created, and passed to
     * HorizontalListViewHolder.create as group. It is null until setCategory is called.
     */
    private var category: MCSuperGroup? = null

    // Every lessons row currently bound, each receives lesson updates
    private val boundLessonHolders = mutableSetOf<HorizontalListViewHolder>()

    /**
     * Only lessons rows created after this call see the new value. Holders already created keep
     * the reference they were given, so call this before submitting a list that contains lessons
     * items.
     */
    fun setCategory(category: MCSuperGroup) {
        this.category = category
    }

    /**
     * Pushes the same lesson to every lessons row that has been bound and not yet recycled, in the
     * set's iteration order. With no such rows nothing happens, even for null. With at least one
     * tracked row the lesson must be non-null, because the !! throws a NullPointerException.
     */
    fun dispatchLesson(lesson: Lesson?) {
        boundLessonHolders.forEach {
            it.updateLesson(lesson!!)
        }
    }

    /**
     * Pairs with the add in onBindViewHolder. A recycled holder stops getting dispatchLesson
     * updates until it is bound to a row again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is HorizontalListViewHolder) {
            boundLessonHolders.remove(holder)
        }
    }

    /**
     * Delegates to ListAdapter, which reads from the list it currently shows. A position outside
     * that list throws.
     */
    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    // View types are layout ids or the ids reported by the matching holders
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // A negative position skips every lookup and falls through to the return of 0 at the end.
        if(position >= 0) {
            val item = getItem(position)
            val item1 = getItem(position)

            // Branches are tried top to bottom, and the first matching class check decides the
            // type, so an item that matches two branches gets the earlier one. Several classes can
            // share one id, and then they share one holder class. Examples are String with
            // TBSelectCourseCategoryTitle, and the three lessons classes.
            when (item1) {
                is ProgramCardContainer -> {
                    // ProgramCardViewHolder is the import alias for
                    // ProgramCardContainerViewHolder. The same alias keys this row in
                    // onCreateViewHolder and in onBindViewHolder.
                    return ProgramCardViewHolder.layoutId
                }

                is TBSelectUniqueFeaturesData -> {
                    return UniqueFeatureParentViewHolder.getViewType()
                }

                is Course -> {
                    return SuggestedCourseViewHolder.getLayoutId()
                }

                is Program -> {
                    return SuggestedProgramViewHolder.layoutId
                }

                is ViewAllSuggestedCourses -> {
                    return ViewAllCoursesViewHolder2.layoutId
                }

                is PopularCourse -> {
                    return PopularCoursesHolder.layoutId
                }

                is LiveSectionTitleView -> {
                    return LiveSectionTitleViewHolder.getViewType()
                }

                is CourseCategoryData -> {
                    return CourseCategoryViewHolder.getLayoutId()
                }

                is TBSelectCourseCategoryTitle -> {
                    // Same id as the String branch below, so both kinds of title rows get a
                    // SelectCategoryTitleViewHolder. onBindViewHolder then tells them apart by the
                    // item's class.
                    return SelectCategoryTitleViewHolder.LAYOUT_RES
                }

                is TbSelectUniqueFeatureHeading -> {
                    return UniqueFeatureHeadingViewHolder.getLayoutRes()
                }

                is AldeRenCardData -> {
                    return AldeRenViewHolder2.LAYOUT_RES
                }

                is DailyScheduleDateResponse -> {
                    return DailyScheduleViewHolder.getLayoutId()
                }

                is DailyScheduleClassNameItem -> {
                    return ClassNameHolder.layoutId
                }

                is DailyScheduleViewMoreItem -> {
                    return ViewMoreViewHolder.getLayoutId()
                }

                is DailyScheduleDividerItem -> {
                    return DividerViewHolder.layoutId
                }

                is DailyScheduleEmptyStateItem -> {
                    return EmptyStateHolder.layoutId
                }

                is NotesItemViewType -> {
                    // Notes rows use one layout with no isActive check. The quiz, test, live
                    // class, doubt class, video lesson and practice module branches below each
                    // choose between two layouts instead.
                    return R.layout.purchased_course_item_notes
                }

                is QuizItemViewType -> {
                    // The item is cast to ModuleItemViewType to read isActive. Active and inactive
                    // items get different layouts and therefore different holder classes. For
                    // example, an active quiz gives purchased_course_item_quiz_active, created as
                    // QuizViewHolder, while an inactive quiz gives the inactive layout and
                    // QuizItemViewHolder. onBindViewHolder reads isActive again to pick its cast,
                    // so the flag must not change between the two calls for the same item.
                    return if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_quiz_active
                    else
                        R.layout.purchased_course_item_quiz_inactive
                }

                is TestItemViewType -> {
                    return if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_test_active
                    else
                        R.layout.purchased_course_item_test_inactive
                }

                is LiveClassItemViewType -> {
                    // Active live class rows are created as ModuleLiveClassViewHolder, which is
                    // one of the three holder classes that receive liveClassActions at bind.
                    return if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_live_course_active
                    else
                        R.layout.purchased_course_item_live_course_inactive
                }

                is DoubtClassItemViewType -> {
                    // Active doubt class rows become DoubtClassViewHolder3 and, like active live
                    // class rows, receive liveClassActions at bind. Inactive ones become
                    // DoubtClassViewHolder2 and do not.
                    return if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_doubt_class_active
                    else
                        R.layout.purchased_course_item_doubt_class_inactive
                }

                is VideoLessonItemViewType -> {
                    // Active video lesson rows become ModuleViewHolder, built on a
                    // ListenerModuleBaseBinding. Inactive ones become VideoLessonViewHolder2.
                    return if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_video_lesson_active
                    else
                        R.layout.purchased_course_item_video_lesson_inactive
                }

                is PracticeModuleItemViewType -> {
                    return if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_practice_module_active
                    else
                        R.layout.purchased_course_item_practice_module_inactive
                }

                is LessonItemViewType -> {
                    // Lesson items get one layout, created as LessonItemViewHolder from a
                    // LessonItemBinding.
                    return R.layout.purchased_course_lessons_item
                }

                is WhyCalveDexTitle -> {
                    return WhyCalveDexViewHolder.LAYOUT_RES
                }

                is CalveDexHeading -> {
                    return SkillHeadingViewHolder.getLayoutRes()
                }

                is SkillBookNow -> {
                    return SkillBookNowViewHolder.getLayoutRes()
                }

                is ExploreProfessionalSkillsCTA -> {
                    return ExploreSkillsCtaViewHolder.getLayoutRes()
                }

                is TBSelectProfessionalSkillsData -> {
                    return ProfessionalSkillsParentViewHolder.getLayoutId()
                }

                is LessonsHeaderItem<*>, is LessonsModel.Data, is GenericModel<*> -> {
                    // Three item classes share this one id and therefore one
                    // HorizontalListViewHolder layout. Every row created for it is tracked for
                    // dispatchLesson once bound.
                    return HorizontalListViewHolder.layoutRes
                }

                is SectionLabelName -> {
                    return LiveViewAllViewHolder.getLayoutRes()
                }

                is InstalmentDetails -> {
                    // This id is matched directly in onCreateViewHolder and gives an
                    // InstalmentViewHolder created with fromScreen.
                    return com.dornerio.tbapp.select.R.layout.select_emi_pending_item
                }

                is PeltedorData -> {
                    // onCreateViewHolder matches this row by the layout id
                    // item_select_peltedor_layout, so PeltedorViewHolder.layoutRes() must return
                    // that same value. The same holds for ReferredUserViewHolder.layoutRes with
                    // referral_coupon_expires and for TopRecruitersViewHolder.getLayoutRes() with
                    // top_recruiting_companies_layout. Any mismatch sends the row to the else
                    // branch there, which creates a DividerViewHolder.
                    return PeltedorViewHolder.layoutRes()
                }

                is ReferralCardResponse -> {
                    return com.dornerio.tbapp.referral.R.layout.referral_card_layout
                }

                is ReferredUser -> {
                    return ReferredUserViewHolder.layoutRes
                }

                is SectionLabelName -> {
                    return LiveViewAllViewHolder.getLayoutRes()
                }

                is String -> {
                    // Every plain String item is shown as a title row.
                    return SelectCategoryTitleViewHolder.LAYOUT_RES
                }

                is ScholarshipTest -> {
                    return com.dornerio.tbapp.select.R.layout.tb_select_scholarship_test_parent
                }

                is TbSelectScholarshipTestHeading -> {
                    return com.dornerio.tbapp.select.R.layout.tb_select_scholarship_test_heading
                }

                is TargetSuperGroup -> {
                    // Rows created for this id receive the adapter's lifecycle, and at bind they
                    // report positions back to viewModel.
                    return SuperGroupLoopingViewHolder.layoutResId
                }

                is ClassesList -> {
                    return CustomGroupsViewHolder.getLayoutResId()
                }

                is CalveDexTopRecruitersInfo -> {
                    return TopRecruitersViewHolder.getLayoutRes()
                }

                is CourseFaqItem -> {
                    return CourseFaqViewHolder.getLayoutId()
                }

                is TalvaRenOverviewTitle -> {
                    return TalvaRenOverviewTitleViewHolder.LAYOUT_RES
                }

                is SkillLandingScreenTitle -> {
                    return SkillLandingTitleViewHolder.layoutRes
                }

                is CourseStudentReviews -> {
                    return StudentReviewsViewHolder.layoutRes
                }

                is SupportImageItem -> {
                    return SupportImageViewHolder.layoutId
                }

            }
        }
        // Reached for negative positions and for items of any class not listed above.
        // onCreateViewHolder sends a type that matches none of its branches to its else branch,
        // which creates a DividerViewHolder.
        return 0
    }

    /**
     * Binding runs in two passes. The when on holder class handles most rows; then the if chain on
     * item class binds module items, lessons rows and SectionLabelName rows. The casts assume the
     * holder was created in onCreateViewHolder for this item's own view type, so a holder and item
     * that do not match throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The nested when in the else branch splits the holder checks in two, but it acts as one
        // chain. A holder that matches neither part is left for the item checks below.
        when (holder) {
            is ProgramCardViewHolder -> {
                holder.bind(
                    item as ProgramCardContainer
                )
            }

            is UniqueFeatureHeadingViewHolder -> {
                // The unique-feature heading, skill heading and book-now holders take the item
                // without a cast, together with showDividers.
                holder.bind(item, showDividers)
            }

            is SkillHeadingViewHolder -> {
                holder.bind(item, showDividers)
            }

            is WhyCalveDexViewHolder -> {
                holder.bind(item as WhyCalveDexTitle, showDividers)
            }

            is SkillBookNowViewHolder -> {
                holder.bind(item, showDividers)
            }

            is UniqueFeatureParentViewHolder -> {
                holder.bind(item as TBSelectUniqueFeaturesData)
            }

            is PopularCoursesHolder -> {
                holder.bind(item as PopularCourse)
            }

            is SuggestedCourseViewHolder -> {
                holder.bind(item as Course)
            }

            is SuggestedProgramViewHolder -> {
                holder.bind(item as Program, showDividers)
            }

            is LiveSectionTitleViewHolder -> {
                // The fixed text "SelectPage" is passed here instead of fromScreen.
                holder.bind(item as LiveSectionTitleView, "SelectPage")
            }

            is CourseCategoryViewHolder -> {
                holder.bind(item as CourseCategoryData, showDividers)
            }

            is AldeRenViewHolder2 -> {
                holder.bindData(item as AldeRenCardData)
            }

            is ViewAllCoursesViewHolder2 -> {
                // The view-all row binds only the divider flag and never reads its item.
                holder.bind(showDividers)
            }

            is SelectCategoryTitleViewHolder -> {
                // Both title item kinds share this holder. Anything other than a
                // TBSelectCourseCategoryTitle is cast to String, so another class given this view
                // type would throw.
                if(item is TBSelectCourseCategoryTitle){
                    holder.bind(item)
                }else{
                    holder.bindTitle(item as String)
                }
            }

            is DailyScheduleViewHolder -> {
                holder.bind(item as DailyScheduleDateResponse)
            }

            is ClassNameHolder -> {
                holder.bind(item as DailyScheduleClassNameItem)
            }

            is ViewMoreViewHolder -> {
                holder.bind(item as DailyScheduleViewMoreItem)
            }

            is DividerViewHolder -> {
                holder.bind(item as DailyScheduleDividerItem)
            }

            is EmptyStateHolder -> {
                // The empty state binds with no item data; ExploreSkillsCtaViewHolder below does
                // the same.
                holder.bind()
            }

            is ProfessionalSkillsParentViewHolder -> {
                holder.bind(item as TBSelectProfessionalSkillsData)
            }

            is ExploreSkillsCtaViewHolder -> {
                holder.bind()
            }

            is ReferralCardViewHolder -> {
                holder.bind(
                    item as ReferralCardResponse
                )
            }

            is ScholarshipTestListViewHolder -> {
                holder.bind(
                    item as ScholarshipTest
                )
            }

            is ScholarshipTestHeadingViewHolder -> {
                holder.bind(
                    item as TbSelectScholarshipTestHeading
                )
            }



            else -> {
                when (holder) {
                    is LiveViewAllViewHolder -> {
                        holder.bind(item as SectionLabelName)
                    }

                    is InstalmentViewHolder -> {
                        // Instalment rows bind from the item plus both view models: the select
                        // page viewModel and emiAccessSharedViewModel.
                        holder.bind(item as InstalmentDetails, viewModel, emiAccessSharedViewModel)
                    }

                    is PeltedorViewHolder -> {
                        // The peltedor row binds from peltedorViewModel instead of from the list
                        // item.
                        holder.bind(peltedorViewModel)
                    }

                    is LiveViewAllViewHolder -> {
                        holder.bind(item as SectionLabelName)
                    }

                    is ReferredUserViewHolder -> {
                        holder.bind(item as ReferredUser)
                    }

                    is SuperGroupLoopingViewHolder -> {
                        // Whenever the holder invokes this callback, the item and both positions
                        // go to viewModel.setBannerPosition.
                        holder.bind(item as TargetSuperGroup) { adapterPosition, bannerPosition ->
                            viewModel.setBannerPosition(item, adapterPosition, bannerPosition)
                        }
                    }

                    is CustomGroupsViewHolder -> {
                        // Binds only when the item is a ClassesList; otherwise the holder keeps
                        // whatever it showed before. classesList must be an ArrayList at runtime,
                        // or the cast throws. The reviews row below follows the same rule.
                        if(item is ClassesList) {
                            holder.bind(
                                item.classesList as ArrayList,
                                showDividers
                            )
                        }
                    }

                    is TopRecruitersViewHolder -> {
                        holder.bind(item as CalveDexTopRecruitersInfo)
                    }

                    is CourseFaqViewHolder -> {
                        holder.bind(item as CourseFaqItem)
                    }

                    is TalvaRenOverviewTitleViewHolder -> {
                        holder.bind(item as TalvaRenOverviewTitle)
                    }

                    is SkillLandingTitleViewHolder -> {
                        holder.bind(item as SkillLandingScreenTitle)
                    }

                    is StudentReviewsViewHolder -> {
                        if (item is CourseStudentReviews) {
                            holder.bind(item.reviews as ArrayList, showDividers)
                        }
                    }

                    is SupportImageViewHolder -> {
                        holder.bind(item as SupportImageItem)
                    }
                }
            }
        }

        // Runs after the holder switch for every item. For module items the holder class was fixed
        // by the isActive-dependent layout id, so each isActive branch casts to the matching
        // active or inactive holder class.
        if (item is NotesItemViewType) {
            (holder as NotesViewHolder2).bind(viewModel, item)
        } else if (item is QuizItemViewType) {
            if (item.isActive)
                (holder as QuizViewHolder).bind(viewModel, item)
            else
                (holder as QuizItemViewHolder).bind(viewModel, item)
        } else if (item is TestItemViewType) {
            if (item.isActive)
                (holder as TestItemDetailViewHolder).bind(viewModel, item)
            else
                (holder as TestItemViewHolder).bind(viewModel, item)
        } else if (item is LiveClassItemViewType) {
            // Only the active live class, doubt class and video lesson holders receive
            // liveClassActions, which may be null. The inactive holders bind from viewModel and
            // the item alone.
            if (item.isActive)
                (holder as ModuleLiveClassViewHolder).bind(viewModel, item, liveClassActions)
            else
                (holder as LiveClassViewHolder3).bind(viewModel, item)
        } else if (item is DoubtClassItemViewType) {
            if (item.isActive)
                (holder as DoubtClassViewHolder3).bind(viewModel, item, liveClassActions)
            else
                (holder as DoubtClassViewHolder2).bind(viewModel, item)
        } else if (item is VideoLessonItemViewType) {
            if (item.isActive)
                (holder as ModuleViewHolder).bind(viewModel, item, liveClassActions)
            else
                (holder as VideoLessonViewHolder2).bind(viewModel, item)
        } else if (item is PracticeModuleItemViewType) {
            // Active practice modules cast to PracticeModuleViewHolder2, and inactive ones to
            // PracticeModuleDetailViewHolder. This pairing is the reverse of the Detail naming
            // used for tests, so follow the layout ids in onCreateViewHolder, not the names.
            if (item.isActive)
                (holder as PracticeModuleViewHolder2).bind(viewModel, item)
            else
                (holder as PracticeModuleDetailViewHolder).bind(viewModel, item)
        } else if (item is LessonItemViewType) {
            (holder as LessonItemViewHolder).bind(viewModel, item, viewModel)
        } else if (item is LessonsHeaderItem<*> || item is LessonsModel.Data || item is GenericModel<*>) {
            // Rows of the three lessons classes share this holder class. The cast holds only
            // because getItemViewType gives all three the same id.
            val holder1 = (holder as HorizontalListViewHolder)
            // Every bound lessons row is kept until it is recycled, so each receives
            // dispatchLesson updates.
            boundLessonHolders.add(holder1)
            // The second argument is true only for LessonsHeaderItem rows, and false for
            // LessonsModel.Data and GenericModel rows.
            holder1.bindItem(item, item is LessonsHeaderItem<*>, showDividers)
        } else if (item is SectionLabelName) {
            (holder as LiveViewAllViewHolder).bind(item)
        }
    }

    /**
     * Must return a holder for every id that getItemViewType can produce. Keys are compared top to
     * bottom with ==, and the first equal key wins, so if two keys share a value only the earlier
     * branch is ever used. A single inflater, built from the parent's context, is reused by every
     * branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
        when (viewType) {
            ProgramCardViewHolder.layoutId -> {
                // viewModel fills two parameters of create, and fragmentManager is handed on as
                // well.
                return ProgramCardViewHolder.create(view, parent, viewModel, viewModel, fragmentManager)
            }

            UniqueFeatureParentViewHolder.getViewType() -> {
                return UniqueFeatureParentViewHolder.create(view, parent, fragmentManager)
            }

            SuggestedCourseViewHolder.getLayoutId() -> {
                return SuggestedCourseViewHolder.create(view, parent, fragmentManager, fromScreen)
            }

            SuggestedProgramViewHolder.layoutId -> {
                return SuggestedProgramViewHolder.create(view, parent, fromScreen)
            }

            ViewAllCoursesViewHolder2.layoutId -> {
                return ViewAllCoursesViewHolder2.create(view, parent)
            }

            CourseCategoryViewHolder.getLayoutId() -> {
                return CourseCategoryViewHolder.create(view, parent)
            }

            SelectCategoryTitleViewHolder.LAYOUT_RES -> {
                return SelectCategoryTitleViewHolder.create(view, parent)
            }

            LiveSectionTitleViewHolder.getViewType() -> {
                return LiveSectionTitleViewHolder.create(view, parent)
            }

            SkillHeadingViewHolder.getLayoutRes() -> {
                return SkillHeadingViewHolder.create(view, parent)
            }

            ExploreSkillsCtaViewHolder.getLayoutRes() -> {
                return ExploreSkillsCtaViewHolder.create(view, parent)
            }

            ProfessionalSkillsParentViewHolder.getLayoutId() -> {
                return ProfessionalSkillsParentViewHolder.create(view, parent, fragmentManager, fromScreen)
            }

            UniqueFeatureHeadingViewHolder.getLayoutRes() -> {
                return UniqueFeatureHeadingViewHolder.create(view, parent)
            }

            PopularCoursesHolder.layoutId -> {
                return PopularCoursesHolder.create(view, parent, fromScreen)
            }

            DailyScheduleViewHolder.getLayoutId() -> {
                return DailyScheduleViewHolder.create(view, parent, fragmentManager, viewModel)
            }

            AldeRenViewHolder2.LAYOUT_RES -> {
                return AldeRenViewHolder2.create(view, parent, viewModel)
            }

            ClassNameHolder.layoutId -> {
                return ClassNameHolder.create(view, parent)
            }

            ViewMoreViewHolder.getLayoutId() -> {
                return ViewMoreViewHolder.create(view, parent, fragmentManager, viewModel)
            }

            DividerViewHolder.layoutId -> {
                return DividerViewHolder.create(view, parent)
            }

            EmptyStateHolder.layoutId -> {
                return EmptyStateHolder.create(view, parent, fragmentManager, viewModel)
            }

            // Module item holders are built from DataBinding inflations with attachToRoot set to
            // false, because RecyclerView attaches the view itself. The generic binding type given
            // to inflate must match the binding class generated for that layout.
            R.layout.purchased_course_item_notes -> {
                val binding = DataBindingUtil.inflate<AbstractPurchasedModuleBinding>(view, R.layout.purchased_course_item_notes, parent, false)
                return NotesViewHolder2(binding)
            }

            // Active and inactive variants of one item kind use different binding classes, so each
            // variant has its own holder class here.
            R.layout.purchased_course_item_quiz_active -> {
                val binding = DataBindingUtil.inflate<PurchasedModuleBaseBinding>(view, R.layout.purchased_course_item_quiz_active, parent, false)
                return QuizViewHolder(binding)
            }

            R.layout.purchased_course_item_quiz_inactive -> {
                val binding = DataBindingUtil.inflate<PurchasedBaseBinding>(view, R.layout.purchased_course_item_quiz_inactive, parent, false)
                return QuizItemViewHolder(binding)
            }

            R.layout.purchased_course_item_test_active -> {
                val binding = DataBindingUtil.inflate<PurchasedItemBaseBinding>(view, R.layout.purchased_course_item_test_active, parent, false)
                return TestItemDetailViewHolder(binding)
            }

            R.layout.purchased_course_item_test_inactive -> {
                val binding = DataBindingUtil.inflate<PurchasedSimpleItemBaseBinding>(view, R.layout.purchased_course_item_test_inactive, parent, false)
                return TestItemViewHolder(binding)
            }

            R.layout.purchased_course_item_live_course_active -> {
                val binding = DataBindingUtil.inflate<ModuleItemBaseBinding2>(view, R.layout.purchased_course_item_live_course_active, parent, false)
                return ModuleLiveClassViewHolder(binding)
            }

            R.layout.purchased_course_item_live_course_inactive -> {
                val binding = DataBindingUtil.inflate<PurchasedModuleBinding>(view, R.layout.purchased_course_item_live_course_inactive, parent, false)
                return LiveClassViewHolder3(binding)
            }

            R.layout.purchased_course_item_doubt_class_active -> {
                val binding = DataBindingUtil.inflate<DoubtClassItemBaseBinding>(view, R.layout.purchased_course_item_doubt_class_active, parent, false)
                return DoubtClassViewHolder3(binding)
            }

            R.layout.purchased_course_item_doubt_class_inactive -> {
                val binding = DataBindingUtil.inflate<PurchasedModuleItemBaseBinding>(view, R.layout.purchased_course_item_doubt_class_inactive, parent, false)
                return DoubtClassViewHolder2(binding)
            }

            R.layout.purchased_course_item_video_lesson_active -> {
                val binding = DataBindingUtil.inflate<ListenerModuleBaseBinding>(view, R.layout.purchased_course_item_video_lesson_active, parent, false)
                return ModuleViewHolder(binding)
            }

            R.layout.purchased_course_item_video_lesson_inactive -> {
                val binding = DataBindingUtil.inflate<VideoClassItemBaseBinding>(view, R.layout.purchased_course_item_video_lesson_inactive, parent, false)
                return VideoLessonViewHolder2(binding)
            }

            R.layout.purchased_course_item_practice_module_active -> {
                val binding = DataBindingUtil.inflate<AbstractPurchasedModuleListBinding>(view, R.layout.purchased_course_item_practice_module_active, parent, false)
                return PracticeModuleViewHolder2(binding)
            }

            R.layout.purchased_course_item_practice_module_inactive -> {
                val binding = DataBindingUtil.inflate<AbstractPurchasedModuleBinding2>(view, R.layout.purchased_course_item_practice_module_inactive, parent, false)
                return PracticeModuleDetailViewHolder(binding)
            }

            // Referral cards are created with the fixed text "select" instead of fromScreen.
            com.dornerio.tbapp.referral.R.layout.referral_card_layout -> {
                return ReferralCardViewHolder.create(view, parent, "select")
            }

            R.layout.purchased_course_lessons_item -> {
                val binding = DataBindingUtil.inflate<LessonItemBinding>(view, R.layout.purchased_course_lessons_item, parent, false)
                return LessonItemViewHolder(binding)
            }

            com.dornerio.tbapp.select.R.layout.tb_select_scholarship_test_parent -> {
                return ScholarshipTestListViewHolder.create(view, parent)
            }

            com.dornerio.tbapp.select.R.layout.tb_select_scholarship_test_heading -> {
                return ScholarshipTestHeadingViewHolder.create(view, parent)
            }

            HorizontalListViewHolder.layoutRes -> {
                // category is read now, at creation, so a later setCategory does not reach this
                // holder. The holder also receives the adapter's context and lifecycle, and gets
                // viewModel as its listener.
                return HorizontalListViewHolder.create(
                    context = context,
                    inflater = view,
                    parent = parent,
                    vmListener = viewModel,
                    group = category,
                    lifecycle = lifecycle
                )
            }

            // LiveViewAllViewHolder is one of the holders created with the adapter's context
            // rather than only the parent's.
            LiveViewAllViewHolder.getLayoutRes() -> {
                return LiveViewAllViewHolder.create(context, view, parent)
            }

            com.dornerio.tbapp.select.R.layout.select_emi_pending_item -> {
                return InstalmentViewHolder.create(view, parent, fromScreen)
            }

            com.dornerio.tbapp.select.R.layout.item_select_peltedor_layout -> {
                return PeltedorViewHolder.create(view, parent)
            }

            com.dornerio.tbapp.referral.R.layout.referral_coupon_expires -> {
                return ReferredUserViewHolder.create(view, parent)
            }

            LiveViewAllViewHolder.getLayoutRes() -> {
                return LiveViewAllViewHolder.create(context, view, parent)
            }

            SuperGroupLoopingViewHolder.layoutResId -> {
                // The looping holder gets the adapter's lifecycle at creation.
                return SuperGroupLoopingViewHolder.create(view, parent, lifecycle)
            }

            CustomGroupsViewHolder.getLayoutResId() -> {
                // CustomGroupsViewHolder and StudentReviewsViewHolder are created with both the
                // adapter's context and fromScreen.
                return CustomGroupsViewHolder.create(context, view, parent, fromScreen)
            }

            com.dornerio.tbapp.select.R.layout.top_recruiting_companies_layout -> {
                return TopRecruitersViewHolder.create(view, parent)
            }
            CourseFaqViewHolder.getLayoutId() -> {
                return CourseFaqViewHolder.create(view, parent)
            }
            TalvaRenOverviewTitleViewHolder.LAYOUT_RES -> {
                return TalvaRenOverviewTitleViewHolder.create(view, parent)
            }
            SkillBookNowViewHolder.getLayoutRes() -> {
                return SkillBookNowViewHolder.create(view, parent, fragmentManager)
            }
            SelectCategoryTitleViewHolder.LAYOUT_RES-> {
                val binding = DataBindingUtil.inflate<TitleBinding>(view, com.dornerio.tbapp.select.R.layout.tb_select_course_category_title, parent, false)
                return SelectCategoryTitleViewHolder(binding)
            }
            WhyCalveDexViewHolder.LAYOUT_RES -> {
                return WhyCalveDexViewHolder.create(view, parent)
            }
            SkillLandingTitleViewHolder.layoutRes -> {
                return SkillLandingTitleViewHolder.create(view, parent)
            }
            StudentReviewsViewHolder.layoutRes -> {
                return StudentReviewsViewHolder.create(context, view, parent, fromScreen)
            }

            SupportImageViewHolder.layoutId -> {
                // SupportImageViewHolder is the import alias for ImageSupportViewHolder. Any key
                // not matched above falls to the else branch below and gets a DividerViewHolder.
                return SupportImageViewHolder.create(view, parent)
            }
            else -> return DividerViewHolder.create(view, parent)
        }
    }
    /**
     * super.submitList starts ListAdapter's background diff, so the shown list updates later while
     * items is set at once. For a short time, items and getItem may therefore refer to different
     * lists. A null list clears the adapter and sets items to null.
     */
    override fun submitList(list: List<Any>?) {
        super.submitList(list)
        // The as cast keeps the caller's list object rather than copying it.
        items = list as MutableList<Any>?
    }
}
