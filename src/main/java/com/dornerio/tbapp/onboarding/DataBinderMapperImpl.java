/*
 * Maps a layout resource id and its inflated root view to the binding object for that view, for
 * the layouts listed here. A static SparseIntArray turns each R.layout id into a small local
 * constant; getDataBinder switches on that constant, checks the view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding class from the component and the
 * view. getLayoutId goes the other way, from a tag string to the R.layout id, through a second
 * table in a nested holder class. Both tables are filled in static initializers, so lookups need
 * no setup call, and collectDependencies returns the base adapters' mapper as this mapper's one
 * dependency.
 */
package com.dornerio.tbapp.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of this module: the binding layouts whose bindings the module's code inflates. A view's
 * root tag must be exactly "layout/<name>_0" for its binding class to be created.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local ids only have to be distinct and above zero: getDataBinder treats 0 as "not one of
   * these layouts", and two equal values would be duplicate case labels, which Java rejects at
   * compile time.
   */
  private static final int LAYOUT_EXAMCARDBASE = 1;

  private static final int LAYOUT_EXAMCATEGORYBASE = 2;

  private static final int LAYOUT_ONBOARDINGACTIVITY = 3;

  private static final int LAYOUT_ONBOARDINGALLEXAMSFRAGMENT = 4;

  private static final int LAYOUT_ONBOARDINGSTATEEXAMSFRAGMENT = 5;

  private static final int LAYOUT_ONBOARDINGTARGETRVITEM = 6;

  private static final int LAYOUT_ONBOARDINGSUBTITLERVITEM = 11;

  private static final int LAYOUT_FRAGMENTEXAMCATEGORIES = 12;

  private static final int LAYOUT_POPULARCOURSETAG = 7;

  private static final int LAYOUT_REQUESTEXAMBASE = 8;

  private static final int LAYOUT_REQUESTNEWEXAMSEARCHSUBTITLEITEM = 9;

  private static final int LAYOUT_STATEEXAMGRIDCARD = 10;

  private static final int LAYOUT_ONBOARDINGSEARCHFRAGMENT = 13;

  private static final int LAYOUT_REQUESTNEWEXAMFRAGMENT = 14;

  private static final int LAYOUT_ONBOARDINGSUBTITLEITEM = 15;

  private static final int LAYOUT_REQUESTNEWEXAMITEM = 16;

  private static final int LAYOUT_NEWEXAMREQUESTEDFRAGMENT = 17;

  private static final int LAYOUT_MORECATEGORIESLAYOUT = 18;

  private static final int LAYOUT_ONBOARDINGTARGETBOTTOMSHEETITEM = 19;

  /**
   * Keyed by R.layout id, valued by the local constants above; the constructor's capacity is only
   * an initial size, and the array grows as the static block adds its entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // A layout needs both an entry here and a case in getDataBinder's switch to get a binding;
    // with no entry here, getDataBinder skips the switch and returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_card_base, LAYOUT_EXAMCARDBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_exam_requested_fragment, LAYOUT_NEWEXAMREQUESTEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_exam_prep_fragment, LAYOUT_EXAMCATEGORYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_activity, LAYOUT_ONBOARDINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_all_exams_fragment, LAYOUT_ONBOARDINGALLEXAMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_state_exams_fragment, LAYOUT_ONBOARDINGSTATEEXAMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_target_rv_item, LAYOUT_ONBOARDINGTARGETRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_target_bottomsheet_item, LAYOUT_ONBOARDINGTARGETBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_subtitle_rv_item, LAYOUT_ONBOARDINGSUBTITLERVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_categories, LAYOUT_FRAGMENTEXAMCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_course_tag, LAYOUT_POPULARCOURSETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_exam_base, LAYOUT_REQUESTEXAMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_new_exam_search_subtitle_item, LAYOUT_REQUESTNEWEXAMSEARCHSUBTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.state_exam_grid_card, LAYOUT_STATEEXAMGRIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_search_fragment, LAYOUT_ONBOARDINGSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_new_exam_fragment, LAYOUT_REQUESTNEWEXAMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_subtitle_item, LAYOUT_ONBOARDINGSUBTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_new_exam_item, LAYOUT_REQUESTNEWEXAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_categories_layout, LAYOUT_MORECATEGORIESLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout id from outside this
    // table skips the whole block and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to its binding, so it fails at
      // once with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case checks one exact tag; a local id with no case would fall out of the switch to
      // the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_MORECATEGORIESLAYOUT: {
          // Calling equals on the string literal keeps a null-safe, type-safe check: a tag that is
          // not a String, or a String with another suffix such as
          // "layout/more_categories_layout_1", fails the match and reaches the throw below, whose
          // message names the layout and the tag received.
          if ("layout/more_categories_layout_0".equals(tag)) {
            return new app.onboarding.GroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_categories_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTNEWEXAMFRAGMENT: {
          // The returned object is created fresh on each call with the given component and view;
          // nothing is cached between calls.
          if ("layout/request_new_exam_fragment_0".equals(tag)) {
            return new app.onboarding.RequestExamBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for request_new_exam_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGSUBTITLEITEM: {
          if ("layout/onboarding_subtitle_item_0".equals(tag)) {
            return new app.onboarding.SubcategoryTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_subtitle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTNEWEXAMITEM: {
          if ("layout/request_new_exam_item_0".equals(tag)) {
            return new app.onboarding.RequestExamBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for request_new_exam_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGSEARCHFRAGMENT: {
          if ("layout/onboarding_search_fragment_0".equals(tag)) {
            return new app.onboarding.RatingFeedbackViewModelFactory(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWEXAMREQUESTEDFRAGMENT: {
          if ("layout/new_exam_requested_fragment_0".equals(tag)) {
            return new app.onboarding.ExamCardBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_exam_requested_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMCARDBASE: {
          if ("layout/exam_card_base_0".equals(tag)) {
            return new app.onboarding.ExamCardBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_card_base is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMCATEGORYBASE: {
          // The tag holds the layout's file name (onboarding_exam_prep_fragment), while the local
          // constant is named LAYOUT_EXAMCATEGORYBASE; the lookup table ties the two together.
          if ("layout/onboarding_exam_prep_fragment_0".equals(tag)) {
            return new app.onboarding.ExamCategoryBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_exam_prep_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGACTIVITY: {
          if ("layout/onboarding_activity_0".equals(tag)) {
            return new app.onboarding.SelectedExamsBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGALLEXAMSFRAGMENT: {
          if ("layout/onboarding_all_exams_fragment_0".equals(tag)) {
            return new app.onboarding.OnboardingListBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_all_exams_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGSTATEEXAMSFRAGMENT: {
          if ("layout/onboarding_state_exams_fragment_0".equals(tag)) {
            return new app.onboarding.OnboardingStateExamsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_state_exams_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGTARGETRVITEM: {
          if ("layout/onboarding_target_rv_item_0".equals(tag)) {
            return new app.onboarding.TargetCardBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_target_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGTARGETBOTTOMSHEETITEM: {
          if ("layout/onboarding_target_bottomsheet_item_0".equals(tag)) {
            return new app.onboarding.TargetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_target_bottomsheet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGSUBTITLERVITEM: {
          if ("layout/onboarding_subtitle_rv_item_0".equals(tag)) {
            return new app.onboarding.SubcategoryTitleAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_subtitle_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMCATEGORIES: {
          if ("layout/fragment_exam_categories_0".equals(tag)) {
            return new app.onboarding.ExamCategoryPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_POPULARCOURSETAG: {
          if ("layout/popular_course_tag_0".equals(tag)) {
            return new app.onboarding.ExamTagsBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popular_course_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTEXAMBASE: {
          if ("layout/request_exam_base_0".equals(tag)) {
            return new app.onboarding.RequestExamBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for request_exam_base is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTNEWEXAMSEARCHSUBTITLEITEM: {
          if ("layout/request_new_exam_search_subtitle_item_0".equals(tag)) {
            return new app.onboarding.NoExamFoundItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for request_new_exam_search_subtitle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATEEXAMGRIDCARD: {
          if ("layout/state_exam_grid_card_0".equals(tag)) {
            return new app.onboarding.StateExamGridCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for state_exam_grid_card is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload receives the several root views of one layout; a null or empty array gives
    // null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and an untagged one throws;
    // otherwise the method falls through to null, so none of these layouts gets a binding through
    // this overload.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is reported as 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact string match: "layout/exam_card_base_0" gives
    // R.layout.exam_card_base, while a tag missing from the map yields null from the HashMap,
    // which is unboxed as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for every id, as this mapper holds no names for binding variable ids.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A list sized for its single element: the base adapters mapper, which the data binding
    // library consults as well as this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the tag table in a nested class means its static initializer runs only when
   * getLayoutId first reads sKeys, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each key must be the very string that getDataBinder's matching case tests for, or a tag
      // would resolve here to a layout id whose binding then fails the tag check.
      sKeys.put("layout/exam_card_base_0", R.layout.exam_card_base);
      sKeys.put("layout/new_exam_requested_fragment_0", R.layout.new_exam_requested_fragment);
      sKeys.put("layout/onboarding_exam_prep_fragment_0", R.layout.onboarding_exam_prep_fragment);
      sKeys.put("layout/onboarding_activity_0", R.layout.onboarding_activity);
      sKeys.put("layout/onboarding_all_exams_fragment_0", R.layout.onboarding_all_exams_fragment);
      sKeys.put("layout/onboarding_state_exams_fragment_0", R.layout.onboarding_state_exams_fragment);
      sKeys.put("layout/onboarding_target_rv_item_0", R.layout.onboarding_target_rv_item);
      sKeys.put("layout/onboarding_target_bottomsheet_item_0", R.layout.onboarding_target_bottomsheet_item);
      sKeys.put("layout/onboarding_subtitle_rv_item_0", R.layout.onboarding_subtitle_rv_item);
      sKeys.put("layout/fragment_exam_categories_0", R.layout.fragment_exam_categories);
      sKeys.put("layout/popular_course_tag_0", R.layout.popular_course_tag);
      sKeys.put("layout/request_exam_base_0", R.layout.request_exam_base);
      sKeys.put("layout/request_new_exam_search_subtitle_item_0", R.layout.request_new_exam_search_subtitle_item);
      sKeys.put("layout/state_exam_grid_card_0", R.layout.state_exam_grid_card);
      sKeys.put("layout/onboarding_search_fragment_0", R.layout.onboarding_search_fragment);
      sKeys.put("layout/request_new_exam_fragment_0", R.layout.request_new_exam_fragment);
      sKeys.put("layout/onboarding_subtitle_item_0", R.layout.onboarding_subtitle_item);
      sKeys.put("layout/request_new_exam_item_0", R.layout.request_new_exam_item);
      sKeys.put("layout/more_categories_layout_0", R.layout.more_categories_layout);
    }
  }
}
