/*
 * Resolves the data-binding classes for ten layouts, so a layout resource id or a root-view tag
 * leads to the generated binding built for it. INTERNAL_LAYOUT_ID_LOOKUP maps each R.layout id to
 * a local number from 1 to 10. getDataBinder switches on that number and checks the view's tag
 * before constructing the binding. DoubtLayoutIds maps tags back to layout ids for getLayoutId.
 * Layouts not listed here give null or 0, which leaves them to other mappers such as those named
 * in collectDependencies.
 */
package com.dornerio.tbapp.base_doubt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.doubt.binding.AnswerActionsBindingImpl;
import app.doubt.binding.AnswerDoubtBindingImpl;
import app.doubt.binding.DoubtCameraBindingImpl;
import app.doubt.binding.DoubtMetadataBindingImpl;
import doubtbinding.DoubtModEvaluationBottomSheetBindingImpl;
import app.doubt.binding.DoubtUserBindingImpl;
import doubtbinding.DraftDoubtInformationBindingImpl;
import doubtbinding.DraftDoubtItemBindingImpl;
import app.doubt.binding.ReportDialogBindingImpl;
import app.doubt.binding.ValroZoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean a layout this mapper does not own.
   */
  private static final int LAYOUT_ANSWERDOUBTNOW = 1;

  private static final int LAYOUT_DOUBTACTIONPOPUP = 2;

  private static final int LAYOUT_DOUBTACTIONSINCLUDE = 3;

  private static final int LAYOUT_DOUBTITEM = 4;

  private static final int LAYOUT_DOUBTMETADATAINCLUDE = 5;

  private static final int LAYOUT_DOUBTUSERINCLUDE = 6;

  private static final int LAYOUT_DRAFTDOUBTACTIONINCLUDE = 7;

  private static final int LAYOUT_DRAFTDOUBTINFORMATION = 8;

  private static final int LAYOUT_DRAFTDOUBTITEM = 9;

  private static final int LAYOUT_FRAGMENTDOUBTMODEVALUATIONBOTTOMSHEET = 10;

  /**
   * Capacity 10 matches the ten entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_doubt_now, LAYOUT_ANSWERDOUBTNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubt_action_popup, LAYOUT_DOUBTACTIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubt_actions_include, LAYOUT_DOUBTACTIONSINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubt_item, LAYOUT_DOUBTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubt_metadata_include, LAYOUT_DOUBTMETADATAINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubt_user_include, LAYOUT_DOUBTUSERINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_doubt_action_include, LAYOUT_DRAFTDOUBTACTIONINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_doubt_information, LAYOUT_DRAFTDOUBTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_doubt_item, LAYOUT_DRAFTDOUBTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doubt_mod_evaluation_bottom_sheet, LAYOUT_FRAGMENTDOUBTMODEVALUATIONBOTTOMSHEET);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the base adapters mapper and the mappers of the repo and ui packages, each
    // created as a new instance on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id from another module is absent from the lookup, gives 0, and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must equal the exact string listed for its layout. A null tag throws
      // RuntimeException here, and any other non-matching value throws IllegalArgumentException
      // naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The binding built for each layout is fixed by its case, not by any match between layout
        // and class names, so answer_doubt_now yields DoubtCameraBindingImpl.
        case  LAYOUT_ANSWERDOUBTNOW: {
          if("layout/answer_doubt_now_0".equals(tag)) {
            return new DoubtCameraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for answer_doubt_now is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTACTIONPOPUP: {
          if("layout/doubt_action_popup_0".equals(tag)) {
            return new ReportDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_action_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTACTIONSINCLUDE: {
          if("layout/doubt_actions_include_0".equals(tag)) {
            return new AnswerActionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_actions_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTITEM: {
          if("layout/doubt_item_0".equals(tag)) {
            return new AnswerDoubtBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTMETADATAINCLUDE: {
          if("layout/doubt_metadata_include_0".equals(tag)) {
            return new DoubtMetadataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_metadata_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTUSERINCLUDE: {
          if("layout/doubt_user_include_0".equals(tag)) {
            return new DoubtUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_user_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAFTDOUBTACTIONINCLUDE: {
          if("layout/draft_doubt_action_include_0".equals(tag)) {
            return new ValroZoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draft_doubt_action_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAFTDOUBTINFORMATION: {
          if("layout/draft_doubt_information_0".equals(tag)) {
            return new DraftDoubtInformationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draft_doubt_information is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAFTDOUBTITEM: {
          if("layout/draft_doubt_item_0".equals(tag)) {
            return new DraftDoubtItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draft_doubt_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOUBTMODEVALUATIONBOTTOMSHEET: {
          if("layout/fragment_doubt_mod_evaluation_bottom_sheet_0".equals(tag)) {
            return new DoubtModEvaluationBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doubt_mod_evaluation_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Returns null in every case. For a known layout, the only effect is the exception thrown when
    // the first view carries no tag.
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
   * Returns null for every id, so this mapper supplies no names for BR ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the map both give 0, for example "layout/doubt_item_1".
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = DoubtLayoutIds.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the map is built when the class is first initialised on the first
   * getLayoutId call, rather than when the mapper loads.
   */
  private static class DoubtLayoutIds {
    /**
     * Its ten keys are the same tags that getDataBinder accepts. Each maps to the same layout id
     * paired with that layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(10);

    static {
      tagToLayoutId.put("layout/answer_doubt_now_0", R.layout.answer_doubt_now);
      tagToLayoutId.put("layout/doubt_action_popup_0", R.layout.doubt_action_popup);
      tagToLayoutId.put("layout/doubt_actions_include_0", R.layout.doubt_actions_include);
      tagToLayoutId.put("layout/doubt_item_0", R.layout.doubt_item);
      tagToLayoutId.put("layout/doubt_metadata_include_0", R.layout.doubt_metadata_include);
      tagToLayoutId.put("layout/doubt_user_include_0", R.layout.doubt_user_include);
      tagToLayoutId.put("layout/draft_doubt_action_include_0", R.layout.draft_doubt_action_include);
      tagToLayoutId.put("layout/draft_doubt_information_0", R.layout.draft_doubt_information);
      tagToLayoutId.put("layout/draft_doubt_item_0", R.layout.draft_doubt_item);
      tagToLayoutId.put("layout/fragment_doubt_mod_evaluation_bottom_sheet_0", R.layout.fragment_doubt_mod_evaluation_bottom_sheet);
    }
  }
}
