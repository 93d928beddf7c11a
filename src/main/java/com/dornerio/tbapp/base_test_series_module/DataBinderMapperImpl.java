/*
 * Maps this module's layout resources to the binding classes that wrap their views, and maps a
 * view's tag back to its layout. getDataBinder turns a layout resource id into a small local code
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string
 * expected for that layout and constructs the matching binding; ids not in the table yield null.
 * getLayoutId goes the other way, from tag string to resource id, through the map in
 * InnerLayoutIdLookup, and collectDependencies lists four further mappers this one relies on. The
 * two static tables must name the same thirty layouts, and each tag tested in the switch must
 * equal that layout's key in sKeys.
 */
package com.dornerio.tbapp.base_test_series_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ExamsTitleBinding;
import unnamed.FilterTabsBinding;
import unnamed.CustomTagsBinding;
import unnamed.CheckboxItemBinding;
import unnamed.HorizontalListBinding;
import unnamed.EnrolledTestBinding;
import unnamed.EnrolledListBinding;
import unnamed.ImproveScoreCardBinding;
import unnamed.ImproveScoreBinding;
import unnamed.ResultBinding;
import unnamed.EnrolledTestBinding2;
import unnamed.ItemTestSeriesUniqueFeaturesBinding;
import unnamed.ItemYourExamsBinding;
import unnamed.SectionTitleBinding;
import unnamed.TitleBinding;
import unnamed.SyllabusInfoBinding;
import unnamed.PassCardBinding;
import unnamed.SelectPassBinding;
import unnamed.CongratsBinding;
import unnamed.ThanksBinding;
import unnamed.CongratsBinding2;
import unnamed.LeaderItemBinding;
import unnamed.LeaderboardBinding;
import unnamed.ScholarshipOutlierCardItemBinding;
import unnamed.SelectedExamCategoryItemBinding2;
import unnamed.TestPromotionResultBinding2;
import unnamed.SubsectionItemBinding;
import unnamed.SubsectionListBinding;
import unnamed.TestSeriesTestCardBinding;
import unnamed.TitleSubtitleBinding;

/**
 * Holds no instance state: both lookup tables are static and filled once when their class is
 * initialized, so any instance answers every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes run from 1 to 30 with no gaps and 0 is left unused, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ALLTESTQUIZZESITEM = 1;

  private static final int LAYOUT_CUSTOMTAG = 2;

  private static final int LAYOUT_EXAMCATEGORYFILTERITEM = 3;

  private static final int LAYOUT_HORIZONTALRV = 4;

  private static final int LAYOUT_ITEMENROLLEDTESTS = 5;

  private static final int LAYOUT_ITEMENROLLEDTESTSLAYOUT = 6;

  private static final int LAYOUT_ITEMIMPROVEYOURSCOREWITH = 7;

  private static final int LAYOUT_ITEMIMPROVEYOURSCOREWITHLISTS = 8;

  private static final int LAYOUT_ITEMMINIANALYSIS = 9;

  private static final int LAYOUT_ITEMTESTSERIESSECTIONTITLE = 10;

  private static final int LAYOUT_ITEMTESTSERIESUNIQUEFEATURES = 11;

  private static final int LAYOUT_ITEMYOUREXAMS = 12;

  private static final int LAYOUT_ITEMYOUREXAMSTITLE = 13;

  private static final int LAYOUT_MORECATEGORIESITEM = 14;

  private static final int LAYOUT_NEWTESTSERIESITEM = 15;

  private static final int LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDPASS = 16;

  private static final int LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDSELECT = 17;

  private static final int LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTKIND = 18;

  private static final int LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTNOTWON = 19;

  private static final int LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTPASS = 20;

  private static final int LAYOUT_SCHOLARSHIPLEADERBOARDITEM = 21;

  private static final int LAYOUT_SCHOLARSHIPLEADERBOARDRV = 22;

  private static final int LAYOUT_SCHOLARSHIPOUTLIERCARDITEM = 23;

  private static final int LAYOUT_SELECTEDEXAMCATEGORYITEM = 24;

  private static final int LAYOUT_TESTPROMOTIONRESULT = 25;

  private static final int LAYOUT_TESTSERIESITEMSECTIONTITLE = 26;

  private static final int LAYOUT_TESTSERIESSECTIONITEMSUBSECTION = 27;

  private static final int LAYOUT_TESTSERIESSECTIONITEMSUBSECTIONS = 28;

  private static final int LAYOUT_TESTSERIESSECTIONITEMTEST = 29;

  /**
   * Last code; a new layout would take 31, and it would also need a put below, a case in the
   * switch and a tag entry in sKeys.
   */
  private static final int LAYOUT_UNSELECTEDEXAMCATEGORYITEM = 30;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the initial capacity of
   * 30 matches the thirty puts in the static block, so the array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each put pairs one resource id with one code; a layout left out here makes getDataBinder
    // return null for it even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_test_quizzes_item, LAYOUT_ALLTESTQUIZZESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tag, LAYOUT_CUSTOMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_category_filter_item, LAYOUT_EXAMCATEGORYFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_rv, LAYOUT_HORIZONTALRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enrolled_tests, LAYOUT_ITEMENROLLEDTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enrolled_tests_layout, LAYOUT_ITEMENROLLEDTESTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_improve_your_score_with, LAYOUT_ITEMIMPROVEYOURSCOREWITH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_improve_your_score_with_lists, LAYOUT_ITEMIMPROVEYOURSCOREWITHLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_analysis, LAYOUT_ITEMMINIANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_section_title, LAYOUT_ITEMTESTSERIESSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_unique_features, LAYOUT_ITEMTESTSERIESUNIQUEFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_your_exams, LAYOUT_ITEMYOUREXAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_your_exams_title, LAYOUT_ITEMYOUREXAMSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_categories_item, LAYOUT_MORECATEGORIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_testseries_item, LAYOUT_NEWTESTSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_course_promotion_card_pass, LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_course_promotion_card_select, LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_course_promotion_text_kind, LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTKIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_course_promotion_text_notwon, LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTNOTWON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_course_promotion_text_pass, LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_leaderboard_item, LAYOUT_SCHOLARSHIPLEADERBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_leaderboard_rv, LAYOUT_SCHOLARSHIPLEADERBOARDRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_outlier_card_item, LAYOUT_SCHOLARSHIPOUTLIERCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_exam_category_item, LAYOUT_SELECTEDEXAMCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_promotion_result, LAYOUT_TESTPROMOTIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_item_section_title, LAYOUT_TESTSERIESITEMSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_section_item_subsection, LAYOUT_TESTSERIESSECTIONITEMSUBSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_section_item_subsections, LAYOUT_TESTSERIESSECTIONITEMSUBSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_section_item_test, LAYOUT_TESTSERIESSECTIONITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unselected_exam_category_item, LAYOUT_UNSELECTEDEXAMCATEGORYITEM);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.custom_tag looks up code
   * 2, the view's tag must be exactly "layout/custom_tag_0", and a CustomTagsBinding is returned;
   * a tag such as "layout/custom_tag_1" throws IllegalArgumentException, and an id absent from the
   * table returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table this yields 0, which fails the next test.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive codes are exactly the thirty listed layouts; anything else skips straight to the
    // final return.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of unknown layouts are not required to
      // carry one.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error, not an unknown layout, so the caller
      // gets an exception rather than null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 30 has a case and each case either returns or throws, so once the
      // check above passes this method never falls through to return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ALLTESTQUIZZESITEM: {
          // Calling equals on the literal means a tag that is not a String simply fails to match
          // and reaches the throw instead of failing on a cast.
          if("layout/all_test_quizzes_item_0".equals(tag)) {
            return new FilterTabsBinding(component, view);
          }
          // The message includes the received tag, so the tag actually found on the view shows in
          // the exception.
          throw new IllegalArgumentException("The tag for all_test_quizzes_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTAG: {
          if("layout/custom_tag_0".equals(tag)) {
            return new CustomTagsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMCATEGORYFILTERITEM: {
          if("layout/exam_category_filter_item_0".equals(tag)) {
            return new CheckboxItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_category_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HORIZONTALRV: {
          if("layout/horizontal_rv_0".equals(tag)) {
            return new HorizontalListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for horizontal_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENROLLEDTESTS: {
          if("layout/item_enrolled_tests_0".equals(tag)) {
            return new EnrolledTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_enrolled_tests is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENROLLEDTESTSLAYOUT: {
          if("layout/item_enrolled_tests_layout_0".equals(tag)) {
            return new EnrolledListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_enrolled_tests_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMPROVEYOURSCOREWITH: {
          if("layout/item_improve_your_score_with_0".equals(tag)) {
            return new ImproveScoreCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_improve_your_score_with is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMPROVEYOURSCOREWITHLISTS: {
          if("layout/item_improve_your_score_with_lists_0".equals(tag)) {
            return new ImproveScoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_improve_your_score_with_lists is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINIANALYSIS: {
          if("layout/item_mini_analysis_0".equals(tag)) {
            return new ResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mini_analysis is invalid. Received: " + tag);
        }
        // item_test_series_section_title here and test_series_item_section_title further down are
        // two separate layouts with their own codes, tags and binding classes; keep them apart
        // when editing.
        case  LAYOUT_ITEMTESTSERIESSECTIONTITLE: {
          if("layout/item_test_series_section_title_0".equals(tag)) {
            return new EnrolledTestBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_series_section_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTSERIESUNIQUEFEATURES: {
          if("layout/item_test_series_unique_features_0".equals(tag)) {
            return new ItemTestSeriesUniqueFeaturesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_series_unique_features is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYOUREXAMS: {
          if("layout/item_your_exams_0".equals(tag)) {
            return new ItemYourExamsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_your_exams is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYOUREXAMSTITLE: {
          if("layout/item_your_exams_title_0".equals(tag)) {
            return new ExamsTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_your_exams_title is invalid. Received: " + tag);
        }
        case  LAYOUT_MORECATEGORIESITEM: {
          if("layout/more_categories_item_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for more_categories_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWTESTSERIESITEM: {
          if("layout/new_testseries_item_0".equals(tag)) {
            return new SyllabusInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_testseries_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDPASS: {
          if("layout/scholarship_course_promotion_card_pass_0".equals(tag)) {
            return new PassCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_course_promotion_card_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDSELECT: {
          if("layout/scholarship_course_promotion_card_select_0".equals(tag)) {
            return new SelectPassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_course_promotion_card_select is invalid. Received: " + tag);
        }
        // text_kind and text_pass map to CongratsBinding and CongratsBinding2, which are distinct
        // classes; each tag must stay paired with its own one.
        case  LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTKIND: {
          if("layout/scholarship_course_promotion_text_kind_0".equals(tag)) {
            return new CongratsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_course_promotion_text_kind is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTNOTWON: {
          if("layout/scholarship_course_promotion_text_notwon_0".equals(tag)) {
            return new ThanksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_course_promotion_text_notwon is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTPASS: {
          if("layout/scholarship_course_promotion_text_pass_0".equals(tag)) {
            return new CongratsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_course_promotion_text_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPLEADERBOARDITEM: {
          if("layout/scholarship_leaderboard_item_0".equals(tag)) {
            return new LeaderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_leaderboard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPLEADERBOARDRV: {
          if("layout/scholarship_leaderboard_rv_0".equals(tag)) {
            return new LeaderboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_leaderboard_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPOUTLIERCARDITEM: {
          if("layout/scholarship_outlier_card_item_0".equals(tag)) {
            return new ScholarshipOutlierCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_outlier_card_item is invalid. Received: " + tag);
        }
        // selected_exam_category_item and unselected_exam_category_item are separate layouts with
        // separate binding classes, SelectedExamCategoryItemBinding2 and TitleSubtitleBinding.
        case  LAYOUT_SELECTEDEXAMCATEGORYITEM: {
          if("layout/selected_exam_category_item_0".equals(tag)) {
            return new SelectedExamCategoryItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for selected_exam_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTPROMOTIONRESULT: {
          if("layout/test_promotion_result_0".equals(tag)) {
            return new TestPromotionResultBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for test_promotion_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTSERIESITEMSECTIONTITLE: {
          if("layout/test_series_item_section_title_0".equals(tag)) {
            return new SectionTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_series_item_section_title is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTSERIESSECTIONITEMSUBSECTION: {
          if("layout/test_series_section_item_subsection_0".equals(tag)) {
            return new SubsectionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_series_section_item_subsection is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTSERIESSECTIONITEMSUBSECTIONS: {
          if("layout/test_series_section_item_subsections_0".equals(tag)) {
            return new SubsectionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_series_section_item_subsections is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTSERIESSECTIONITEMTEST: {
          if("layout/test_series_section_item_test_0".equals(tag)) {
            return new TestSeriesTestCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_series_section_item_test is invalid. Received: " + tag);
        }
        // Final case, code 30; together with the cases above it covers every code put into
        // INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_UNSELECTEDEXAMCATEGORYITEM: {
          if("layout/unselected_exam_category_item_0".equals(tag)) {
            return new TitleSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unselected_exam_category_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null, a known layout only has views[0]
   * checked for a tag, and no binding is built for any layout, so every call that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, with 0 for unknown ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Returns null for every id; no table of binding variable names is kept here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Example: "layout/horizontal_rv_0" returns R.layout.horizontal_rv, while null or an unlisted
   * tag returns 0, the same value SparseIntArray gives for an unknown key.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null means a null tag never causes InnerLayoutIdLookup to be initialized.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys runs the nested class's static initializer, so the map is built on
    // the first lookup, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before returning.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a new list and new mapper instances on each call, so callers may keep or change the
   * returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  // Maps a layout tag string to its layout resource id.
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings tested in getDataBinder and values are R.layout ids, the same
     * keys INTERNAL_LAYOUT_ID_LOOKUP uses, so a result from getLayoutId can be passed straight to
     * getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key is the layout file name with the prefix layout/ and the suffix _0, the same
      // string the matching switch case tests; changing one without the other breaks the round
      // trip.
      sKeys.put("layout/all_test_quizzes_item_0", R.layout.all_test_quizzes_item);
      sKeys.put("layout/custom_tag_0", R.layout.custom_tag);
      sKeys.put("layout/exam_category_filter_item_0", R.layout.exam_category_filter_item);
      sKeys.put("layout/horizontal_rv_0", R.layout.horizontal_rv);
      sKeys.put("layout/item_enrolled_tests_0", R.layout.item_enrolled_tests);
      sKeys.put("layout/item_enrolled_tests_layout_0", R.layout.item_enrolled_tests_layout);
      sKeys.put("layout/item_improve_your_score_with_0", R.layout.item_improve_your_score_with);
      sKeys.put("layout/item_improve_your_score_with_lists_0", R.layout.item_improve_your_score_with_lists);
      sKeys.put("layout/item_mini_analysis_0", R.layout.item_mini_analysis);
      sKeys.put("layout/item_test_series_section_title_0", R.layout.item_test_series_section_title);
      sKeys.put("layout/item_test_series_unique_features_0", R.layout.item_test_series_unique_features);
      sKeys.put("layout/item_your_exams_0", R.layout.item_your_exams);
      sKeys.put("layout/item_your_exams_title_0", R.layout.item_your_exams_title);
      sKeys.put("layout/more_categories_item_0", R.layout.more_categories_item);
      sKeys.put("layout/new_testseries_item_0", R.layout.new_testseries_item);
      sKeys.put("layout/scholarship_course_promotion_card_pass_0", R.layout.scholarship_course_promotion_card_pass);
      sKeys.put("layout/scholarship_course_promotion_card_select_0", R.layout.scholarship_course_promotion_card_select);
      sKeys.put("layout/scholarship_course_promotion_text_kind_0", R.layout.scholarship_course_promotion_text_kind);
      sKeys.put("layout/scholarship_course_promotion_text_notwon_0", R.layout.scholarship_course_promotion_text_notwon);
      sKeys.put("layout/scholarship_course_promotion_text_pass_0", R.layout.scholarship_course_promotion_text_pass);
      sKeys.put("layout/scholarship_leaderboard_item_0", R.layout.scholarship_leaderboard_item);
      sKeys.put("layout/scholarship_leaderboard_rv_0", R.layout.scholarship_leaderboard_rv);
      sKeys.put("layout/scholarship_outlier_card_item_0", R.layout.scholarship_outlier_card_item);
      sKeys.put("layout/selected_exam_category_item_0", R.layout.selected_exam_category_item);
      sKeys.put("layout/test_promotion_result_0", R.layout.test_promotion_result);
      sKeys.put("layout/test_series_item_section_title_0", R.layout.test_series_item_section_title);
      sKeys.put("layout/test_series_section_item_subsection_0", R.layout.test_series_section_item_subsection);
      sKeys.put("layout/test_series_section_item_subsections_0", R.layout.test_series_section_item_subsections);
      sKeys.put("layout/test_series_section_item_test_0", R.layout.test_series_section_item_test);
      // Thirty entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP; a layout listed there but
      // left out here would still bind, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/unselected_exam_category_item_0", R.layout.unselected_exam_category_item);
    }
  }
}
