/*
 * Acts as the app module's top-level data-binding mapper, but it maps no layouts itself: its
 * tables are empty, so getDataBinder returns null for every layout id and getLayoutId returns 0
 * for every tag. Its real work is collectDependencies, which hands the data-binding library the
 * mappers of the feature and library modules so that they can answer lookups for their own
 * layouts.
 */
package com.dornerio.tbapp.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The table from layout id to local index is empty. SparseIntArray.get yields 0 for a missing
   * key, so every lookup in this class reads 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  /**
   * Lists the 32 mappers that the data-binding library collects and consults alongside this one. A
   * module left out of this list cannot have its layouts bound through this mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 32 equals the number of adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(32);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.filter_dialog.DataBinderMapperImpl());
    result.add(new com.jaltetia.liveclasspolling.DataBinderMapperImpl());
    result.add(new com.dornerio.legacy_layouts.DataBinderMapperImpl());
    result.add(new com.dornerio.study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_pass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_test_series_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ca_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.livechat_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.login.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.onboarding.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.saved_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.scholarship_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.select.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.test.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.userprofile.DataBinderMapperImpl());
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * The local index is always 0 here, so the tag check is never reached and null is returned for
   * any layout id, meaning this mapper has no binding for it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A positive index would mean this mapper owns the layout. In that case the inflated root must
    // carry a tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Handles layouts whose root is several views. A null or empty array returns null before
   * views[0] is read; otherwise it behaves like the single-view form and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * No variable-id names are kept here, so every id maps to null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Looks up the resource id for a layout tag string. A null tag or an unknown tag gives 0, and
   * because the map is empty every tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The nested holder is only initialised when getLayoutId first reads its map, and the map stays
   * empty.
   */
  private static class TagLayoutIds {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(0);
  }
}
