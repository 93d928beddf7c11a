/*
 * Resolves twenty-four layout resources to their binding classes for the AndroidX data binding
 * runtime. getDataBinder maps a layout resource id to a local index through layoutIds, checks that
 * the root view's tag equals "layout/<name>_0" for that layout, and constructs the binding the
 * switch names for it. Many binding class names do not follow their layout names, so the switch is
 * the one place that pairs them. getLayoutId maps a tag back to a resource id through
 * TagLayoutMap, and collectDependencies lists five other mappers consulted alongside this one.
 */
package com.dornerio.tbapp.saved_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import saved.databinding.ActivityZalsaTixBinding;
import saved.databinding.ActivityNorraRioBinding;
import saved.databinding.CustomSnackbarUndoBinding2;
import saved.databinding.FragmentRemoveSavedItemBinding;
import saved.databinding.SavedSubjectsBindingImpl;
import saved.databinding.FilterSheetBindingImpl;
import saved.databinding.SavedItemsBindingImpl;
import saved.databinding.NorraRioBindingImpl;
import saved.databinding.SubjectsBindingImpl;
import saved.databinding.SubjectQuestionDescriptionBinding;
import saved.databinding.SubjectQuestionDetailsBinding;
import saved.databinding.ItemDefaultPageTitleBinding2;
import saved.databinding.ItemSavedItemDateTitleBinding;
import saved.databinding.ItemSavedItemListBinding;
import saved.databinding.ItemSavedNotesBinding;
import saved.databinding.ItemSavedQuestionDateBinding;
import saved.databinding.SavedQuestionBinding;
import saved.databinding.SubjectCountBinding;
import saved.databinding.ItemSubjectGridParentRvBinding;
import saved.databinding.FilterCheckboxBindingImpl;
import saved.databinding.ViewAllBindingImpl;
import saved.databinding.SearchBarBindingImpl;
import saved.databinding.TitleCountBindingImpl;
import saved.databinding.RemoveQuestionPopUpLayoutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices run from 1 to 24 in alphabetical order of layout name; none is 0 because
     * SparseIntArray.get returns 0 for a missing key, which getDataBinder treats as a layout it
     * does not handle.
     */
    private static final int LAYOUT_ACTIVITYSAVEDLESSONS = 1;

    private static final int LAYOUT_ACTIVITYSAVEDQUESTIONS = 2;

    private static final int LAYOUT_CUSTOMSNACKBARUNDO = 3;

    private static final int LAYOUT_FRAGMENTREMOVESAVEDITEM = 4;

    private static final int LAYOUT_FRAGMENTSAVEDITEMSUBJECTS = 5;

    private static final int LAYOUT_FRAGMENTSAVEDITEMSFILTER = 6;

    private static final int LAYOUT_FRAGMENTSAVEDLESSONLIST = 7;

    private static final int LAYOUT_FRAGMENTSAVEDQUESTIONLIST = 8;

    private static final int LAYOUT_FRAGMENTSAVEDQUESTIONSUBJECTS = 9;

    private static final int LAYOUT_FRAGMENTSUBJECTQUESTIONDESCRIPTION = 10;

    private static final int LAYOUT_FRAGMENTSUBJECTQUESTIONDETAILS = 11;

    private static final int LAYOUT_ITEMDEFAULTPAGETITLE = 12;

    private static final int LAYOUT_ITEMSAVEDITEMDATETITLE = 13;

    private static final int LAYOUT_ITEMSAVEDITEMLIST = 14;

    private static final int LAYOUT_ITEMSAVEDNOTES = 15;

    private static final int LAYOUT_ITEMSAVEDQUESTIONDATE = 16;

    private static final int LAYOUT_ITEMSAVEDQUESTIONLIST = 17;

    private static final int LAYOUT_ITEMSAVEDQUESTIONSUBJECTS = 18;

    private static final int LAYOUT_ITEMSAVEDQUESTIONSSUBJECTSRV = 19;

    private static final int LAYOUT_ITEMSAVEDTYPEFILTER = 20;

    private static final int LAYOUT_ITEMSEARCHBAR = 21;

    private static final int LAYOUT_ITEMSUBJECTGRID = 22;

    private static final int LAYOUT_ITEMSUBJECTGRIDPARENTRV = 23;

    /**
     * Highest index; layoutIds and tagToLayoutId are both sized 24 to hold one entry per index.
     */
    private static final int LAYOUT_REMOVEQUESTIONPOPUPLAYOUT = 24;

    private static final SparseIntArray layoutIds = new SparseIntArray(24);

    static {
        // Each layout id gets the index whose constant spells its name; getDataBinder reads it
        // back with layoutIds.get.
        layoutIds.put(R.layout.activity_saved_lessons, LAYOUT_ACTIVITYSAVEDLESSONS);
        layoutIds.put(R.layout.activity_saved_questions, LAYOUT_ACTIVITYSAVEDQUESTIONS);
        layoutIds.put(R.layout.custom_snackbar_undo, LAYOUT_CUSTOMSNACKBARUNDO);
        layoutIds.put(R.layout.fragment_remove_saved_item, LAYOUT_FRAGMENTREMOVESAVEDITEM);
        layoutIds.put(R.layout.fragment_saved_item_subjects, LAYOUT_FRAGMENTSAVEDITEMSUBJECTS);
        layoutIds.put(R.layout.fragment_saved_items_filter, LAYOUT_FRAGMENTSAVEDITEMSFILTER);
        layoutIds.put(R.layout.fragment_saved_lesson_list, LAYOUT_FRAGMENTSAVEDLESSONLIST);
        layoutIds.put(R.layout.fragment_saved_question_list, LAYOUT_FRAGMENTSAVEDQUESTIONLIST);
        layoutIds.put(R.layout.fragment_saved_question_subjects, LAYOUT_FRAGMENTSAVEDQUESTIONSUBJECTS);
        layoutIds.put(R.layout.fragment_subject_question_description, LAYOUT_FRAGMENTSUBJECTQUESTIONDESCRIPTION);
        layoutIds.put(R.layout.fragment_subject_question_details, LAYOUT_FRAGMENTSUBJECTQUESTIONDETAILS);
        layoutIds.put(R.layout.item_default_page_title, LAYOUT_ITEMDEFAULTPAGETITLE);
        layoutIds.put(R.layout.item_saved_item_date_title, LAYOUT_ITEMSAVEDITEMDATETITLE);
        layoutIds.put(R.layout.item_saved_item_list, LAYOUT_ITEMSAVEDITEMLIST);
        layoutIds.put(R.layout.item_saved_notes, LAYOUT_ITEMSAVEDNOTES);
        layoutIds.put(R.layout.item_saved_question_date, LAYOUT_ITEMSAVEDQUESTIONDATE);
        layoutIds.put(R.layout.item_saved_question_list, LAYOUT_ITEMSAVEDQUESTIONLIST);
        layoutIds.put(R.layout.item_saved_question_subjects, LAYOUT_ITEMSAVEDQUESTIONSUBJECTS);
        layoutIds.put(R.layout.item_saved_questions_subjects_rv, LAYOUT_ITEMSAVEDQUESTIONSSUBJECTSRV);
        layoutIds.put(R.layout.item_saved_type_filter, LAYOUT_ITEMSAVEDTYPEFILTER);
        layoutIds.put(R.layout.item_search_bar, LAYOUT_ITEMSEARCHBAR);
        layoutIds.put(R.layout.item_subject_grid, LAYOUT_ITEMSUBJECTGRID);
        layoutIds.put(R.layout.item_subject_grid_parent_rv, LAYOUT_ITEMSUBJECTGRIDPARENTRV);
        layoutIds.put(R.layout.remove_question_pop_up_layout, LAYOUT_REMOVEQUESTIONPOPUPLAYOUT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the mappers added: the library's base adapters and the repo, test, ui
        // and video_module mappers.
        ArrayList<DataBinderMapper> baseMapping = new ArrayList<DataBinderMapper>(5);
        baseMapping.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        baseMapping.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
        baseMapping.add(new com.dornerio.tbapp.test.DataBinderMapperImpl());
        baseMapping.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
        baseMapping.add(new com.dornerio.video_module.DataBinderMapperImpl());
        return baseMapping;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.item_subject_grid gives 22 and reaches the case that builds
        // TitleCountBindingImpl; an id not in layoutIds gives 0, and the method returns null.
        int localizedIndex = layoutIds.get(layoutId);
        if (localizedIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // An untagged root on one of these layouts throws rather than returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedIndex) {
            // activity_saved_lessons is bound by ActivityZalsaTixBinding, and
            // activity_saved_questions below by ActivityNorraRioBinding; these names differ from
            // the layouts, so look the pairs up here rather than by name.
            case  LAYOUT_ACTIVITYSAVEDLESSONS: {
                // The tag must match exactly; a different tag on this layout throws
                // IllegalArgumentException naming the layout and the tag received.
                if ("layout/activity_saved_lessons_0".equals(tag)) {
                    return new ActivityZalsaTixBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_saved_lessons is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSAVEDQUESTIONS: {
                if ("layout/activity_saved_questions_0".equals(tag)) {
                    return new ActivityNorraRioBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_saved_questions is invalid. Received: " + tag);
            }
            case  LAYOUT_CUSTOMSNACKBARUNDO: {
                if ("layout/custom_snackbar_undo_0".equals(tag)) {
                    // The binding class for custom_snackbar_undo ends in a 2 and is still the one
                    // built for this layout.
                    return new CustomSnackbarUndoBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_snackbar_undo is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTREMOVESAVEDITEM: {
                if ("layout/fragment_remove_saved_item_0".equals(tag)) {
                    // fragment_remove_saved_item is one of the layouts whose binding name follows
                    // the layout directly.
                    return new FragmentRemoveSavedItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_remove_saved_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSAVEDITEMSUBJECTS: {
                if ("layout/fragment_saved_item_subjects_0".equals(tag)) {
                    // Several layouts from here on map to classes ending in BindingImpl:
                    // fragment_saved_item_subjects to SavedSubjectsBindingImpl, and
                    // fragment_saved_items_filter below to FilterSheetBindingImpl.
                    return new SavedSubjectsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_saved_item_subjects is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSAVEDITEMSFILTER: {
                if ("layout/fragment_saved_items_filter_0".equals(tag)) {
                    return new FilterSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_saved_items_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSAVEDLESSONLIST: {
                if ("layout/fragment_saved_lesson_list_0".equals(tag)) {
                    // fragment_saved_lesson_list builds SavedItemsBindingImpl, while
                    // fragment_saved_question_list below builds NorraRioBindingImpl.
                    return new SavedItemsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_saved_lesson_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSAVEDQUESTIONLIST: {
                if ("layout/fragment_saved_question_list_0".equals(tag)) {
                    return new NorraRioBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_saved_question_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSAVEDQUESTIONSUBJECTS: {
                if ("layout/fragment_saved_question_subjects_0".equals(tag)) {
                    // fragment_saved_question_subjects builds SubjectsBindingImpl, a class not
                    // named after the layout.
                    return new SubjectsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_saved_question_subjects is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSUBJECTQUESTIONDESCRIPTION: {
                if ("layout/fragment_subject_question_description_0".equals(tag)) {
                    // The two fragment_subject_question layouts map to classes without the
                    // Fragment prefix: SubjectQuestionDescriptionBinding here and
                    // SubjectQuestionDetailsBinding below.
                    return new SubjectQuestionDescriptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subject_question_description is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSUBJECTQUESTIONDETAILS: {
                if ("layout/fragment_subject_question_details_0".equals(tag)) {
                    return new SubjectQuestionDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subject_question_details is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDEFAULTPAGETITLE: {
                if ("layout/item_default_page_title_0".equals(tag)) {
                    // item_default_page_title builds ItemDefaultPageTitleBinding2, whose name ends
                    // in a 2.
                    return new ItemDefaultPageTitleBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_default_page_title is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSAVEDITEMDATETITLE: {
                if ("layout/item_saved_item_date_title_0".equals(tag)) {
                    // Indices 13 to 16 (item_saved_item_date_title, item_saved_item_list,
                    // item_saved_notes, item_saved_question_date) keep binding names that follow
                    // their layouts.
                    return new ItemSavedItemDateTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_saved_item_date_title is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSAVEDITEMLIST: {
                if ("layout/item_saved_item_list_0".equals(tag)) {
                    return new ItemSavedItemListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_saved_item_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSAVEDNOTES: {
                if ("layout/item_saved_notes_0".equals(tag)) {
                    return new ItemSavedNotesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_saved_notes is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSAVEDQUESTIONDATE: {
                if ("layout/item_saved_question_date_0".equals(tag)) {
                    return new ItemSavedQuestionDateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_saved_question_date is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSAVEDQUESTIONLIST: {
                if ("layout/item_saved_question_list_0".equals(tag)) {
                    // item_saved_question_list builds SavedQuestionBinding, and
                    // item_saved_question_subjects below builds SubjectCountBinding.
                    return new SavedQuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_saved_question_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSAVEDQUESTIONSUBJECTS: {
                if ("layout/item_saved_question_subjects_0".equals(tag)) {
                    return new SubjectCountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_saved_question_subjects is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSAVEDQUESTIONSSUBJECTSRV: {
                if ("layout/item_saved_questions_subjects_rv_0".equals(tag)) {
                    // item_saved_questions_subjects_rv builds ViewAllBindingImpl, which shares
                    // nothing with the layout name.
                    return new ViewAllBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_saved_questions_subjects_rv is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSAVEDTYPEFILTER: {
                if ("layout/item_saved_type_filter_0".equals(tag)) {
                    // item_saved_type_filter builds FilterCheckboxBindingImpl, and item_search_bar
                    // below builds SearchBarBindingImpl.
                    return new FilterCheckboxBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_saved_type_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSEARCHBAR: {
                if ("layout/item_search_bar_0".equals(tag)) {
                    return new SearchBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSUBJECTGRID: {
                if ("layout/item_subject_grid_0".equals(tag)) {
                    // item_subject_grid (index 22) builds TitleCountBindingImpl, while
                    // item_subject_grid_parent_rv (23) keeps a binding name that follows its
                    // layout.
                    return new TitleCountBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_subject_grid is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSUBJECTGRIDPARENTRV: {
                if ("layout/item_subject_grid_parent_rv_0".equals(tag)) {
                    return new ItemSubjectGridParentRvBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_subject_grid_parent_rv is invalid. Received: " + tag);
            }
            case  LAYOUT_REMOVEQUESTIONPOPUPLAYOUT: {
                if ("layout/remove_question_pop_up_layout_0".equals(tag)) {
                    // Index 24 is the last case; it keeps a binding name that follows its layout.
                    return new RemoveQuestionPopUpLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for remove_question_pop_up_layout is invalid. Received: " + tag);
            }
        }
        // Every index from 1 to 24 has a case, so this line is reached only if a layoutIds entry
        // is added without one.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload, so R.layout.item_saved_notes gives 15 and
        // passes this check.
        int localizedIndex = layoutIds.get(layoutId);
        if(localizedIndex <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is the no-match value, both for a null tag and for a tag not in the table.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/item_search_bar_0" gives R.layout.item_search_bar; a tag with any
        // other suffix gives 0.
        Integer tmpVal = TagLayoutMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The map lives in a nested class, so its 24 entries are filled when getLayoutId first reads
     * it, not when the mapper loads.
     */
    private static class TagLayoutMap {

        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(24);

        static {
            // The keys are the same tag strings that getDataBinder compares against; a layout
            // added to one must be added to the other, or getLayoutId and getDataBinder disagree.
            tagToLayoutId.put("layout/activity_saved_lessons_0", R.layout.activity_saved_lessons);
            tagToLayoutId.put("layout/activity_saved_questions_0", R.layout.activity_saved_questions);
            tagToLayoutId.put("layout/custom_snackbar_undo_0", R.layout.custom_snackbar_undo);
            tagToLayoutId.put("layout/fragment_remove_saved_item_0", R.layout.fragment_remove_saved_item);
            tagToLayoutId.put("layout/fragment_saved_item_subjects_0", R.layout.fragment_saved_item_subjects);
            tagToLayoutId.put("layout/fragment_saved_items_filter_0", R.layout.fragment_saved_items_filter);
            tagToLayoutId.put("layout/fragment_saved_lesson_list_0", R.layout.fragment_saved_lesson_list);
            tagToLayoutId.put("layout/fragment_saved_question_list_0", R.layout.fragment_saved_question_list);
            tagToLayoutId.put("layout/fragment_saved_question_subjects_0", R.layout.fragment_saved_question_subjects);
            tagToLayoutId.put("layout/fragment_subject_question_description_0", R.layout.fragment_subject_question_description);
            tagToLayoutId.put("layout/fragment_subject_question_details_0", R.layout.fragment_subject_question_details);
            tagToLayoutId.put("layout/item_default_page_title_0", R.layout.item_default_page_title);
            tagToLayoutId.put("layout/item_saved_item_date_title_0", R.layout.item_saved_item_date_title);
            tagToLayoutId.put("layout/item_saved_item_list_0", R.layout.item_saved_item_list);
            tagToLayoutId.put("layout/item_saved_notes_0", R.layout.item_saved_notes);
            tagToLayoutId.put("layout/item_saved_question_date_0", R.layout.item_saved_question_date);
            tagToLayoutId.put("layout/item_saved_question_list_0", R.layout.item_saved_question_list);
            tagToLayoutId.put("layout/item_saved_question_subjects_0", R.layout.item_saved_question_subjects);
            tagToLayoutId.put("layout/item_saved_questions_subjects_rv_0", R.layout.item_saved_questions_subjects_rv);
            tagToLayoutId.put("layout/item_saved_type_filter_0", R.layout.item_saved_type_filter);
            tagToLayoutId.put("layout/item_search_bar_0", R.layout.item_search_bar);
            tagToLayoutId.put("layout/item_subject_grid_0", R.layout.item_subject_grid);
            tagToLayoutId.put("layout/item_subject_grid_parent_rv_0", R.layout.item_subject_grid_parent_rv);
            tagToLayoutId.put("layout/remove_question_pop_up_layout_0", R.layout.remove_question_pop_up_layout);
        }
    }
}
