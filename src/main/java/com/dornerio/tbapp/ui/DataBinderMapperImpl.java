/*
 * Maps Android layout resource ids and view tags to the binding objects for those layouts, as a
 * data binding DataBinderMapper. getDataBinder turns a resource id into a local number from 1 to
 * 78 through layoutIdLookup and requires the view to carry a tag. It then sends numbers 1 to 50 to
 * bindFirstGroup and 51 to 78 to bindSecondGroup; each compares the tag with the exact string or
 * strings expected for that layout, builds the matching binding class, and throws if the tag
 * differs. getLayoutId works the other way, from a tag string back to a resource id through
 * LayoutTagMap, where the portrait and "layout-land/" tags of four layouts share one id. Unknown
 * ids give null or 0, collectDependencies returns two further mappers, and both tables are filled
 * once in static initializers and only read afterwards.
 */
package com.dornerio.tbapp.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding3.IncludeNoQuestionAvailableBinding;
import app.binding3.ItemReferralStripComponentBinding;
import app.binding3.LayoutWriteChatSpaceBinding;
import app.binding3.EnrolledExamCardsBinding;
import app.binding3.CalveDexTabsBinding;
import app.binding3.XFragmentBinding;
import app.binding3.ActivityZalteTiaBeldaRixBinding;
import app.binding3.TitleImageToolbarBinding;
import app.binding3.ReportOptionBinding;
import app.binding3.DoubtInputBinding;
import app.binding3.SectionHeaderBinding;
import app.binding3.DoubtInputAltBinding;
import app.binding3.CouponBinding;
import app.binding3.ClickableItemBinding;
import app.binding3.SyriLinBinding;
import app.binding3.TimerCourseBinding;
import app.binding3.PeltedorBinding;
import app.binding3.PdfDownloadBinding;
import app.binding3.ExamCategoriesBinding;
import app.binding3.PlainRecyclerBinding;
import app.binding3.TimerItemBinding;
import app.binding3.ExtendedFabBinding;
import app.binding3.LessonDetailsBinding;
import app.binding3.SupergroupTargetsBinding;
import app.binding3.CategoryItemBinding;
import app.binding3.OfferTimerBinding;
import app.binding3.AnalysisCtaBinding;
import app.binding3.SectionCardBinding;
import app.binding3.AppliedStatusBinding;
import app.binding3.ReportFragmentBinding;
import app.binding3.SubtitleAddMoreBinding;
import app.binding3.RecyclerContainerBinding;
import app.binding3.CourseCardBinding;
import app.binding3.TestCardBinding;
import app.binding3.SuperBuyBottomStickyBinding;
import app.binding3.SearchCardBinding;
import app.binding3.TitleBinding2;
import app.binding3.CouponBinding2;
import app.binding3.ImproveScoreBinding;
import app.binding3.SectionBinding;
import app.binding3.BuyCourseBinding;
import app.binding3.SuperBuyBottomBinding;
import app.binding3.SearchBinding;
import app.binding3.ToolbarTitleBinding;
import app.binding3.HostPagerBinding;
import app.binding3.CourseProgressCardBinding;
import app.binding3.BuyCourseInfoBinding;
import app.binding3.PassesFaqBinding;
import app.binding3.FaqListBinding;
import app.binding3.ToolbarCountBinding;
import app.binding3.EnrollNowBinding;
import app.binding3.GroupCardBinding;
import app.binding3.AttachmentBinding;
import app.binding3.CategoryTextBinding;
import app.binding3.FaqBinding;
import app.binding3.ToolbarBinding2;
import app.binding3.FiltersBinding;
import app.binding3.SingleTextBinding;
import app.binding3.VelviRaWithTabsBinding;
import app.binding3.VelviRaBinding2;
import app.binding3.PreviewImageBinding;
import app.binding3.ProgressFrameBinding;
import app.binding3.ToolbarPdfBinding;
import app.binding3.QuizTestCardBinding;
import app.binding3.SingleTextBinding2;
import app.binding3.LinearContainerBinding;
import app.binding3.ExpiredCourseBindingImpl;
import app.binding3.FilterChipBinding;
import app.binding3.ToolbarSectionBinding;
import app.binding3.ExpiredCourseBindingVariant;
import app.binding3.YearListBinding;
import app.binding3.LiveLessonItemBinding;
import app.binding3.ExamCategoriesBinding2;
import app.binding3.QuizHeaderBinding;
import app.binding3.EmptyStateBinding;
import app.binding3.NoQuestionBinding;
import app.binding3.YearListBinding2;
import app.binding3.TestCardBinding2;
import app.binding3.PracticeCardBinding;
import app.binding3.WhyCalveDexBinding;
import app.binding3.EmptyStateNoNetworkBinding;
import app.binding3.WebViewLoaderBinding;

/**
 * Holds no instance fields, so every instance behaves the same and all lookups go through the two
 * static tables. A binding class is chosen by both the local layout number and the view's tag
 * string, so a layout with a landscape variant can return a different class for the same resource
 * id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Key is an R.layout resource id, value is the local number 1..78 used by the switch statements.
   * SparseIntArray.get returns 0 for a missing key, so 0 is never used as a number and
   * getDataBinder treats any value not above 0 as a layout this mapper does not handle.
   */
  private static final SparseIntArray layoutIdLookup;

  static {
    // The capacity 78 equals the number of put calls that follow, one per layout; it is only a
    // starting size, and SparseIntArray grows if more keys are added.
    layoutIdLookup = new SparseIntArray(78);
    // Numbers must match the case labels of the group methods: getDataBinder routes by (number -
    // 1) / 50, so each number has to fall in the switch that handles it. Example:
    // activity_super_coaching_free_lessons gets 1, (1 - 1) / 50 = 0, so bindFirstGroup handles it
    // as case 1.
    layoutIdLookup.put(R.layout.activity_super_coaching_free_lessons, 1);
    layoutIdLookup.put(R.layout.activity_super_landing, 2);
    layoutIdLookup.put(R.layout.activity_web_view, 3);
    layoutIdLookup.put(R.layout.buy_course_info_hat_item, 4);
    layoutIdLookup.put(R.layout.coupon_applied_hat_item, 5);
    layoutIdLookup.put(R.layout.coupon_code_layout, 6);
    // course_selling_buy_course_item has a portrait and a landscape tag but one resource id, so
    // the single number 7 covers both and the tag chooses the class inside case 7.
    layoutIdLookup.put(R.layout.course_selling_buy_course_item, 7);
    layoutIdLookup.put(R.layout.course_selling_enroll_now_item, 8);
    // Same for course_selling_fragment: both of its tags resolve to this one number 9.
    layoutIdLookup.put(R.layout.course_selling_fragment, 9);
    layoutIdLookup.put(R.layout.custom_students_imgs_layout, 10);
    layoutIdLookup.put(R.layout.empty_state_error, 11);
    layoutIdLookup.put(R.layout.empty_state_no_network, 12);
    layoutIdLookup.put(R.layout.enrolled_exam_cards, 13);
    layoutIdLookup.put(R.layout.exam_item_section_title, 14);
    layoutIdLookup.put(R.layout.fragment_download_pdf, 15);
    layoutIdLookup.put(R.layout.fragment_lessons_explore, 16);
    layoutIdLookup.put(R.layout.fragment_report_question_dialog, 17);
    layoutIdLookup.put(R.layout.fragment_super_landing, 18);
    layoutIdLookup.put(R.layout.fragment_super_landing_v2, 19);
    layoutIdLookup.put(R.layout.goal_faq_item, 20);
    layoutIdLookup.put(R.layout.heading_live_coaching_module_category, 21);
    layoutIdLookup.put(R.layout.image_preview_dialogfragment, 22);
    // include_expired_select_course_bottom_layout also has two tags, both handled under number 23.
    layoutIdLookup.put(R.layout.include_expired_select_course_bottom_layout, 23);
    layoutIdLookup.put(R.layout.include_no_leaderboard_available, 24);
    layoutIdLookup.put(R.layout.include_no_question_available, 25);
    layoutIdLookup.put(R.layout.include_toolbar_back_arrow, 26);
    layoutIdLookup.put(R.layout.item_course_completed, 27);
    layoutIdLookup.put(R.layout.item_course_not_started, 28);
    layoutIdLookup.put(R.layout.item_doubts_on_analysis_information_view, 29);
    layoutIdLookup.put(R.layout.item_improve_your_score_with, 30);
    layoutIdLookup.put(R.layout.item_improve_your_score_with_lists, 31);
    layoutIdLookup.put(R.layout.item_my_courses_tb_select, 32);
    layoutIdLookup.put(R.layout.item_new_examcategories_supergroup, 33);
    layoutIdLookup.put(R.layout.item_pyp_filters_horizontal_rv, 34);
    layoutIdLookup.put(R.layout.item_pyp_individual_target_cards, 35);
    layoutIdLookup.put(R.layout.item_pyp_individual_targets_collapsed_state, 36);
    layoutIdLookup.put(R.layout.item_pyp_individual_yearwise_target, 37);
    layoutIdLookup.put(R.layout.item_referral_strip_component, 38);
    layoutIdLookup.put(R.layout.item_report_question, 39);
    layoutIdLookup.put(R.layout.item_peltedor_layout, 40);
    layoutIdLookup.put(R.layout.item_super_filter_button, 41);
    layoutIdLookup.put(R.layout.item_super_landing_screen_heading, 42);
    layoutIdLookup.put(R.layout.item_supergroup_targets_data_items, 43);
    layoutIdLookup.put(R.layout.item_title_super_course_dashboard, 44);
    layoutIdLookup.put(R.layout.item_your_live_coaching_card, 45);
    layoutIdLookup.put(R.layout.layout_attachment_list, 46);
    layoutIdLookup.put(R.layout.layout_course_rating_tag, 47);
    layoutIdLookup.put(R.layout.layout_course_selling_status_tag, 48);
    layoutIdLookup.put(R.layout.layout_lesson_details_header_masterclass, 49);
    // 50 is the last number of the first group: (50 - 1) / 50 = 0, so it still goes to
    // bindFirstGroup.
    layoutIdLookup.put(R.layout.layout_pyp_trending_exams_item, 50);
    // 51 starts the second group: (51 - 1) / 50 = 1, so this layout and every later one are
    // handled by bindSecondGroup.
    layoutIdLookup.put(R.layout.layout_write_chat_space, 51);
    // layout_write_doubt_space is the fourth layout with a landscape tag; both tags reach case 52.
    layoutIdLookup.put(R.layout.layout_write_doubt_space, 52);
    layoutIdLookup.put(R.layout.new_exam_categories_design, 53);
    layoutIdLookup.put(R.layout.new_examcategories_grouped_targets_design, 54);
    layoutIdLookup.put(R.layout.no_quiz_test_item, 55);
    layoutIdLookup.put(R.layout.onboarding_search_item, 56);
    layoutIdLookup.put(R.layout.onboarding_search_rv_item, 57);
    layoutIdLookup.put(R.layout.passes_faq, 58);
    layoutIdLookup.put(R.layout.passes_faq_items, 59);
    layoutIdLookup.put(R.layout.progress_bar, 60);
    layoutIdLookup.put(R.layout.pyp_filter_chip_cards, 61);
    layoutIdLookup.put(R.layout.search_pyp_exam_categories_design, 62);
    layoutIdLookup.put(R.layout.shimmer_item_continue_practice, 63);
    layoutIdLookup.put(R.layout.skill_academy_tabs, 64);
    layoutIdLookup.put(R.layout.smart_dynamic_coupon_parent_layout, 65);
    layoutIdLookup.put(R.layout.students_target_horizontal_holder, 66);
    layoutIdLookup.put(R.layout.target_category, 67);
    layoutIdLookup.put(R.layout.target_group_horizontal_item, 68);
    layoutIdLookup.put(R.layout.tb_select_course_category_title, 69);
    layoutIdLookup.put(R.layout.toolbar_mutiple_textviews, 70);
    layoutIdLookup.put(R.layout.toolbar_mutiple_textviews_old_test, 71);
    layoutIdLookup.put(R.layout.toolbar_super_landing, 72);
    layoutIdLookup.put(R.layout.toolbar_test_instruction, 73);
    layoutIdLookup.put(R.layout.toolbar_test_question_reattempt, 74);
    layoutIdLookup.put(R.layout.toolbar_test_quiz, 75);
    layoutIdLookup.put(R.layout.why_skill_academy, 76);
    layoutIdLookup.put(R.layout.x_fragment, 77);
    // 78 is the highest number, and (78 - 1) / 50 = 1. Numbers 79 to 100 would also give 1 but
    // have no case in bindSecondGroup, and numbers from 101 up give 2, for which getDataBinder has
    // no case; both paths end in null.
    layoutIdLookup.put(R.layout.x_item_one, 78);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts only the exact tag string for
   * that layout, where the "layout/" or "layout-land/" prefix and the trailing _0 are part of the
   * string, and throws IllegalArgumentException naming the layout and the received tag otherwise.
   * When reached from getDataBinder the tag is never null, because null tags are rejected there
   * first.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Each case label must equal the number put in layoutIdLookup for the same layout, since that
    // number is what arrives here.
    switch (localizedLayoutId) {
      // The usual case shape: one tag string, one binding class, then a throw for anything else.
      case 1:  {
        // String.equals with the tag as argument is false for a tag that is not a String, so a tag
        // of any other type also ends in the throw below.
        if ("layout/activity_super_coaching_free_lessons_0".equals(tag)) {
          return new ActivityZalteTiaBeldaRixBinding(bindingComponent, view);
        }
        // Reached for every tag except the expected one; the message joins the layout name with
        // the tag's string form.
        throw new IllegalArgumentException("The tag for activity_super_coaching_free_lessons is invalid. Received: " + tag);
      }
      case 2:  {
        if ("layout/activity_super_landing_0".equals(tag)) {
          return new SyriLinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_super_landing is invalid. Received: " + tag);
      }
      case 3:  {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new WebViewLoaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case 4:  {
        if ("layout/buy_course_info_hat_item_0".equals(tag)) {
          // buy_course_info_hat_item maps to OfferTimerBinding, a class unrelated to the
          // BuyCourseInfoBinding used for the landscape tag in case 7.
          return new OfferTimerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for buy_course_info_hat_item is invalid. Received: " + tag);
      }
      case 5:  {
        if ("layout/coupon_applied_hat_item_0".equals(tag)) {
          return new AppliedStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for coupon_applied_hat_item is invalid. Received: " + tag);
      }
      case 6:  {
        if ("layout/coupon_code_layout_0".equals(tag)) {
          // coupon_code_layout builds CouponBinding2, while smart_dynamic_coupon_parent_layout in
          // case 65 builds CouponBinding; the two classes are not interchangeable here.
          return new CouponBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for coupon_code_layout is invalid. Received: " + tag);
      }
      // Two tags lead here because tagToLayoutIdMap gives both the same resource id. The "layout/"
      // tag yields BuyCourseBinding and the "layout-land/" tag yields BuyCourseInfoBinding; the
      // strings do not overlap, so the order of the checks does not change the result.
      case 7:  {
        if ("layout/course_selling_buy_course_item_0".equals(tag)) {
          return new BuyCourseBinding(bindingComponent, view);
        }
        if ("layout-land/course_selling_buy_course_item_0".equals(tag)) {
          return new BuyCourseInfoBinding(bindingComponent, view);
        }
        // Thrown only when the tag matches neither the portrait nor the landscape string.
        throw new IllegalArgumentException("The tag for course_selling_buy_course_item is invalid. Received: " + tag);
      }
      case 8:  {
        if ("layout/course_selling_enroll_now_item_0".equals(tag)) {
          return new EnrollNowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_enroll_now_item is invalid. Received: " + tag);
      }
      // Same two-tag pattern as case 7. The "layout-land/" tag gets VelviRaBinding2 instead
      // of VelviRaWithTabsBinding.
      case 9:  {
        // Portrait tag for course_selling_fragment; tested before the landscape tag, though the
        // distinct strings make the order irrelevant.
        if ("layout/course_selling_fragment_0".equals(tag)) {
          return new VelviRaWithTabsBinding(bindingComponent, view);
        }
        if ("layout-land/course_selling_fragment_0".equals(tag)) {
          return new VelviRaBinding2(bindingComponent, view);
        }
        // Any tag other than the two course_selling_fragment strings ends here.
        throw new IllegalArgumentException("The tag for course_selling_fragment is invalid. Received: " + tag);
      }
      case 10:  {
        if ("layout/custom_students_imgs_layout_0".equals(tag)) {
          return new LinearContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_students_imgs_layout is invalid. Received: " + tag);
      }
      case 11:  {
        if ("layout/empty_state_error_0".equals(tag)) {
          // empty_state_error and empty_state_no_network (case 12) are separate layouts with
          // separate numbers and separate binding classes.
          return new EmptyStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for empty_state_error is invalid. Received: " + tag);
      }
      case 12:  {
        if ("layout/empty_state_no_network_0".equals(tag)) {
          return new EmptyStateNoNetworkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for empty_state_no_network is invalid. Received: " + tag);
      }
      case 13:  {
        if ("layout/enrolled_exam_cards_0".equals(tag)) {
          return new EnrolledExamCardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for enrolled_exam_cards is invalid. Received: " + tag);
      }
      case 14:  {
        if ("layout/exam_item_section_title_0".equals(tag)) {
          return new SectionHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_item_section_title is invalid. Received: " + tag);
      }
      case 15:  {
        if ("layout/fragment_download_pdf_0".equals(tag)) {
          return new PdfDownloadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_pdf is invalid. Received: " + tag);
      }
      case 16:  {
        if ("layout/fragment_lessons_explore_0".equals(tag)) {
          return new LessonDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lessons_explore is invalid. Received: " + tag);
      }
      case 17:  {
        if ("layout/fragment_report_question_dialog_0".equals(tag)) {
          return new ReportFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_question_dialog is invalid. Received: " + tag);
      }
      case 18:  {
        if ("layout/fragment_super_landing_0".equals(tag)) {
          // fragment_super_landing and fragment_super_landing_v2 (case 19) are two layouts with
          // their own numbers; each has its own binding class.
          return new SuperBuyBottomStickyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_landing is invalid. Received: " + tag);
      }
      case 19:  {
        if ("layout/fragment_super_landing_v2_0".equals(tag)) {
          // SuperBuyBottomBaseBinding is written with its full package name because it is not
          // among the imports.
          return new app.binding3.SuperBuyBottomBaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_landing_v2 is invalid. Received: " + tag);
      }
      case 20:  {
        if ("layout/goal_faq_item_0".equals(tag)) {
          return new PassesFaqBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for goal_faq_item is invalid. Received: " + tag);
      }
      case 21:  {
        if ("layout/heading_live_coaching_module_category_0".equals(tag)) {
          return new CategoryTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for heading_live_coaching_module_category is invalid. Received: " + tag);
      }
      case 22:  {
        if ("layout/image_preview_dialogfragment_0".equals(tag)) {
          return new PreviewImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for image_preview_dialogfragment is invalid. Received: " + tag);
      }
      // Here the landscape tag is tested first, unlike cases 7, 9 and 52; since the two strings
      // differ, either order gives the same result: "layout-land/..." builds
      // ExpiredCourseBindingVariant and "layout/..." builds ExpiredCourseBindingImpl.
      case 23:  {
        if ("layout-land/include_expired_select_course_bottom_layout_0".equals(tag)) {
          return new ExpiredCourseBindingVariant(bindingComponent, view);
        }
        if ("layout/include_expired_select_course_bottom_layout_0".equals(tag)) {
          return new ExpiredCourseBindingImpl(bindingComponent, view);
        }
        // Thrown when the tag matches neither of the two
        // include_expired_select_course_bottom_layout strings.
        throw new IllegalArgumentException("The tag for include_expired_select_course_bottom_layout is invalid. Received: " + tag);
      }
      case 24:  {
        if ("layout/include_no_leaderboard_available_0".equals(tag)) {
          // include_no_leaderboard_available builds NoQuestionBinding, a different class from the
          // IncludeNoQuestionAvailableBinding that case 25 builds for
          // include_no_question_available.
          return new NoQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_no_leaderboard_available is invalid. Received: " + tag);
      }
      case 25:  {
        if ("layout/include_no_question_available_0".equals(tag)) {
          return new IncludeNoQuestionAvailableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_no_question_available is invalid. Received: " + tag);
      }
      case 26:  {
        if ("layout/include_toolbar_back_arrow_0".equals(tag)) {
          return new TitleImageToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar_back_arrow is invalid. Received: " + tag);
      }
      case 27:  {
        if ("layout/item_course_completed_0".equals(tag)) {
          // item_course_completed and item_course_not_started (case 28) use two distinct binding
          // classes, TimerCourseBinding and TimerItemBinding.
          return new TimerCourseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_completed is invalid. Received: " + tag);
      }
      case 28:  {
        if ("layout/item_course_not_started_0".equals(tag)) {
          return new TimerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_not_started is invalid. Received: " + tag);
      }
      case 29:  {
        if ("layout/item_doubts_on_analysis_information_view_0".equals(tag)) {
          return new AnalysisCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_doubts_on_analysis_information_view is invalid. Received: " + tag);
      }
      case 30:  {
        if ("layout/item_improve_your_score_with_0".equals(tag)) {
          // item_improve_your_score_with builds CourseCardBinding, while its _lists variant in
          // case 31 builds ImproveScoreBinding.
          return new CourseCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_improve_your_score_with is invalid. Received: " + tag);
      }
      case 31:  {
        if ("layout/item_improve_your_score_with_lists_0".equals(tag)) {
          return new ImproveScoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_improve_your_score_with_lists is invalid. Received: " + tag);
      }
      case 32:  {
        if ("layout/item_my_courses_tb_select_0".equals(tag)) {
          return new HostPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_courses_tb_select is invalid. Received: " + tag);
      }
      case 33:  {
        if ("layout/item_new_examcategories_supergroup_0".equals(tag)) {
          return new GroupCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_new_examcategories_supergroup is invalid. Received: " + tag);
      }
      case 34:  {
        if ("layout/item_pyp_filters_horizontal_rv_0".equals(tag)) {
          return new FiltersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_filters_horizontal_rv is invalid. Received: " + tag);
      }
      case 35:  {
        if ("layout/item_pyp_individual_target_cards_0".equals(tag)) {
          return new QuizTestCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_individual_target_cards is invalid. Received: " + tag);
      }
      case 36:  {
        if ("layout/item_pyp_individual_targets_collapsed_state_0".equals(tag)) {
          // The collapsed-state layout builds YearListBinding and the yearwise layout in case 37
          // builds YearListBinding2; the two numbers must stay paired with these classes.
          return new YearListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_individual_targets_collapsed_state is invalid. Received: " + tag);
      }
      case 37:  {
        if ("layout/item_pyp_individual_yearwise_target_0".equals(tag)) {
          return new YearListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_individual_yearwise_target is invalid. Received: " + tag);
      }
      case 38:  {
        if ("layout/item_referral_strip_component_0".equals(tag)) {
          return new ItemReferralStripComponentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_referral_strip_component is invalid. Received: " + tag);
      }
      case 39:  {
        if ("layout/item_report_question_0".equals(tag)) {
          return new ReportOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_question is invalid. Received: " + tag);
      }
      case 40:  {
        if ("layout/item_peltedor_layout_0".equals(tag)) {
          return new PeltedorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_peltedor_layout is invalid. Received: " + tag);
      }
      case 41:  {
        if ("layout/item_super_filter_button_0".equals(tag)) {
          return new ExtendedFabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_super_filter_button is invalid. Received: " + tag);
      }
      case 42:  {
        if ("layout/item_super_landing_screen_heading_0".equals(tag)) {
          return new SectionCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_super_landing_screen_heading is invalid. Received: " + tag);
      }
      case 43:  {
        if ("layout/item_supergroup_targets_data_items_0".equals(tag)) {
          // item_supergroup_targets_data_items builds TestCardBinding, and
          // layout_pyp_trending_exams_item in case 50 builds TestCardBinding2.
          return new TestCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_supergroup_targets_data_items is invalid. Received: " + tag);
      }
      case 44:  {
        if ("layout/item_title_super_course_dashboard_0".equals(tag)) {
          return new SectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_title_super_course_dashboard is invalid. Received: " + tag);
      }
      case 45:  {
        if ("layout/item_your_live_coaching_card_0".equals(tag)) {
          return new CourseProgressCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_your_live_coaching_card is invalid. Received: " + tag);
      }
      case 46:  {
        if ("layout/layout_attachment_list_0".equals(tag)) {
          return new AttachmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_attachment_list is invalid. Received: " + tag);
      }
      case 47:  {
        if ("layout/layout_course_rating_tag_0".equals(tag)) {
          // layout_course_rating_tag builds SingleTextBinding and layout_course_selling_status_tag
          // in case 48 builds SingleTextBinding2.
          return new SingleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_rating_tag is invalid. Received: " + tag);
      }
      case 48:  {
        if ("layout/layout_course_selling_status_tag_0".equals(tag)) {
          return new SingleTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_selling_status_tag is invalid. Received: " + tag);
      }
      case 49:  {
        if ("layout/layout_lesson_details_header_masterclass_0".equals(tag)) {
          return new LiveLessonItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_lesson_details_header_masterclass is invalid. Received: " + tag);
      }
      case 50:  {
        // Case 50 is the last one this method holds; the next number, 51, is handled by
        // bindSecondGroup.
        if ("layout/layout_pyp_trending_exams_item_0".equals(tag)) {
          return new TestCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_pyp_trending_exams_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1..50, which getDataBinder never passes here because it
    // routes by (number - 1) / 50; null means no binding was made.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 78, with the same rule as bindFirstGroup: an exact
   * tag match builds the class and any other tag throws IllegalArgumentException. Each group
   * method holds at most 50 cases, matching the divisor in getDataBinder.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Only numbers whose (number - 1) / 50 equals 1 arrive here from getDataBinder, that is 51 to
    // 100, of which 51 to 78 have cases.
    switch (localizedLayoutId) {
      // 51 is the lowest number this switch receives: (51 - 1) / 50 = 1.
      case 51:  {
        if ("layout/layout_write_chat_space_0".equals(tag)) {
          return new LayoutWriteChatSpaceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_write_chat_space is invalid. Received: " + tag);
      }
      // Second layout in this group with two tags: the "layout/" tag builds DoubtInputBinding and
      // the "layout-land/" tag builds DoubtInputAltBinding.
      case 52:  {
        if ("layout/layout_write_doubt_space_0".equals(tag)) {
          return new DoubtInputBinding(bindingComponent, view);
        }
        if ("layout-land/layout_write_doubt_space_0".equals(tag)) {
          return new DoubtInputAltBinding(bindingComponent, view);
        }
        // Thrown when the tag matches neither layout_write_doubt_space string.
        throw new IllegalArgumentException("The tag for layout_write_doubt_space is invalid. Received: " + tag);
      }
      case 53:  {
        if ("layout/new_exam_categories_design_0".equals(tag)) {
          // new_exam_categories_design builds ExamCategoriesBinding and
          // search_pyp_exam_categories_design in case 62 builds ExamCategoriesBinding2.
          return new ExamCategoriesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_exam_categories_design is invalid. Received: " + tag);
      }
      case 54:  {
        if ("layout/new_examcategories_grouped_targets_design_0".equals(tag)) {
          return new SupergroupTargetsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_examcategories_grouped_targets_design is invalid. Received: " + tag);
      }
      case 55:  {
        if ("layout/no_quiz_test_item_0".equals(tag)) {
          return new SubtitleAddMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_quiz_test_item is invalid. Received: " + tag);
      }
      case 56:  {
        if ("layout/onboarding_search_item_0".equals(tag)) {
          return new SearchCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_search_item is invalid. Received: " + tag);
      }
      case 57:  {
        if ("layout/onboarding_search_rv_item_0".equals(tag)) {
          return new SearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_search_rv_item is invalid. Received: " + tag);
      }
      case 58:  {
        if ("layout/passes_faq_0".equals(tag)) {
          // passes_faq builds FaqListBinding for the list and passes_faq_items in case 59 builds
          // FaqBinding; goal_faq_item in case 20 uses PassesFaqBinding, a third class.
          return new FaqListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for passes_faq is invalid. Received: " + tag);
      }
      case 59:  {
        if ("layout/passes_faq_items_0".equals(tag)) {
          return new FaqBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for passes_faq_items is invalid. Received: " + tag);
      }
      case 60:  {
        if ("layout/progress_bar_0".equals(tag)) {
          return new ProgressFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
      }
      case 61:  {
        if ("layout/pyp_filter_chip_cards_0".equals(tag)) {
          return new FilterChipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pyp_filter_chip_cards is invalid. Received: " + tag);
      }
      case 62:  {
        if ("layout/search_pyp_exam_categories_design_0".equals(tag)) {
          return new ExamCategoriesBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_pyp_exam_categories_design is invalid. Received: " + tag);
      }
      case 63:  {
        if ("layout/shimmer_item_continue_practice_0".equals(tag)) {
          return new PracticeCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_continue_practice is invalid. Received: " + tag);
      }
      case 64:  {
        if ("layout/skill_academy_tabs_0".equals(tag)) {
          return new CalveDexTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_tabs is invalid. Received: " + tag);
      }
      case 65:  {
        if ("layout/smart_dynamic_coupon_parent_layout_0".equals(tag)) {
          return new CouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for smart_dynamic_coupon_parent_layout is invalid. Received: " + tag);
      }
      case 66:  {
        if ("layout/students_target_horizontal_holder_0".equals(tag)) {
          return new PlainRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for students_target_horizontal_holder is invalid. Received: " + tag);
      }
      case 67:  {
        if ("layout/target_category_0".equals(tag)) {
          return new CategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for target_category is invalid. Received: " + tag);
      }
      case 68:  {
        if ("layout/target_group_horizontal_item_0".equals(tag)) {
          return new RecyclerContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for target_group_horizontal_item is invalid. Received: " + tag);
      }
      case 69:  {
        if ("layout/tb_select_course_category_title_0".equals(tag)) {
          return new TitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_course_category_title is invalid. Received: " + tag);
      }
      case 70:  {
        if ("layout/toolbar_mutiple_textviews_0".equals(tag)) {
          // toolbar_mutiple_textviews builds ToolbarTitleBinding and its _old_test variant in case
          // 71 builds ToolbarCountBinding; the layout names are kept with their spelling because
          // the tag strings must match exactly.
          return new ToolbarTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_mutiple_textviews is invalid. Received: " + tag);
      }
      case 71:  {
        if ("layout/toolbar_mutiple_textviews_old_test_0".equals(tag)) {
          return new ToolbarCountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_mutiple_textviews_old_test is invalid. Received: " + tag);
      }
      case 72:  {
        if ("layout/toolbar_super_landing_0".equals(tag)) {
          return new ToolbarBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_super_landing is invalid. Received: " + tag);
      }
      case 73:  {
        if ("layout/toolbar_test_instruction_0".equals(tag)) {
          return new ToolbarPdfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_test_instruction is invalid. Received: " + tag);
      }
      case 74:  {
        if ("layout/toolbar_test_question_reattempt_0".equals(tag)) {
          return new ToolbarSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_test_question_reattempt is invalid. Received: " + tag);
      }
      case 75:  {
        if ("layout/toolbar_test_quiz_0".equals(tag)) {
          return new QuizHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_test_quiz is invalid. Received: " + tag);
      }
      case 76:  {
        if ("layout/why_skill_academy_0".equals(tag)) {
          return new WhyCalveDexBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for why_skill_academy is invalid. Received: " + tag);
      }
      case 77:  {
        if ("layout/x_fragment_0".equals(tag)) {
          return new XFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for x_fragment is invalid. Received: " + tag);
      }
      // 78 is the highest number in layoutIdLookup, so this is the last case either group method
      // handles.
      case 78:  {
        if ("layout/x_item_one_0".equals(tag)) {
          return new ClickableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for x_item_one is invalid. Received: " + tag);
      }
    }
    // Numbers 79 to 100 would route here through (number - 1) / 50 = 1 but have no case, so they
    // end in null.
    return null;
  }

  /**
   * Returns two further mappers, the library's base adapters mapper and the repo package's
   * DataBinderMapperImpl, in that order. A new list with new mapper instances is built on every
   * call; the capacity 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves layoutId to a local number, requires a tag on the view, and routes to one of the two
   * group methods. Returns null when layoutId is not in layoutIdLookup. Throws RuntimeException
   * for an untagged view of a known layout, and IllegalArgumentException from the group method
   * when the tag does not fit.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id missing from the table gives 0 from SparseIntArray.get, which skips straight to return
    // null without reading the view.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an unknown id never fails on an untagged view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division sends 1..50 to group 0 and 51..78 to group 1. Example: localizedLayoutId
      // 52 gives (52 - 1) / 50 = 51 / 50 = 1, so bindSecondGroup runs and case 52 compares the tag
      // with the portrait and landscape layout_write_doubt_space strings.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return bindFirstGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached when the division gives a group with no case, so null here means this mapper
    // built nothing.
    return null;
  }

  /**
   * Variant for several root views. It returns null for a null or empty array before any lookup,
   * and for a known layout only checks that views[0] has a tag, throwing if it does not; no
   * binding is ever built, so every path ends in null or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant; 0 for an unknown id skips the tag check.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns null for every localId; this mapper resolves no variable names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup from a tag string to a resource id, the opposite direction of getDataBinder.
   * Returns 0 for a null tag or a tag not in the map; 0 is never a valid Android resource id, so
   * callers can test for it.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once without consulting the map.
    if (tag == null) {
      return 0;
    }
    // get returns null for a missing key, and unboxing that null would throw, hence the ternary
    // below. Example: "layout-land/course_selling_fragment_0" and
    // "layout/course_selling_fragment_0" both give R.layout.course_selling_fragment, which
    // layoutIdLookup then turns into 9.
    Integer tmpVal = LayoutTagMap.tagToLayoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder whose static initializer runs the first time its field is read, which in this
   * file happens on the first getLayoutId call with a non-null tag, so the map is built only then.
   */
  private static class LayoutTagMap {
    /**
     * Key is the full view tag, with its "layout/" or "layout-land/" prefix and its _0 suffix;
     * value is the R.layout id. It holds 82 entries: one per layout, plus a second, landscape tag
     * for four layouts.
     */
    static final HashMap<String, Integer> tagToLayoutIdMap;
    static {
      // 82 is the entry count; as a HashMap initial capacity it is a sizing hint, not a limit.
      tagToLayoutIdMap = new HashMap<String, Integer>(82);
      // Each tag string must equal the one tested in the matching case of bindFirstGroup or
      // bindSecondGroup, or getLayoutId would accept tags that getDataBinder rejects.
      tagToLayoutIdMap.put("layout/activity_super_coaching_free_lessons_0", R.layout.activity_super_coaching_free_lessons);
      tagToLayoutIdMap.put("layout/activity_super_landing_0", R.layout.activity_super_landing);
      tagToLayoutIdMap.put("layout/activity_web_view_0", R.layout.activity_web_view);
      tagToLayoutIdMap.put("layout/buy_course_info_hat_item_0", R.layout.buy_course_info_hat_item);
      tagToLayoutIdMap.put("layout/coupon_applied_hat_item_0", R.layout.coupon_applied_hat_item);
      tagToLayoutIdMap.put("layout/coupon_code_layout_0", R.layout.coupon_code_layout);
      // Both tags for course_selling_buy_course_item map to one id; the tag, not the id, later
      // chooses between BuyCourseBinding and BuyCourseInfoBinding.
      tagToLayoutIdMap.put("layout/course_selling_buy_course_item_0", R.layout.course_selling_buy_course_item);
      tagToLayoutIdMap.put("layout-land/course_selling_buy_course_item_0", R.layout.course_selling_buy_course_item);
      tagToLayoutIdMap.put("layout/course_selling_enroll_now_item_0", R.layout.course_selling_enroll_now_item);
      // Both course_selling_fragment tags share one id, which layoutIdLookup turns into 9.
      tagToLayoutIdMap.put("layout/course_selling_fragment_0", R.layout.course_selling_fragment);
      tagToLayoutIdMap.put("layout-land/course_selling_fragment_0", R.layout.course_selling_fragment);
      tagToLayoutIdMap.put("layout/custom_students_imgs_layout_0", R.layout.custom_students_imgs_layout);
      tagToLayoutIdMap.put("layout/empty_state_error_0", R.layout.empty_state_error);
      tagToLayoutIdMap.put("layout/empty_state_no_network_0", R.layout.empty_state_no_network);
      tagToLayoutIdMap.put("layout/enrolled_exam_cards_0", R.layout.enrolled_exam_cards);
      tagToLayoutIdMap.put("layout/exam_item_section_title_0", R.layout.exam_item_section_title);
      tagToLayoutIdMap.put("layout/fragment_download_pdf_0", R.layout.fragment_download_pdf);
      tagToLayoutIdMap.put("layout/fragment_lessons_explore_0", R.layout.fragment_lessons_explore);
      tagToLayoutIdMap.put("layout/fragment_report_question_dialog_0", R.layout.fragment_report_question_dialog);
      tagToLayoutIdMap.put("layout/fragment_super_landing_0", R.layout.fragment_super_landing);
      tagToLayoutIdMap.put("layout/fragment_super_landing_v2_0", R.layout.fragment_super_landing_v2);
      tagToLayoutIdMap.put("layout/goal_faq_item_0", R.layout.goal_faq_item);
      tagToLayoutIdMap.put("layout/heading_live_coaching_module_category_0", R.layout.heading_live_coaching_module_category);
      tagToLayoutIdMap.put("layout/image_preview_dialogfragment_0", R.layout.image_preview_dialogfragment);
      // Landscape and portrait tags of include_expired_select_course_bottom_layout share one id;
      // entry order does not affect HashMap lookups.
      tagToLayoutIdMap.put("layout-land/include_expired_select_course_bottom_layout_0", R.layout.include_expired_select_course_bottom_layout);
      tagToLayoutIdMap.put("layout/include_expired_select_course_bottom_layout_0", R.layout.include_expired_select_course_bottom_layout);
      tagToLayoutIdMap.put("layout/include_no_leaderboard_available_0", R.layout.include_no_leaderboard_available);
      tagToLayoutIdMap.put("layout/include_no_question_available_0", R.layout.include_no_question_available);
      tagToLayoutIdMap.put("layout/include_toolbar_back_arrow_0", R.layout.include_toolbar_back_arrow);
      tagToLayoutIdMap.put("layout/item_course_completed_0", R.layout.item_course_completed);
      tagToLayoutIdMap.put("layout/item_course_not_started_0", R.layout.item_course_not_started);
      tagToLayoutIdMap.put("layout/item_doubts_on_analysis_information_view_0", R.layout.item_doubts_on_analysis_information_view);
      tagToLayoutIdMap.put("layout/item_improve_your_score_with_0", R.layout.item_improve_your_score_with);
      tagToLayoutIdMap.put("layout/item_improve_your_score_with_lists_0", R.layout.item_improve_your_score_with_lists);
      tagToLayoutIdMap.put("layout/item_my_courses_tb_select_0", R.layout.item_my_courses_tb_select);
      tagToLayoutIdMap.put("layout/item_new_examcategories_supergroup_0", R.layout.item_new_examcategories_supergroup);
      tagToLayoutIdMap.put("layout/item_pyp_filters_horizontal_rv_0", R.layout.item_pyp_filters_horizontal_rv);
      tagToLayoutIdMap.put("layout/item_pyp_individual_target_cards_0", R.layout.item_pyp_individual_target_cards);
      tagToLayoutIdMap.put("layout/item_pyp_individual_targets_collapsed_state_0", R.layout.item_pyp_individual_targets_collapsed_state);
      tagToLayoutIdMap.put("layout/item_pyp_individual_yearwise_target_0", R.layout.item_pyp_individual_yearwise_target);
      tagToLayoutIdMap.put("layout/item_referral_strip_component_0", R.layout.item_referral_strip_component);
      tagToLayoutIdMap.put("layout/item_report_question_0", R.layout.item_report_question);
      tagToLayoutIdMap.put("layout/item_peltedor_layout_0", R.layout.item_peltedor_layout);
      tagToLayoutIdMap.put("layout/item_super_filter_button_0", R.layout.item_super_filter_button);
      tagToLayoutIdMap.put("layout/item_super_landing_screen_heading_0", R.layout.item_super_landing_screen_heading);
      tagToLayoutIdMap.put("layout/item_supergroup_targets_data_items_0", R.layout.item_supergroup_targets_data_items);
      tagToLayoutIdMap.put("layout/item_title_super_course_dashboard_0", R.layout.item_title_super_course_dashboard);
      tagToLayoutIdMap.put("layout/item_your_live_coaching_card_0", R.layout.item_your_live_coaching_card);
      tagToLayoutIdMap.put("layout/layout_attachment_list_0", R.layout.layout_attachment_list);
      tagToLayoutIdMap.put("layout/layout_course_rating_tag_0", R.layout.layout_course_rating_tag);
      tagToLayoutIdMap.put("layout/layout_course_selling_status_tag_0", R.layout.layout_course_selling_status_tag);
      tagToLayoutIdMap.put("layout/layout_lesson_details_header_masterclass_0", R.layout.layout_lesson_details_header_masterclass);
      tagToLayoutIdMap.put("layout/layout_pyp_trending_exams_item_0", R.layout.layout_pyp_trending_exams_item);
      tagToLayoutIdMap.put("layout/layout_write_chat_space_0", R.layout.layout_write_chat_space);
      // Both layout_write_doubt_space tags share one id, which layoutIdLookup turns into 52.
      tagToLayoutIdMap.put("layout/layout_write_doubt_space_0", R.layout.layout_write_doubt_space);
      tagToLayoutIdMap.put("layout-land/layout_write_doubt_space_0", R.layout.layout_write_doubt_space);
      tagToLayoutIdMap.put("layout/new_exam_categories_design_0", R.layout.new_exam_categories_design);
      tagToLayoutIdMap.put("layout/new_examcategories_grouped_targets_design_0", R.layout.new_examcategories_grouped_targets_design);
      tagToLayoutIdMap.put("layout/no_quiz_test_item_0", R.layout.no_quiz_test_item);
      tagToLayoutIdMap.put("layout/onboarding_search_item_0", R.layout.onboarding_search_item);
      tagToLayoutIdMap.put("layout/onboarding_search_rv_item_0", R.layout.onboarding_search_rv_item);
      tagToLayoutIdMap.put("layout/passes_faq_0", R.layout.passes_faq);
      tagToLayoutIdMap.put("layout/passes_faq_items_0", R.layout.passes_faq_items);
      tagToLayoutIdMap.put("layout/progress_bar_0", R.layout.progress_bar);
      tagToLayoutIdMap.put("layout/pyp_filter_chip_cards_0", R.layout.pyp_filter_chip_cards);
      tagToLayoutIdMap.put("layout/search_pyp_exam_categories_design_0", R.layout.search_pyp_exam_categories_design);
      tagToLayoutIdMap.put("layout/shimmer_item_continue_practice_0", R.layout.shimmer_item_continue_practice);
      tagToLayoutIdMap.put("layout/skill_academy_tabs_0", R.layout.skill_academy_tabs);
      tagToLayoutIdMap.put("layout/smart_dynamic_coupon_parent_layout_0", R.layout.smart_dynamic_coupon_parent_layout);
      tagToLayoutIdMap.put("layout/students_target_horizontal_holder_0", R.layout.students_target_horizontal_holder);
      tagToLayoutIdMap.put("layout/target_category_0", R.layout.target_category);
      tagToLayoutIdMap.put("layout/target_group_horizontal_item_0", R.layout.target_group_horizontal_item);
      tagToLayoutIdMap.put("layout/tb_select_course_category_title_0", R.layout.tb_select_course_category_title);
      tagToLayoutIdMap.put("layout/toolbar_mutiple_textviews_0", R.layout.toolbar_mutiple_textviews);
      tagToLayoutIdMap.put("layout/toolbar_mutiple_textviews_old_test_0", R.layout.toolbar_mutiple_textviews_old_test);
      tagToLayoutIdMap.put("layout/toolbar_super_landing_0", R.layout.toolbar_super_landing);
      tagToLayoutIdMap.put("layout/toolbar_test_instruction_0", R.layout.toolbar_test_instruction);
      tagToLayoutIdMap.put("layout/toolbar_test_question_reattempt_0", R.layout.toolbar_test_question_reattempt);
      tagToLayoutIdMap.put("layout/toolbar_test_quiz_0", R.layout.toolbar_test_quiz);
      tagToLayoutIdMap.put("layout/why_skill_academy_0", R.layout.why_skill_academy);
      tagToLayoutIdMap.put("layout/x_fragment_0", R.layout.x_fragment);
      // Last entry: 78 layouts plus the four landscape tags give the 82 entries counted above.
      tagToLayoutIdMap.put("layout/x_item_one_0", R.layout.x_item_one);
    }
  }
}
