/*
 * Turns a layout resource id plus an inflated root view into the generated binding object for that
 * layout, and maps a root view's tag string back to its layout resource id. In getDataBinder,
 * INTERNAL_LAYOUT_ID_LOOKUP first turns the R.layout id into a local number from 1 to 28. The
 * switch then uses that number to check the view's tag and pick the binding class. getLayoutId
 * goes the other way through InnerLayoutIdLookup.sKeys. Both tables and the switch are static and
 * must list the same layouts. Layouts not listed here give null or 0, and collectDependencies
 * names one further mapper for the library to consult.
 */
package com.dornerio.tbapp.scholarship_module;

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
   * These are local numbers for the switch in getDataBinder, one per layout, counting 1 to 28 with
   * no gaps or repeats. They start at 1 because SparseIntArray.get returns 0 for an id it doesn't
   * hold, so 0 has to mean "not this module's layout". A new layout needs a fresh number here, a
   * put below, a case and an sKeys entry.
   */
  private static final int LAYOUT_GOTITTOOLTIP = 1;

  private static final int LAYOUT_SCHOLARSHIPTESTBANNERITEM = 2;

  private static final int LAYOUT_SCHOLARSHIPTESTDETAIL = 3;

  private static final int LAYOUT_SCHOLARSHIPTESTHEADING = 4;

  private static final int LAYOUT_SCHOLARSHIPTESTITEM = 5;

  private static final int LAYOUT_SCHOLARSHIPTESTSUCCESSFULQUESTIONITEM = 6;

  private static final int LAYOUT_SCHOLARSHIPTESTWINNERITEM = 7;

  private static final int LAYOUT_SCHOLARSHIPTESTWINNERPARENT = 8;

  private static final int LAYOUT_SCHOLARSHIPTESTWORTHPLACEHOLDERITEM = 9;

  private static final int LAYOUT_SCHOLARSHIPWONCARD = 10;

  /**
   * Numbers 11 and 23 are separate layouts, successful_animation_item and
   * scholarship_test_successful_animation_item, but both of their cases build
   * SuccessfulAnimationItemBinding.
   */
  private static final int LAYOUT_SUCCESSFULANIMATIONITEM = 11;

  private static final int LAYOUT_TBSELECTSCHOLARSHIPTESTHEADING = 12;

  private static final int LAYOUT_TBSELECTSCHOLARSHIPTESTPARENT = 13;

  /**
   * The constant's name is cut short, but its put and its case show that it stands for the
   * tb_select_scholarship_test_subheading layout.
   */
  private static final int LAYOUT_TBSELECTSCHOLARSHIPTESTSU = 14;

  private static final int LAYOUT_WHYSCHOLARSHIPITEM = 15;

  private static final int LAYOUT_SCHOLARSHIPTESTNOTFOUND = 16;

  private static final int LAYOUT_SCHOLARSHIPDETAILINCLUDE = 17;

  private static final int LAYOUT_SCHOLARSHIPREGISTERINCLUDE = 18;

  private static final int LAYOUT_SCHOLARSHIPTESTDETAILINCLUDE = 19;

  private static final int LAYOUT_SCHOLARSHIPSURVEYACTIVITY = 20;

  private static final int LAYOUT_SCHOLARSHIPSURVEYFRAGMENT = 21;

  private static final int LAYOUT_SCHOLARSHIPTESTSUCCESSFULTEXTITEM = 22;

  private static final int LAYOUT_SCHOLARSHIPTESTSUCCESSFULANIMATIONITEM = 23;

  private static final int LAYOUT_SCHOLARSHIPTESTSUCCESSFULSUBTITLE = 24;

  private static final int LAYOUT_SCHOLARSHIPTESTDETAILACTIVITY = 25;

  private static final int LAYOUT_SCHOLARSHIPTESTREGISTERITEM = 26;

  private static final int LAYOUT_SCHOLARSHIPTESTWINPLACEHOLDERITEM = 27;

  private static final int LAYOUT_WHYSCHOLARSHIPPARENT = 28;

  /**
   * Maps an R.layout id to the local number above. 24 is only the starting capacity; the array
   * grows to hold all 28 entries put into it. It is filled once, when the class is initialised,
   * and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each R.layout id appears once. Putting the same id twice would keep only the later number.
    // An id left out makes getDataBinder return null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.got_it_tooltip, LAYOUT_GOTITTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_banner_item, LAYOUT_SCHOLARSHIPTESTBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_detail, LAYOUT_SCHOLARSHIPTESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_heading, LAYOUT_SCHOLARSHIPTESTHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_item, LAYOUT_SCHOLARSHIPTESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_successful_question_item, LAYOUT_SCHOLARSHIPTESTSUCCESSFULQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_winner_item, LAYOUT_SCHOLARSHIPTESTWINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_winner_parent, LAYOUT_SCHOLARSHIPTESTWINNERPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_worth_placeholder_item, LAYOUT_SCHOLARSHIPTESTWORTHPLACEHOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_won_card, LAYOUT_SCHOLARSHIPWONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.successful_animation_item, LAYOUT_SUCCESSFULANIMATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_scholarship_test_heading, LAYOUT_TBSELECTSCHOLARSHIPTESTHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_scholarship_test_parent, LAYOUT_TBSELECTSCHOLARSHIPTESTPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_scholarship_test_subheading, LAYOUT_TBSELECTSCHOLARSHIPTESTSU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.why_scholarship_item, LAYOUT_WHYSCHOLARSHIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_not_found, LAYOUT_SCHOLARSHIPTESTNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_detail_include, LAYOUT_SCHOLARSHIPDETAILINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_register_include, LAYOUT_SCHOLARSHIPREGISTERINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_detail_include, LAYOUT_SCHOLARSHIPTESTDETAILINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_survey_activity, LAYOUT_SCHOLARSHIPSURVEYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_survey_fragment, LAYOUT_SCHOLARSHIPSURVEYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_successful_text_item, LAYOUT_SCHOLARSHIPTESTSUCCESSFULTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_successful_animation_item, LAYOUT_SCHOLARSHIPTESTSUCCESSFULANIMATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_successful_subtitle, LAYOUT_SCHOLARSHIPTESTSUCCESSFULSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_detail_activity, LAYOUT_SCHOLARSHIPTESTDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_register_item, LAYOUT_SCHOLARSHIPTESTREGISTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_win_placeholder_item, LAYOUT_SCHOLARSHIPTESTWINPLACEHOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.why_scholarship_parent, LAYOUT_WHYSCHOLARSHIPPARENT);
  }

  /**
   * Builds the binding for a single inflated root view. Example: for
   * R.layout.scholarship_test_item the lookup gives 5. The view's tag must then be the String
   * "layout/scholarship_test_item_0", and a new ScholarshipTestItemBinding wrapping that component
   * and view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, which skips the tag check and the switch and reaches
    // the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's own tag is read; child views are not inspected here.
      final Object tag = view.getTag();
      // The tag is checked only for this module's layouts. For a listed layout, a root with no tag
      // is a hard failure rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the exact expected string. A tag that is not a String, or
      // that has another name or suffix, fails equals. The case then throws
      // IllegalArgumentException naming the layout and the received tag, instead of returning a
      // binding for the wrong view.
      switch(localizedLayoutId) {
        // Every case either returns a new binding or throws, so no case falls through into the
        // next.
        case  LAYOUT_GOTITTOOLTIP: {
          if ("layout/got_it_tooltip_0".equals(tag)) {
            return new app.scholarship.binding.GotItTooltipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for got_it_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTBANNERITEM: {
          // ScholarshipTestBindingImpl (the detail screen's binding) takes the banner as ScholarshipWinBinding and the register item as ScholarshipTestBannerItemBinding.
          if ("layout/scholarship_test_banner_item_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipWinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTDETAIL: {
          if ("layout/scholarship_test_detail_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTHEADING: {
          if ("layout/scholarship_test_heading_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipHeadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_heading is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTITEM: {
          if ("layout/scholarship_test_item_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTSUCCESSFULQUESTIONITEM: {
          if ("layout/scholarship_test_successful_question_item_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestSuccessfulQuestionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_successful_question_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTWINNERITEM: {
          if ("layout/scholarship_test_winner_item_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestWinnerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_winner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTWINNERPARENT: {
          if ("layout/scholarship_test_winner_parent_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestWinnerParentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_winner_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTWORTHPLACEHOLDERITEM: {
          if ("layout/scholarship_test_worth_placeholder_item_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestWorthPlaceholderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_worth_placeholder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPWONCARD: {
          if ("layout/scholarship_won_card_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipWonCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_won_card is invalid. Received: " + tag);
        }
        // Built as SuccessfulAnimationItemBinding, the same class that case 23 uses for a
        // different layout and tag.
        case  LAYOUT_SUCCESSFULANIMATIONITEM: {
          if ("layout/successful_animation_item_0".equals(tag)) {
            return new app.scholarship.binding.SuccessfulAnimationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for successful_animation_item is invalid. Received: " + tag);
        }
        // tb_select_scholarship_test_heading builds ScholarshipTestHeadingBinding, while
        // scholarship_test_heading (number 4) builds ScholarshipHeadingBinding. Keep the two apart
        // when editing either case.
        case  LAYOUT_TBSELECTSCHOLARSHIPTESTHEADING: {
          if ("layout/tb_select_scholarship_test_heading_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestHeadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tb_select_scholarship_test_heading is invalid. Received: " + tag);
        }
        case  LAYOUT_TBSELECTSCHOLARSHIPTESTPARENT: {
          if ("layout/tb_select_scholarship_test_parent_0".equals(tag)) {
            return new app.scholarship.binding.TbSelectScholarshipTestParentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tb_select_scholarship_test_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_TBSELECTSCHOLARSHIPTESTSU: {
          if ("layout/tb_select_scholarship_test_subheading_0".equals(tag)) {
            return new app.scholarship.binding.TbSelectScholarshipTestSubheadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tb_select_scholarship_test_subheading is invalid. Received: " + tag);
        }
        case  LAYOUT_WHYSCHOLARSHIPITEM: {
          if ("layout/why_scholarship_item_0".equals(tag)) {
            return new app.scholarship.binding.WhyScholarshipItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for why_scholarship_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTNOTFOUND: {
          if ("layout/scholarship_test_not_found_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestNotFoundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_not_found is invalid. Received: " + tag);
        }
        // The three include layouts, numbers 17 to 19, are bound here as standalone root views as
        // well, so each one needs its own root tag.
        case  LAYOUT_SCHOLARSHIPDETAILINCLUDE: {
          if ("layout/scholarship_detail_include_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipDetailIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_detail_include is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPREGISTERINCLUDE: {
          if ("layout/scholarship_register_include_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipRegisterIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_register_include is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTDETAILINCLUDE: {
          if ("layout/scholarship_test_detail_include_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestDetailIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_detail_include is invalid. Received: " + tag);
        }
        // The survey activity layout is bound through ScholarshipFrameBindingImpl and the survey
        // fragment layout through ScholarshipSurveyBindingImpl. Code holding either screen gets
        // that class, not one named after its layout.
        case  LAYOUT_SCHOLARSHIPSURVEYACTIVITY: {
          if ("layout/scholarship_survey_activity_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_survey_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPSURVEYFRAGMENT: {
          if ("layout/scholarship_survey_fragment_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipSurveyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_survey_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTSUCCESSFULTEXTITEM: {
          if ("layout/scholarship_test_successful_text_item_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipMoreTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_successful_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTSUCCESSFULANIMATIONITEM: {
          if ("layout/scholarship_test_successful_animation_item_0".equals(tag)) {
            return new app.scholarship.binding.SuccessfulAnimationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_successful_animation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTSUCCESSFULSUBTITLE: {
          if ("layout/scholarship_test_successful_subtitle_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipSuccessSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_successful_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTDETAILACTIVITY: {
          if ("layout/scholarship_test_detail_activity_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOLARSHIPTESTREGISTERITEM: {
          if ("layout/scholarship_test_register_item_0".equals(tag)) {
            return new app.scholarship.binding.ScholarshipTestBannerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_register_item is invalid. Received: " + tag);
        }
        // The win placeholder layout builds WinnerImageBindingImpl, while the worth placeholder
        // layout (number 9) builds ScholarshipTestWorthPlaceholderItemBinding.
        case  LAYOUT_SCHOLARSHIPTESTWINPLACEHOLDERITEM: {
          if ("layout/scholarship_test_win_placeholder_item_0".equals(tag)) {
            return new app.scholarship.binding.WinnerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_win_placeholder_item is invalid. Received: " + tag);
        }
        // This is the last of the 28 cases; a local number with no case would leave the switch and
        // return null.
        case  LAYOUT_WHYSCHOLARSHIPPARENT: {
          if ("layout/why_scholarship_parent_0".equals(tag)) {
            return new app.scholarship.binding.WhyScholarshipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for why_scholarship_parent is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this module doesn't list; a listed id either returns from its
    // case or throws.
    return null;
  }

  /**
   * The form for several root views returns null for every input. A null or empty array returns
   * null at once. For a listed layout it still requires the first view to carry a tag, throwing
   * when it doesn't, and then returns null as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP: turns a root tag string into its R.layout id.
   * Example: "layout/why_scholarship_parent_0" gives R.layout.why_scholarship_parent, while a null
   * tag or any string not listed gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys here is what initialises InnerLayoutIdLookup. The map is therefore
    // filled on the first call with a non-null tag, not when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * No binding variable ids are mapped to names here, so every id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Names the data binding library's base adapters mapper as the one further mapper this module
   * depends on. The list is built fresh on each call, sized for exactly that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the tag-to-layout map in its own class, so its static initialiser runs only when
   * getLayoutId first needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the full tag strings, "layout/" plus the layout name plus "_0", as the tag checks
     * in getDataBinder expect; values are R.layout ids. 24 is the starting capacity, and the map
     * grows to hold its 28 entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Must list the same 28 layouts as INTERNAL_LAYOUT_ID_LOOKUP, with the same tag text as the
      // matching case. A layout missing here makes getLayoutId return 0 for its tag, even though
      // getDataBinder can build it.
      sKeys.put("layout/got_it_tooltip_0", R.layout.got_it_tooltip);
      sKeys.put("layout/scholarship_test_banner_item_0", R.layout.scholarship_test_banner_item);
      sKeys.put("layout/scholarship_test_detail_0", R.layout.scholarship_test_detail);
      sKeys.put("layout/scholarship_test_heading_0", R.layout.scholarship_test_heading);
      sKeys.put("layout/scholarship_test_item_0", R.layout.scholarship_test_item);
      sKeys.put("layout/scholarship_test_successful_question_item_0", R.layout.scholarship_test_successful_question_item);
      sKeys.put("layout/scholarship_test_winner_item_0", R.layout.scholarship_test_winner_item);
      sKeys.put("layout/scholarship_test_winner_parent_0", R.layout.scholarship_test_winner_parent);
      sKeys.put("layout/scholarship_test_worth_placeholder_item_0", R.layout.scholarship_test_worth_placeholder_item);
      sKeys.put("layout/scholarship_won_card_0", R.layout.scholarship_won_card);
      sKeys.put("layout/successful_animation_item_0", R.layout.successful_animation_item);
      sKeys.put("layout/tb_select_scholarship_test_heading_0", R.layout.tb_select_scholarship_test_heading);
      sKeys.put("layout/tb_select_scholarship_test_parent_0", R.layout.tb_select_scholarship_test_parent);
      sKeys.put("layout/tb_select_scholarship_test_subheading_0", R.layout.tb_select_scholarship_test_subheading);
      sKeys.put("layout/why_scholarship_item_0", R.layout.why_scholarship_item);
      sKeys.put("layout/scholarship_test_not_found_0", R.layout.scholarship_test_not_found);
      sKeys.put("layout/scholarship_detail_include_0", R.layout.scholarship_detail_include);
      sKeys.put("layout/scholarship_register_include_0", R.layout.scholarship_register_include);
      sKeys.put("layout/scholarship_test_detail_include_0", R.layout.scholarship_test_detail_include);
      sKeys.put("layout/scholarship_survey_activity_0", R.layout.scholarship_survey_activity);
      sKeys.put("layout/scholarship_survey_fragment_0", R.layout.scholarship_survey_fragment);
      sKeys.put("layout/scholarship_test_successful_text_item_0", R.layout.scholarship_test_successful_text_item);
      sKeys.put("layout/scholarship_test_successful_animation_item_0", R.layout.scholarship_test_successful_animation_item);
      sKeys.put("layout/scholarship_test_successful_subtitle_0", R.layout.scholarship_test_successful_subtitle);
      sKeys.put("layout/scholarship_test_detail_activity_0", R.layout.scholarship_test_detail_activity);
      sKeys.put("layout/scholarship_test_register_item_0", R.layout.scholarship_test_register_item);
      sKeys.put("layout/scholarship_test_win_placeholder_item_0", R.layout.scholarship_test_win_placeholder_item);
      sKeys.put("layout/why_scholarship_parent_0", R.layout.why_scholarship_parent);


    }
  }
}
