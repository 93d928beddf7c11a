/*
 * Resolves Android data binding objects for this module's layouts. It turns a layout resource id
 * into a small case number, checks the root view's tag, and builds the matching binding class for
 * that view. The static table layoutIds and the map InnerLayoutIdLookup.sKeys cover the same
 * thirty layouts in two directions: resource id to case number, and tag string to resource id.
 * getLayoutId answers tag-to-id questions, getDataBinder answers id-to-binding questions, and
 * collectDependencies returns the mappers of other modules. An unknown id or tag gives null or 0,
 * while a known layout whose view has a missing or wrong tag throws.
 */
package com.dornerio.tbapp.doubt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.AddDoubtBindingImpl;
import app.databinding2.AnswerVoteBindingImpl;
import app.databinding2.AskDoubtBindingImpl;
import app.databinding2.AttachmentsBindingImpl;
import app.databinding2.ChapterBindingImpl;
import app.databinding2.CommentBindingImpl;
import app.databinding2.DoubtAnswerActionsBindingImpl;
import app.databinding2.DoubtAnswerBindingImpl2;
import binding.DoubtChapterOnlyItemBindingImpl;
import app.databinding2.DoubtDetailBindingImpl;
import app.databinding2.DoubtMetadataBindingImpl;
import app.databinding2.DorlaViaItemBinding;
import app.databinding2.DoubtUserBindingImpl;
import app.databinding2.DoubtsSimilarBottomSheetBinding;
import app.databinding2.FilterBindingImpl;
import app.databinding2.GoToAnswerBindingImpl;
import app.databinding2.ImageTextBindingImpl;
import app.databinding2.NotFoundBindingImpl;
import app.databinding2.ProfileSearchBindingImpl;
import app.databinding2.ProgressImageBindingImpl;
import app.databinding2.QuestionWebViewBindingImpl;
import app.databinding2.SearchTypeBindingImpl;
import app.databinding2.ValroZoBindingImpl;
import app.databinding2.SimilarDoubtsQuestionFragmentBinding;
import binding.SimilarQuestionItemBindingImpl;
import app.databinding2.SubjectChaptersBindingImpl;
import app.databinding2.SubjectFilterBindingImpl;
import app.databinding2.SubjectListBindingImpl;
import app.databinding2.TagHeadingBindingImpl;
import app.databinding2.UserItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static, so every instance reads the same two tables. Both are written only in their
 * static initialisers: layoutIds when this class is initialised, sKeys when the nested lookup
 * class is first used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the local case numbers used in getDataBinder.
    private static final SparseIntArray layoutIds = new SparseIntArray(30);

    static {
        // Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, which
        // leaves 0 free to mean "not one of this module's layouts". Each number here must match a
        // case in getDataBinder, and each layout also needs an entry in InnerLayoutIdLookup.
        // Adding a layout means touching all three places with the next number, 31.
        layoutIds.put(R.layout.add_answer_fragment, 1);
        layoutIds.put(R.layout.add_comment_fragment, 2);
        layoutIds.put(R.layout.ask_your_doubt_layout, 3);
        layoutIds.put(R.layout.doubt_answer_actions_include, 4);
        layoutIds.put(R.layout.doubt_anwser_item, 5);
        layoutIds.put(R.layout.doubt_chapter_item, 6);
        layoutIds.put(R.layout.doubt_chapter_only_item, 7);
        layoutIds.put(R.layout.doubt_chapter_subject_both_item, 8);
        layoutIds.put(R.layout.doubt_no_search_item, 9);
        layoutIds.put(R.layout.doubt_subject_item, 10);
        layoutIds.put(R.layout.doubt_tag_heading, 11);
        layoutIds.put(R.layout.doubt_tag_item, 12);
        layoutIds.put(R.layout.doubts_similar_bottom_sheet, 13);
        layoutIds.put(R.layout.draft_doubt_action_include, 14);
        layoutIds.put(R.layout.item_attachment, 15);
        layoutIds.put(R.layout.item_doubt_attachments, 16);
        layoutIds.put(R.layout.item_doubt_description, 17);
        layoutIds.put(R.layout.item_heading, 18);
        layoutIds.put(R.layout.item_no_answer, 19);
        layoutIds.put(R.layout.item_user_suggestion, 20);
        layoutIds.put(R.layout.similar_doubt_actions_include, 21);
        layoutIds.put(R.layout.similar_doubt_item, 22);
        layoutIds.put(R.layout.similar_doubt_metadata_include, 23);
        layoutIds.put(R.layout.similar_doubt_user_include, 24);
        layoutIds.put(R.layout.similar_doubts_question_details_fragment, 25);
        layoutIds.put(R.layout.similar_doubts_question_fragment, 26);
        layoutIds.put(R.layout.similar_question_item, 27);
        layoutIds.put(R.layout.similar_questiont_actions_include, 28);
        layoutIds.put(R.layout.subject_filter_item, 29);
        layoutIds.put(R.layout.subject_filter_rv_item, 30);
    }

    /**
     * Returns mappers for other modules, starting with the data binding library's base adapters,
     * so a caller that merges mappers can ask them about layouts this class answers null for. A
     * new list with new mapper instances is built on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The 5 is only the initial capacity, matching the five add calls that follow; further
        // adds would still work.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // Mappers appear in the list in the order they are added: the library's base adapters
        // first, then the four app modules.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_doubt.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single inflated root view. The choice of class depends only on
     * layoutId and the view's tag; component is passed unchanged to the binding constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // An id not put into layoutIds, such as one from another module, reads back as 0. It fails
        // the > 0 test below, skips the whole block and reaches the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong here, so this class never
            // requires a tag on views of other modules.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched to a binding. It fails
            // with a RuntimeException rather than returning null, which a caller could mistake for
            // an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, built as "layout/" plus the layout name plus
            // "_0"; the same strings are the keys of InnerLayoutIdLookup.sKeys. The switch has no
            // default, so a case number without a branch would drop out of the switch and return
            // null.
            switch(localizedLayoutId) {
                // Trace: R.layout.add_answer_fragment reads back as 1 from layoutIds, so this case
                // runs, and the tag must equal "layout/add_answer_fragment_0" for a binding to be
                // built.
                case  1: {
                    // The string literal is the receiver of equals, so a tag of any type, such as
                    // an Integer, is compared without a cast and simply fails to match.
                    if ("layout/add_answer_fragment_0".equals(tag)) {
                        return new AskDoubtBindingImpl(component, view);
                    }
                    // Reached when a tag is present but differs from the expected string; the
                    // message includes the received tag so the value the view actually carried can
                    // be seen.
                    throw new IllegalArgumentException("The tag for add_answer_fragment is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/add_comment_fragment_0".equals(tag)) {
                        return new CommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_comment_fragment is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/ask_your_doubt_layout_0".equals(tag)) {
                        return new ProfileSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ask_your_doubt_layout is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/doubt_answer_actions_include_0".equals(tag)) {
                        return new DoubtAnswerActionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_answer_actions_include is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/doubt_anwser_item_0".equals(tag)) {
                        return new DoubtAnswerBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_anwser_item is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/doubt_chapter_item_0".equals(tag)) {
                        return new ChapterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_chapter_item is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/doubt_chapter_only_item_0".equals(tag)) {
                        return new DoubtChapterOnlyItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_chapter_only_item is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/doubt_chapter_subject_both_item_0".equals(tag)) {
                        return new SubjectChaptersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_chapter_subject_both_item is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/doubt_no_search_item_0".equals(tag)) {
                        return new NotFoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_no_search_item is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/doubt_subject_item_0".equals(tag)) {
                        return new SubjectListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_subject_item is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/doubt_tag_heading_0".equals(tag)) {
                        return new TagHeadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_tag_heading is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/doubt_tag_item_0".equals(tag)) {
                        return new DorlaViaItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_tag_item is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/doubts_similar_bottom_sheet_0".equals(tag)) {
                        return new DoubtsSimilarBottomSheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubts_similar_bottom_sheet is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/draft_doubt_action_include_0".equals(tag)) {
                        return new ValroZoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for draft_doubt_action_include is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/item_attachment_0".equals(tag)) {
                        return new ProgressImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_attachment is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/item_doubt_attachments_0".equals(tag)) {
                        return new AttachmentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_doubt_attachments is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/item_doubt_description_0".equals(tag)) {
                        return new AddDoubtBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_doubt_description is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/item_heading_0".equals(tag)) {
                        return new SearchTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_heading is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/item_no_answer_0".equals(tag)) {
                        return new ImageTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_no_answer is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/item_user_suggestion_0".equals(tag)) {
                        return new UserItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_suggestion is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/similar_doubt_actions_include_0".equals(tag)) {
                        return new AnswerVoteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for similar_doubt_actions_include is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/similar_doubt_item_0".equals(tag)) {
                        return new DoubtDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for similar_doubt_item is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/similar_doubt_metadata_include_0".equals(tag)) {
                        return new DoubtMetadataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for similar_doubt_metadata_include is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/similar_doubt_user_include_0".equals(tag)) {
                        return new DoubtUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for similar_doubt_user_include is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/similar_doubts_question_details_fragment_0".equals(tag)) {
                        return new QuestionWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for similar_doubts_question_details_fragment is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/similar_doubts_question_fragment_0".equals(tag)) {
                        return new SimilarDoubtsQuestionFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for similar_doubts_question_fragment is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/similar_question_item_0".equals(tag)) {
                        return new SimilarQuestionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for similar_question_item is invalid. Received: " + tag);
                }
                case  28: {
                    if ("layout/similar_questiont_actions_include_0".equals(tag)) {
                        return new GoToAnswerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for similar_questiont_actions_include is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/subject_filter_item_0".equals(tag)) {
                        return new FilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subject_filter_item is invalid. Received: " + tag);
                }
                // This is the highest case number in layoutIds, so a new layout's case would
                // follow this one.
                case  30: {
                    if ("layout/subject_filter_rv_item_0".equals(tag)) {
                        return new SubjectFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subject_filter_rv_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from layoutIds, because every known id either returns a
        // binding or throws inside the switch.
        return null;
    }

    /**
     * Overload for a binding that spans several root views. Null or empty input returns null at
     * once. Otherwise, for a known id only the first view's tag is checked for null, and the
     * method returns null whether or not the id is known.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // The length test comes before views[0] is read, so an empty array cannot raise an
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same id-to-case lookup as the single-view overload; an unknown id gives 0 and skips the
        // tag check entirely.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first element's tag is examined; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // As in the single-view overload, a known layout with an untagged first view
                // throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns null for every id, whatever its value.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Reverse lookup from a view tag to a layout resource id. For example, "layout/item_heading_0"
     * gives R.layout.item_heading, which getDataBinder then maps to case 18.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is consulted, keeping 0 as the single value that
        // means "no layout here".
        if (tag == null) {
            return 0;
        }
        // Reading sKeys is what first initialises the nested class, so the map is filled on the
        // first call to getLayoutId, not when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag gets null from the map and is reported as 0; a found value is unboxed to
        // int.
        return tmpVal == null ? 0 : tmpVal;
    }

    // Maps view tags back to their layout resource ids.
    private static class InnerLayoutIdLookup {
        /**
         * Holds thirty entries, one for each layout in layoutIds. The 30 passed to the constructor
         * is only an initial capacity, and the map grows as entries are added.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

        static {
            // Keys must match the tag strings tested in getDataBinder exactly, including the "_0"
            // suffix. If one differs, getLayoutId returns 0 for a view that getDataBinder would
            // accept.
            sKeys.put("layout/add_answer_fragment_0", R.layout.add_answer_fragment);
            sKeys.put("layout/add_comment_fragment_0", R.layout.add_comment_fragment);
            sKeys.put("layout/ask_your_doubt_layout_0", R.layout.ask_your_doubt_layout);
            sKeys.put("layout/doubt_answer_actions_include_0", R.layout.doubt_answer_actions_include);
            sKeys.put("layout/doubt_anwser_item_0", R.layout.doubt_anwser_item);
            sKeys.put("layout/doubt_chapter_item_0", R.layout.doubt_chapter_item);
            sKeys.put("layout/doubt_chapter_only_item_0", R.layout.doubt_chapter_only_item);
            sKeys.put("layout/doubt_chapter_subject_both_item_0", R.layout.doubt_chapter_subject_both_item);
            sKeys.put("layout/doubt_no_search_item_0", R.layout.doubt_no_search_item);
            sKeys.put("layout/doubt_subject_item_0", R.layout.doubt_subject_item);
            sKeys.put("layout/doubt_tag_heading_0", R.layout.doubt_tag_heading);
            sKeys.put("layout/doubt_tag_item_0", R.layout.doubt_tag_item);
            sKeys.put("layout/doubts_similar_bottom_sheet_0", R.layout.doubts_similar_bottom_sheet);
            sKeys.put("layout/draft_doubt_action_include_0", R.layout.draft_doubt_action_include);
            sKeys.put("layout/item_attachment_0", R.layout.item_attachment);
            sKeys.put("layout/item_doubt_attachments_0", R.layout.item_doubt_attachments);
            sKeys.put("layout/item_doubt_description_0", R.layout.item_doubt_description);
            sKeys.put("layout/item_heading_0", R.layout.item_heading);
            sKeys.put("layout/item_no_answer_0", R.layout.item_no_answer);
            sKeys.put("layout/item_user_suggestion_0", R.layout.item_user_suggestion);
            sKeys.put("layout/similar_doubt_actions_include_0", R.layout.similar_doubt_actions_include);
            sKeys.put("layout/similar_doubt_item_0", R.layout.similar_doubt_item);
            sKeys.put("layout/similar_doubt_metadata_include_0", R.layout.similar_doubt_metadata_include);
            sKeys.put("layout/similar_doubt_user_include_0", R.layout.similar_doubt_user_include);
            sKeys.put("layout/similar_doubts_question_details_fragment_0", R.layout.similar_doubts_question_details_fragment);
            sKeys.put("layout/similar_doubts_question_fragment_0", R.layout.similar_doubts_question_fragment);
            sKeys.put("layout/similar_question_item_0", R.layout.similar_question_item);
            sKeys.put("layout/similar_questiont_actions_include_0", R.layout.similar_questiont_actions_include);
            sKeys.put("layout/subject_filter_item_0", R.layout.subject_filter_item);
            sKeys.put("layout/subject_filter_rv_item_0", R.layout.subject_filter_rv_item);
        }
    }
}
