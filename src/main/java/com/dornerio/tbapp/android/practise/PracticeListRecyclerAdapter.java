/*
 * Drives a RecyclerView of practice subjects, each subject row holding its own nested list of
 * chapters, with optional header and chapter rows placed ahead of them. The shared items list
 * holds PracticeSection objects and RowItem wrappers: getItemViewType maps each entry to a view
 * type, onCreateViewHolder picks the layout for that type, and onBindViewHolder fills the matching
 * holder. filterChapters rebuilds items from copies of allSections, keeping only chapters whose
 * names contain the query, while prependItems puts extra rows at the front and marks one of them
 * as selected. Each subject row builds a SectionChaptersAdapter that reads its chapters from items
 * at the subject's position and looks up each Chapter in chapterMap.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.customviews.SmallWheelIndicatorView;
import com.dornerio.tbapp.customviews.WheelIndicatorSegment;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.PracticeSection;
import app.image.AnimationUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PracticeListRecyclerAdapter extends RecyclerView.Adapter {


    /**
     * Raw list mixing PracticeSection and RowItem entries. It starts as the same list object as
     * displayedSections, and view types, binding and every nested chapter adapter read from it.
     */
    private ArrayList            items;
    private View.OnClickListener itemClickListener;

    private final ArrayList<PracticeSection> allSections;
    private       String                     openedSubject;
    private       Context                    context;

    /**
     * filterChapters replaces this with a new filtered list, so afterwards it is no longer the
     * same object as items; its contents are copied into items instead.
     */
    ArrayList<PracticeSection> displayedSections;

    private RecyclerView recyclerView;

    /**
     * Keyed by the values getChapterAtPos returns; a key missing from the map gives a null
     * Chapter.
     */
    private final HashMap<String, Chapter> chapterMap;


    /**
     * Applied to each subject row's nested list and arrow only when that row is bound; the setter
     * does not notify, so rows already on screen keep their state until they are rebound.
     */
    private boolean chaptersVisible;
    /**
     * Adapter position of the chapter row drawn as selected; it stays 0 until prependItems sets
     * it.
     */
    private int selectedPosition;

    public PracticeListRecyclerAdapter(Context context, ArrayList<PracticeSection> allSections, HashMap<String, Chapter> chapterMap, RecyclerView recyclerView, View.OnClickListener itemClickListener, String openedSubject) {
        super();
        // A new list, but it holds the same PracticeSection objects as allSections; only
        // filterChapters swaps in copies.
        displayedSections = new ArrayList<>(allSections);
        this.allSections = allSections;
        this.chapterMap = chapterMap;
        this.recyclerView = recyclerView;

        this.itemClickListener = itemClickListener;
        this.items = displayedSections;
        this.context = context;
        this.openedSubject = openedSubject;
    }

    /**
     * Builds one new PracticeSection per source section, so that removeChapter during filtering is
     * called on the copies and not on the objects held by allSections.
     */
    private ArrayList<PracticeSection> copySections() {
        ArrayList<PracticeSection> copy = new ArrayList<>();
        for (PracticeSection section : allSections) {
            copy.add(new PracticeSection(section));
        }
        return copy;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A RowItem of any other type, or any other object, falls through to SECTION_ITEM and so
        // gets the header layout.
        if (items.get(position) instanceof RowItem) {
            if (((RowItem) items.get(position)).type == ItemType.SECTION_ITEM)
                return ItemType.SECTION_ITEM.getNum();
            else if (((RowItem) items.get(position)).type == ItemType.RECENT_ITEM)
                return ItemType.RECENT_ITEM.getNum();
        } else if (items.get(position) instanceof PracticeSection) {
            return ItemType.PRACTICE_ITEM.getNum();
        }
        return ItemType.SECTION_ITEM.getNum();
    }

    /**
     * Inserts the rows at index 0 in their given order and shifts existing rows down. For example,
     * 3 rows prepended to 5 sections move the sections to positions 3 to 7, and position is read
     * against the list after insertion.
     */
    public void prependItems(ArrayList items, int position, int len) {

        this.items.addAll(0, items);

        selectedPosition = position;
        notifyDataSetChanged();

    }

    public void filterChapters(String query) {
        // The finally block runs even on the blank-query return, so an empty or whitespace query
        // restores every section from fresh copies. In all cases items is cleared first, which
        // drops any rows added by prependItems.
        try {

            displayedSections = copySections();
            if(TextUtils.isEmpty(query.trim())) return;

            // A removal shifts later entries left, so j and i are stepped back to test the entry
            // that moved into the freed slot. For example, with chapters Algebra and Geometry and
            // query "geo", Algebra is removed at j=0 and Geometry is then checked at j=0 again.
            for (int i = 0; i < displayedSections.size(); i++) {
                for (int j = 0; j < displayedSections.get(i).getChaptersCount(); j++) {
                    // The query is lowercased here, so it matches the lowercased chapter names in
                    // any case.
                    if (!chapterMap.get(displayedSections.get(i).getChapterAtPos(j)).chapterName.toLowerCase().contains(query.toLowerCase())) {
                        displayedSections.get(i).removeChapter(j);
                        j--;
                    }
                }
                // A section left with no matching chapters is dropped from the results entirely.
                if (displayedSections.get(i).getChaptersCount() == 0) {
                    displayedSections.remove(i);
                    i--;
                }
            }
        } finally {
            items.clear();
            items.addAll(displayedSections);
            notifyDataSetChanged();
        }

    }

    public void setChaptersVisible(boolean chaptersVisible) {
        this.chaptersVisible = chaptersVisible;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PracticeSubjectViewHolder) {
            // The final row counts as the last section, for example with 10
            // items only position 9 gets the bottom shadow and no divider.
            boolean last = position == getItemCount() - 1;
            ((PracticeSubjectViewHolder) holder).bindSection((PracticeSection) items.get(position), isNewTypeAt(position), last, position);
        } else if (holder instanceof ChapterViewHolder) {
            // Prepended chapter rows get true in both flags only at selectedPosition. Their tag is
            // marked recent, unlike nested chapter rows, although both kinds share
            // itemClickListener.
            ChapterViewHolder viewHolder = (ChapterViewHolder) holder;
            Chapter chapter = (Chapter) ((RowItem) items.get(position)).data;
            viewHolder.bindChapter(chapter, position == selectedPosition, position == selectedPosition, isNewTypeAt(position));

            ChapterTag tag = new ChapterTag((Chapter) ((RowItem) items.get(position)).data, true, position);
            viewHolder.itemView.setTag(tag);
            viewHolder.itemView.setOnClickListener(itemClickListener);

        } else if (holder instanceof SectionHeaderViewHolder) {
            ((SectionHeaderViewHolder) holder).setTitle(((RowItem) items.get(position)).data.toString());
        }
    }

    // True when the row starts a new group, i.e. its view type differs from the previous row's.
    private boolean isNewTypeAt(int position) {
        return position == 0 || (getItemViewType(position) != getItemViewType(position - 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // RECENT_ITEM uses the chapter layout, PRACTICE_ITEM uses the subject layout, and
        // SECTION_ITEM or any unknown type uses the header layout.
        if (viewType == ItemType.RECENT_ITEM.getNum()) {
            itemView = inflater.inflate(R.layout.list_item_practice_chapter, parent, false);
            viewHolder = new ChapterViewHolder(context, itemView);
        } else if (viewType == ItemType.PRACTICE_ITEM.getNum()) {
            itemView = inflater.inflate(R.layout.list_item_practice_subject_new, parent, false);
            viewHolder = new PracticeSubjectViewHolder(itemView);
        } else {
            itemView = inflater.inflate(com.dornerio.tbapp.base_question.R.layout.dashboard_section_item, parent, false);
            viewHolder = new SectionHeaderViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * num is the value getItemViewType returns and onCreateViewHolder compares against, so the
     * three values must stay distinct.
     */
    public enum ItemType {
        SECTION_ITEM(0), RECENT_ITEM(1), PRACTICE_ITEM(2);

        int num;

        ItemType(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }


    }

    /**
     * For RECENT_ITEM, data must be a Chapter, since binding casts it; for SECTION_ITEM, data's
     * toString becomes the header title.
     */
    public class RowItem {
        public Object   data;
        public ItemType type;

        public RowItem(Object data, ItemType type) {
            this.data = data;
            this.type = type;
        }
    }

    /**
     * Set as the row's view tag so the shared click listener can tell which chapter was tapped and
     * whether it came from a prepended row (recent true) or a nested list (recent false).
     */
    public class ChapterTag {
        Chapter chapter;
        boolean recent;

        public ChapterTag(Chapter chapter, boolean recent, int position) {
            this.chapter = chapter;
            this.recent = recent;
        }
    }


    private class PracticeSubjectViewHolder extends RecyclerView.ViewHolder {


        private       SmallWheelIndicatorView progressView;
        private       View                    dropdownArrow;
        private       TextView                subjectNameView;
        private       TextView                chaptersCountView;
        private       View                    topShadow;
        private       View                    bottomShadow;
        private       View                    divider;
        private       PracticeSection         section;
        private       RecyclerView            chaptersRecyclerView;
        public        LinearLayout            subjectView;
        private final View                    rootView;

        public PracticeSubjectViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            subjectNameView = itemView.findViewById(R.id.practice_subject_name);
            chaptersCountView = rootView.findViewById(R.id.practice_chapters_count);
            progressView = rootView.findViewById(R.id.practice_subject_progress);
            topShadow = rootView.findViewById(R.id.top_shadow);
            dropdownArrow = rootView.findViewById(R.id.practice_subject_dropdown_arrow);
            divider = rootView.findViewById(R.id.divider);
            bottomShadow = rootView.findViewById(R.id.bottom_shadow);
            subjectView = rootView.findViewById(R.id.practice_subject_view);
            chaptersRecyclerView = rootView.findViewById(R.id.chapters_recycler_view);
        }

        /**
         * topline shows the top shadow when this row starts a group; lastsection hides the divider
         * and shows the bottom shadow; pos is both the outer scroll target and the index the
         * nested adapter reads.
         */
        public void bindSection(final PracticeSection section, boolean topline, boolean lastsection, int pos) {


            divider.setVisibility(lastsection ? View.GONE : View.VISIBLE);

            // Matches the arrow to the chapter list visibility that is applied below.
            dropdownArrow.setRotation(chaptersVisible ? 180f : 0f);
            topShadow.setVisibility(topline ? View.VISIBLE : View.GONE);
            bottomShadow.setVisibility(lastsection ? View.VISIBLE : View.GONE);

            // A new layout manager and nested adapter are made on every bind, so the chapter list
            // always reflects the current entry at pos.
            LinearLayoutManager layoutManager = new SmoothScrollLayoutManager(rootView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            chaptersRecyclerView.setLayoutManager(layoutManager);
            chaptersRecyclerView.setAdapter(new SectionChaptersAdapter(pos, lastsection));
            chaptersRecyclerView.setVisibility(chaptersVisible ? View.VISIBLE : View.GONE);

            // The listener is attached before the early return below, so it always captures this
            // bind's section and pos.
            subjectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackEvent(new ClickEvent("Practice", "Practice Tab", "Subject Opened", section.name), context);

                    AnimationUtils2.fadeInDefault(chaptersRecyclerView);

                    // Visibility is read before it is toggled: GONE here means the list is being
                    // opened, and only then is the outer list scrolled to this subject.
                    if (chaptersRecyclerView.getVisibility() == View.GONE) {
                        // This cast requires the outer RecyclerView to use a
                        // SmoothScrollLayoutManager.
                        SmoothScrollLayoutManager layoutManager = (SmoothScrollLayoutManager) recyclerView.getLayoutManager();
                        layoutManager.smoothScrollToPosition(recyclerView, null, pos);
                    }

                    chaptersRecyclerView.setVisibility(chaptersRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    dropdownArrow.setRotation(chaptersRecyclerView.getVisibility() == View.VISIBLE ? 180f : 0f);
                }
            });

            // When equals reports that the same section is already bound, the openedSubject
            // expansion and the text and progress updates are skipped.
            if (this.section != null && this.section.equals(section)) return;

            // The subject named openedSubject is expanded and scrolled to even when
            // chaptersVisible is false.
            if (section.name.equals(openedSubject)) {
                chaptersRecyclerView.setVisibility(View.VISIBLE);
                ((SmoothScrollLayoutManager) recyclerView.getLayoutManager()).smoothScrollToPosition(recyclerView, null, pos);
            }

            this.section = section;
            subjectNameView.setText(Common.decodeUtf8(section.name));
            // Locale.US keeps the digits ASCII; the count is followed directly by the resource
            // string, with no separator added.
            chaptersCountView.setText(String.format(Locale.US, "%d%s", section.getChaptersCount(), context.getString(com.dornerio.tbapp.resource_module.R.string.practice_chapter)));
            // A segment is added each time a different section is bound to this holder.
            progressView.addSegment(new WheelIndicatorSegment(0.3f, ContextCompat.getColor(rootView.getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue)));
            // Gives a percentage of attempted questions; for example, 30 attempted out of a qcount
            // of 120 fills 25.
            progressView.setFilledPercent(section.getAttemptedQuestionsCount() * 100f / section.qcount);
            progressView.redraw();

        }

    }

    private class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionNameView;
        public TextView detailsView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            sectionNameView = itemView.findViewById(com.dornerio.tbapp.base_question.R.id.dashSectionName);
            detailsView = itemView.findViewById(com.dornerio.tbapp.base_question.R.id.details_view);
        }

        /**
         * The details view is always hidden, so only the title is shown for these rows.
         */
        public void setTitle(String sectionTitle) {
            sectionNameView.setText(sectionTitle);
            detailsView.setVisibility(View.GONE);

        }
    }

    public class SectionChaptersAdapter extends RecyclerView.Adapter {

        /**
         * The outer adapter position of the subject row; items at this index must be a
         * PracticeSection, or the casts below fail.
         */
        int sectionIndex;

        public SectionChaptersAdapter(int sectionIndex, boolean lastsection) {
            this.sectionIndex = sectionIndex;
        }

        @Override
        public int getItemCount() {
            // Counts and chapters are both read from items at sectionIndex.
            return ((PracticeSection) items.get(sectionIndex)).getChaptersCount();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChapterViewHolder viewHolder = (ChapterViewHolder) holder;
            // The second argument is true only for the last chapter in the nested list, and the
            // third and fourth arguments are always false for nested rows.
            viewHolder.bindChapter(chapterMap.get(((PracticeSection) items.get(sectionIndex)).getChapterAtPos(position)), position == getItemCount() - 1, false, false);

            ChapterTag tag = new ChapterTag(chapterMap.get(((PracticeSection) items.get(sectionIndex)).getChapterAtPos(position)), false, position);
            viewHolder.itemView.setTag(tag);
            viewHolder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Nested chapters reuse the same row layout and holder as the prepended chapter rows.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_practice_chapter, parent, false);
            return new ChapterViewHolder(context, itemView);

        }
    }
}
