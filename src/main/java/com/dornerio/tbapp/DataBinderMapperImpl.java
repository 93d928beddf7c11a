/*
 * Maps Android layout resource ids and view tags to the generated ViewDataBinding classes for this
 * module's 248 data-bound layouts. getDataBinder turns a resource id into a dense internal id (1
 * to 248) through INTERNAL_LAYOUT_ID_LOOKUP and requires the root view to carry a tag. It then
 * routes by id range to one of four createBindingGroup methods, which compare the tag with the
 * expected "layout/<name>_0" string, or its "layout-land" variant, and construct the matching
 * binding. getLayoutId runs the reverse path, from tag string to resource id, through
 * InnerLayoutIdLookup.sKeys, and collectDependencies lists 27 further mappers. Both tables are
 * filled once in static initializers and only read afterwards, so the constants, the two tables
 * and the switch cases must be changed together when a layout is added or removed.
 */
package com.dornerio.tbapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding5.PassTextBindingImpl;
import bindings.ActivityCourseResourceBinding;
import bindings.ActivityDiscussBinding;
import app.databinding5.DashboardBinding;
import app.databinding5.VelviRaBinding;
import app.databinding5.IHaveCouponItemBinding;
import bindings.AllCoursesCoursePassItemBinding;
import app.databinding5.AnnouncementBindingImpl;
import bindings.CardVideoHorizontalBinding;
import app.databinding5.ChangeLanguageItemBinding;
import app.databinding5.RatingIconsBinding;
import app.databinding5.PagerBindingImpl;
import app.databinding5.AnnouncementsBindingImpl;
import app.databinding5.ValneTroHeaderBinding;
import app.databinding5.SubjectwiseBindingImpl;
import app.databinding5.CourseItemBinding3;
import app.databinding5.CourseBuyBinding;
import app.databinding5.PracticeAnalysisBinding;
import app.databinding5.PracticeQuestionsBinding;
import bindings.CoursePracticeAnalysisQuestionsGridBinding;
import app.databinding5.YourAnswersBindingImpl;
import bindings.CoursePracticeDrawerQuestionItemBinding;
import app.databinding5.LanguageChooserBinding;
import app.databinding5.DividerLangBinding;
import app.databinding5.EnrolledClassItemBindingImpl;
import app.databinding5.FreeCoursePurchaseBindingImpl;
import bindings.CourseSubjectTagBinding;
import bindings.CoursesSubtitleItemBinding;
import app.databinding5.TitleBinding2;
import app.databinding5.ViewMoreBinding;
import app.databinding5.StudentsPicBinding;
import app.databinding5.MainTabsBindingImpl;
import bindings.DashboardDrawerBinding;
import app.databinding5.TargetCardBindingImpl2;
import bindings.DashboardItemYourTargetsBinding;
import app.databinding5.TargetCardBinding2;
import app.databinding5.DescriptionBinding;
import app.databinding5.UpdateBindingImpl;
import bindings.DialogLessonEntitiesSkippedForMasterclassBinding;
import bindings.DialogShareLiveTestBinding;
import bindings.DialogVideoRatingBinding;
import app.databinding5.CourseNameBinding;
import app.databinding5.ExamActivityBinding;
import app.databinding5.TestItemBindingImpl;
import app.databinding5.TestCardBinding;
import bindings.ExamFragmentBinding4;
import app.databinding5.PracticeChapterBindingImpl;
import app.databinding5.TestSeriesCardBinding;
import bindings.ExamItemTestSeries2Binding;
import app.databinding5.ExamFragmentBinding3;
import app.databinding5.PassBindingImpl;
import bindings.ExamPassVideoTestItemBinding;
import bindings.ExamPreparationActivityBinding;
import bindings.ExamQuickAccessBinding;
import app.databinding5.QuickAccessBinding;
import app.databinding5.ExamActivityFrameBinding;
import app.databinding5.TitleViewMoreBinding;
import app.databinding5.DalvoLorListBindingImpl;
import bindings.ExploreExamsFragmentBinding;
import app.databinding5.AboutCourseBindingImpl;
import bindings.FragmentAllVideoBinding;
import app.databinding5.FragmentCourseResourceBinding;
import app.databinding5.ResourceSectionBinding;
import app.databinding5.CourseSearchBindingImpl;
import bindings.FragmentCourseSearchSectionBinding;
import bindings.FragmentEnrollTestTargetsBinding;
import bindings.FragmentNewVaultBinding;
import app.databinding5.ScoreCardBinding;
import app.databinding5.FeedbackCardBinding;
import app.databinding5.ExamRecyclerBinding;
import app.databinding5.SelvoLiaDashboardBindingImpl;
import bindings.FragmentReattemptPracticeBinding;
import app.databinding5.SavedItemsBindingImpl;
import bindings.FragmentSavedVideoSubjectsBinding;
import app.databinding5.EmptyStateListBinding;
import app.databinding5.FreeCourseAmountBinding;
import app.databinding5.FeatureCardBindingImpl;
import bindings.GetTestbookPassBottomSheetBinding;
import bindings.IncludeBuyPassHatItemBinding;
import bindings.IncludeCoursePassCardBinding;
import app.databinding5.CouponBinding2;
import app.databinding5.GraphViewBinding;
import app.databinding5.BuyPassBinding;
import app.databinding5.TestPassOfferBindingImpl;
import bindings.IncludeTestPassIHaveACouponItemBinding;
import app.databinding5.ExamHeaderBindingImpl;
import bindings.ItemBuyTbPassWidgetBinding;
import app.databinding5.QuizItemBinding;
import app.databinding5.CourseItemBinding5;
import app.databinding5.InstructorBioBindingImpl;
import bindings.ItemCourseOverviewTitleSelfPacedBinding;
import bindings.ItemCourseProductPitchCardBinding;
import bindings.ItemCourseProductPitchLayoutBinding;
import app.databinding5.ItemTextBinding;
import app.databinding5.TalvaRenBinding;
import app.databinding5.FreeDemoCardBinding;
import app.databinding5.TestTitleBindingImpl;
import bindings.ItemEnrollTargertsBinding;
import app.databinding5.ThumbnailCardBindingImpl;
import bindings.ItemEnrolledExamsBinding;
import app.databinding5.EnrolledExamsBinding;
import app.databinding5.ExamCategoryBinding;
import app.databinding5.RecyclerBindingImpl;
import bindings.ItemExamsCoveredListBinding;
import bindings.ItemFilterCardBinding;
import bindings.ItemFilterGroupBinding;
import app.databinding5.TypeBinding;
import app.databinding5.InfoBadgeBinding;
import app.databinding5.SectionTitleBinding;
import app.databinding5.LivePanelBindingImpl;
import bindings.ItemLiveTestListLayoutBinding;
import app.databinding5.LivePanelBindingImpl2;
import bindings.ItemMockTestsWhatWillYouGetBinding;
import app.databinding5.MonthViewBinding;
import bindings.ItemNotificationBinding;
import app.databinding5.StudentCardBindingImpl;
import bindings.ItemPassCourseOverviewBinding;
import bindings.ItemPassCourseOverviewFeaturesBinding;
import bindings.ItemPassCourseOverviewSubjectsBinding;
import app.databinding5.PriceBinding;
import app.databinding5.PassPageBinding;
import app.databinding5.PdfNotesItemBinding;
import app.databinding5.FilterItemBindingImpl;
import bindings.ItemPrepReadExamScreenBinding;
import app.databinding5.ThumbnailItemBindingImpl;
import bindings.ItemReattemptCtaBinding;
import app.databinding5.ScoreCardBinding2;
import app.databinding5.RadioButtonBinding;
import app.databinding5.SectionTitleBindingImpl;
import bindings.ItemSelectDashboardAttemptedAndAccuracyBinding;
import bindings.ItemSelectDashboardClassProgressBinding;
import bindings.ItemSelectDashboardCourseNotStartedBinding;
import app.databinding5.DateDetailsBinding;
import app.databinding5.RankItemBinding;
import app.databinding5.LeaderboardBinding;
import app.databinding5.LearningNotStartedBindingImpl;
import bindings.ItemSelectDashboardStudyStatsRankScoreBinding;
import app.databinding5.PlainConstraintBinding;
import app.databinding5.AttachmentBinding;
import app.databinding5.StarRatingBinding;
import app.databinding5.SubheadingBindingImpl;
import bindings.ItemSuggestedExamBinding;
import bindings.ItemSuggestedPracticeCategoryHorizontalBinding;
import bindings.ItemTodayLiveClassesBinding;
import app.databinding5.TodayLiveClassesBinding;
import app.databinding5.IconCardBinding;
import app.databinding5.ListOnlyBinding;
import app.databinding5.UniqueFeatureBinding;
import bindings.ItemUniqueFeatureListLayoutBinding;
import app.databinding5.ParentVaultGridBinding;
import app.databinding5.ImageTextsBinding;
import app.databinding5.SearchTypeHeaderBinding;
import app.databinding5.DropDownBinding;
import app.databinding5.TargetCardBindingImpl;
import bindings.LayoutCourseResourceNoDataBinding;
import bindings.LayoutEmptyEnrolledTestsBinding;
import bindings.LayoutExamScreenEmptyViewBinding;
import app.databinding5.CalendarAlertBinding;
import app.databinding5.IconPathBinding;
import app.databinding5.SearchToolbarBinding2;
import app.databinding5.ZalteTiaBinding;
import bindings.LayoutSuperpitchFreelessonsBinding;
import app.databinding5.UnstableStreamLayoutBinding;
import app.databinding5.ExamFragmentBinding;
import app.databinding5.ExamFragmentBinding2;
import app.databinding5.BlogItemBinding;
import app.databinding5.DailyQuizSubjectBindingImpl;
import bindings.ListItemTestpassTestSeriesBinding;
import bindings.ListItemTitleHeaderBinding;
import app.databinding5.ViewPagerIndicatorBinding;
import app.databinding5.CourseCategoryBinding;
import app.databinding5.IconTitleLabelBinding;
import app.databinding5.TitleLayoutBinding;
import app.databinding5.ThemeSwitchBinding;
import bindings.NavDrawerQuicklinkBinding;
import app.databinding5.PassCenterHeadingBinding;
import app.databinding5.ComboHeadingBinding;
import app.databinding5.PassesHeadingBinding;
import app.databinding5.NoTermBinding;
import app.databinding5.ZalnoToBindingImpl;
import app.databinding5.TeacherProfileBinding;
import app.databinding5.SolutionOptionsBinding;
import bindings.PassSuperPitchItemBinding;
import app.databinding5.CouponItemBinding;
import app.databinding5.GroupPassItemBinding;
import app.databinding5.TestPassBinding;
import app.databinding5.HowItWorksBinding;
import bindings.PassesTitleBinding;
import app.databinding5.TestInclBinding;
import app.databinding5.WhatsIncludedBinding;
import app.databinding5.PdfNotesSheetBinding;
import app.databinding5.ExamCategoryBinding2;
import app.databinding5.SimpleTextBindingImpl;
import app.databinding5.PracticeDrawerBinding;
import app.databinding5.QuestionNumberBinding;
import app.databinding5.PremiumFeaturesBinding;
import app.databinding5.SaveChangesDialogBinding;
import app.databinding5.EditPercentBinding;
import app.databinding5.SelvoLiaSectionBinding;
import app.databinding5.AnnouncementBinding;
import bindings.PurchasedCourseItemAnnouncementHeaderBinding;
import app.databinding5.LearningPassBinding2;
import app.databinding5.ProgressCardBinding2;
import app.databinding5.SelvoLiaSectionBinding3;
import app.databinding5.PostNoteBinding;
import app.databinding5.NotesItemBindingImpl;
import app.databinding5.LiveClassBinding;
import app.databinding5.QuizFilterBinding;
import app.databinding5.QuestionCardBinding;
import app.databinding5.ScreenshotSavedBinding;
import app.databinding5.BlogPostBinding;
import app.databinding5.CourseItemBinding4;
import bindings.SearchTeacherItemBinding;
import app.databinding5.SearchTermBinding2;
import app.databinding5.VideoThumbnailBinding;
import app.databinding5.TestsTabBinding;
import app.databinding5.FilterSheetBinding;
import app.databinding5.ItemListBindingImpl;
import app.databinding5.BannerBinding;
import app.databinding5.CourseProgressBinding;
import app.databinding5.ShowMoreExamBinding;
import app.databinding5.PdfNotesBinding;
import app.databinding5.TitleSubtitleBinding2;
import app.databinding5.ExamScreenBinding;
import app.databinding5.TestPassCouponBinding2;
import bindings.TestPassHeaderItemBinding;
import app.databinding5.TestPassCardBinding;
import app.databinding5.TestPassNoticeBinding;
import app.databinding5.VideoCardBinding;
import app.databinding5.ScoreCardBinding3;
import app.databinding5.ToolbarBindingImpl;
import app.databinding5.SectionProgressBinding;
import app.databinding5.SearchBarBinding;
import app.databinding5.CourseInfoBinding;
import app.databinding5.ProfileStrengthBinding;
import app.databinding5.SearchResultBinding2;
import app.databinding5.AddNotesBinding;
import app.databinding5.DownloadCtaBinding;
import bindings.VideoNotesDownloadNotesItemBinding;
import app.databinding5.VideoPageNotesBinding;
import bindings.VideoNotesFragmentLandBinding;
import app.databinding5.NoteBinding;
import app.databinding5.ScreenshotItemBinding2;
import app.databinding5.ScreenshotItemBinding;
import app.databinding5.ExpiredCourseSelectBindingImpl;
import app.databinding5.ExpiredCourseSelectBindingImplCopy;
import app.databinding5.CourseCardBinding;
import app.databinding5.CourseItemBinding;

/**
 * Extends the library's DataBinderMapper and holds no instance fields, so every instance behaves
 * the same and shares the two static tables declared below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal ids run densely from 1 to 248 and never use 0, because SparseIntArray.get answers 0
     * for a key it lacks and getDataBinder reads that 0 as an unknown layout. Id 1 is in group 0
     * and stands for active_user_pass_layout, which createBindingGroup0 binds as
     * PassTextBindingImpl.
     */
    private static final int LAYOUT_ACTIVEUSERPASSLAYOUT = 1;

    /**
     * Id 2, group 0, for activity_course_resource; createBindingGroup0 builds an
     * ActivityCourseResourceBinding when the tag is "layout/activity_course_resource_0" and
     * rejects any other tag.
     */
    private static final int LAYOUT_ACTIVITYCOURSERESOURCE = 2;

    /**
     * Id 3, group 0, for activity_course_search; its case names
     * bindings.ActivityCourseSearchBinding by full package because that class is not among the
     * imports.
     */
    private static final int LAYOUT_ACTIVITYCOURSESEARCH = 3;

    /**
     * Id 4, group 0, for activity_discuss, bound as ActivityDiscussBinding when the tag matches
     * that layout's single "layout/" tag.
     */
    private static final int LAYOUT_ACTIVITYDISCUSS = 4;

    /**
     * Id 5, group 0, for activity_new_dashboard; the matching tag yields a DashboardBinding, any
     * other tag an IllegalArgumentException.
     */
    private static final int LAYOUT_ACTIVITYNEWDASHBOARD = 5;

    /**
     * Id 6, group 0, for activity_pdf_viewer, which createBindingGroup0 turns into a
     * VelviRaBinding.
     */
    private static final int LAYOUT_ACTIVITYPDFVIEWER = 6;

    /**
     * Id 7, group 0, registered for the activity_melvonix resource rather than a layout spelled
     * like this constant; the tag "layout/activity_melvonix_0" builds
     * app.databinding5.FrameContainerBinding, named by full package.
     */
    private static final int LAYOUT_ACTIVITYSAVEDVIDEOS = 7;

    /**
     * Id 8, group 0, for all_courses_coupon_item, bound as IHaveCouponItemBinding; the other
     * coupon layouts at ids 83, 87, 187 and 229 each use a different class.
     */
    private static final int LAYOUT_ALLCOURSESCOUPONITEM = 8;

    /**
     * Id 9, group 0, for all_courses_course_pass_item, bound as AllCoursesCoursePassItemBinding
     * from the bindings package.
     */
    private static final int LAYOUT_ALLCOURSESCOURSEPASSITEM = 9;

    /**
     * Id 10, group 0, for announcements_card_item; it builds AnnouncementBindingImpl, a different
     * class from the AnnouncementBinding used for id 203.
     */
    private static final int LAYOUT_ANNOUNCEMENTSCARDITEM = 10;

    /**
     * Id 11, group 0, for card_video_horizontal, bound as CardVideoHorizontalBinding from the
     * bindings package.
     */
    private static final int LAYOUT_CARDVIDEOHORIZONTAL = 11;

    /**
     * Id 12, group 0, for change_language_item, bound as ChangeLanguageItemBinding.
     */
    private static final int LAYOUT_CHANGELANGUAGEITEM = 12;

    /**
     * Id 13, group 0, for class_rating_item, which createBindingGroup0 turns into a
     * RatingIconsBinding.
     */
    private static final int LAYOUT_CLASSRATINGITEM = 13;

    /**
     * Id 14, group 0, for content_exam_new_fragment, bound as PagerBindingImpl; exam_new_fragment
     * itself is id 52 with its own class.
     */
    private static final int LAYOUT_CONTENTEXAMNEWFRAGMENT = 14;

    /**
     * Id 15, group 0, for course_announcements, bound as AnnouncementsBindingImpl, plural and
     * distinct from the class used by id 10.
     */
    private static final int LAYOUT_COURSEANNOUNCEMENTS = 15;

    /**
     * Id 16, group 0, for course_category_pass_header_item, bound as ValneTroHeaderBinding.
     */
    private static final int LAYOUT_COURSECATEGORYPASSHEADERITEM = 16;

    /**
     * Id 17, group 0, for course_dashboard_schedule_item, bound as SubjectwiseBindingImpl.
     */
    private static final int LAYOUT_COURSEDASHBOARDSCHEDULEITEM = 17;

    /**
     * Id 18, group 0, for course_item; it builds CourseItemBinding3, while CourseItemBinding5,
     * CourseItemBinding4 and CourseItemBinding belong to ids 91, 216 and 248, so these numbered
     * classes must not be swapped between cases.
     */
    private static final int LAYOUT_COURSEITEM = 18;

    /**
     * Id 19, group 0, for course_name_item, bound as CourseBuyBinding; download_course_item at id
     * 44 is the one that uses CourseNameBinding.
     */
    private static final int LAYOUT_COURSENAMEITEM = 19;

    /**
     * Id 20, group 0, for course_practice_analysis_item_header, bound as PracticeAnalysisBinding.
     */
    private static final int LAYOUT_COURSEPRACTICEANALYSISITEMHEADER = 20;

    /**
     * Id 21, group 0, for course_practice_analysis_item_question_stats, bound as
     * PracticeQuestionsBinding.
     */
    private static final int LAYOUT_COURSEPRACTICEANALYSISITEMQUESTIONSTATS = 21;

    /**
     * Id 22, group 0, for course_practice_analysis_item_questions_grid, bound as
     * CoursePracticeAnalysisQuestionsGridBinding from the bindings package.
     */
    private static final int LAYOUT_COURSEPRACTICEANALYSISITEMQUESTIONSGRID = 22;

    /**
     * Id 23, group 0, for course_practice_analysis_item_your_answers, bound as
     * YourAnswersBindingImpl.
     */
    private static final int LAYOUT_COURSEPRACTICEANALYSISITEMYOURANSWERS = 23;

    /**
     * Id 24, group 0, for course_practice_drawer_question_item, bound as
     * CoursePracticeDrawerQuestionItemBinding; the similar practice_revamp_drawer_question_item is
     * id 198.
     */
    private static final int LAYOUT_COURSEPRACTICEDRAWERQUESTIONITEM = 24;

    /**
     * Id 25, group 0, for course_practice_language_bottom_sheet, bound as LanguageChooserBinding.
     */
    private static final int LAYOUT_COURSEPRACTICELANGUAGEBOTTOMSHEET = 25;

    /**
     * Id 26, group 0, for course_practice_language_list, bound as DividerLangBinding.
     */
    private static final int LAYOUT_COURSEPRACTICELANGUAGELIST = 26;

    /**
     * Id 27, group 0, for course_progress_item, bound as EnrolledClassItemBindingImpl;
     * skill_courses_progress_item at id 224 uses CourseProgressBinding.
     */
    private static final int LAYOUT_COURSEPROGRESSITEM = 27;

    /**
     * Id 28, group 0, for course_screen_animation_fragment, bound as
     * FreeCoursePurchaseBindingImpl.
     */
    private static final int LAYOUT_COURSESCREENANIMATIONFRAGMENT = 28;

    /**
     * Id 29, group 0, for course_subject_tag, bound as CourseSubjectTagBinding from the bindings
     * package.
     */
    private static final int LAYOUT_COURSESUBJECTTAG = 29;

    /**
     * Id 30, group 0, for courses_subtitle_item, bound as CoursesSubtitleItemBinding.
     */
    private static final int LAYOUT_COURSESSUBTITLEITEM = 30;

    /**
     * Id 31, group 0, for courses_title_item, bound as TitleBinding2.
     */
    private static final int LAYOUT_COURSESTITLEITEM = 31;

    /**
     * Id 32, group 0, for courses_view_more_item, bound as ViewMoreBinding; item_view_more at id
     * 155 uses SearchTypeHeaderBinding instead.
     */
    private static final int LAYOUT_COURSESVIEWMOREITEM = 32;

    /**
     * Id 33, group 0, for custom_students_imgs_layout, bound as StudentsPicBinding.
     */
    private static final int LAYOUT_CUSTOMSTUDENTSIMGSLAYOUT = 33;

    /**
     * Id 34, group 0, for dashboard_content, bound as MainTabsBindingImpl.
     */
    private static final int LAYOUT_DASHBOARDCONTENT = 34;

    /**
     * Id 35, group 0, for dashboard_drawer, bound as DashboardDrawerBinding from the bindings
     * package.
     */
    private static final int LAYOUT_DASHBOARDDRAWER = 35;

    /**
     * Id 36, group 0, for dashboard_item_new_your_targets; it builds TargetCardBindingImpl2, not
     * the TargetCardBindingImpl of id 157 or the TargetCardBinding2 of id 38.
     */
    private static final int LAYOUT_DASHBOARDITEMNEWYOURTARGETS = 36;

    /**
     * Id 37, group 0, for dashboard_item_your_targets, bound as DashboardItemYourTargetsBinding.
     */
    private static final int LAYOUT_DASHBOARDITEMYOURTARGETS = 37;

    /**
     * Id 38, group 0, for dashboard_targets_item_target, bound as TargetCardBinding2.
     */
    private static final int LAYOUT_DASHBOARDTARGETSITEMTARGET = 38;

    /**
     * Id 39, group 0, for description_item, bound as DescriptionBinding.
     */
    private static final int LAYOUT_DESCRIPTIONITEM = 39;

    /**
     * Id 40, group 0, for dialog_inapp_update, bound as UpdateBindingImpl.
     */
    private static final int LAYOUT_DIALOGINAPPUPDATE = 40;

    /**
     * Id 41, group 0, for dialog_lesson_entities_skipped_for_masterclass, bound as
     * DialogLessonEntitiesSkippedForMasterclassBinding.
     */
    private static final int LAYOUT_DIALOGLESSONENTITIESSKIPPEDFORMASTERCLASS = 41;

    /**
     * Id 42, group 0, for dialog_share_live_test, bound as DialogShareLiveTestBinding.
     */
    private static final int LAYOUT_DIALOGSHARELIVETEST = 42;

    /**
     * Id 43, group 0, for dialog_video_rating, bound as DialogVideoRatingBinding.
     */
    private static final int LAYOUT_DIALOGVIDEORATING = 43;

    /**
     * Id 44, group 0, for download_course_item, bound as CourseNameBinding; course_name_item at id
     * 19 uses CourseBuyBinding instead.
     */
    private static final int LAYOUT_DOWNLOADCOURSEITEM = 44;

    /**
     * Id 45, group 0, for exam_activity, bound as ExamActivityBinding; exam_screen_activity at id
     * 58 uses ExamActivityFrameBinding.
     */
    private static final int LAYOUT_EXAMACTIVITY = 45;

    /**
     * Id 46, group 0, for exam_attempted_test_series, bound as TestItemBindingImpl.
     */
    private static final int LAYOUT_EXAMATTEMPTEDTESTSERIES = 46;

    /**
     * Id 47, group 0, for exam_attempted_test_series_2, bound as TestCardBinding; the "_2" belongs
     * to the layout name, so the tag reads "layout/exam_attempted_test_series_2_0".
     */
    private static final int LAYOUT_EXAMATTEMPTEDTESTSERIES2 = 47;

    /**
     * Id 48, group 0, for exam_fragment, bound as ExamFragmentBinding4; the unsuffixed, 2 and 3
     * versions of that class name serve ids 167, 168 and 52.
     */
    private static final int LAYOUT_EXAMFRAGMENT = 48;

    /**
     * Id 49, group 0, for exam_item_practice_chapter, bound as PracticeChapterBindingImpl.
     */
    private static final int LAYOUT_EXAMITEMPRACTICECHAPTER = 49;

    /**
     * Id 50 is the last id of group 0: getDataBinder compares against this constant, so ids 1 to
     * 50 go to createBindingGroup0, and changing its value moves that boundary, which the cases
     * must follow. Registered for exam_item_test_series and bound as TestSeriesCardBinding.
     */
    private static final int LAYOUT_EXAMITEMTESTSERIES = 50;

    /**
     * Id 51 opens group 1 (51 to 150); registered for exam_item_test_series_2 and bound as
     * ExamItemTestSeries2Binding.
     */
    private static final int LAYOUT_EXAMITEMTESTSERIES2 = 51;

    /**
     * Id 52, group 1, for exam_new_fragment, bound as ExamFragmentBinding3.
     */
    private static final int LAYOUT_EXAMNEWFRAGMENT = 52;

    /**
     * Id 53, group 1, for exam_pass_title_item, bound as PassBindingImpl.
     */
    private static final int LAYOUT_EXAMPASSTITLEITEM = 53;

    /**
     * Id 54, group 1, for exam_pass_video_test_item, bound as ExamPassVideoTestItemBinding.
     */
    private static final int LAYOUT_EXAMPASSVIDEOTESTITEM = 54;

    /**
     * Id 55, group 1, for exam_preparation_activity, bound as ExamPreparationActivityBinding.
     */
    private static final int LAYOUT_EXAMPREPARATIONACTIVITY = 55;

    /**
     * Id 56, group 1, registered for exam_quick_access despite this constant's name; the tag
     * "layout/exam_quick_access_0" yields an ExamQuickAccessBinding.
     */
    private static final int LAYOUT_TORNETIX = 56;

    /**
     * Id 57, group 1, for exam_quick_bar_access_item, bound as QuickAccessBinding.
     */
    private static final int LAYOUT_EXAMQUICKBARACCESSITEM = 57;

    /**
     * Id 58, group 1, for exam_screen_activity, bound as ExamActivityFrameBinding.
     */
    private static final int LAYOUT_EXAMSCREENACTIVITY = 58;

    /**
     * Id 59, group 1, for exam_video_category_item, bound as TitleViewMoreBinding.
     */
    private static final int LAYOUT_EXAMVIDEOCATEGORYITEM = 59;

    /**
     * Id 60, group 1, for exam_videos_list_fragment, bound as DalvoLorListBindingImpl.
     */
    private static final int LAYOUT_EXAMVIDEOSLISTFRAGMENT = 60;

    /**
     * Id 61, group 1, for explore_exams_fragment, bound as ExploreExamsFragmentBinding.
     */
    private static final int LAYOUT_EXPLOREEXAMSFRAGMENT = 61;

    /**
     * Id 62, group 1, for fragment_about_the_course, bound as AboutCourseBindingImpl.
     */
    private static final int LAYOUT_FRAGMENTABOUTTHECOURSE = 62;

    /**
     * Id 63, group 1, for fragment_all_video, bound as FragmentAllVideoBinding.
     */
    private static final int LAYOUT_FRAGMENTALLVIDEO = 63;

    /**
     * Id 64, group 1, for fragment_course_resource, bound as FragmentCourseResourceBinding, which
     * is imported from app.databinding5 rather than the bindings package.
     */
    private static final int LAYOUT_FRAGMENTCOURSERESOURCE = 64;

    /**
     * Id 65, group 1, for fragment_course_resource_common, bound as ResourceSectionBinding.
     */
    private static final int LAYOUT_FRAGMENTCOURSERESOURCECOMMON = 65;

    /**
     * Id 66, group 1, for fragment_course_search, bound as CourseSearchBindingImpl.
     */
    private static final int LAYOUT_FRAGMENTCOURSESEARCH = 66;

    /**
     * Id 67, group 1, for fragment_course_search_section, bound as
     * FragmentCourseSearchSectionBinding.
     */
    private static final int LAYOUT_FRAGMENTCOURSESEARCHSECTION = 67;

    /**
     * Id 68, group 1, for fragment_enroll_test_targets, bound as FragmentEnrollTestTargetsBinding.
     */
    private static final int LAYOUT_FRAGMENTENROLLTESTTARGETS = 68;

    /**
     * Id 69, group 1, for fragment_new_vault, bound as FragmentNewVaultBinding.
     */
    private static final int LAYOUT_FRAGMENTNEWVAULT = 69;

    /**
     * Id 70, group 1, for fragment_practice_attempt_dialog, bound as ScoreCardBinding;
     * ScoreCardBinding2 and ScoreCardBinding3 belong to ids 129 and 234.
     */
    private static final int LAYOUT_FRAGMENTPRACTICEATTEMPTDIALOG = 70;

    /**
     * Id 71, group 1, for fragment_practice_reattempt_dialog, bound as FeedbackCardBinding.
     */
    private static final int LAYOUT_FRAGMENTPRACTICEREATTEMPTDIALOG = 71;

    /**
     * Id 72, group 1, for fragment_preparation_exam, bound as ExamRecyclerBinding.
     */
    private static final int LAYOUT_FRAGMENTPREPARATIONEXAM = 72;

    /**
     * Id 73, group 1, for fragment_purchased_course_select_dashboard, bound as
     * SelvoLiaDashboardBindingImpl.
     */
    private static final int LAYOUT_FRAGMENTPURCHASEDCOURSESELECTDASHBOARD = 73;

    /**
     * Id 74, group 1, for fragment_reattempt_practice, bound as FragmentReattemptPracticeBinding.
     */
    private static final int LAYOUT_FRAGMENTREATTEMPTPRACTICE = 74;

    /**
     * Id 75, group 1, for fragment_saved_video_list, bound as SavedItemsBindingImpl.
     */
    private static final int LAYOUT_FRAGMENTSAVEDVIDEOLIST = 75;

    /**
     * Id 76, group 1, for fragment_saved_video_subjects, bound as
     * FragmentSavedVideoSubjectsBinding.
     */
    private static final int LAYOUT_FRAGMENTSAVEDVIDEOSUBJECTS = 76;

    /**
     * Id 77, group 1, for fragment_video_select_from_study_tab, bound as EmptyStateListBinding.
     */
    private static final int LAYOUT_FRAGMENTVIDEOSELECTFROMSTUDYTAB = 77;

    /**
     * Id 78, group 1, for free_course_content_item, bound as FreeCourseAmountBinding.
     */
    private static final int LAYOUT_FREECOURSECONTENTITEM = 78;

    /**
     * Id 79, group 1, for free_course_feature_item, bound as FeatureCardBindingImpl.
     */
    private static final int LAYOUT_FREECOURSEFEATUREITEM = 79;

    /**
     * Id 80, group 1, for get_testbook_pass_bottom_sheet, bound as
     * GetTestbookPassBottomSheetBinding.
     */
    private static final int LAYOUT_GETTESTBOOKPASSBOTTOMSHEET = 80;

    /**
     * Id 81, group 1, for include_buy_pass_hat_item, bound as IncludeBuyPassHatItemBinding.
     */
    private static final int LAYOUT_INCLUDEBUYPASSHATITEM = 81;

    /**
     * Id 82, group 1, for include_course_pass_card, bound as IncludeCoursePassCardBinding.
     */
    private static final int LAYOUT_INCLUDECOURSEPASSCARD = 82;

    /**
     * Id 83, group 1, for include_i_have_a_coupon_item, bound as CouponBinding2;
     * all_courses_coupon_item (id 8) and passes_coupon_item (id 187) use other classes.
     */
    private static final int LAYOUT_INCLUDEICOUPONITEM = 83;

    /**
     * Id 84, group 1, for include_item_select_dashboard_graph_view, bound as GraphViewBinding.
     */
    private static final int LAYOUT_INCLUDEITEMSELECTDASHBOARDGRAPHVIEW = 84;

    /**
     * Id 85, group 1, for include_pass_buy_layout, bound as BuyPassBinding.
     */
    private static final int LAYOUT_INCLUDEPASSBUYLAYOUT = 85;

    /**
     * Id 86, group 1, for include_test_pass_card, bound as TestPassOfferBindingImpl.
     */
    private static final int LAYOUT_INCLUDETESTPASSCARD = 86;

    /**
     * Id 87, group 1, for include_test_pass_i_have_a_coupon_item, bound as
     * IncludeTestPassIHaveACouponItemBinding.
     */
    private static final int LAYOUT_INCLUDETESTPASSICOUPONITEM = 87;

    /**
     * Id 88, group 1, for include_toolbar__new_exam, whose resource name has a double underscore
     * that its tag string repeats; bound as ExamHeaderBindingImpl.
     */
    private static final int LAYOUT_INCLUDETOOLBARNEWEXAM = 88;

    /**
     * Id 89, group 1, for item_buy_tb_pass_widget, bound as ItemBuyTbPassWidgetBinding.
     */
    private static final int LAYOUT_ITEMBUYTBPASSWIDGET = 89;

    /**
     * Id 90, group 1, for item_continue_where_left, bound as QuizItemBinding.
     */
    private static final int LAYOUT_ITEMCONTINUEWHERELEFT = 90;

    /**
     * Id 91, group 1, for item_course_exam_list, bound as CourseItemBinding5.
     */
    private static final int LAYOUT_ITEMCOURSEEXAMLIST = 91;

    /**
     * Id 92, group 1, for item_course_instructor, bound as InstructorBioBindingImpl.
     */
    private static final int LAYOUT_ITEMCOURSEINSTRUCTOR = 92;

    /**
     * Id 93, group 1, for item_course_overview_title_self_paced, bound as
     * ItemCourseOverviewTitleSelfPacedBinding.
     */
    private static final int LAYOUT_ITEMCOURSEOVERVIEWTITLESELFPACED = 93;

    /**
     * Id 94, group 1, for item_course_product_pitch_card, bound as
     * ItemCourseProductPitchCardBinding.
     */
    private static final int LAYOUT_ITEMCOURSEPRODUCTPITCHCARD = 94;

    /**
     * Id 95, group 1, for item_course_product_pitch_layout, bound as
     * ItemCourseProductPitchLayoutBinding.
     */
    private static final int LAYOUT_ITEMCOURSEPRODUCTPITCHLAYOUT = 95;

    /**
     * Id 96, group 1, for item_course_what_will_you_get, with singular "course", bound as
     * ItemTextBinding.
     */
    private static final int LAYOUT_ITEMCOURSEWHATWILLYOUGET = 96;

    /**
     * Id 97, group 1, for item_courses_what_will_you_get, with plural "courses", bound as
     * TalvaRenBinding; the two names differ by one letter, so their tag strings must be copied
     * exactly.
     */
    private static final int LAYOUT_ITEMCOURSESWHATWILLYOUGET = 97;

    /**
     * Id 98, group 1, for item_dashboard_popular_course, bound as FreeDemoCardBinding.
     */
    private static final int LAYOUT_ITEMDASHBOARDPOPULARCOURSE = 98;

    /**
     * Id 99, group 1, for item_enroll_new_test_series_title, bound as TestTitleBindingImpl.
     */
    private static final int LAYOUT_ITEMENROLLNEWTESTSERIESTITLE = 99;

    /**
     * Id 100, group 1, for item_enroll_targerts, spelled that way in the resource, constant, tag
     * and class alike; bound as ItemEnrollTargertsBinding.
     */
    private static final int LAYOUT_ITEMENROLLTARGERTS = 100;

    /**
     * Id 101, group 1, for item_enrolled_courses_exam_screen, bound as ThumbnailCardBindingImpl.
     */
    private static final int LAYOUT_ITEMENROLLEDCOURSESEXAMSCREEN = 101;

    /**
     * Id 102, group 1, for item_enrolled_exams, bound as ItemEnrolledExamsBinding.
     */
    private static final int LAYOUT_ITEMENROLLEDEXAMS = 102;

    /**
     * Id 103, group 1, for item_enrolled_exams_title, bound as EnrolledExamsBinding.
     */
    private static final int LAYOUT_ITEMENROLLEDEXAMSTITLE = 103;

    /**
     * Id 104, group 1, for item_exam_category, bound as ExamCategoryBinding; practice_item at id
     * 195 uses ExamCategoryBinding2.
     */
    private static final int LAYOUT_ITEMEXAMCATEGORY = 104;

    /**
     * Id 105, group 1, for item_exams_category_rv, bound as RecyclerBindingImpl.
     */
    private static final int LAYOUT_ITEMEXAMSCATEGORYRV = 105;

    /**
     * Id 106, group 1, for item_exams_covered_list, bound as ItemExamsCoveredListBinding.
     */
    private static final int LAYOUT_ITEMEXAMSCOVEREDLIST = 106;

    /**
     * Id 107, group 1, for item_filter_card, bound as ItemFilterCardBinding.
     */
    private static final int LAYOUT_ITEMFILTERCARD = 107;

    /**
     * Id 108, group 1, for item_filter_group, bound as ItemFilterGroupBinding.
     */
    private static final int LAYOUT_ITEMFILTERGROUP = 108;

    /**
     * Id 109, group 1, for item_filter_title, bound as TypeBinding.
     */
    private static final int LAYOUT_ITEMFILTERTITLE = 109;

    /**
     * Id 110, group 1, for item_grid_header_exam_screen, bound as InfoBadgeBinding.
     */
    private static final int LAYOUT_ITEMGRIDHEADEREXAMSCREEN = 110;

    /**
     * Id 111, group 1, for item_img_title_view_all, bound as SectionTitleBinding;
     * item_section_title at id 131 uses SectionTitleBindingImpl.
     */
    private static final int LAYOUT_ITEMIMGTITLEVIEWALL = 111;

    /**
     * Id 112, group 1, for item_live_test_card, bound as LivePanelBindingImpl.
     */
    private static final int LAYOUT_ITEMLIVETESTCARD = 112;

    /**
     * Id 113, group 1, for item_live_test_list_layout, bound as ItemLiveTestListLayoutBinding.
     */
    private static final int LAYOUT_ITEMLIVETESTLISTLAYOUT = 113;

    /**
     * Id 114, group 1, for item_live_test_section_heading, bound as LivePanelBindingImpl2.
     */
    private static final int LAYOUT_ITEMLIVETESTSECTIONHEADING = 114;

    /**
     * Id 115, group 1, for item_mock_tests_what_will_you_get, bound as
     * ItemMockTestsWhatWillYouGetBinding.
     */
    private static final int LAYOUT_ITEMMOCKTESTSWHATWILLYOUGET = 115;

    /**
     * Id 116, group 1, for item_month_view, bound as MonthViewBinding.
     */
    private static final int LAYOUT_ITEMMONTHVIEW = 116;

    /**
     * Id 117, group 1, for item_notification, bound as ItemNotificationBinding.
     */
    private static final int LAYOUT_ITEMNOTIFICATION = 117;

    /**
     * Id 118, group 1, for item_our_happy_students, bound as StudentCardBindingImpl.
     */
    private static final int LAYOUT_ITEMOURHAPPYSTUDENTS = 118;

    /**
     * Id 119, group 1, for item_pass_course_overview, bound as ItemPassCourseOverviewBinding.
     */
    private static final int LAYOUT_ITEMPASSCOURSEOVERVIEW = 119;

    /**
     * Id 120, group 1, for item_pass_course_overview_features, bound as
     * ItemPassCourseOverviewFeaturesBinding.
     */
    private static final int LAYOUT_ITEMPASSCOURSEOVERVIEWFEATURES = 120;

    /**
     * Id 121, group 1, for item_pass_course_overview_subjects, bound as
     * ItemPassCourseOverviewSubjectsBinding.
     */
    private static final int LAYOUT_ITEMPASSCOURSEOVERVIEWSUBJECTS = 121;

    /**
     * Id 122, group 1, for item_pass_only, bound as PriceBinding.
     */
    private static final int LAYOUT_ITEMPASSONLY = 122;

    /**
     * Id 123, group 1, for item_pass_page_heading, bound as PassPageBinding.
     */
    private static final int LAYOUT_ITEMPASSPAGEHEADING = 123;

    /**
     * Id 124, group 1, for item_pdf_notes_download, bound as PdfNotesItemBinding.
     */
    private static final int LAYOUT_ITEMPDFNOTESDOWNLOAD = 124;

    /**
     * Id 125, group 1, for item_practice_drawer_filter, bound as FilterItemBindingImpl.
     */
    private static final int LAYOUT_ITEMPRACTICEDRAWERFILTER = 125;

    /**
     * Id 126, group 1, for item_prep_read_exam_screen, bound as ItemPrepReadExamScreenBinding.
     */
    private static final int LAYOUT_ITEMPREPREADEXAMSCREEN = 126;

    /**
     * Id 127, group 1, for item_prep_strategy_exam_screen, bound as ThumbnailItemBindingImpl.
     */
    private static final int LAYOUT_ITEMPREPSTRATEGYEXAMSCREEN = 127;

    /**
     * Id 128, group 1, for item_reattempt_cta, bound as ItemReattemptCtaBinding.
     */
    private static final int LAYOUT_ITEMREATTEMPTCTA = 128;

    /**
     * Id 129, group 1, for item_reattempt_score_card, bound as ScoreCardBinding2.
     */
    private static final int LAYOUT_ITEMREATTEMPTSCORECARD = 129;

    /**
     * Id 130, group 1, for item_report_video_item, bound as RadioButtonBinding.
     */
    private static final int LAYOUT_ITEMREPORTVIDEOITEM = 130;

    /**
     * Id 131, group 1, for item_section_title, bound as SectionTitleBindingImpl.
     */
    private static final int LAYOUT_ITEMSECTIONTITLE = 131;

    /**
     * Id 132, group 1, for item_select_dashboard_attempted_and_accuracy, bound as
     * ItemSelectDashboardAttemptedAndAccuracyBinding.
     */
    private static final int LAYOUT_ITEMSELECTDASHBOARDATTEMPTEDANDACCURACY = 132;

    /**
     * Id 133, group 1, for item_select_dashboard_class_progress, bound as
     * ItemSelectDashboardClassProgressBinding.
     */
    private static final int LAYOUT_ITEMSELECTDASHBOARDCLASSPROGRESS = 133;

    /**
     * Id 134, group 1, for item_select_dashboard_course_not_started, bound as
     * ItemSelectDashboardCourseNotStartedBinding.
     */
    private static final int LAYOUT_ITEMSELECTDASHBOARDCOURSENOTSTARTED = 134;

    /**
     * Id 135, group 1, for item_select_dashboard_graph_item, bound as DateDetailsBinding.
     */
    private static final int LAYOUT_ITEMSELECTDASHBOARDGRAPHITEM = 135;

    /**
     * Id 136, group 1, for item_select_dashboard_leaderboard_layout, bound as RankItemBinding.
     */
    private static final int LAYOUT_ITEMSELECTDASHBOARDLEADERBOARDLAYOUT = 136;

    /**
     * Id 137, group 1, for item_select_dashboard_leaderboard_rv, bound as LeaderboardBinding.
     */
    private static final int LAYOUT_ITEMSELECTDASHBOARDLEADERBOARDRV = 137;

    /**
     * Id 138, group 1, for item_select_dashboard_learning_not_started, bound as
     * LearningNotStartedBindingImpl.
     */
    private static final int LAYOUT_ITEMSELECTDASHBOARDLEARNINGNOTSTARTED = 138;

    /**
     * Id 139, group 1, for item_select_dashboard_study_stats_rank_score, bound as
     * ItemSelectDashboardStudyStatsRankScoreBinding.
     */
    private static final int LAYOUT_ITEMSELECTDASHBOARDSTUDYSTATSRANKSCORE = 139;

    /**
     * Id 140, group 1, for item_skill_academy_image_with_bg, bound as PlainConstraintBinding.
     */
    private static final int LAYOUT_ITEMSKILLACADEMYIMAGEWITHBG = 140;

    /**
     * Id 141, group 1, for item_study_notes_external_module, bound as AttachmentBinding.
     */
    private static final int LAYOUT_ITEMSTUDYNOTESEXTERNALMODULE = 141;

    /**
     * Id 142, group 1, for item_study_notes_module_pdf_download; its case names
     * app.databinding5.ImageTextPairBinding by full package since that class has no import.
     */
    private static final int LAYOUT_ITEMSTUDYNOTESMODULEPDFDOWNLOAD = 142;

    /**
     * Id 143, group 1, for item_study_notes_rating, bound as StarRatingBinding.
     */
    private static final int LAYOUT_ITEMSTUDYNOTESRATING = 143;

    /**
     * Id 144, group 1, for item_subheading_layout, bound as SubheadingBindingImpl.
     */
    private static final int LAYOUT_ITEMSUBHEADINGLAYOUT = 144;

    /**
     * Id 145, group 1, for item_suggested_exam, bound as ItemSuggestedExamBinding.
     */
    private static final int LAYOUT_ITEMSUGGESTEDEXAM = 145;

    /**
     * Id 146, group 1, for item_suggested_practice_category_horizontal, bound as
     * ItemSuggestedPracticeCategoryHorizontalBinding.
     */
    private static final int LAYOUT_ITEMSUGGESTEDPRACTICECATEGORYHORIZONTAL = 146;

    /**
     * Id 147, group 1, for item_today_live_classes, bound as ItemTodayLiveClassesBinding.
     */
    private static final int LAYOUT_ITEMTODAYLIVECLASSES = 147;

    /**
     * Id 148, group 1, for item_today_live_classes_rv, bound as TodayLiveClassesBinding.
     */
    private static final int LAYOUT_ITEMTODAYLIVECLASSESRV = 148;

    /**
     * Id 149, group 1, for item_trending_exams, bound as IconCardBinding.
     */
    private static final int LAYOUT_ITEMTRENDINGEXAMS = 149;

    /**
     * Id 150 is the last id of group 1: getDataBinder sends 51 through 150 to createBindingGroup1
     * by comparing with this constant. Registered for item_trending_exams_rv and bound as
     * ListOnlyBinding.
     */
    private static final int LAYOUT_ITEMTRENDINGEXAMSRV = 150;

    /**
     * Id 151 opens group 2 (151 to 200); registered for item_unique_feature and bound as
     * UniqueFeatureBinding.
     */
    private static final int LAYOUT_ITEMUNIQUEFEATURE = 151;

    /**
     * Id 152, group 2, for item_unique_feature_list_layout, bound as
     * ItemUniqueFeatureListLayoutBinding.
     */
    private static final int LAYOUT_ITEMUNIQUEFEATURELISTLAYOUT = 152;

    /**
     * Id 153, group 2, for item_vault_grid_parent, bound as ParentVaultGridBinding.
     */
    private static final int LAYOUT_ITEMVAULTGRIDPARENT = 153;

    /**
     * Id 154, group 2, for item_vault_item_child, bound as ImageTextsBinding.
     */
    private static final int LAYOUT_ITEMVAULTITEMCHILD = 154;

    /**
     * Id 155, group 2, for item_view_more, bound as SearchTypeHeaderBinding;
     * courses_view_more_item at id 32 is the one using ViewMoreBinding.
     */
    private static final int LAYOUT_ITEMVIEWMORE = 155;

    /**
     * Id 156, group 2, for item_whats_include_sub_content, bound as DropDownBinding.
     */
    private static final int LAYOUT_ITEMWHATSINCLUDESUBCONTENT = 156;

    /**
     * Id 157, group 2, for item_your_targets_full_width, bound as TargetCardBindingImpl.
     */
    private static final int LAYOUT_ITEMYOURTARGETSFULLWIDTH = 157;

    /**
     * Id 158, group 2, for layout_course_resource_no_data, bound as
     * LayoutCourseResourceNoDataBinding.
     */
    private static final int LAYOUT_LAYOUTCOURSERESOURCENODATA = 158;

    /**
     * Id 159, group 2, for layout_empty_enrolled_tests, bound as LayoutEmptyEnrolledTestsBinding.
     */
    private static final int LAYOUT_LAYOUTEMPTYENROLLEDTESTS = 159;

    /**
     * Id 160, group 2, for layout_exam_screen_empty_view, bound as
     * LayoutExamScreenEmptyViewBinding.
     */
    private static final int LAYOUT_LAYOUTEXAMSCREENEMPTYVIEW = 160;

    /**
     * Id 161, group 2, for layout_header_new_exam_fragment, bound as CalendarAlertBinding.
     */
    private static final int LAYOUT_LAYOUTHEADERNEWEXAMFRAGMENT = 161;

    /**
     * Id 162, group 2, for layout_mock_test_what_will_you_get_content, bound as IconPathBinding.
     */
    private static final int LAYOUT_LAYOUTMOCKTESTWHATWILLYOUGETCONTENT = 162;

    /**
     * Id 163, group 2, for layout_search_toolbar, bound as SearchToolbarBinding2.
     */
    private static final int LAYOUT_LAYOUTSEARCHTOOLBAR = 163;

    /**
     * Id 164, group 2, for layout_superpitch_faculty, bound as ZalteTiaBinding.
     */
    private static final int LAYOUT_LAYOUTSUPERPITCHFACULTY = 164;

    /**
     * Id 165, group 2, registered for the layout_superpitch_beldarix resource; its tag uses that
     * resource name while the class built is LayoutSuperpitchFreelessonsBinding.
     */
    private static final int LAYOUT_LAYOUTSUPERPITCHFREELESSONS = 165;

    /**
     * Id 166, group 2, for layout_unstable_connection_stream_break, bound as
     * UnstableStreamLayoutBinding.
     */
    private static final int LAYOUT_LAYOUTUNSTABLECONNECTIONSTREAMBREAK = 166;

    /**
     * Id 167, group 2, for learn_fragment, bound as the unsuffixed ExamFragmentBinding.
     */
    private static final int LAYOUT_LEARNFRAGMENT = 167;

    /**
     * Id 168, group 2, for learn_super_fragment, bound as ExamFragmentBinding2.
     */
    private static final int LAYOUT_LEARNSUPERFRAGMENT = 168;

    /**
     * Id 169, group 2, for list_item_blog, bound as BlogItemBinding; search_blog_item at id 215
     * uses BlogPostBinding.
     */
    private static final int LAYOUT_LISTITEMBLOG = 169;

    /**
     * Id 170, group 2, for list_item_daily_quiz_subject, bound as DailyQuizSubjectBindingImpl.
     */
    private static final int LAYOUT_LISTITEMDAILYQUIZSUBJECT = 170;

    /**
     * Id 171, group 2, for list_item_testpass_test_series, bound as
     * ListItemTestpassTestSeriesBinding.
     */
    private static final int LAYOUT_LISTITEMTESTPASSTESTSERIES = 171;

    /**
     * Id 172, group 2, for list_item_title_header, bound as ListItemTitleHeaderBinding.
     */
    private static final int LAYOUT_LISTITEMTITLEHEADER = 172;

    /**
     * Id 173, group 2, for looping_banner_item, bound as ViewPagerIndicatorBinding.
     */
    private static final int LAYOUT_LOOPINGBANNERITEM = 173;

    /**
     * Id 174, group 2, for my_courses_item_category, bound as CourseCategoryBinding.
     */
    private static final int LAYOUT_MYCOURSESITEMCATEGORY = 174;

    /**
     * Id 175, group 2, for nav_drawer_item_layout, bound as IconTitleLabelBinding.
     */
    private static final int LAYOUT_NAVDRAWERITEMLAYOUT = 175;

    /**
     * Id 176, group 2, for nav_drawer_item_quicklink, bound as TitleLayoutBinding;
     * nav_drawer_quicklink, without "item", is id 178 with its own class.
     */
    private static final int LAYOUT_NAVDRAWERITEMQUICKLINK = 176;

    /**
     * Id 177, group 2, for nav_drawer_item_theme, bound as ThemeSwitchBinding.
     */
    private static final int LAYOUT_NAVDRAWERITEMTHEME = 177;

    /**
     * Id 178, group 2, for nav_drawer_quicklink, bound as NavDrawerQuicklinkBinding.
     */
    private static final int LAYOUT_NAVDRAWERQUICKLINK = 178;

    /**
     * Id 179, group 2, for new_testbbook_pass_center_heading_layout, whose double "b" appears in
     * the resource, the tag and this constant; bound as PassCenterHeadingBinding.
     */
    private static final int LAYOUT_NEWTESTBBOOKPASSCENTERHEADINGLAYOUT = 179;

    /**
     * Id 180, group 2, for new_testbook_pass_heading_combo, bound as ComboHeadingBinding.
     */
    private static final int LAYOUT_NEWTESTBOOKPASSHEADINGCOMBO = 180;

    /**
     * Id 181, group 2, for new_testbook_pass_heading_layout, bound as PassesHeadingBinding.
     */
    private static final int LAYOUT_NEWTESTBOOKPASSHEADINGLAYOUT = 181;

    /**
     * Id 182, group 2, for no_search_terms_layout, bound as NoTermBinding.
     */
    private static final int LAYOUT_NOSEARCHTERMSLAYOUT = 182;

    /**
     * Id 183, group 2, for our_happy_faces_list_layout, bound as ZalnoToBindingImpl.
     */
    private static final int LAYOUT_OURHAPPYFACESLISTLAYOUT = 183;

    /**
     * Id 184, group 2, for overview_profile, bound as TeacherProfileBinding.
     */
    private static final int LAYOUT_OVERVIEWPROFILE = 184;

    /**
     * Id 185, group 2, for pass_advance_experience_with, bound as SolutionOptionsBinding.
     */
    private static final int LAYOUT_PASSADVANCEEXPERIENCEWITH = 185;

    /**
     * Id 186, group 2, for pass_super_pitch_item, bound as PassSuperPitchItemBinding.
     */
    private static final int LAYOUT_PASSSUPERPITCHITEM = 186;

    /**
     * Id 187, group 2, for passes_coupon_item, bound as CouponItemBinding.
     */
    private static final int LAYOUT_PASSESCOUPONITEM = 187;

    /**
     * Id 188, group 2, for passes_group_pass_item, bound as GroupPassItemBinding.
     */
    private static final int LAYOUT_PASSESGROUPPASSITEM = 188;

    /**
     * Id 189, group 2, for passes_heading, bound as TestPassBinding.
     */
    private static final int LAYOUT_PASSESHEADING = 189;

    /**
     * Id 190, group 2, for passes_how_it_works_items, bound as HowItWorksBinding.
     */
    private static final int LAYOUT_PASSESHOWITWORKSITEMS = 190;

    /**
     * Id 191, group 2, for passes_title, bound as PassesTitleBinding.
     */
    private static final int LAYOUT_PASSESTITLE = 191;

    /**
     * Id 192, group 2, for passes_whats_included_test_pass, bound as TestInclBinding.
     */
    private static final int LAYOUT_PASSESWHATSINCLUDEDTESTPASS = 192;

    /**
     * Id 193, group 2, for passes_whats_included_title_item, bound as WhatsIncludedBinding.
     */
    private static final int LAYOUT_PASSESWHATSINCLUDEDTITLEITEM = 193;

    /**
     * Id 194, group 2, for pdf_notes_dialog_fragment, bound as PdfNotesSheetBinding.
     */
    private static final int LAYOUT_PDFNOTESDIALOGFRAGMENT = 194;

    /**
     * Id 195, group 2, for practice_item, bound as ExamCategoryBinding2.
     */
    private static final int LAYOUT_PRACTICEITEM = 195;

    /**
     * Id 196, group 2, for practice_item_header, bound as SimpleTextBindingImpl.
     */
    private static final int LAYOUT_PRACTICEITEMHEADER = 196;

    /**
     * Id 197, group 2, for practice_revamp_drawer_fragment, bound as PracticeDrawerBinding.
     */
    private static final int LAYOUT_PRACTICEREVAMPDRAWERFRAGMENT = 197;

    /**
     * Id 198, group 2, for practice_revamp_drawer_question_item, bound as QuestionNumberBinding.
     */
    private static final int LAYOUT_PRACTICEREVAMPDRAWERQUESTIONITEM = 198;

    /**
     * Id 199, group 2, for premium_feature_free_course, bound as PremiumFeaturesBinding.
     */
    private static final int LAYOUT_PREMIUMFEATUREFREECOURSE = 199;

    /**
     * Id 200 is the last id of group 2, the bound getDataBinder tests before falling to group 3;
     * registered for profile_card_with_buttons and bound as SaveChangesDialogBinding.
     */
    private static final int LAYOUT_PROFILECARDWITHBUTTONS = 200;

    /**
     * Id 201 opens group 3 (201 to 248); registered for profile_card_with_edit_text and bound as
     * EditPercentBinding.
     */
    private static final int LAYOUT_PROFILECARDWITHEDITTEXT = 201;

    /**
     * Id 202, group 3, for purchased_course_active_item, bound as SelvoLiaSectionBinding.
     */
    private static final int LAYOUT_PURCHASEDCOURSEACTIVEITEM = 202;

    /**
     * Id 203, group 3, for purchased_course_item_announcement, bound as AnnouncementBinding.
     */
    private static final int LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENT = 203;

    /**
     * Id 204, group 3, for purchased_course_item_announcement_header, bound as
     * PurchasedCourseItemAnnouncementHeaderBinding.
     */
    private static final int LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENTHEADER = 204;

    /**
     * Id 205, group 3, for purchased_course_item_learning_pass, bound as LearningPassBinding2.
     */
    private static final int LAYOUT_PURCHASEDCOURSEITEMLEARNINGPASS = 205;

    /**
     * Id 206, group 3, for purchased_course_new_recyclerview_item, bound as ProgressCardBinding2.
     */
    private static final int LAYOUT_PURCHASEDCOURSENEWRECYCLERVIEWITEM = 206;

    /**
     * Id 207, group 3, for purchased_course_schedule_active_item, bound as
     * SelvoLiaSectionBinding3, not the SelvoLiaSectionBinding of id 202.
     */
    private static final int LAYOUT_PURCHASEDCOURSESCHEDULEACTIVEITEM = 207;

    /**
     * Id 208, group 3, for purchased_course_schedule_postnote_item, bound as PostNoteBinding.
     */
    private static final int LAYOUT_PURCHASEDCOURSESCHEDULEPOSTNOTEITEM = 208;

    /**
     * Id 209, group 3, for purchased_course_super_title_item, bound as NotesItemBindingImpl.
     */
    private static final int LAYOUT_PURCHASEDCOURSESUPERTITLEITEM = 209;

    /**
     * Id 210, group 3, for purchased_courses_title_item, bound as LiveClassBinding.
     */
    private static final int LAYOUT_PURCHASEDCOURSESTITLEITEM = 210;

    /**
     * Id 211, group 3, for quizzes_all_quizzes_item, bound as QuizFilterBinding.
     */
    private static final int LAYOUT_QUIZZESALLQUIZZESITEM = 211;

    /**
     * Id 212, group 3, for reattempt_question_item, bound as QuestionCardBinding.
     */
    private static final int LAYOUT_REATTEMPTQUESTIONITEM = 212;

    /**
     * Id 213, group 3, for saved_item_search_tab_fragment; its case names
     * app.databinding5.SavedItemSearchTabFragmentBinding by full package since it is not imported.
     */
    private static final int LAYOUT_SAVEDITEMSEARCHTABFRAGMENT = 213;

    /**
     * Id 214, group 3, for screenshot_saved_layout, bound as ScreenshotSavedBinding.
     */
    private static final int LAYOUT_SCREENSHOTSAVEDLAYOUT = 214;

    /**
     * Id 215, group 3, for search_blog_item, bound as BlogPostBinding.
     */
    private static final int LAYOUT_SEARCHBLOGITEM = 215;

    /**
     * Id 216, group 3, for search_target_item, bound as CourseItemBinding4.
     */
    private static final int LAYOUT_SEARCHTARGETITEM = 216;

    /**
     * Id 217, group 3, for search_teacher_item, bound as SearchTeacherItemBinding.
     */
    private static final int LAYOUT_SEARCHTEACHERITEM = 217;

    /**
     * Id 218, group 3, for search_term_item, bound as SearchTermBinding2.
     */
    private static final int LAYOUT_SEARCHTERMITEM = 218;

    /**
     * Id 219, group 3, for search_video_item, bound as VideoThumbnailBinding.
     */
    private static final int LAYOUT_SEARCHVIDEOITEM = 219;

    /**
     * Id 220, group 3, for searches_category_test_fragment, bound as TestsTabBinding.
     */
    private static final int LAYOUT_SEARCHESCATEGORYTESTFRAGMENT = 220;

    /**
     * Id 221, group 3, for sheet_course_resource_filter, bound as FilterSheetBinding.
     */
    private static final int LAYOUT_SHEETCOURSERESOURCEFILTER = 221;

    /**
     * Id 222, group 3, for shimmer_vault_fragment, bound as ItemListBindingImpl.
     */
    private static final int LAYOUT_SHIMMERVAULTFRAGMENT = 222;

    /**
     * Id 223, group 3, for skill_course_banner_item, bound as BannerBinding.
     */
    private static final int LAYOUT_SKILLCOURSEBANNERITEM = 223;

    /**
     * Id 224, group 3, for skill_courses_progress_item, bound as CourseProgressBinding.
     */
    private static final int LAYOUT_SKILLCOURSESPROGRESSITEM = 224;

    /**
     * Id 225, group 3, for student_target_item_more_exams, bound as ShowMoreExamBinding.
     */
    private static final int LAYOUT_STUDENTTARGETITEMMOREEXAMS = 225;

    /**
     * Id 226, group 3, for study_module_notes_fragment, bound as PdfNotesBinding.
     */
    private static final int LAYOUT_STUDYMODULENOTESFRAGMENT = 226;

    /**
     * Id 227, group 3, for suggest_chapter_practice_card, bound as TitleSubtitleBinding2.
     */
    private static final int LAYOUT_SUGGESTCHAPTERPRACTICECARD = 227;

    /**
     * Id 228, group 3, for test_fragment, bound as ExamScreenBinding.
     */
    private static final int LAYOUT_TESTFRAGMENT = 228;

    /**
     * Id 229, group 3, for test_pass_coupon_item, bound as TestPassCouponBinding2.
     */
    private static final int LAYOUT_TESTPASSCOUPONITEM = 229;

    /**
     * Id 230, group 3, for test_pass_header_item, bound as TestPassHeaderItemBinding.
     */
    private static final int LAYOUT_TESTPASSHEADERITEM = 230;

    /**
     * Id 231, group 3, for test_pass_item, bound as TestPassCardBinding.
     */
    private static final int LAYOUT_TESTPASSITEM = 231;

    /**
     * Id 232, group 3, for test_pass_notice_item, bound as TestPassNoticeBinding.
     */
    private static final int LAYOUT_TESTPASSNOTICEITEM = 232;

    /**
     * Id 233, group 3, for testbook_pass_containing_video_section, bound as VideoCardBinding.
     */
    private static final int LAYOUT_TESTBOOKPASSCONTAININGVIDEOSECTION = 233;

    /**
     * Id 234, group 3, for testbook_pass_must_have_layout, bound as ScoreCardBinding3.
     */
    private static final int LAYOUT_TESTBOOKPASSMUSTHAVELAYOUT = 234;

    /**
     * Id 235, group 3, for toolbar_course_search, bound as ToolbarBindingImpl.
     */
    private static final int LAYOUT_TOOLBARCOURSESEARCH = 235;

    /**
     * Id 236, group 3, for toolbar_default, bound as SectionProgressBinding.
     */
    private static final int LAYOUT_TOOLBARDEFAULT = 236;

    /**
     * Id 237, group 3, for toolbar_searchview_menu, bound as SearchBarBinding.
     */
    private static final int LAYOUT_TOOLBARSEARCHVIEWMENU = 237;

    /**
     * Id 238, group 3, for unenrolled_course_item, bound as CourseInfoBinding.
     */
    private static final int LAYOUT_UNENROLLEDCOURSEITEM = 238;

    /**
     * Id 239, group 3, for update_cards_dashboard_layout, bound as ProfileStrengthBinding.
     */
    private static final int LAYOUT_UPDATECARDSDASHBOARDLAYOUT = 239;

    /**
     * Id 240, group 3, for user_library_search_fragment, bound as SearchResultBinding2.
     */
    private static final int LAYOUT_USERLIBRARYSEARCHFRAGMENT = 240;

    /**
     * Id 241, group 3, for video_notes_add_notes_item, bound as AddNotesBinding.
     */
    private static final int LAYOUT_VIDEONOTESADDNOTESITEM = 241;

    /**
     * Id 242, group 3, for video_notes_download_item, bound as DownloadCtaBinding.
     */
    private static final int LAYOUT_VIDEONOTESDOWNLOADITEM = 242;

    /**
     * Id 243, group 3, for video_notes_download_notes_item, bound as
     * VideoNotesDownloadNotesItemBinding.
     */
    private static final int LAYOUT_VIDEONOTESDOWNLOADNOTESITEM = 243;

    /**
     * Id 244, group 3, for video_notes_fragment, the first of four layouts with two accepted tags:
     * "layout/" builds VideoPageNotesBinding and "layout-land/" builds
     * VideoNotesFragmentLandBinding.
     */
    private static final int LAYOUT_VIDEONOTESFRAGMENT = 244;

    /**
     * Id 245, group 3, for video_notes_item, bound as NoteBinding.
     */
    private static final int LAYOUT_VIDEONOTESITEM = 245;

    /**
     * Id 246, group 3, for video_notes_screenshot_item; the "layout-land/" tag gives
     * ScreenshotItemBinding2 and the "layout/" tag gives ScreenshotItemBinding.
     */
    private static final int LAYOUT_VIDEONOTESSCREENSHOTITEM = 246;

    /**
     * Id 247, group 3, for video_select_course_fragment; "layout/" builds
     * ExpiredCourseSelectBindingImpl and "layout-land/" builds ExpiredCourseSelectBindingImplCopy.
     */
    private static final int LAYOUT_VIDEOSELECTCOURSEFRAGMENT = 247;

    /**
     * Id 248 is the highest internal id and the upper bound getDataBinder tests last; registered
     * for video_select_course_item, where "layout/" builds CourseCardBinding and "layout-land/"
     * builds CourseItemBinding.
     */
    private static final int LAYOUT_VIDEOSELECTCOURSEITEM = 248;

    /**
     * Keys are R.layout resource ids and values the internal ids above; the capacity of 248 equals
     * the number of puts in the static block. For example, get(R.layout.course_item) yields 18,
     * while a layout from another module yields 0, so getDataBinder returns null for it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(248);

    static {
        // Runs once when the class loads, before any getDataBinder call can read the table.
        // Layouts with a landscape variant get no second entry, because both orientations share
        // one resource id and are told apart later by the view tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.active_user_pass_layout, LAYOUT_ACTIVEUSERPASSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.activity_course_resource, LAYOUT_ACTIVITYCOURSERESOURCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.activity_course_search, LAYOUT_ACTIVITYCOURSESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.activity_discuss, LAYOUT_ACTIVITYDISCUSS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.activity_new_dashboard, LAYOUT_ACTIVITYNEWDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.activity_pdf_viewer, LAYOUT_ACTIVITYPDFVIEWER);
        // The activity_melvonix resource is keyed to LAYOUT_ACTIVITYSAVEDVIDEOS; only the value 7
        // matters for dispatch, not the constant's name.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.activity_melvonix, LAYOUT_ACTIVITYSAVEDVIDEOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.all_courses_coupon_item, LAYOUT_ALLCOURSESCOUPONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.all_courses_course_pass_item, LAYOUT_ALLCOURSESCOURSEPASSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.announcements_card_item, LAYOUT_ANNOUNCEMENTSCARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.card_video_horizontal, LAYOUT_CARDVIDEOHORIZONTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.change_language_item, LAYOUT_CHANGELANGUAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.class_rating_item, LAYOUT_CLASSRATINGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.content_exam_new_fragment, LAYOUT_CONTENTEXAMNEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_announcements, LAYOUT_COURSEANNOUNCEMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_category_pass_header_item, LAYOUT_COURSECATEGORYPASSHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_dashboard_schedule_item, LAYOUT_COURSEDASHBOARDSCHEDULEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_item, LAYOUT_COURSEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_name_item, LAYOUT_COURSENAMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_practice_analysis_item_header, LAYOUT_COURSEPRACTICEANALYSISITEMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats, LAYOUT_COURSEPRACTICEANALYSISITEMQUESTIONSTATS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_practice_analysis_item_questions_grid, LAYOUT_COURSEPRACTICEANALYSISITEMQUESTIONSGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers, LAYOUT_COURSEPRACTICEANALYSISITEMYOURANSWERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_practice_drawer_question_item, LAYOUT_COURSEPRACTICEDRAWERQUESTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_practice_language_bottom_sheet, LAYOUT_COURSEPRACTICELANGUAGEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_practice_language_list, LAYOUT_COURSEPRACTICELANGUAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_progress_item, LAYOUT_COURSEPROGRESSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_screen_animation_fragment, LAYOUT_COURSESCREENANIMATIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.course_subject_tag, LAYOUT_COURSESUBJECTTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.courses_subtitle_item, LAYOUT_COURSESSUBTITLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.courses_title_item, LAYOUT_COURSESTITLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.courses_view_more_item, LAYOUT_COURSESVIEWMOREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.custom_students_imgs_layout, LAYOUT_CUSTOMSTUDENTSIMGSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.dashboard_content, LAYOUT_DASHBOARDCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.dashboard_drawer, LAYOUT_DASHBOARDDRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.dashboard_item_new_your_targets, LAYOUT_DASHBOARDITEMNEWYOURTARGETS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.dashboard_item_your_targets, LAYOUT_DASHBOARDITEMYOURTARGETS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.dashboard_targets_item_target, LAYOUT_DASHBOARDTARGETSITEMTARGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.description_item, LAYOUT_DESCRIPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.dialog_inapp_update, LAYOUT_DIALOGINAPPUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.dialog_lesson_entities_skipped_for_masterclass, LAYOUT_DIALOGLESSONENTITIESSKIPPEDFORMASTERCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.dialog_share_live_test, LAYOUT_DIALOGSHARELIVETEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.dialog_video_rating, LAYOUT_DIALOGVIDEORATING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.download_course_item, LAYOUT_DOWNLOADCOURSEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_activity, LAYOUT_EXAMACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_attempted_test_series, LAYOUT_EXAMATTEMPTEDTESTSERIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_attempted_test_series_2, LAYOUT_EXAMATTEMPTEDTESTSERIES2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_fragment, LAYOUT_EXAMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_item_practice_chapter, LAYOUT_EXAMITEMPRACTICECHAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_item_test_series, LAYOUT_EXAMITEMTESTSERIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_item_test_series_2, LAYOUT_EXAMITEMTESTSERIES2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_new_fragment, LAYOUT_EXAMNEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_pass_title_item, LAYOUT_EXAMPASSTITLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_pass_video_test_item, LAYOUT_EXAMPASSVIDEOTESTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_preparation_activity, LAYOUT_EXAMPREPARATIONACTIVITY);
        // exam_quick_access is keyed to LAYOUT_TORNETIX (56), so its case sits in
        // createBindingGroup1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_quick_access, LAYOUT_TORNETIX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_quick_bar_access_item, LAYOUT_EXAMQUICKBARACCESSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_screen_activity, LAYOUT_EXAMSCREENACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_video_category_item, LAYOUT_EXAMVIDEOCATEGORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.exam_videos_list_fragment, LAYOUT_EXAMVIDEOSLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.explore_exams_fragment, LAYOUT_EXPLOREEXAMSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_about_the_course, LAYOUT_FRAGMENTABOUTTHECOURSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_all_video, LAYOUT_FRAGMENTALLVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_course_resource, LAYOUT_FRAGMENTCOURSERESOURCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_course_resource_common, LAYOUT_FRAGMENTCOURSERESOURCECOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_course_search, LAYOUT_FRAGMENTCOURSESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_course_search_section, LAYOUT_FRAGMENTCOURSESEARCHSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_enroll_test_targets, LAYOUT_FRAGMENTENROLLTESTTARGETS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_new_vault, LAYOUT_FRAGMENTNEWVAULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_practice_attempt_dialog, LAYOUT_FRAGMENTPRACTICEATTEMPTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_practice_reattempt_dialog, LAYOUT_FRAGMENTPRACTICEREATTEMPTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_preparation_exam, LAYOUT_FRAGMENTPREPARATIONEXAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_purchased_course_select_dashboard, LAYOUT_FRAGMENTPURCHASEDCOURSESELECTDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_reattempt_practice, LAYOUT_FRAGMENTREATTEMPTPRACTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_saved_video_list, LAYOUT_FRAGMENTSAVEDVIDEOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_saved_video_subjects, LAYOUT_FRAGMENTSAVEDVIDEOSUBJECTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_video_select_from_study_tab, LAYOUT_FRAGMENTVIDEOSELECTFROMSTUDYTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.free_course_content_item, LAYOUT_FREECOURSECONTENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.free_course_feature_item, LAYOUT_FREECOURSEFEATUREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.get_testbook_pass_bottom_sheet, LAYOUT_GETTESTBOOKPASSBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.include_buy_pass_hat_item, LAYOUT_INCLUDEBUYPASSHATITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.include_course_pass_card, LAYOUT_INCLUDECOURSEPASSCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.include_i_have_a_coupon_item, LAYOUT_INCLUDEICOUPONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.include_item_select_dashboard_graph_view, LAYOUT_INCLUDEITEMSELECTDASHBOARDGRAPHVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.include_pass_buy_layout, LAYOUT_INCLUDEPASSBUYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.include_test_pass_card, LAYOUT_INCLUDETESTPASSCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.include_test_pass_i_have_a_coupon_item, LAYOUT_INCLUDETESTPASSICOUPONITEM);
        // The double underscore is part of the generated resource field, and the matching tag
        // string repeats it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.include_toolbar__new_exam, LAYOUT_INCLUDETOOLBARNEWEXAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_buy_tb_pass_widget, LAYOUT_ITEMBUYTBPASSWIDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_continue_where_left, LAYOUT_ITEMCONTINUEWHERELEFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_course_exam_list, LAYOUT_ITEMCOURSEEXAMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_course_instructor, LAYOUT_ITEMCOURSEINSTRUCTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_course_overview_title_self_paced, LAYOUT_ITEMCOURSEOVERVIEWTITLESELFPACED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_course_product_pitch_card, LAYOUT_ITEMCOURSEPRODUCTPITCHCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_course_product_pitch_layout, LAYOUT_ITEMCOURSEPRODUCTPITCHLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_course_what_will_you_get, LAYOUT_ITEMCOURSEWHATWILLYOUGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_courses_what_will_you_get, LAYOUT_ITEMCOURSESWHATWILLYOUGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_dashboard_popular_course, LAYOUT_ITEMDASHBOARDPOPULARCOURSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_enroll_new_test_series_title, LAYOUT_ITEMENROLLNEWTESTSERIESTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_enroll_targerts, LAYOUT_ITEMENROLLTARGERTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_enrolled_courses_exam_screen, LAYOUT_ITEMENROLLEDCOURSESEXAMSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_enrolled_exams, LAYOUT_ITEMENROLLEDEXAMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_enrolled_exams_title, LAYOUT_ITEMENROLLEDEXAMSTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_exam_category, LAYOUT_ITEMEXAMCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_exams_category_rv, LAYOUT_ITEMEXAMSCATEGORYRV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_exams_covered_list, LAYOUT_ITEMEXAMSCOVEREDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_filter_card, LAYOUT_ITEMFILTERCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_filter_group, LAYOUT_ITEMFILTERGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_filter_title, LAYOUT_ITEMFILTERTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_grid_header_exam_screen, LAYOUT_ITEMGRIDHEADEREXAMSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_img_title_view_all, LAYOUT_ITEMIMGTITLEVIEWALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_live_test_card, LAYOUT_ITEMLIVETESTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_live_test_list_layout, LAYOUT_ITEMLIVETESTLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_live_test_section_heading, LAYOUT_ITEMLIVETESTSECTIONHEADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_mock_tests_what_will_you_get, LAYOUT_ITEMMOCKTESTSWHATWILLYOUGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_month_view, LAYOUT_ITEMMONTHVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_our_happy_students, LAYOUT_ITEMOURHAPPYSTUDENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_pass_course_overview, LAYOUT_ITEMPASSCOURSEOVERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_pass_course_overview_features, LAYOUT_ITEMPASSCOURSEOVERVIEWFEATURES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_pass_course_overview_subjects, LAYOUT_ITEMPASSCOURSEOVERVIEWSUBJECTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_pass_only, LAYOUT_ITEMPASSONLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_pass_page_heading, LAYOUT_ITEMPASSPAGEHEADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_pdf_notes_download, LAYOUT_ITEMPDFNOTESDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_practice_drawer_filter, LAYOUT_ITEMPRACTICEDRAWERFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_prep_read_exam_screen, LAYOUT_ITEMPREPREADEXAMSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_prep_strategy_exam_screen, LAYOUT_ITEMPREPSTRATEGYEXAMSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_reattempt_cta, LAYOUT_ITEMREATTEMPTCTA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_reattempt_score_card, LAYOUT_ITEMREATTEMPTSCORECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_report_video_item, LAYOUT_ITEMREPORTVIDEOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_section_title, LAYOUT_ITEMSECTIONTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_select_dashboard_attempted_and_accuracy, LAYOUT_ITEMSELECTDASHBOARDATTEMPTEDANDACCURACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_select_dashboard_class_progress, LAYOUT_ITEMSELECTDASHBOARDCLASSPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_select_dashboard_course_not_started, LAYOUT_ITEMSELECTDASHBOARDCOURSENOTSTARTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_select_dashboard_graph_item, LAYOUT_ITEMSELECTDASHBOARDGRAPHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_select_dashboard_leaderboard_layout, LAYOUT_ITEMSELECTDASHBOARDLEADERBOARDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_select_dashboard_leaderboard_rv, LAYOUT_ITEMSELECTDASHBOARDLEADERBOARDRV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_select_dashboard_learning_not_started, LAYOUT_ITEMSELECTDASHBOARDLEARNINGNOTSTARTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_select_dashboard_study_stats_rank_score, LAYOUT_ITEMSELECTDASHBOARDSTUDYSTATSRANKSCORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_skill_academy_image_with_bg, LAYOUT_ITEMSKILLACADEMYIMAGEWITHBG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_study_notes_external_module, LAYOUT_ITEMSTUDYNOTESEXTERNALMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_study_notes_module_pdf_download, LAYOUT_ITEMSTUDYNOTESMODULEPDFDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_study_notes_rating, LAYOUT_ITEMSTUDYNOTESRATING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_subheading_layout, LAYOUT_ITEMSUBHEADINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_suggested_exam, LAYOUT_ITEMSUGGESTEDEXAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_suggested_practice_category_horizontal, LAYOUT_ITEMSUGGESTEDPRACTICECATEGORYHORIZONTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_today_live_classes, LAYOUT_ITEMTODAYLIVECLASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_today_live_classes_rv, LAYOUT_ITEMTODAYLIVECLASSESRV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_trending_exams, LAYOUT_ITEMTRENDINGEXAMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_trending_exams_rv, LAYOUT_ITEMTRENDINGEXAMSRV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_unique_feature, LAYOUT_ITEMUNIQUEFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_unique_feature_list_layout, LAYOUT_ITEMUNIQUEFEATURELISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_vault_grid_parent, LAYOUT_ITEMVAULTGRIDPARENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_vault_item_child, LAYOUT_ITEMVAULTITEMCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_view_more, LAYOUT_ITEMVIEWMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_whats_include_sub_content, LAYOUT_ITEMWHATSINCLUDESUBCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.item_your_targets_full_width, LAYOUT_ITEMYOURTARGETSFULLWIDTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.layout_course_resource_no_data, LAYOUT_LAYOUTCOURSERESOURCENODATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.layout_empty_enrolled_tests, LAYOUT_LAYOUTEMPTYENROLLEDTESTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.layout_exam_screen_empty_view, LAYOUT_LAYOUTEXAMSCREENEMPTYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.layout_header_new_exam_fragment, LAYOUT_LAYOUTHEADERNEWEXAMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.layout_mock_test_what_will_you_get_content, LAYOUT_LAYOUTMOCKTESTWHATWILLYOUGETCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.layout_search_toolbar, LAYOUT_LAYOUTSEARCHTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.layout_superpitch_faculty, LAYOUT_LAYOUTSUPERPITCHFACULTY);
        // layout_superpitch_beldarix is keyed to LAYOUT_LAYOUTSUPERPITCHFREELESSONS (165), so the
        // group 2 case for that constant checks the beldarix tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.layout_superpitch_beldarix, LAYOUT_LAYOUTSUPERPITCHFREELESSONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.layout_unstable_connection_stream_break, LAYOUT_LAYOUTUNSTABLECONNECTIONSTREAMBREAK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.learn_fragment, LAYOUT_LEARNFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.learn_super_fragment, LAYOUT_LEARNSUPERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.list_item_blog, LAYOUT_LISTITEMBLOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.list_item_daily_quiz_subject, LAYOUT_LISTITEMDAILYQUIZSUBJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.list_item_testpass_test_series, LAYOUT_LISTITEMTESTPASSTESTSERIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.list_item_title_header, LAYOUT_LISTITEMTITLEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.looping_banner_item, LAYOUT_LOOPINGBANNERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.my_courses_item_category, LAYOUT_MYCOURSESITEMCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.nav_drawer_item_layout, LAYOUT_NAVDRAWERITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.nav_drawer_item_quicklink, LAYOUT_NAVDRAWERITEMQUICKLINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.nav_drawer_item_theme, LAYOUT_NAVDRAWERITEMTHEME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.nav_drawer_quicklink, LAYOUT_NAVDRAWERQUICKLINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.new_testbbook_pass_center_heading_layout, LAYOUT_NEWTESTBBOOKPASSCENTERHEADINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.new_testbook_pass_heading_combo, LAYOUT_NEWTESTBOOKPASSHEADINGCOMBO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.new_testbook_pass_heading_layout, LAYOUT_NEWTESTBOOKPASSHEADINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.no_search_terms_layout, LAYOUT_NOSEARCHTERMSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.our_happy_faces_list_layout, LAYOUT_OURHAPPYFACESLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.overview_profile, LAYOUT_OVERVIEWPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.pass_advance_experience_with, LAYOUT_PASSADVANCEEXPERIENCEWITH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.pass_super_pitch_item, LAYOUT_PASSSUPERPITCHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.passes_coupon_item, LAYOUT_PASSESCOUPONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.passes_group_pass_item, LAYOUT_PASSESGROUPPASSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.passes_heading, LAYOUT_PASSESHEADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.passes_how_it_works_items, LAYOUT_PASSESHOWITWORKSITEMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.passes_title, LAYOUT_PASSESTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.passes_whats_included_test_pass, LAYOUT_PASSESWHATSINCLUDEDTESTPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.passes_whats_included_title_item, LAYOUT_PASSESWHATSINCLUDEDTITLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.pdf_notes_dialog_fragment, LAYOUT_PDFNOTESDIALOGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.practice_item, LAYOUT_PRACTICEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.practice_item_header, LAYOUT_PRACTICEITEMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.practice_revamp_drawer_fragment, LAYOUT_PRACTICEREVAMPDRAWERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.practice_revamp_drawer_question_item, LAYOUT_PRACTICEREVAMPDRAWERQUESTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.premium_feature_free_course, LAYOUT_PREMIUMFEATUREFREECOURSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.profile_card_with_buttons, LAYOUT_PROFILECARDWITHBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.profile_card_with_edit_text, LAYOUT_PROFILECARDWITHEDITTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.purchased_course_active_item, LAYOUT_PURCHASEDCOURSEACTIVEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.purchased_course_item_announcement, LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.purchased_course_item_announcement_header, LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass, LAYOUT_PURCHASEDCOURSEITEMLEARNINGPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.purchased_course_new_recyclerview_item, LAYOUT_PURCHASEDCOURSENEWRECYCLERVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item, LAYOUT_PURCHASEDCOURSESCHEDULEACTIVEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item, LAYOUT_PURCHASEDCOURSESCHEDULEPOSTNOTEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.purchased_course_super_title_item, LAYOUT_PURCHASEDCOURSESUPERTITLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.purchased_courses_title_item, LAYOUT_PURCHASEDCOURSESTITLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.quizzes_all_quizzes_item, LAYOUT_QUIZZESALLQUIZZESITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.reattempt_question_item, LAYOUT_REATTEMPTQUESTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.saved_item_search_tab_fragment, LAYOUT_SAVEDITEMSEARCHTABFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.screenshot_saved_layout, LAYOUT_SCREENSHOTSAVEDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.search_blog_item, LAYOUT_SEARCHBLOGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.search_target_item, LAYOUT_SEARCHTARGETITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.search_teacher_item, LAYOUT_SEARCHTEACHERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.search_term_item, LAYOUT_SEARCHTERMITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.search_video_item, LAYOUT_SEARCHVIDEOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.searches_category_test_fragment, LAYOUT_SEARCHESCATEGORYTESTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.sheet_course_resource_filter, LAYOUT_SHEETCOURSERESOURCEFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.shimmer_vault_fragment, LAYOUT_SHIMMERVAULTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.skill_course_banner_item, LAYOUT_SKILLCOURSEBANNERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.skill_courses_progress_item, LAYOUT_SKILLCOURSESPROGRESSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.student_target_item_more_exams, LAYOUT_STUDENTTARGETITEMMOREEXAMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.study_module_notes_fragment, LAYOUT_STUDYMODULENOTESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.suggest_chapter_practice_card, LAYOUT_SUGGESTCHAPTERPRACTICECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.test_fragment, LAYOUT_TESTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.test_pass_coupon_item, LAYOUT_TESTPASSCOUPONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.test_pass_header_item, LAYOUT_TESTPASSHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.test_pass_item, LAYOUT_TESTPASSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.test_pass_notice_item, LAYOUT_TESTPASSNOTICEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.testbook_pass_containing_video_section, LAYOUT_TESTBOOKPASSCONTAININGVIDEOSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.testbook_pass_must_have_layout, LAYOUT_TESTBOOKPASSMUSTHAVELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.toolbar_course_search, LAYOUT_TOOLBARCOURSESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.toolbar_default, LAYOUT_TOOLBARDEFAULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.toolbar_searchview_menu, LAYOUT_TOOLBARSEARCHVIEWMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.unenrolled_course_item, LAYOUT_UNENROLLEDCOURSEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.update_cards_dashboard_layout, LAYOUT_UPDATECARDSDASHBOARDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.user_library_search_fragment, LAYOUT_USERLIBRARYSEARCHFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.video_notes_add_notes_item, LAYOUT_VIDEONOTESADDNOTESITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.video_notes_download_item, LAYOUT_VIDEONOTESDOWNLOADITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.video_notes_download_notes_item, LAYOUT_VIDEONOTESDOWNLOADNOTESITEM);
        // One entry serves both the "layout/" and "layout-land/" versions of video_notes_fragment;
        // case 244 picks the class from the tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.video_notes_fragment, LAYOUT_VIDEONOTESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.video_notes_item, LAYOUT_VIDEONOTESITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.video_notes_screenshot_item, LAYOUT_VIDEONOTESSCREENSHOTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.video_select_course_fragment, LAYOUT_VIDEOSELECTCOURSEFRAGMENT);
        // Last of 248 puts, matching the capacity given to the SparseIntArray, so the array never
        // has to grow.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.video_select_course_item, LAYOUT_VIDEOSELECTCOURSEITEM);
    }

    /**
     * Builds the binding for a single inflated root view. It maps layoutId to an internal id,
     * throws a RuntimeException if that id is known but the view has no tag, and hands the view to
     * the group method covering the id; unknown layout ids give null without reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a resource id that was never put, which is why no
        // internal id is 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only this module's 248 layouts pass; any other id skips straight to the null return
        // below.
        if(localizedLayoutId > 0) {
            // The tag names the resource folder and layout that produced the view, as the string
            // comparisons in each group method show; it decides between portrait and landscape
            // classes.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout without a tag fails here with RuntimeException, before any group
                // method runs, so the group methods can rely on a non-null tag.
                throw new RuntimeException("view must have a tag");
            }
            // Bindings are created in groups split by internal layout id range
            if (localizedLayoutId <= LAYOUT_EXAMITEMTESTSERIES) {
                // Branches are tested in ascending order, so each later test needs only an upper
                // bound. Example: R.layout.exam_activity maps to 45, and 45 <= 50 sends it to
                // createBindingGroup0.
                return createBindingGroup0(component, view, localizedLayoutId, tag);
            } else if(localizedLayoutId <= LAYOUT_ITEMTRENDINGEXAMSRV) {
                // Example: exam_quick_access maps to 56, which fails the first test and passes 56
                // <= 150, so group 1 builds its ExamQuickAccessBinding.
                return createBindingGroup1(component, view, localizedLayoutId, tag);
            } else if(localizedLayoutId <= LAYOUT_PROFILECARDWITHBUTTONS) {
                // Ids 151 to 200; for example practice_item is 195 and comes back as
                // ExamCategoryBinding2.
                return createBindingGroup2(component, view, localizedLayoutId, tag);
            } else if(localizedLayoutId <= LAYOUT_VIDEOSELECTCOURSEITEM) {
                // Ids 201 to 248. The lookup holds no value above 248, so a registered id always
                // meets one of the four branches.
                return createBindingGroup3(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for any layoutId absent from INTERNAL_LAYOUT_ID_LOOKUP, including 0 or a
        // resource owned by another module.
        return null;
    }

    /**
     * Handles internal ids 1 to 50. Each case accepts only its layout's exact tag and constructs
     * the binding on the given view with the given component; a registered id with any other tag
     * is rejected with an IllegalArgumentException naming the layout and the tag received.
     */
    private ViewDataBinding createBindingGroup0(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
                // Id 1: the tag must equal "layout/active_user_pass_layout_0" character for
                // character; the binding gets the same component and view that getDataBinder
                // passed in.
                case  LAYOUT_ACTIVEUSERPASSLAYOUT: {
                    // Calling equals on the literal lets any Object tag be compared; a tag of
                    // another type simply fails the test.
                    if ("layout/active_user_pass_layout_0".equals(tag)) {
                        return new PassTextBindingImpl(component, view);
                    }
                    // No fall-through: a known id with a wrong tag stops here, with the received
                    // tag in the message, instead of returning null as unknown ids do.
                    throw new IllegalArgumentException("The tag for active_user_pass_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOURSERESOURCE: {
                    if ("layout/activity_course_resource_0".equals(tag)) {
                        return new ActivityCourseResourceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_course_resource is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOURSESEARCH: {
                    if ("layout/activity_course_search_0".equals(tag)) {
                        // Fully qualified because this class is not in the import list; the
                        // bindings package holds it.
                        return new bindings.ActivityCourseSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_course_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDISCUSS: {
                    if ("layout/activity_discuss_0".equals(tag)) {
                        return new ActivityDiscussBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_discuss is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNEWDASHBOARD: {
                    if ("layout/activity_new_dashboard_0".equals(tag)) {
                        return new DashboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_dashboard is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPDFVIEWER: {
                    if ("layout/activity_pdf_viewer_0".equals(tag)) {
                        return new VelviRaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
                }
                // Case for internal id 7; the tag and the error message use the resource name
                // activity_melvonix.
                case  LAYOUT_ACTIVITYSAVEDVIDEOS: {
                    if ("layout/activity_melvonix_0".equals(tag)) {
                        // Fully qualified app.databinding5 class, not imported above.
                        return new app.databinding5.FrameContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_melvonix is invalid. Received: " + tag);
                }
                case  LAYOUT_ALLCOURSESCOUPONITEM: {
                    if ("layout/all_courses_coupon_item_0".equals(tag)) {
                        return new IHaveCouponItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for all_courses_coupon_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ALLCOURSESCOURSEPASSITEM: {
                    if ("layout/all_courses_course_pass_item_0".equals(tag)) {
                        return new AllCoursesCoursePassItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for all_courses_course_pass_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ANNOUNCEMENTSCARDITEM: {
                    if ("layout/announcements_card_item_0".equals(tag)) {
                        return new AnnouncementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for announcements_card_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDVIDEOHORIZONTAL: {
                    if ("layout/card_video_horizontal_0".equals(tag)) {
                        return new CardVideoHorizontalBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_video_horizontal is invalid. Received: " + tag);
                }
                case  LAYOUT_CHANGELANGUAGEITEM: {
                    if ("layout/change_language_item_0".equals(tag)) {
                        return new ChangeLanguageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for change_language_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLASSRATINGITEM: {
                    if ("layout/class_rating_item_0".equals(tag)) {
                        return new RatingIconsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for class_rating_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTEXAMNEWFRAGMENT: {
                    if ("layout/content_exam_new_fragment_0".equals(tag)) {
                        return new PagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_exam_new_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEANNOUNCEMENTS: {
                    if ("layout/course_announcements_0".equals(tag)) {
                        return new AnnouncementsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_announcements is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSECATEGORYPASSHEADERITEM: {
                    if ("layout/course_category_pass_header_item_0".equals(tag)) {
                        return new ValneTroHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_category_pass_header_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEDASHBOARDSCHEDULEITEM: {
                    if ("layout/course_dashboard_schedule_item_0".equals(tag)) {
                        return new SubjectwiseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_dashboard_schedule_item is invalid. Received: " + tag);
                }
                // course_item (18) builds CourseItemBinding3; the other numbered CourseItemBinding
                // classes live in cases 91, 216 and 248.
                case  LAYOUT_COURSEITEM: {
                    if ("layout/course_item_0".equals(tag)) {
                        return new CourseItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSENAMEITEM: {
                    if ("layout/course_name_item_0".equals(tag)) {
                        return new CourseBuyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_name_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEPRACTICEANALYSISITEMHEADER: {
                    if ("layout/course_practice_analysis_item_header_0".equals(tag)) {
                        return new PracticeAnalysisBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_practice_analysis_item_header is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEPRACTICEANALYSISITEMQUESTIONSTATS: {
                    if ("layout/course_practice_analysis_item_question_stats_0".equals(tag)) {
                        return new PracticeQuestionsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_practice_analysis_item_question_stats is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEPRACTICEANALYSISITEMQUESTIONSGRID: {
                    if ("layout/course_practice_analysis_item_questions_grid_0".equals(tag)) {
                        return new CoursePracticeAnalysisQuestionsGridBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_practice_analysis_item_questions_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEPRACTICEANALYSISITEMYOURANSWERS: {
                    if ("layout/course_practice_analysis_item_your_answers_0".equals(tag)) {
                        return new YourAnswersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_practice_analysis_item_your_answers is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEPRACTICEDRAWERQUESTIONITEM: {
                    if ("layout/course_practice_drawer_question_item_0".equals(tag)) {
                        return new CoursePracticeDrawerQuestionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_practice_drawer_question_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEPRACTICELANGUAGEBOTTOMSHEET: {
                    if ("layout/course_practice_language_bottom_sheet_0".equals(tag)) {
                        return new LanguageChooserBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_practice_language_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEPRACTICELANGUAGELIST: {
                    if ("layout/course_practice_language_list_0".equals(tag)) {
                        return new DividerLangBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_practice_language_list is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEPROGRESSITEM: {
                    if ("layout/course_progress_item_0".equals(tag)) {
                        return new EnrolledClassItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_progress_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSESCREENANIMATIONFRAGMENT: {
                    if ("layout/course_screen_animation_fragment_0".equals(tag)) {
                        return new FreeCoursePurchaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_screen_animation_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSESUBJECTTAG: {
                    if ("layout/course_subject_tag_0".equals(tag)) {
                        return new CourseSubjectTagBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_subject_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSESSUBTITLEITEM: {
                    if ("layout/courses_subtitle_item_0".equals(tag)) {
                        return new CoursesSubtitleItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for courses_subtitle_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSESTITLEITEM: {
                    if ("layout/courses_title_item_0".equals(tag)) {
                        return new TitleBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for courses_title_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSESVIEWMOREITEM: {
                    if ("layout/courses_view_more_item_0".equals(tag)) {
                        return new ViewMoreBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for courses_view_more_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CUSTOMSTUDENTSIMGSLAYOUT: {
                    if ("layout/custom_students_imgs_layout_0".equals(tag)) {
                        return new StudentsPicBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_students_imgs_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_DASHBOARDCONTENT: {
                    if ("layout/dashboard_content_0".equals(tag)) {
                        return new MainTabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dashboard_content is invalid. Received: " + tag);
                }
                case  LAYOUT_DASHBOARDDRAWER: {
                    if ("layout/dashboard_drawer_0".equals(tag)) {
                        return new DashboardDrawerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dashboard_drawer is invalid. Received: " + tag);
                }
                case  LAYOUT_DASHBOARDITEMNEWYOURTARGETS: {
                    if ("layout/dashboard_item_new_your_targets_0".equals(tag)) {
                        return new TargetCardBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dashboard_item_new_your_targets is invalid. Received: " + tag);
                }
                case  LAYOUT_DASHBOARDITEMYOURTARGETS: {
                    if ("layout/dashboard_item_your_targets_0".equals(tag)) {
                        return new DashboardItemYourTargetsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dashboard_item_your_targets is invalid. Received: " + tag);
                }
                case  LAYOUT_DASHBOARDTARGETSITEMTARGET: {
                    if ("layout/dashboard_targets_item_target_0".equals(tag)) {
                        return new TargetCardBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dashboard_targets_item_target is invalid. Received: " + tag);
                }
                case  LAYOUT_DESCRIPTIONITEM: {
                    if ("layout/description_item_0".equals(tag)) {
                        return new DescriptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for description_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGINAPPUPDATE: {
                    if ("layout/dialog_inapp_update_0".equals(tag)) {
                        return new UpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_inapp_update is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLESSONENTITIESSKIPPEDFORMASTERCLASS: {
                    if ("layout/dialog_lesson_entities_skipped_for_masterclass_0".equals(tag)) {
                        return new DialogLessonEntitiesSkippedForMasterclassBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_lesson_entities_skipped_for_masterclass is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSHARELIVETEST: {
                    if ("layout/dialog_share_live_test_0".equals(tag)) {
                        return new DialogShareLiveTestBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_share_live_test is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGVIDEORATING: {
                    if ("layout/dialog_video_rating_0".equals(tag)) {
                        return new DialogVideoRatingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_video_rating is invalid. Received: " + tag);
                }
                case  LAYOUT_DOWNLOADCOURSEITEM: {
                    if ("layout/download_course_item_0".equals(tag)) {
                        return new CourseNameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for download_course_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMACTIVITY: {
                    if ("layout/exam_activity_0".equals(tag)) {
                        return new ExamActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for exam_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMATTEMPTEDTESTSERIES: {
                    if ("layout/exam_attempted_test_series_0".equals(tag)) {
                        return new TestItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for exam_attempted_test_series is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMATTEMPTEDTESTSERIES2: {
                    if ("layout/exam_attempted_test_series_2_0".equals(tag)) {
                        return new TestCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for exam_attempted_test_series_2 is invalid. Received: " + tag);
                }
                // exam_fragment (48) builds ExamFragmentBinding4, a different class from the
                // ExamFragmentBinding built for learn_fragment in group 2.
                case  LAYOUT_EXAMFRAGMENT: {
                    if ("layout/exam_fragment_0".equals(tag)) {
                        return new ExamFragmentBinding4(component, view);
                    }
                    throw new IllegalArgumentException("The tag for exam_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMITEMPRACTICECHAPTER: {
                    if ("layout/exam_item_practice_chapter_0".equals(tag)) {
                        return new PracticeChapterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for exam_item_practice_chapter is invalid. Received: " + tag);
                }
                // Highest case of group 0, matching the LAYOUT_EXAMITEMTESTSERIES bound in
                // getDataBinder.
                case  LAYOUT_EXAMITEMTESTSERIES: {
                    if ("layout/exam_item_test_series_0".equals(tag)) {
                        return new TestSeriesCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for exam_item_test_series is invalid. Received: " + tag);
                }
        }
        // Reached only if an id between 1 and 50 had no case; getDataBinder passes this null on
        // unchanged.
        return null;
    }

    /**
     * Handles internal ids 51 to 150 with the same exact-tag rule as group 0; the view parameter
     * is named v here but is the same root view getDataBinder received.
     */
    private ViewDataBinding createBindingGroup1(DataBindingComponent component, View v, int internalId, Object tag) {
        switch(internalId) {
                // Lowest case of group 1, the first id above the group 0 bound.
                case  LAYOUT_EXAMITEMTESTSERIES2: {
                    if ("layout/exam_item_test_series_2_0".equals(tag)) {
                        return new ExamItemTestSeries2Binding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for exam_item_test_series_2 is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMNEWFRAGMENT: {
                    if ("layout/exam_new_fragment_0".equals(tag)) {
                        return new ExamFragmentBinding3(component, v);
                    }
                    throw new IllegalArgumentException("The tag for exam_new_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMPASSTITLEITEM: {
                    if ("layout/exam_pass_title_item_0".equals(tag)) {
                        return new PassBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for exam_pass_title_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMPASSVIDEOTESTITEM: {
                    if ("layout/exam_pass_video_test_item_0".equals(tag)) {
                        return new ExamPassVideoTestItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for exam_pass_video_test_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMPREPARATIONACTIVITY: {
                    if ("layout/exam_preparation_activity_0".equals(tag)) {
                        return new ExamPreparationActivityBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for exam_preparation_activity is invalid. Received: " + tag);
                }
                // The tag and error message use the resource name exam_quick_access, so a tag
                // built from the constant's name would never match.
                case  LAYOUT_TORNETIX: {
                    if ("layout/exam_quick_access_0".equals(tag)) {
                        return new ExamQuickAccessBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for exam_quick_access is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMQUICKBARACCESSITEM: {
                    if ("layout/exam_quick_bar_access_item_0".equals(tag)) {
                        return new QuickAccessBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for exam_quick_bar_access_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMSCREENACTIVITY: {
                    if ("layout/exam_screen_activity_0".equals(tag)) {
                        return new ExamActivityFrameBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for exam_screen_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMVIDEOCATEGORYITEM: {
                    if ("layout/exam_video_category_item_0".equals(tag)) {
                        return new TitleViewMoreBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for exam_video_category_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EXAMVIDEOSLISTFRAGMENT: {
                    if ("layout/exam_videos_list_fragment_0".equals(tag)) {
                        return new DalvoLorListBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for exam_videos_list_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_EXPLOREEXAMSFRAGMENT: {
                    if ("layout/explore_exams_fragment_0".equals(tag)) {
                        return new ExploreExamsFragmentBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for explore_exams_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTABOUTTHECOURSE: {
                    if ("layout/fragment_about_the_course_0".equals(tag)) {
                        return new AboutCourseBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about_the_course is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTALLVIDEO: {
                    if ("layout/fragment_all_video_0".equals(tag)) {
                        return new FragmentAllVideoBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_all_video is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOURSERESOURCE: {
                    if ("layout/fragment_course_resource_0".equals(tag)) {
                        return new FragmentCourseResourceBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_resource is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOURSERESOURCECOMMON: {
                    if ("layout/fragment_course_resource_common_0".equals(tag)) {
                        return new ResourceSectionBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_resource_common is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOURSESEARCH: {
                    if ("layout/fragment_course_search_0".equals(tag)) {
                        return new CourseSearchBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_search is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOURSESEARCHSECTION: {
                    if ("layout/fragment_course_search_section_0".equals(tag)) {
                        return new FragmentCourseSearchSectionBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_search_section is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTENROLLTESTTARGETS: {
                    if ("layout/fragment_enroll_test_targets_0".equals(tag)) {
                        return new FragmentEnrollTestTargetsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enroll_test_targets is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWVAULT: {
                    if ("layout/fragment_new_vault_0".equals(tag)) {
                        return new FragmentNewVaultBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_vault is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRACTICEATTEMPTDIALOG: {
                    if ("layout/fragment_practice_attempt_dialog_0".equals(tag)) {
                        return new ScoreCardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_practice_attempt_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRACTICEREATTEMPTDIALOG: {
                    if ("layout/fragment_practice_reattempt_dialog_0".equals(tag)) {
                        return new FeedbackCardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_practice_reattempt_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPREPARATIONEXAM: {
                    if ("layout/fragment_preparation_exam_0".equals(tag)) {
                        return new ExamRecyclerBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_preparation_exam is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPURCHASEDCOURSESELECTDASHBOARD: {
                    if ("layout/fragment_purchased_course_select_dashboard_0".equals(tag)) {
                        return new SelvoLiaDashboardBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_purchased_course_select_dashboard is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREATTEMPTPRACTICE: {
                    if ("layout/fragment_reattempt_practice_0".equals(tag)) {
                        return new FragmentReattemptPracticeBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_reattempt_practice is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSAVEDVIDEOLIST: {
                    if ("layout/fragment_saved_video_list_0".equals(tag)) {
                        return new SavedItemsBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_saved_video_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSAVEDVIDEOSUBJECTS: {
                    if ("layout/fragment_saved_video_subjects_0".equals(tag)) {
                        return new FragmentSavedVideoSubjectsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_saved_video_subjects is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVIDEOSELECTFROMSTUDYTAB: {
                    if ("layout/fragment_video_select_from_study_tab_0".equals(tag)) {
                        return new EmptyStateListBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_select_from_study_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_FREECOURSECONTENTITEM: {
                    if ("layout/free_course_content_item_0".equals(tag)) {
                        return new FreeCourseAmountBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for free_course_content_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FREECOURSEFEATUREITEM: {
                    if ("layout/free_course_feature_item_0".equals(tag)) {
                        return new FeatureCardBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for free_course_feature_item is invalid. Received: " + tag);
                }
                case  LAYOUT_GETTESTBOOKPASSBOTTOMSHEET: {
                    if ("layout/get_testbook_pass_bottom_sheet_0".equals(tag)) {
                        return new GetTestbookPassBottomSheetBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for get_testbook_pass_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEBUYPASSHATITEM: {
                    if ("layout/include_buy_pass_hat_item_0".equals(tag)) {
                        return new IncludeBuyPassHatItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for include_buy_pass_hat_item is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDECOURSEPASSCARD: {
                    if ("layout/include_course_pass_card_0".equals(tag)) {
                        return new IncludeCoursePassCardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for include_course_pass_card is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEICOUPONITEM: {
                    if ("layout/include_i_have_a_coupon_item_0".equals(tag)) {
                        return new CouponBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for include_i_have_a_coupon_item is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEITEMSELECTDASHBOARDGRAPHVIEW: {
                    if ("layout/include_item_select_dashboard_graph_view_0".equals(tag)) {
                        return new GraphViewBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for include_item_select_dashboard_graph_view is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEPASSBUYLAYOUT: {
                    if ("layout/include_pass_buy_layout_0".equals(tag)) {
                        return new BuyPassBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for include_pass_buy_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDETESTPASSCARD: {
                    if ("layout/include_test_pass_card_0".equals(tag)) {
                        return new TestPassOfferBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for include_test_pass_card is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDETESTPASSICOUPONITEM: {
                    if ("layout/include_test_pass_i_have_a_coupon_item_0".equals(tag)) {
                        return new IncludeTestPassIHaveACouponItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for include_test_pass_i_have_a_coupon_item is invalid. Received: " + tag);
                }
                // The expected tag keeps the double underscore of include_toolbar__new_exam.
                case  LAYOUT_INCLUDETOOLBARNEWEXAM: {
                    if ("layout/include_toolbar__new_exam_0".equals(tag)) {
                        return new ExamHeaderBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for include_toolbar__new_exam is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBUYTBPASSWIDGET: {
                    if ("layout/item_buy_tb_pass_widget_0".equals(tag)) {
                        return new ItemBuyTbPassWidgetBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_buy_tb_pass_widget is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCONTINUEWHERELEFT: {
                    if ("layout/item_continue_where_left_0".equals(tag)) {
                        return new QuizItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_continue_where_left is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOURSEEXAMLIST: {
                    if ("layout/item_course_exam_list_0".equals(tag)) {
                        return new CourseItemBinding5(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_course_exam_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOURSEINSTRUCTOR: {
                    if ("layout/item_course_instructor_0".equals(tag)) {
                        return new InstructorBioBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_course_instructor is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOURSEOVERVIEWTITLESELFPACED: {
                    if ("layout/item_course_overview_title_self_paced_0".equals(tag)) {
                        return new ItemCourseOverviewTitleSelfPacedBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_course_overview_title_self_paced is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOURSEPRODUCTPITCHCARD: {
                    if ("layout/item_course_product_pitch_card_0".equals(tag)) {
                        return new ItemCourseProductPitchCardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_course_product_pitch_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOURSEPRODUCTPITCHLAYOUT: {
                    if ("layout/item_course_product_pitch_layout_0".equals(tag)) {
                        return new ItemCourseProductPitchLayoutBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_course_product_pitch_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOURSEWHATWILLYOUGET: {
                    if ("layout/item_course_what_will_you_get_0".equals(tag)) {
                        return new ItemTextBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_course_what_will_you_get is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOURSESWHATWILLYOUGET: {
                    if ("layout/item_courses_what_will_you_get_0".equals(tag)) {
                        return new TalvaRenBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_courses_what_will_you_get is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDASHBOARDPOPULARCOURSE: {
                    if ("layout/item_dashboard_popular_course_0".equals(tag)) {
                        return new FreeDemoCardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_dashboard_popular_course is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMENROLLNEWTESTSERIESTITLE: {
                    if ("layout/item_enroll_new_test_series_title_0".equals(tag)) {
                        return new TestTitleBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_enroll_new_test_series_title is invalid. Received: " + tag);
                }
                // Tag and class both use the spelling "targerts"; correcting only one of them
                // would make this case reject the view.
                case  LAYOUT_ITEMENROLLTARGERTS: {
                    if ("layout/item_enroll_targerts_0".equals(tag)) {
                        return new ItemEnrollTargertsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_enroll_targerts is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMENROLLEDCOURSESEXAMSCREEN: {
                    if ("layout/item_enrolled_courses_exam_screen_0".equals(tag)) {
                        return new ThumbnailCardBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_enrolled_courses_exam_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMENROLLEDEXAMS: {
                    if ("layout/item_enrolled_exams_0".equals(tag)) {
                        return new ItemEnrolledExamsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_enrolled_exams is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMENROLLEDEXAMSTITLE: {
                    if ("layout/item_enrolled_exams_title_0".equals(tag)) {
                        return new EnrolledExamsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_enrolled_exams_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEXAMCATEGORY: {
                    if ("layout/item_exam_category_0".equals(tag)) {
                        return new ExamCategoryBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_exam_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEXAMSCATEGORYRV: {
                    if ("layout/item_exams_category_rv_0".equals(tag)) {
                        return new RecyclerBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_exams_category_rv is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEXAMSCOVEREDLIST: {
                    if ("layout/item_exams_covered_list_0".equals(tag)) {
                        return new ItemExamsCoveredListBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_exams_covered_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFILTERCARD: {
                    if ("layout/item_filter_card_0".equals(tag)) {
                        return new ItemFilterCardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_filter_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFILTERGROUP: {
                    if ("layout/item_filter_group_0".equals(tag)) {
                        return new ItemFilterGroupBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_filter_group is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFILTERTITLE: {
                    if ("layout/item_filter_title_0".equals(tag)) {
                        return new TypeBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_filter_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGRIDHEADEREXAMSCREEN: {
                    if ("layout/item_grid_header_exam_screen_0".equals(tag)) {
                        return new InfoBadgeBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_grid_header_exam_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMGTITLEVIEWALL: {
                    if ("layout/item_img_title_view_all_0".equals(tag)) {
                        return new SectionTitleBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_img_title_view_all is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLIVETESTCARD: {
                    if ("layout/item_live_test_card_0".equals(tag)) {
                        return new LivePanelBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_live_test_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLIVETESTLISTLAYOUT: {
                    if ("layout/item_live_test_list_layout_0".equals(tag)) {
                        return new ItemLiveTestListLayoutBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_live_test_list_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLIVETESTSECTIONHEADING: {
                    if ("layout/item_live_test_section_heading_0".equals(tag)) {
                        return new LivePanelBindingImpl2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_live_test_section_heading is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMOCKTESTSWHATWILLYOUGET: {
                    if ("layout/item_mock_tests_what_will_you_get_0".equals(tag)) {
                        return new ItemMockTestsWhatWillYouGetBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_mock_tests_what_will_you_get is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMONTHVIEW: {
                    if ("layout/item_month_view_0".equals(tag)) {
                        return new MonthViewBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_month_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNOTIFICATION: {
                    if ("layout/item_notification_0".equals(tag)) {
                        return new ItemNotificationBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMOURHAPPYSTUDENTS: {
                    if ("layout/item_our_happy_students_0".equals(tag)) {
                        return new StudentCardBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_our_happy_students is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPASSCOURSEOVERVIEW: {
                    if ("layout/item_pass_course_overview_0".equals(tag)) {
                        return new ItemPassCourseOverviewBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_pass_course_overview is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPASSCOURSEOVERVIEWFEATURES: {
                    if ("layout/item_pass_course_overview_features_0".equals(tag)) {
                        return new ItemPassCourseOverviewFeaturesBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_pass_course_overview_features is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPASSCOURSEOVERVIEWSUBJECTS: {
                    if ("layout/item_pass_course_overview_subjects_0".equals(tag)) {
                        return new ItemPassCourseOverviewSubjectsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_pass_course_overview_subjects is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPASSONLY: {
                    if ("layout/item_pass_only_0".equals(tag)) {
                        return new PriceBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_pass_only is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPASSPAGEHEADING: {
                    if ("layout/item_pass_page_heading_0".equals(tag)) {
                        return new PassPageBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_pass_page_heading is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPDFNOTESDOWNLOAD: {
                    if ("layout/item_pdf_notes_download_0".equals(tag)) {
                        return new PdfNotesItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_pdf_notes_download is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPRACTICEDRAWERFILTER: {
                    if ("layout/item_practice_drawer_filter_0".equals(tag)) {
                        return new FilterItemBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_practice_drawer_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPREPREADEXAMSCREEN: {
                    if ("layout/item_prep_read_exam_screen_0".equals(tag)) {
                        return new ItemPrepReadExamScreenBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_prep_read_exam_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPREPSTRATEGYEXAMSCREEN: {
                    if ("layout/item_prep_strategy_exam_screen_0".equals(tag)) {
                        return new ThumbnailItemBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_prep_strategy_exam_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREATTEMPTCTA: {
                    if ("layout/item_reattempt_cta_0".equals(tag)) {
                        return new ItemReattemptCtaBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_reattempt_cta is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREATTEMPTSCORECARD: {
                    if ("layout/item_reattempt_score_card_0".equals(tag)) {
                        return new ScoreCardBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_reattempt_score_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREPORTVIDEOITEM: {
                    if ("layout/item_report_video_item_0".equals(tag)) {
                        return new RadioButtonBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_report_video_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSECTIONTITLE: {
                    if ("layout/item_section_title_0".equals(tag)) {
                        return new SectionTitleBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_section_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSELECTDASHBOARDATTEMPTEDANDACCURACY: {
                    if ("layout/item_select_dashboard_attempted_and_accuracy_0".equals(tag)) {
                        return new ItemSelectDashboardAttemptedAndAccuracyBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_select_dashboard_attempted_and_accuracy is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSELECTDASHBOARDCLASSPROGRESS: {
                    if ("layout/item_select_dashboard_class_progress_0".equals(tag)) {
                        return new ItemSelectDashboardClassProgressBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_select_dashboard_class_progress is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSELECTDASHBOARDCOURSENOTSTARTED: {
                    if ("layout/item_select_dashboard_course_not_started_0".equals(tag)) {
                        return new ItemSelectDashboardCourseNotStartedBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_select_dashboard_course_not_started is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSELECTDASHBOARDGRAPHITEM: {
                    if ("layout/item_select_dashboard_graph_item_0".equals(tag)) {
                        return new DateDetailsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_select_dashboard_graph_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSELECTDASHBOARDLEADERBOARDLAYOUT: {
                    if ("layout/item_select_dashboard_leaderboard_layout_0".equals(tag)) {
                        return new RankItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_select_dashboard_leaderboard_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSELECTDASHBOARDLEADERBOARDRV: {
                    if ("layout/item_select_dashboard_leaderboard_rv_0".equals(tag)) {
                        return new LeaderboardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_select_dashboard_leaderboard_rv is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSELECTDASHBOARDLEARNINGNOTSTARTED: {
                    if ("layout/item_select_dashboard_learning_not_started_0".equals(tag)) {
                        return new LearningNotStartedBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_select_dashboard_learning_not_started is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSELECTDASHBOARDSTUDYSTATSRANKSCORE: {
                    if ("layout/item_select_dashboard_study_stats_rank_score_0".equals(tag)) {
                        return new ItemSelectDashboardStudyStatsRankScoreBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_select_dashboard_study_stats_rank_score is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSKILLACADEMYIMAGEWITHBG: {
                    if ("layout/item_skill_academy_image_with_bg_0".equals(tag)) {
                        return new PlainConstraintBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_skill_academy_image_with_bg is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTUDYNOTESEXTERNALMODULE: {
                    if ("layout/item_study_notes_external_module_0".equals(tag)) {
                        return new AttachmentBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_study_notes_external_module is invalid. Received: " + tag);
                }
                // Builds app.databinding5.ImageTextPairBinding by full package, since that class
                // is not imported.
                case  LAYOUT_ITEMSTUDYNOTESMODULEPDFDOWNLOAD: {
                    if ("layout/item_study_notes_module_pdf_download_0".equals(tag)) {
                        return new app.databinding5.ImageTextPairBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_study_notes_module_pdf_download is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTUDYNOTESRATING: {
                    if ("layout/item_study_notes_rating_0".equals(tag)) {
                        return new StarRatingBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_study_notes_rating is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSUBHEADINGLAYOUT: {
                    if ("layout/item_subheading_layout_0".equals(tag)) {
                        return new SubheadingBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_subheading_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSUGGESTEDEXAM: {
                    if ("layout/item_suggested_exam_0".equals(tag)) {
                        return new ItemSuggestedExamBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_suggested_exam is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSUGGESTEDPRACTICECATEGORYHORIZONTAL: {
                    if ("layout/item_suggested_practice_category_horizontal_0".equals(tag)) {
                        return new ItemSuggestedPracticeCategoryHorizontalBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_suggested_practice_category_horizontal is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTODAYLIVECLASSES: {
                    if ("layout/item_today_live_classes_0".equals(tag)) {
                        return new ItemTodayLiveClassesBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_today_live_classes is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTODAYLIVECLASSESRV: {
                    if ("layout/item_today_live_classes_rv_0".equals(tag)) {
                        return new TodayLiveClassesBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_today_live_classes_rv is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTRENDINGEXAMS: {
                    if ("layout/item_trending_exams_0".equals(tag)) {
                        return new IconCardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_trending_exams is invalid. Received: " + tag);
                }
                // Highest case of group 1, matching the LAYOUT_ITEMTRENDINGEXAMSRV bound in
                // getDataBinder.
                case  LAYOUT_ITEMTRENDINGEXAMSRV: {
                    if ("layout/item_trending_exams_rv_0".equals(tag)) {
                        return new ListOnlyBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_trending_exams_rv is invalid. Received: " + tag);
                }
        }
        // Reached only if an id between 51 and 150 had no case.
        return null;
    }

    /**
     * Handles internal ids 151 to 200; each case accepts one "layout/" tag and throws
     * IllegalArgumentException for any other.
     */
    private ViewDataBinding createBindingGroup2(DataBindingComponent component, View v, int internalId, Object tag) {
        switch(internalId) {
                // Lowest case of group 2, the first id above the group 1 bound.
                case  LAYOUT_ITEMUNIQUEFEATURE: {
                    if ("layout/item_unique_feature_0".equals(tag)) {
                        return new UniqueFeatureBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_unique_feature is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMUNIQUEFEATURELISTLAYOUT: {
                    if ("layout/item_unique_feature_list_layout_0".equals(tag)) {
                        return new ItemUniqueFeatureListLayoutBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_unique_feature_list_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVAULTGRIDPARENT: {
                    if ("layout/item_vault_grid_parent_0".equals(tag)) {
                        return new ParentVaultGridBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_vault_grid_parent is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVAULTITEMCHILD: {
                    if ("layout/item_vault_item_child_0".equals(tag)) {
                        return new ImageTextsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_vault_item_child is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEWMORE: {
                    if ("layout/item_view_more_0".equals(tag)) {
                        return new SearchTypeHeaderBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_view_more is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWHATSINCLUDESUBCONTENT: {
                    if ("layout/item_whats_include_sub_content_0".equals(tag)) {
                        return new DropDownBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_whats_include_sub_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMYOURTARGETSFULLWIDTH: {
                    if ("layout/item_your_targets_full_width_0".equals(tag)) {
                        return new TargetCardBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for item_your_targets_full_width is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOURSERESOURCENODATA: {
                    if ("layout/layout_course_resource_no_data_0".equals(tag)) {
                        return new LayoutCourseResourceNoDataBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for layout_course_resource_no_data is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEMPTYENROLLEDTESTS: {
                    if ("layout/layout_empty_enrolled_tests_0".equals(tag)) {
                        return new LayoutEmptyEnrolledTestsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty_enrolled_tests is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEXAMSCREENEMPTYVIEW: {
                    if ("layout/layout_exam_screen_empty_view_0".equals(tag)) {
                        return new LayoutExamScreenEmptyViewBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for layout_exam_screen_empty_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHEADERNEWEXAMFRAGMENT: {
                    if ("layout/layout_header_new_exam_fragment_0".equals(tag)) {
                        return new CalendarAlertBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for layout_header_new_exam_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMOCKTESTWHATWILLYOUGETCONTENT: {
                    if ("layout/layout_mock_test_what_will_you_get_content_0".equals(tag)) {
                        return new IconPathBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for layout_mock_test_what_will_you_get_content is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSEARCHTOOLBAR: {
                    if ("layout/layout_search_toolbar_0".equals(tag)) {
                        return new SearchToolbarBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_toolbar is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUPERPITCHFACULTY: {
                    if ("layout/layout_superpitch_faculty_0".equals(tag)) {
                        return new ZalteTiaBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for layout_superpitch_faculty is invalid. Received: " + tag);
                }
                // Tag and message use layout_superpitch_beldarix, the resource registered for this
                // id, while the class built is LayoutSuperpitchFreelessonsBinding.
                case  LAYOUT_LAYOUTSUPERPITCHFREELESSONS: {
                    if ("layout/layout_superpitch_beldarix_0".equals(tag)) {
                        return new LayoutSuperpitchFreelessonsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for layout_superpitch_beldarix is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTUNSTABLECONNECTIONSTREAMBREAK: {
                    if ("layout/layout_unstable_connection_stream_break_0".equals(tag)) {
                        return new UnstableStreamLayoutBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for layout_unstable_connection_stream_break is invalid. Received: " + tag);
                }
                case  LAYOUT_LEARNFRAGMENT: {
                    if ("layout/learn_fragment_0".equals(tag)) {
                        return new ExamFragmentBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for learn_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LEARNSUPERFRAGMENT: {
                    if ("layout/learn_super_fragment_0".equals(tag)) {
                        return new ExamFragmentBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for learn_super_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMBLOG: {
                    if ("layout/list_item_blog_0".equals(tag)) {
                        return new BlogItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for list_item_blog is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDAILYQUIZSUBJECT: {
                    if ("layout/list_item_daily_quiz_subject_0".equals(tag)) {
                        return new DailyQuizSubjectBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for list_item_daily_quiz_subject is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMTESTPASSTESTSERIES: {
                    if ("layout/list_item_testpass_test_series_0".equals(tag)) {
                        return new ListItemTestpassTestSeriesBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for list_item_testpass_test_series is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMTITLEHEADER: {
                    if ("layout/list_item_title_header_0".equals(tag)) {
                        return new ListItemTitleHeaderBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for list_item_title_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LOOPINGBANNERITEM: {
                    if ("layout/looping_banner_item_0".equals(tag)) {
                        return new ViewPagerIndicatorBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for looping_banner_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MYCOURSESITEMCATEGORY: {
                    if ("layout/my_courses_item_category_0".equals(tag)) {
                        return new CourseCategoryBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for my_courses_item_category is invalid. Received: " + tag);
                }
                case  LAYOUT_NAVDRAWERITEMLAYOUT: {
                    if ("layout/nav_drawer_item_layout_0".equals(tag)) {
                        return new IconTitleLabelBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for nav_drawer_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NAVDRAWERITEMQUICKLINK: {
                    if ("layout/nav_drawer_item_quicklink_0".equals(tag)) {
                        return new TitleLayoutBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for nav_drawer_item_quicklink is invalid. Received: " + tag);
                }
                case  LAYOUT_NAVDRAWERITEMTHEME: {
                    if ("layout/nav_drawer_item_theme_0".equals(tag)) {
                        return new ThemeSwitchBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for nav_drawer_item_theme is invalid. Received: " + tag);
                }
                case  LAYOUT_NAVDRAWERQUICKLINK: {
                    if ("layout/nav_drawer_quicklink_0".equals(tag)) {
                        return new NavDrawerQuicklinkBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for nav_drawer_quicklink is invalid. Received: " + tag);
                }
                // The tag keeps the "testbbook" spelling of the resource name.
                case  LAYOUT_NEWTESTBBOOKPASSCENTERHEADINGLAYOUT: {
                    if ("layout/new_testbbook_pass_center_heading_layout_0".equals(tag)) {
                        return new PassCenterHeadingBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for new_testbbook_pass_center_heading_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWTESTBOOKPASSHEADINGCOMBO: {
                    if ("layout/new_testbook_pass_heading_combo_0".equals(tag)) {
                        return new ComboHeadingBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for new_testbook_pass_heading_combo is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWTESTBOOKPASSHEADINGLAYOUT: {
                    if ("layout/new_testbook_pass_heading_layout_0".equals(tag)) {
                        return new PassesHeadingBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for new_testbook_pass_heading_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NOSEARCHTERMSLAYOUT: {
                    if ("layout/no_search_terms_layout_0".equals(tag)) {
                        return new NoTermBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for no_search_terms_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_OURHAPPYFACESLISTLAYOUT: {
                    if ("layout/our_happy_faces_list_layout_0".equals(tag)) {
                        return new ZalnoToBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for our_happy_faces_list_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_OVERVIEWPROFILE: {
                    if ("layout/overview_profile_0".equals(tag)) {
                        return new TeacherProfileBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for overview_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_PASSADVANCEEXPERIENCEWITH: {
                    if ("layout/pass_advance_experience_with_0".equals(tag)) {
                        return new SolutionOptionsBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for pass_advance_experience_with is invalid. Received: " + tag);
                }
                case  LAYOUT_PASSSUPERPITCHITEM: {
                    if ("layout/pass_super_pitch_item_0".equals(tag)) {
                        return new PassSuperPitchItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for pass_super_pitch_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PASSESCOUPONITEM: {
                    if ("layout/passes_coupon_item_0".equals(tag)) {
                        return new CouponItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for passes_coupon_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PASSESGROUPPASSITEM: {
                    if ("layout/passes_group_pass_item_0".equals(tag)) {
                        return new GroupPassItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for passes_group_pass_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PASSESHEADING: {
                    if ("layout/passes_heading_0".equals(tag)) {
                        return new TestPassBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for passes_heading is invalid. Received: " + tag);
                }
                case  LAYOUT_PASSESHOWITWORKSITEMS: {
                    if ("layout/passes_how_it_works_items_0".equals(tag)) {
                        return new HowItWorksBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for passes_how_it_works_items is invalid. Received: " + tag);
                }
                case  LAYOUT_PASSESTITLE: {
                    if ("layout/passes_title_0".equals(tag)) {
                        return new PassesTitleBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for passes_title is invalid. Received: " + tag);
                }
                case  LAYOUT_PASSESWHATSINCLUDEDTESTPASS: {
                    if ("layout/passes_whats_included_test_pass_0".equals(tag)) {
                        return new TestInclBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for passes_whats_included_test_pass is invalid. Received: " + tag);
                }
                case  LAYOUT_PASSESWHATSINCLUDEDTITLEITEM: {
                    if ("layout/passes_whats_included_title_item_0".equals(tag)) {
                        return new WhatsIncludedBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for passes_whats_included_title_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PDFNOTESDIALOGFRAGMENT: {
                    if ("layout/pdf_notes_dialog_fragment_0".equals(tag)) {
                        return new PdfNotesSheetBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for pdf_notes_dialog_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PRACTICEITEM: {
                    if ("layout/practice_item_0".equals(tag)) {
                        return new ExamCategoryBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for practice_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PRACTICEITEMHEADER: {
                    if ("layout/practice_item_header_0".equals(tag)) {
                        return new SimpleTextBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for practice_item_header is invalid. Received: " + tag);
                }
                case  LAYOUT_PRACTICEREVAMPDRAWERFRAGMENT: {
                    if ("layout/practice_revamp_drawer_fragment_0".equals(tag)) {
                        return new PracticeDrawerBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for practice_revamp_drawer_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PRACTICEREVAMPDRAWERQUESTIONITEM: {
                    if ("layout/practice_revamp_drawer_question_item_0".equals(tag)) {
                        return new QuestionNumberBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for practice_revamp_drawer_question_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PREMIUMFEATUREFREECOURSE: {
                    if ("layout/premium_feature_free_course_0".equals(tag)) {
                        return new PremiumFeaturesBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for premium_feature_free_course is invalid. Received: " + tag);
                }
                // Highest case of group 2, matching the LAYOUT_PROFILECARDWITHBUTTONS bound in
                // getDataBinder.
                case  LAYOUT_PROFILECARDWITHBUTTONS: {
                    if ("layout/profile_card_with_buttons_0".equals(tag)) {
                        return new SaveChangesDialogBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for profile_card_with_buttons is invalid. Received: " + tag);
                }
        }
        // Reached only if an id between 151 and 200 had no case.
        return null;
    }

    /**
     * Handles internal ids 201 to 248 and holds all four layouts that have a landscape variant;
     * for those cases two tag strings are accepted and each selects its own binding class.
     */
    private ViewDataBinding createBindingGroup3(DataBindingComponent component, View v, int internalId, Object tag) {
        switch(internalId) {
                // Lowest case of group 3, the first id above the group 2 bound.
                case  LAYOUT_PROFILECARDWITHEDITTEXT: {
                    if ("layout/profile_card_with_edit_text_0".equals(tag)) {
                        return new EditPercentBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for profile_card_with_edit_text is invalid. Received: " + tag);
                }
                case  LAYOUT_PURCHASEDCOURSEACTIVEITEM: {
                    if ("layout/purchased_course_active_item_0".equals(tag)) {
                        return new SelvoLiaSectionBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for purchased_course_active_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENT: {
                    if ("layout/purchased_course_item_announcement_0".equals(tag)) {
                        return new AnnouncementBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for purchased_course_item_announcement is invalid. Received: " + tag);
                }
                case  LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENTHEADER: {
                    if ("layout/purchased_course_item_announcement_header_0".equals(tag)) {
                        return new PurchasedCourseItemAnnouncementHeaderBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for purchased_course_item_announcement_header is invalid. Received: " + tag);
                }
                case  LAYOUT_PURCHASEDCOURSEITEMLEARNINGPASS: {
                    if ("layout/purchased_course_item_learning_pass_0".equals(tag)) {
                        return new LearningPassBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for purchased_course_item_learning_pass is invalid. Received: " + tag);
                }
                case  LAYOUT_PURCHASEDCOURSENEWRECYCLERVIEWITEM: {
                    if ("layout/purchased_course_new_recyclerview_item_0".equals(tag)) {
                        return new ProgressCardBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for purchased_course_new_recyclerview_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PURCHASEDCOURSESCHEDULEACTIVEITEM: {
                    if ("layout/purchased_course_schedule_active_item_0".equals(tag)) {
                        return new SelvoLiaSectionBinding3(component, v);
                    }
                    throw new IllegalArgumentException("The tag for purchased_course_schedule_active_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PURCHASEDCOURSESCHEDULEPOSTNOTEITEM: {
                    if ("layout/purchased_course_schedule_postnote_item_0".equals(tag)) {
                        return new PostNoteBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for purchased_course_schedule_postnote_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PURCHASEDCOURSESUPERTITLEITEM: {
                    if ("layout/purchased_course_super_title_item_0".equals(tag)) {
                        return new NotesItemBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for purchased_course_super_title_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PURCHASEDCOURSESTITLEITEM: {
                    if ("layout/purchased_courses_title_item_0".equals(tag)) {
                        return new LiveClassBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for purchased_courses_title_item is invalid. Received: " + tag);
                }
                case  LAYOUT_QUIZZESALLQUIZZESITEM: {
                    if ("layout/quizzes_all_quizzes_item_0".equals(tag)) {
                        return new QuizFilterBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for quizzes_all_quizzes_item is invalid. Received: " + tag);
                }
                case  LAYOUT_REATTEMPTQUESTIONITEM: {
                    if ("layout/reattempt_question_item_0".equals(tag)) {
                        return new QuestionCardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for reattempt_question_item is invalid. Received: " + tag);
                }
                // Builds app.databinding5.SavedItemSearchTabFragmentBinding by full package, since
                // it is not imported.
                case  LAYOUT_SAVEDITEMSEARCHTABFRAGMENT: {
                    if ("layout/saved_item_search_tab_fragment_0".equals(tag)) {
                        return new app.databinding5.SavedItemSearchTabFragmentBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for saved_item_search_tab_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SCREENSHOTSAVEDLAYOUT: {
                    if ("layout/screenshot_saved_layout_0".equals(tag)) {
                        return new ScreenshotSavedBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for screenshot_saved_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHBLOGITEM: {
                    if ("layout/search_blog_item_0".equals(tag)) {
                        return new BlogPostBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for search_blog_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHTARGETITEM: {
                    if ("layout/search_target_item_0".equals(tag)) {
                        return new CourseItemBinding4(component, v);
                    }
                    throw new IllegalArgumentException("The tag for search_target_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHTEACHERITEM: {
                    if ("layout/search_teacher_item_0".equals(tag)) {
                        return new SearchTeacherItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for search_teacher_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHTERMITEM: {
                    if ("layout/search_term_item_0".equals(tag)) {
                        return new SearchTermBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for search_term_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHVIDEOITEM: {
                    if ("layout/search_video_item_0".equals(tag)) {
                        return new VideoThumbnailBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for search_video_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHESCATEGORYTESTFRAGMENT: {
                    if ("layout/searches_category_test_fragment_0".equals(tag)) {
                        return new TestsTabBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for searches_category_test_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOURSERESOURCEFILTER: {
                    if ("layout/sheet_course_resource_filter_0".equals(tag)) {
                        return new FilterSheetBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for sheet_course_resource_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_SHIMMERVAULTFRAGMENT: {
                    if ("layout/shimmer_vault_fragment_0".equals(tag)) {
                        return new ItemListBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for shimmer_vault_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SKILLCOURSEBANNERITEM: {
                    if ("layout/skill_course_banner_item_0".equals(tag)) {
                        return new BannerBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for skill_course_banner_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SKILLCOURSESPROGRESSITEM: {
                    if ("layout/skill_courses_progress_item_0".equals(tag)) {
                        return new CourseProgressBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for skill_courses_progress_item is invalid. Received: " + tag);
                }
                case  LAYOUT_STUDENTTARGETITEMMOREEXAMS: {
                    if ("layout/student_target_item_more_exams_0".equals(tag)) {
                        return new ShowMoreExamBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for student_target_item_more_exams is invalid. Received: " + tag);
                }
                case  LAYOUT_STUDYMODULENOTESFRAGMENT: {
                    if ("layout/study_module_notes_fragment_0".equals(tag)) {
                        return new PdfNotesBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for study_module_notes_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SUGGESTCHAPTERPRACTICECARD: {
                    if ("layout/suggest_chapter_practice_card_0".equals(tag)) {
                        return new TitleSubtitleBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for suggest_chapter_practice_card is invalid. Received: " + tag);
                }
                case  LAYOUT_TESTFRAGMENT: {
                    if ("layout/test_fragment_0".equals(tag)) {
                        return new ExamScreenBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for test_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TESTPASSCOUPONITEM: {
                    if ("layout/test_pass_coupon_item_0".equals(tag)) {
                        return new TestPassCouponBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for test_pass_coupon_item is invalid. Received: " + tag);
                }
                case  LAYOUT_TESTPASSHEADERITEM: {
                    if ("layout/test_pass_header_item_0".equals(tag)) {
                        return new TestPassHeaderItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for test_pass_header_item is invalid. Received: " + tag);
                }
                case  LAYOUT_TESTPASSITEM: {
                    if ("layout/test_pass_item_0".equals(tag)) {
                        return new TestPassCardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for test_pass_item is invalid. Received: " + tag);
                }
                case  LAYOUT_TESTPASSNOTICEITEM: {
                    if ("layout/test_pass_notice_item_0".equals(tag)) {
                        return new TestPassNoticeBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for test_pass_notice_item is invalid. Received: " + tag);
                }
                case  LAYOUT_TESTBOOKPASSCONTAININGVIDEOSECTION: {
                    if ("layout/testbook_pass_containing_video_section_0".equals(tag)) {
                        return new VideoCardBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for testbook_pass_containing_video_section is invalid. Received: " + tag);
                }
                case  LAYOUT_TESTBOOKPASSMUSTHAVELAYOUT: {
                    if ("layout/testbook_pass_must_have_layout_0".equals(tag)) {
                        return new ScoreCardBinding3(component, v);
                    }
                    throw new IllegalArgumentException("The tag for testbook_pass_must_have_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBARCOURSESEARCH: {
                    if ("layout/toolbar_course_search_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, v);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_course_search is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBARDEFAULT: {
                    if ("layout/toolbar_default_0".equals(tag)) {
                        return new SectionProgressBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBARSEARCHVIEWMENU: {
                    if ("layout/toolbar_searchview_menu_0".equals(tag)) {
                        return new SearchBarBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_searchview_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_UNENROLLEDCOURSEITEM: {
                    if ("layout/unenrolled_course_item_0".equals(tag)) {
                        return new CourseInfoBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for unenrolled_course_item is invalid. Received: " + tag);
                }
                case  LAYOUT_UPDATECARDSDASHBOARDLAYOUT: {
                    if ("layout/update_cards_dashboard_layout_0".equals(tag)) {
                        return new ProfileStrengthBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for update_cards_dashboard_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_USERLIBRARYSEARCHFRAGMENT: {
                    if ("layout/user_library_search_fragment_0".equals(tag)) {
                        return new SearchResultBinding2(component, v);
                    }
                    throw new IllegalArgumentException("The tag for user_library_search_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEONOTESADDNOTESITEM: {
                    if ("layout/video_notes_add_notes_item_0".equals(tag)) {
                        return new AddNotesBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for video_notes_add_notes_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEONOTESDOWNLOADITEM: {
                    if ("layout/video_notes_download_item_0".equals(tag)) {
                        return new DownloadCtaBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for video_notes_download_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEONOTESDOWNLOADNOTESITEM: {
                    if ("layout/video_notes_download_notes_item_0".equals(tag)) {
                        return new VideoNotesDownloadNotesItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for video_notes_download_notes_item is invalid. Received: " + tag);
                }
                // One resource id serves both orientations, so only the tag decides which class is
                // built here.
                case  LAYOUT_VIDEONOTESFRAGMENT: {
                    if ("layout/video_notes_fragment_0".equals(tag)) {
                        return new VideoPageNotesBinding(component, v);
                    }
                    // The "layout-land/" tag marks the landscape resource folder and gets
                    // VideoNotesFragmentLandBinding.
                    if ("layout-land/video_notes_fragment_0".equals(tag)) {
                        return new VideoNotesFragmentLandBinding(component, v);
                    }
                    // Only a tag matching neither folder reaches this throw.
                    throw new IllegalArgumentException("The tag for video_notes_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEONOTESITEM: {
                    if ("layout/video_notes_item_0".equals(tag)) {
                        return new NoteBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for video_notes_item is invalid. Received: " + tag);
                }
                // This case tests the "layout-land/" tag first; the two strings can never both
                // match, so the order of the checks does not change the result.
                case  LAYOUT_VIDEONOTESSCREENSHOTITEM: {
                    if ("layout-land/video_notes_screenshot_item_0".equals(tag)) {
                        return new ScreenshotItemBinding2(component, v);
                    }
                    if ("layout/video_notes_screenshot_item_0".equals(tag)) {
                        return new ScreenshotItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for video_notes_screenshot_item is invalid. Received: " + tag);
                }
                // Two accepted tags: "layout/" builds ExpiredCourseSelectBindingImpl,
                // "layout-land/" builds ExpiredCourseSelectBindingImplCopy.
                case  LAYOUT_VIDEOSELECTCOURSEFRAGMENT: {
                    if ("layout/video_select_course_fragment_0".equals(tag)) {
                        return new ExpiredCourseSelectBindingImpl(component, v);
                    }
                    if ("layout-land/video_select_course_fragment_0".equals(tag)) {
                        return new ExpiredCourseSelectBindingImplCopy(component, v);
                    }
                    throw new IllegalArgumentException("The tag for video_select_course_fragment is invalid. Received: " + tag);
                }
                // Highest internal id; the "layout/" tag gives CourseCardBinding and the
                // "layout-land/" tag gives CourseItemBinding.
                case  LAYOUT_VIDEOSELECTCOURSEITEM: {
                    if ("layout/video_select_course_item_0".equals(tag)) {
                        return new CourseCardBinding(component, v);
                    }
                    if ("layout-land/video_select_course_item_0".equals(tag)) {
                        return new CourseItemBinding(component, v);
                    }
                    throw new IllegalArgumentException("The tag for video_select_course_item is invalid. Received: " + tag);
                }
        }
        // Reached only if an id between 201 and 248 had no case.
        return null;
    }

    /**
     * Variant for a binding spread over several root views. For a null or empty array it returns
     * null at once; for a registered id it reads the first view's tag and throws when that tag is
     * null; in every other case it returns null, since it builds no binding itself.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
        int layoutId) {
        // Checked before views[0] is read, so an empty array cannot cause an
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same resource-to-internal-id lookup as the single-view method, with 0 meaning the layout
        // is not registered here.
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(internalId > 0) {
            // Only the first view's tag is examined; the remaining views are not read.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for unknown ids and for registered ids with a tag alike.
        return null;
    }

    /**
     * Reverse lookup from a view tag string to its R.layout id. Null and unknown tags both give 0,
     * the same "no layout" value the SparseIntArray uses. Example:
     * "layout-land/video_notes_fragment_0" gives R.layout.video_notes_fragment, which
     * getDataBinder then maps to internal id 244.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returns before InnerLayoutIdLookup is touched, so a null tag does not load the 252-entry
        // map.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys initializes the nested class and fills the map; the match is an
        // exact, case-sensitive string comparison.
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null test, so a missing key yields 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null for every id, so this mapper supplies no names for binding-resource ids.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Builds a new list of new mapper instances on every call, starting with the data binding
     * library's base adapters mapper and followed by one mapper per module.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 27 equals the number of add calls below, so the list never needs to grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(27);
        // This mapper ships with the androidx data binding library rather than with any module of
        // the app.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The com.example.filter_dialog and com.jaltetia.liveclasspolling mappers come from
        // packages outside com.dornerio.
        result.add(new com.example.filter_dialog.DataBinderMapperImpl());
        result.add(new com.jaltetia.liveclasspolling.DataBinderMapperImpl());
        // Mappers for the com.dornerio modules follow, each named DataBinderMapperImpl in its own
        // package.
        result.add(new com.dornerio.legacy_layouts.DataBinderMapperImpl());
        result.add(new com.dornerio.study_module.DataBinderMapperImpl());
        // From here the com.dornerio.tbapp sub-packages are listed in alphabetical order of
        // package name.
        result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_doubt.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_pass.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_test_series_module.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.doubt.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.livechat_module.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.login.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.saved_module.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.scholarship_module.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.select.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.test.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
        // The video_module mapper closes the list, bringing the count to 27.
        result.add(new com.dornerio.video_module.DataBinderMapperImpl());
        // The caller receives a mutable ArrayList; this method keeps no reference to it.
        return result;
    }

    /**
     * Holder for the tag-to-id map. Java initializes a nested class on its first active use, so
     * the map is built only when getLayoutId first reads sKeys, not when DataBinderMapperImpl
     * itself loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 252 entries in all: one "layout/" key for each of the 248 layouts plus four
         * "layout-land/" keys that point at the same resource ids as their "layout/" partners; the
         * constructor argument is a sizing hint.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(252);

        static {
            // Keys follow "<folder>/<layout name>_0", the same strings the createBindingGroup
            // methods compare against; a key added here without a matching case would pass
            // getLayoutId yet be rejected by getDataBinder.
            sKeys.put("layout/active_user_pass_layout_0", com.dornerio.tbapp.R.layout.active_user_pass_layout);
            sKeys.put("layout/activity_course_resource_0", com.dornerio.tbapp.R.layout.activity_course_resource);
            sKeys.put("layout/activity_course_search_0", com.dornerio.tbapp.R.layout.activity_course_search);
            sKeys.put("layout/activity_discuss_0", com.dornerio.tbapp.R.layout.activity_discuss);
            sKeys.put("layout/activity_new_dashboard_0", com.dornerio.tbapp.R.layout.activity_new_dashboard);
            sKeys.put("layout/activity_pdf_viewer_0", com.dornerio.tbapp.R.layout.activity_pdf_viewer);
            // Keyed by the activity_melvonix resource, the tag that case 7 in createBindingGroup0
            // accepts.
            sKeys.put("layout/activity_melvonix_0", com.dornerio.tbapp.R.layout.activity_melvonix);
            sKeys.put("layout/all_courses_coupon_item_0", com.dornerio.tbapp.R.layout.all_courses_coupon_item);
            sKeys.put("layout/all_courses_course_pass_item_0", com.dornerio.tbapp.R.layout.all_courses_course_pass_item);
            sKeys.put("layout/announcements_card_item_0", com.dornerio.tbapp.R.layout.announcements_card_item);
            sKeys.put("layout/card_video_horizontal_0", com.dornerio.tbapp.R.layout.card_video_horizontal);
            sKeys.put("layout/change_language_item_0", com.dornerio.tbapp.R.layout.change_language_item);
            sKeys.put("layout/class_rating_item_0", com.dornerio.tbapp.R.layout.class_rating_item);
            sKeys.put("layout/content_exam_new_fragment_0", com.dornerio.tbapp.R.layout.content_exam_new_fragment);
            sKeys.put("layout/course_announcements_0", com.dornerio.tbapp.R.layout.course_announcements);
            sKeys.put("layout/course_category_pass_header_item_0", com.dornerio.tbapp.R.layout.course_category_pass_header_item);
            sKeys.put("layout/course_dashboard_schedule_item_0", com.dornerio.tbapp.R.layout.course_dashboard_schedule_item);
            sKeys.put("layout/course_item_0", com.dornerio.tbapp.R.layout.course_item);
            sKeys.put("layout/course_name_item_0", com.dornerio.tbapp.R.layout.course_name_item);
            sKeys.put("layout/course_practice_analysis_item_header_0", com.dornerio.tbapp.R.layout.course_practice_analysis_item_header);
            sKeys.put("layout/course_practice_analysis_item_question_stats_0", com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats);
            sKeys.put("layout/course_practice_analysis_item_questions_grid_0", com.dornerio.tbapp.R.layout.course_practice_analysis_item_questions_grid);
            sKeys.put("layout/course_practice_analysis_item_your_answers_0", com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers);
            sKeys.put("layout/course_practice_drawer_question_item_0", com.dornerio.tbapp.R.layout.course_practice_drawer_question_item);
            sKeys.put("layout/course_practice_language_bottom_sheet_0", com.dornerio.tbapp.R.layout.course_practice_language_bottom_sheet);
            sKeys.put("layout/course_practice_language_list_0", com.dornerio.tbapp.R.layout.course_practice_language_list);
            sKeys.put("layout/course_progress_item_0", com.dornerio.tbapp.R.layout.course_progress_item);
            sKeys.put("layout/course_screen_animation_fragment_0", com.dornerio.tbapp.R.layout.course_screen_animation_fragment);
            sKeys.put("layout/course_subject_tag_0", com.dornerio.tbapp.R.layout.course_subject_tag);
            sKeys.put("layout/courses_subtitle_item_0", com.dornerio.tbapp.R.layout.courses_subtitle_item);
            sKeys.put("layout/courses_title_item_0", com.dornerio.tbapp.R.layout.courses_title_item);
            sKeys.put("layout/courses_view_more_item_0", com.dornerio.tbapp.R.layout.courses_view_more_item);
            sKeys.put("layout/custom_students_imgs_layout_0", com.dornerio.tbapp.R.layout.custom_students_imgs_layout);
            sKeys.put("layout/dashboard_content_0", com.dornerio.tbapp.R.layout.dashboard_content);
            sKeys.put("layout/dashboard_drawer_0", com.dornerio.tbapp.R.layout.dashboard_drawer);
            sKeys.put("layout/dashboard_item_new_your_targets_0", com.dornerio.tbapp.R.layout.dashboard_item_new_your_targets);
            sKeys.put("layout/dashboard_item_your_targets_0", com.dornerio.tbapp.R.layout.dashboard_item_your_targets);
            sKeys.put("layout/dashboard_targets_item_target_0", com.dornerio.tbapp.R.layout.dashboard_targets_item_target);
            sKeys.put("layout/description_item_0", com.dornerio.tbapp.R.layout.description_item);
            sKeys.put("layout/dialog_inapp_update_0", com.dornerio.tbapp.R.layout.dialog_inapp_update);
            sKeys.put("layout/dialog_lesson_entities_skipped_for_masterclass_0", com.dornerio.tbapp.R.layout.dialog_lesson_entities_skipped_for_masterclass);
            sKeys.put("layout/dialog_share_live_test_0", com.dornerio.tbapp.R.layout.dialog_share_live_test);
            sKeys.put("layout/dialog_video_rating_0", com.dornerio.tbapp.R.layout.dialog_video_rating);
            sKeys.put("layout/download_course_item_0", com.dornerio.tbapp.R.layout.download_course_item);
            sKeys.put("layout/exam_activity_0", com.dornerio.tbapp.R.layout.exam_activity);
            sKeys.put("layout/exam_attempted_test_series_0", com.dornerio.tbapp.R.layout.exam_attempted_test_series);
            sKeys.put("layout/exam_attempted_test_series_2_0", com.dornerio.tbapp.R.layout.exam_attempted_test_series_2);
            sKeys.put("layout/exam_fragment_0", com.dornerio.tbapp.R.layout.exam_fragment);
            sKeys.put("layout/exam_item_practice_chapter_0", com.dornerio.tbapp.R.layout.exam_item_practice_chapter);
            sKeys.put("layout/exam_item_test_series_0", com.dornerio.tbapp.R.layout.exam_item_test_series);
            sKeys.put("layout/exam_item_test_series_2_0", com.dornerio.tbapp.R.layout.exam_item_test_series_2);
            sKeys.put("layout/exam_new_fragment_0", com.dornerio.tbapp.R.layout.exam_new_fragment);
            sKeys.put("layout/exam_pass_title_item_0", com.dornerio.tbapp.R.layout.exam_pass_title_item);
            sKeys.put("layout/exam_pass_video_test_item_0", com.dornerio.tbapp.R.layout.exam_pass_video_test_item);
            sKeys.put("layout/exam_preparation_activity_0", com.dornerio.tbapp.R.layout.exam_preparation_activity);
            // The exam_quick_access tag leads to internal id 56 once getDataBinder looks up this
            // resource id.
            sKeys.put("layout/exam_quick_access_0", com.dornerio.tbapp.R.layout.exam_quick_access);
            sKeys.put("layout/exam_quick_bar_access_item_0", com.dornerio.tbapp.R.layout.exam_quick_bar_access_item);
            sKeys.put("layout/exam_screen_activity_0", com.dornerio.tbapp.R.layout.exam_screen_activity);
            sKeys.put("layout/exam_video_category_item_0", com.dornerio.tbapp.R.layout.exam_video_category_item);
            sKeys.put("layout/exam_videos_list_fragment_0", com.dornerio.tbapp.R.layout.exam_videos_list_fragment);
            sKeys.put("layout/explore_exams_fragment_0", com.dornerio.tbapp.R.layout.explore_exams_fragment);
            sKeys.put("layout/fragment_about_the_course_0", com.dornerio.tbapp.R.layout.fragment_about_the_course);
            sKeys.put("layout/fragment_all_video_0", com.dornerio.tbapp.R.layout.fragment_all_video);
            sKeys.put("layout/fragment_course_resource_0", com.dornerio.tbapp.R.layout.fragment_course_resource);
            sKeys.put("layout/fragment_course_resource_common_0", com.dornerio.tbapp.R.layout.fragment_course_resource_common);
            sKeys.put("layout/fragment_course_search_0", com.dornerio.tbapp.R.layout.fragment_course_search);
            sKeys.put("layout/fragment_course_search_section_0", com.dornerio.tbapp.R.layout.fragment_course_search_section);
            sKeys.put("layout/fragment_enroll_test_targets_0", com.dornerio.tbapp.R.layout.fragment_enroll_test_targets);
            sKeys.put("layout/fragment_new_vault_0", com.dornerio.tbapp.R.layout.fragment_new_vault);
            sKeys.put("layout/fragment_practice_attempt_dialog_0", com.dornerio.tbapp.R.layout.fragment_practice_attempt_dialog);
            sKeys.put("layout/fragment_practice_reattempt_dialog_0", com.dornerio.tbapp.R.layout.fragment_practice_reattempt_dialog);
            sKeys.put("layout/fragment_preparation_exam_0", com.dornerio.tbapp.R.layout.fragment_preparation_exam);
            sKeys.put("layout/fragment_purchased_course_select_dashboard_0", com.dornerio.tbapp.R.layout.fragment_purchased_course_select_dashboard);
            sKeys.put("layout/fragment_reattempt_practice_0", com.dornerio.tbapp.R.layout.fragment_reattempt_practice);
            sKeys.put("layout/fragment_saved_video_list_0", com.dornerio.tbapp.R.layout.fragment_saved_video_list);
            sKeys.put("layout/fragment_saved_video_subjects_0", com.dornerio.tbapp.R.layout.fragment_saved_video_subjects);
            sKeys.put("layout/fragment_video_select_from_study_tab_0", com.dornerio.tbapp.R.layout.fragment_video_select_from_study_tab);
            sKeys.put("layout/free_course_content_item_0", com.dornerio.tbapp.R.layout.free_course_content_item);
            sKeys.put("layout/free_course_feature_item_0", com.dornerio.tbapp.R.layout.free_course_feature_item);
            sKeys.put("layout/get_testbook_pass_bottom_sheet_0", com.dornerio.tbapp.R.layout.get_testbook_pass_bottom_sheet);
            sKeys.put("layout/include_buy_pass_hat_item_0", com.dornerio.tbapp.R.layout.include_buy_pass_hat_item);
            sKeys.put("layout/include_course_pass_card_0", com.dornerio.tbapp.R.layout.include_course_pass_card);
            sKeys.put("layout/include_i_have_a_coupon_item_0", com.dornerio.tbapp.R.layout.include_i_have_a_coupon_item);
            sKeys.put("layout/include_item_select_dashboard_graph_view_0", com.dornerio.tbapp.R.layout.include_item_select_dashboard_graph_view);
            sKeys.put("layout/include_pass_buy_layout_0", com.dornerio.tbapp.R.layout.include_pass_buy_layout);
            sKeys.put("layout/include_test_pass_card_0", com.dornerio.tbapp.R.layout.include_test_pass_card);
            sKeys.put("layout/include_test_pass_i_have_a_coupon_item_0", com.dornerio.tbapp.R.layout.include_test_pass_i_have_a_coupon_item);
            // The double underscore in the key matches the tag tested by case 88.
            sKeys.put("layout/include_toolbar__new_exam_0", com.dornerio.tbapp.R.layout.include_toolbar__new_exam);
            sKeys.put("layout/item_buy_tb_pass_widget_0", com.dornerio.tbapp.R.layout.item_buy_tb_pass_widget);
            sKeys.put("layout/item_continue_where_left_0", com.dornerio.tbapp.R.layout.item_continue_where_left);
            sKeys.put("layout/item_course_exam_list_0", com.dornerio.tbapp.R.layout.item_course_exam_list);
            sKeys.put("layout/item_course_instructor_0", com.dornerio.tbapp.R.layout.item_course_instructor);
            sKeys.put("layout/item_course_overview_title_self_paced_0", com.dornerio.tbapp.R.layout.item_course_overview_title_self_paced);
            sKeys.put("layout/item_course_product_pitch_card_0", com.dornerio.tbapp.R.layout.item_course_product_pitch_card);
            sKeys.put("layout/item_course_product_pitch_layout_0", com.dornerio.tbapp.R.layout.item_course_product_pitch_layout);
            sKeys.put("layout/item_course_what_will_you_get_0", com.dornerio.tbapp.R.layout.item_course_what_will_you_get);
            sKeys.put("layout/item_courses_what_will_you_get_0", com.dornerio.tbapp.R.layout.item_courses_what_will_you_get);
            sKeys.put("layout/item_dashboard_popular_course_0", com.dornerio.tbapp.R.layout.item_dashboard_popular_course);
            sKeys.put("layout/item_enroll_new_test_series_title_0", com.dornerio.tbapp.R.layout.item_enroll_new_test_series_title);
            sKeys.put("layout/item_enroll_targerts_0", com.dornerio.tbapp.R.layout.item_enroll_targerts);
            sKeys.put("layout/item_enrolled_courses_exam_screen_0", com.dornerio.tbapp.R.layout.item_enrolled_courses_exam_screen);
            sKeys.put("layout/item_enrolled_exams_0", com.dornerio.tbapp.R.layout.item_enrolled_exams);
            sKeys.put("layout/item_enrolled_exams_title_0", com.dornerio.tbapp.R.layout.item_enrolled_exams_title);
            sKeys.put("layout/item_exam_category_0", com.dornerio.tbapp.R.layout.item_exam_category);
            sKeys.put("layout/item_exams_category_rv_0", com.dornerio.tbapp.R.layout.item_exams_category_rv);
            sKeys.put("layout/item_exams_covered_list_0", com.dornerio.tbapp.R.layout.item_exams_covered_list);
            sKeys.put("layout/item_filter_card_0", com.dornerio.tbapp.R.layout.item_filter_card);
            sKeys.put("layout/item_filter_group_0", com.dornerio.tbapp.R.layout.item_filter_group);
            sKeys.put("layout/item_filter_title_0", com.dornerio.tbapp.R.layout.item_filter_title);
            sKeys.put("layout/item_grid_header_exam_screen_0", com.dornerio.tbapp.R.layout.item_grid_header_exam_screen);
            sKeys.put("layout/item_img_title_view_all_0", com.dornerio.tbapp.R.layout.item_img_title_view_all);
            sKeys.put("layout/item_live_test_card_0", com.dornerio.tbapp.R.layout.item_live_test_card);
            sKeys.put("layout/item_live_test_list_layout_0", com.dornerio.tbapp.R.layout.item_live_test_list_layout);
            sKeys.put("layout/item_live_test_section_heading_0", com.dornerio.tbapp.R.layout.item_live_test_section_heading);
            sKeys.put("layout/item_mock_tests_what_will_you_get_0", com.dornerio.tbapp.R.layout.item_mock_tests_what_will_you_get);
            sKeys.put("layout/item_month_view_0", com.dornerio.tbapp.R.layout.item_month_view);
            sKeys.put("layout/item_notification_0", com.dornerio.tbapp.R.layout.item_notification);
            sKeys.put("layout/item_our_happy_students_0", com.dornerio.tbapp.R.layout.item_our_happy_students);
            sKeys.put("layout/item_pass_course_overview_0", com.dornerio.tbapp.R.layout.item_pass_course_overview);
            sKeys.put("layout/item_pass_course_overview_features_0", com.dornerio.tbapp.R.layout.item_pass_course_overview_features);
            sKeys.put("layout/item_pass_course_overview_subjects_0", com.dornerio.tbapp.R.layout.item_pass_course_overview_subjects);
            sKeys.put("layout/item_pass_only_0", com.dornerio.tbapp.R.layout.item_pass_only);
            sKeys.put("layout/item_pass_page_heading_0", com.dornerio.tbapp.R.layout.item_pass_page_heading);
            sKeys.put("layout/item_pdf_notes_download_0", com.dornerio.tbapp.R.layout.item_pdf_notes_download);
            sKeys.put("layout/item_practice_drawer_filter_0", com.dornerio.tbapp.R.layout.item_practice_drawer_filter);
            sKeys.put("layout/item_prep_read_exam_screen_0", com.dornerio.tbapp.R.layout.item_prep_read_exam_screen);
            sKeys.put("layout/item_prep_strategy_exam_screen_0", com.dornerio.tbapp.R.layout.item_prep_strategy_exam_screen);
            sKeys.put("layout/item_reattempt_cta_0", com.dornerio.tbapp.R.layout.item_reattempt_cta);
            sKeys.put("layout/item_reattempt_score_card_0", com.dornerio.tbapp.R.layout.item_reattempt_score_card);
            sKeys.put("layout/item_report_video_item_0", com.dornerio.tbapp.R.layout.item_report_video_item);
            sKeys.put("layout/item_section_title_0", com.dornerio.tbapp.R.layout.item_section_title);
            sKeys.put("layout/item_select_dashboard_attempted_and_accuracy_0", com.dornerio.tbapp.R.layout.item_select_dashboard_attempted_and_accuracy);
            sKeys.put("layout/item_select_dashboard_class_progress_0", com.dornerio.tbapp.R.layout.item_select_dashboard_class_progress);
            sKeys.put("layout/item_select_dashboard_course_not_started_0", com.dornerio.tbapp.R.layout.item_select_dashboard_course_not_started);
            sKeys.put("layout/item_select_dashboard_graph_item_0", com.dornerio.tbapp.R.layout.item_select_dashboard_graph_item);
            sKeys.put("layout/item_select_dashboard_leaderboard_layout_0", com.dornerio.tbapp.R.layout.item_select_dashboard_leaderboard_layout);
            sKeys.put("layout/item_select_dashboard_leaderboard_rv_0", com.dornerio.tbapp.R.layout.item_select_dashboard_leaderboard_rv);
            sKeys.put("layout/item_select_dashboard_learning_not_started_0", com.dornerio.tbapp.R.layout.item_select_dashboard_learning_not_started);
            sKeys.put("layout/item_select_dashboard_study_stats_rank_score_0", com.dornerio.tbapp.R.layout.item_select_dashboard_study_stats_rank_score);
            sKeys.put("layout/item_skill_academy_image_with_bg_0", com.dornerio.tbapp.R.layout.item_skill_academy_image_with_bg);
            sKeys.put("layout/item_study_notes_external_module_0", com.dornerio.tbapp.R.layout.item_study_notes_external_module);
            sKeys.put("layout/item_study_notes_module_pdf_download_0", com.dornerio.tbapp.R.layout.item_study_notes_module_pdf_download);
            sKeys.put("layout/item_study_notes_rating_0", com.dornerio.tbapp.R.layout.item_study_notes_rating);
            sKeys.put("layout/item_subheading_layout_0", com.dornerio.tbapp.R.layout.item_subheading_layout);
            sKeys.put("layout/item_suggested_exam_0", com.dornerio.tbapp.R.layout.item_suggested_exam);
            sKeys.put("layout/item_suggested_practice_category_horizontal_0", com.dornerio.tbapp.R.layout.item_suggested_practice_category_horizontal);
            sKeys.put("layout/item_today_live_classes_0", com.dornerio.tbapp.R.layout.item_today_live_classes);
            sKeys.put("layout/item_today_live_classes_rv_0", com.dornerio.tbapp.R.layout.item_today_live_classes_rv);
            sKeys.put("layout/item_trending_exams_0", com.dornerio.tbapp.R.layout.item_trending_exams);
            sKeys.put("layout/item_trending_exams_rv_0", com.dornerio.tbapp.R.layout.item_trending_exams_rv);
            sKeys.put("layout/item_unique_feature_0", com.dornerio.tbapp.R.layout.item_unique_feature);
            sKeys.put("layout/item_unique_feature_list_layout_0", com.dornerio.tbapp.R.layout.item_unique_feature_list_layout);
            sKeys.put("layout/item_vault_grid_parent_0", com.dornerio.tbapp.R.layout.item_vault_grid_parent);
            sKeys.put("layout/item_vault_item_child_0", com.dornerio.tbapp.R.layout.item_vault_item_child);
            sKeys.put("layout/item_view_more_0", com.dornerio.tbapp.R.layout.item_view_more);
            sKeys.put("layout/item_whats_include_sub_content_0", com.dornerio.tbapp.R.layout.item_whats_include_sub_content);
            sKeys.put("layout/item_your_targets_full_width_0", com.dornerio.tbapp.R.layout.item_your_targets_full_width);
            sKeys.put("layout/layout_course_resource_no_data_0", com.dornerio.tbapp.R.layout.layout_course_resource_no_data);
            sKeys.put("layout/layout_empty_enrolled_tests_0", com.dornerio.tbapp.R.layout.layout_empty_enrolled_tests);
            sKeys.put("layout/layout_exam_screen_empty_view_0", com.dornerio.tbapp.R.layout.layout_exam_screen_empty_view);
            sKeys.put("layout/layout_header_new_exam_fragment_0", com.dornerio.tbapp.R.layout.layout_header_new_exam_fragment);
            sKeys.put("layout/layout_mock_test_what_will_you_get_content_0", com.dornerio.tbapp.R.layout.layout_mock_test_what_will_you_get_content);
            sKeys.put("layout/layout_search_toolbar_0", com.dornerio.tbapp.R.layout.layout_search_toolbar);
            sKeys.put("layout/layout_superpitch_faculty_0", com.dornerio.tbapp.R.layout.layout_superpitch_faculty);
            // layout_superpitch_beldarix resolves to the resource registered for internal id 165.
            sKeys.put("layout/layout_superpitch_beldarix_0", com.dornerio.tbapp.R.layout.layout_superpitch_beldarix);
            sKeys.put("layout/layout_unstable_connection_stream_break_0", com.dornerio.tbapp.R.layout.layout_unstable_connection_stream_break);
            sKeys.put("layout/learn_fragment_0", com.dornerio.tbapp.R.layout.learn_fragment);
            sKeys.put("layout/learn_super_fragment_0", com.dornerio.tbapp.R.layout.learn_super_fragment);
            sKeys.put("layout/list_item_blog_0", com.dornerio.tbapp.R.layout.list_item_blog);
            sKeys.put("layout/list_item_daily_quiz_subject_0", com.dornerio.tbapp.R.layout.list_item_daily_quiz_subject);
            sKeys.put("layout/list_item_testpass_test_series_0", com.dornerio.tbapp.R.layout.list_item_testpass_test_series);
            sKeys.put("layout/list_item_title_header_0", com.dornerio.tbapp.R.layout.list_item_title_header);
            sKeys.put("layout/looping_banner_item_0", com.dornerio.tbapp.R.layout.looping_banner_item);
            sKeys.put("layout/my_courses_item_category_0", com.dornerio.tbapp.R.layout.my_courses_item_category);
            sKeys.put("layout/nav_drawer_item_layout_0", com.dornerio.tbapp.R.layout.nav_drawer_item_layout);
            sKeys.put("layout/nav_drawer_item_quicklink_0", com.dornerio.tbapp.R.layout.nav_drawer_item_quicklink);
            sKeys.put("layout/nav_drawer_item_theme_0", com.dornerio.tbapp.R.layout.nav_drawer_item_theme);
            sKeys.put("layout/nav_drawer_quicklink_0", com.dornerio.tbapp.R.layout.nav_drawer_quicklink);
            // The "testbbook" spelling must stay identical here, in the static SparseIntArray
            // block and in case 179.
            sKeys.put("layout/new_testbbook_pass_center_heading_layout_0", com.dornerio.tbapp.R.layout.new_testbbook_pass_center_heading_layout);
            sKeys.put("layout/new_testbook_pass_heading_combo_0", com.dornerio.tbapp.R.layout.new_testbook_pass_heading_combo);
            sKeys.put("layout/new_testbook_pass_heading_layout_0", com.dornerio.tbapp.R.layout.new_testbook_pass_heading_layout);
            sKeys.put("layout/no_search_terms_layout_0", com.dornerio.tbapp.R.layout.no_search_terms_layout);
            sKeys.put("layout/our_happy_faces_list_layout_0", com.dornerio.tbapp.R.layout.our_happy_faces_list_layout);
            sKeys.put("layout/overview_profile_0", com.dornerio.tbapp.R.layout.overview_profile);
            sKeys.put("layout/pass_advance_experience_with_0", com.dornerio.tbapp.R.layout.pass_advance_experience_with);
            sKeys.put("layout/pass_super_pitch_item_0", com.dornerio.tbapp.R.layout.pass_super_pitch_item);
            sKeys.put("layout/passes_coupon_item_0", com.dornerio.tbapp.R.layout.passes_coupon_item);
            sKeys.put("layout/passes_group_pass_item_0", com.dornerio.tbapp.R.layout.passes_group_pass_item);
            sKeys.put("layout/passes_heading_0", com.dornerio.tbapp.R.layout.passes_heading);
            sKeys.put("layout/passes_how_it_works_items_0", com.dornerio.tbapp.R.layout.passes_how_it_works_items);
            sKeys.put("layout/passes_title_0", com.dornerio.tbapp.R.layout.passes_title);
            sKeys.put("layout/passes_whats_included_test_pass_0", com.dornerio.tbapp.R.layout.passes_whats_included_test_pass);
            sKeys.put("layout/passes_whats_included_title_item_0", com.dornerio.tbapp.R.layout.passes_whats_included_title_item);
            sKeys.put("layout/pdf_notes_dialog_fragment_0", com.dornerio.tbapp.R.layout.pdf_notes_dialog_fragment);
            sKeys.put("layout/practice_item_0", com.dornerio.tbapp.R.layout.practice_item);
            sKeys.put("layout/practice_item_header_0", com.dornerio.tbapp.R.layout.practice_item_header);
            sKeys.put("layout/practice_revamp_drawer_fragment_0", com.dornerio.tbapp.R.layout.practice_revamp_drawer_fragment);
            sKeys.put("layout/practice_revamp_drawer_question_item_0", com.dornerio.tbapp.R.layout.practice_revamp_drawer_question_item);
            sKeys.put("layout/premium_feature_free_course_0", com.dornerio.tbapp.R.layout.premium_feature_free_course);
            sKeys.put("layout/profile_card_with_buttons_0", com.dornerio.tbapp.R.layout.profile_card_with_buttons);
            sKeys.put("layout/profile_card_with_edit_text_0", com.dornerio.tbapp.R.layout.profile_card_with_edit_text);
            sKeys.put("layout/purchased_course_active_item_0", com.dornerio.tbapp.R.layout.purchased_course_active_item);
            sKeys.put("layout/purchased_course_item_announcement_0", com.dornerio.tbapp.R.layout.purchased_course_item_announcement);
            sKeys.put("layout/purchased_course_item_announcement_header_0", com.dornerio.tbapp.R.layout.purchased_course_item_announcement_header);
            sKeys.put("layout/purchased_course_item_learning_pass_0", com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass);
            sKeys.put("layout/purchased_course_new_recyclerview_item_0", com.dornerio.tbapp.R.layout.purchased_course_new_recyclerview_item);
            sKeys.put("layout/purchased_course_schedule_active_item_0", com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item);
            sKeys.put("layout/purchased_course_schedule_postnote_item_0", com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item);
            sKeys.put("layout/purchased_course_super_title_item_0", com.dornerio.tbapp.R.layout.purchased_course_super_title_item);
            sKeys.put("layout/purchased_courses_title_item_0", com.dornerio.tbapp.R.layout.purchased_courses_title_item);
            sKeys.put("layout/quizzes_all_quizzes_item_0", com.dornerio.tbapp.R.layout.quizzes_all_quizzes_item);
            sKeys.put("layout/reattempt_question_item_0", com.dornerio.tbapp.R.layout.reattempt_question_item);
            sKeys.put("layout/saved_item_search_tab_fragment_0", com.dornerio.tbapp.R.layout.saved_item_search_tab_fragment);
            sKeys.put("layout/screenshot_saved_layout_0", com.dornerio.tbapp.R.layout.screenshot_saved_layout);
            sKeys.put("layout/search_blog_item_0", com.dornerio.tbapp.R.layout.search_blog_item);
            sKeys.put("layout/search_target_item_0", com.dornerio.tbapp.R.layout.search_target_item);
            sKeys.put("layout/search_teacher_item_0", com.dornerio.tbapp.R.layout.search_teacher_item);
            sKeys.put("layout/search_term_item_0", com.dornerio.tbapp.R.layout.search_term_item);
            sKeys.put("layout/search_video_item_0", com.dornerio.tbapp.R.layout.search_video_item);
            sKeys.put("layout/searches_category_test_fragment_0", com.dornerio.tbapp.R.layout.searches_category_test_fragment);
            sKeys.put("layout/sheet_course_resource_filter_0", com.dornerio.tbapp.R.layout.sheet_course_resource_filter);
            sKeys.put("layout/shimmer_vault_fragment_0", com.dornerio.tbapp.R.layout.shimmer_vault_fragment);
            sKeys.put("layout/skill_course_banner_item_0", com.dornerio.tbapp.R.layout.skill_course_banner_item);
            sKeys.put("layout/skill_courses_progress_item_0", com.dornerio.tbapp.R.layout.skill_courses_progress_item);
            sKeys.put("layout/student_target_item_more_exams_0", com.dornerio.tbapp.R.layout.student_target_item_more_exams);
            sKeys.put("layout/study_module_notes_fragment_0", com.dornerio.tbapp.R.layout.study_module_notes_fragment);
            sKeys.put("layout/suggest_chapter_practice_card_0", com.dornerio.tbapp.R.layout.suggest_chapter_practice_card);
            sKeys.put("layout/test_fragment_0", com.dornerio.tbapp.R.layout.test_fragment);
            sKeys.put("layout/test_pass_coupon_item_0", com.dornerio.tbapp.R.layout.test_pass_coupon_item);
            sKeys.put("layout/test_pass_header_item_0", com.dornerio.tbapp.R.layout.test_pass_header_item);
            sKeys.put("layout/test_pass_item_0", com.dornerio.tbapp.R.layout.test_pass_item);
            sKeys.put("layout/test_pass_notice_item_0", com.dornerio.tbapp.R.layout.test_pass_notice_item);
            sKeys.put("layout/testbook_pass_containing_video_section_0", com.dornerio.tbapp.R.layout.testbook_pass_containing_video_section);
            sKeys.put("layout/testbook_pass_must_have_layout_0", com.dornerio.tbapp.R.layout.testbook_pass_must_have_layout);
            sKeys.put("layout/toolbar_course_search_0", com.dornerio.tbapp.R.layout.toolbar_course_search);
            sKeys.put("layout/toolbar_default_0", com.dornerio.tbapp.R.layout.toolbar_default);
            sKeys.put("layout/toolbar_searchview_menu_0", com.dornerio.tbapp.R.layout.toolbar_searchview_menu);
            sKeys.put("layout/unenrolled_course_item_0", com.dornerio.tbapp.R.layout.unenrolled_course_item);
            sKeys.put("layout/update_cards_dashboard_layout_0", com.dornerio.tbapp.R.layout.update_cards_dashboard_layout);
            sKeys.put("layout/user_library_search_fragment_0", com.dornerio.tbapp.R.layout.user_library_search_fragment);
            sKeys.put("layout/video_notes_add_notes_item_0", com.dornerio.tbapp.R.layout.video_notes_add_notes_item);
            sKeys.put("layout/video_notes_download_item_0", com.dornerio.tbapp.R.layout.video_notes_download_item);
            sKeys.put("layout/video_notes_download_notes_item_0", com.dornerio.tbapp.R.layout.video_notes_download_notes_item);
            // Portrait key of the first landscape pair; both keys of the pair return the same
            // resource id.
            sKeys.put("layout/video_notes_fragment_0", com.dornerio.tbapp.R.layout.video_notes_fragment);
            // Landscape key mapping to the same R.layout.video_notes_fragment, so getLayoutId
            // cannot tell the two apart; only the group 3 case uses the difference.
            sKeys.put("layout-land/video_notes_fragment_0", com.dornerio.tbapp.R.layout.video_notes_fragment);
            sKeys.put("layout/video_notes_item_0", com.dornerio.tbapp.R.layout.video_notes_item);
            // The landscape key is listed before the portrait one here, the same order case 246
            // checks them; map order plays no part in lookups.
            sKeys.put("layout-land/video_notes_screenshot_item_0", com.dornerio.tbapp.R.layout.video_notes_screenshot_item);
            sKeys.put("layout/video_notes_screenshot_item_0", com.dornerio.tbapp.R.layout.video_notes_screenshot_item);
            sKeys.put("layout/video_select_course_fragment_0", com.dornerio.tbapp.R.layout.video_select_course_fragment);
            // Landscape key for video_select_course_fragment, pointing at the resource id already
            // used by the key above.
            sKeys.put("layout-land/video_select_course_fragment_0", com.dornerio.tbapp.R.layout.video_select_course_fragment);
            sKeys.put("layout/video_select_course_item_0", com.dornerio.tbapp.R.layout.video_select_course_item);
            // Last of the 252 puts: the landscape key for video_select_course_item, which shares
            // its resource id with the portrait key before it.
            sKeys.put("layout-land/video_select_course_item_0", com.dornerio.tbapp.R.layout.video_select_course_item);
        }
    }
}
