/*
 * Lists practice analysis cards in a RecyclerView, kept in order by a SortedList built with
 * PracticeAnalysisItem's comparator. Callers add items through addSectionHeaderIfNeeded, which
 * also adds a header item when the new item does not follow one of its own section. Each item's
 * viewType value is the adapter view type: onCreateViewHolder inflates the matching layout and
 * onBindViewHolder casts the item to the class that holder expects. Every holder stores its bound
 * item as the view tag and skips rebinding the same object.
 */
package com.dornerio.tbapp.android.practise.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import analysis.ui.AnalysisSectionAdapter;

import app.valtara.AppContextProvider;

import com.dornerio.tbapp.base_question.R;

public class PracticeAnalysisRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    SortedList<PracticeAnalysisItem> items;
    private Context context;

    public PracticeAnalysisRecyclerAdapter(Context context) {
        this.context = context;
        items = new SortedList<>(PracticeAnalysisItem.class, PracticeAnalysisItem.getComparator());
    }

    public void addSectionHeaderIfNeeded(PracticeAnalysisItem sectionChild) {
        // add returns the index where the comparator placed the item.
        int index = items.add(sectionChild);
        // If the item just before it belongs to the same section (a header or a sibling), that
        // section already has its header.
        if (index != 0 && items.get(index - 1).section == sectionChild.section)
            return;

        // The header's position in the list is decided by the comparator, like any other item.
        AnalysisHeaderItem header = new AnalysisHeaderItem(sectionChild.section, ViewType.SECTION_NAME, 0);
        items.add(header);
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These values must match ViewType.fromValue so onCreateViewHolder picks the right holder.
        return items.get(position).viewType.value;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PracticeAnalysisItem item = items.get(position);
        // First-in-section compares view types, so the first progress row after its header counts
        // as first; last-in-section compares sections, so a row followed by another section's
        // header counts as last.
        boolean isFirstInSection = position == 0 || (items.get(position - 1).viewType != item.viewType),
                isLastInSection = position == getItemCount() - 1 || (items.get(position + 1).section != item.section);
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).bind((AnalysisSummaryItem) item, isFirstInSection);
        } else if (holder instanceof SectionNameViewHolder) {
            ((SectionNameViewHolder) holder).bind(item.section);
        } else if (holder instanceof SpeedViewHolder) {
            ((SpeedViewHolder) holder).bind((AnalysisCountItem) item, isLastInSection);
        } else if (holder instanceof BreakdownViewHolder) {
            ((BreakdownViewHolder) holder).bind((BreakdownSection) item);
        } else if (holder instanceof SectionalCompareViewHolder) {
            ((SectionalCompareViewHolder) holder).bind((AnalysisSectionItem) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (ViewType.fromValue(viewType)) {
            case PROGRESS:
                return new ProgressViewHolder(
                        inflater.inflate(com.dornerio.tbapp.R.layout.list_item_practice_analysis_progress,
                                parent, false)
                );
            case BREAKDOWN:
                return new BreakdownViewHolder(
                        inflater.inflate(com.dornerio.tbapp.R.layout.list_item_practice_analysis_breakdown,
                                parent, false)
                );
            case SPEED:
                return new SpeedViewHolder(
                        inflater.inflate(com.dornerio.tbapp.R.layout.list_item_practice_analysis_speed,
                                parent, false)
                );
            case SECTION_NAME:
                return new SectionNameViewHolder(inflater.inflate(R.layout.dashboard_section_item, parent, false));
            case SUBJECT_BREAKDOWN:
                return new SectionalCompareViewHolder(inflater.inflate(R.layout.list_item_analysis_sectional_compare, parent, false));
        }
        // Reached for view types fromValue does not know, such as NOTHING.
        return null;
    }

    private class SectionalCompareViewHolder extends RecyclerView.ViewHolder {

        private AnalysisSectionAdapter compareAdapter;

        public SectionalCompareViewHolder(View itemView) {
            super(itemView);

        }

        public void bind(AnalysisSectionItem item) {
            if (itemView.getTag() == item) return;

            itemView.setTag(item);
            // The inflated layout is itself a RecyclerView that shows the sections side by side.
            RecyclerView recyclerView = (RecyclerView) itemView;
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            Context context = recyclerView.getContext();
            int itemHeight = context.getResources().getDimensionPixelSize(com.dornerio.tbapp.resource_module.R.dimen.test_analysis_sectional_compare_item_height);
            // One row per section plus one more; for example 3 sections of 40 px give 160 px.
            int height = (item.sections.size() + 1) * itemHeight;
            params.height = height;
            recyclerView.setLayoutParams(params);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // A new adapter is built on each bind of a different item.
            compareAdapter = new AnalysisSectionAdapter(itemView.getContext(), item);
            recyclerView.setAdapter(compareAdapter);
        }
    }

    private class SpeedViewHolder extends RecyclerView.ViewHolder {
        TextView speedText;

        public SpeedViewHolder(View itemView) {
            super(itemView);
            speedText = itemView.findViewById(com.dornerio.tbapp.R.id.practice_speed_text);
        }

        public void bind(AnalysisCountItem item, boolean atTheEndOfSection) {
            if (itemView.getTag() == item) return;

            itemView.setTag(item);
            // Shows the count followed by the per-hour label.
            speedText.setText(item.count + context.getString(com.dornerio.tbapp.resource_module.R.string.ques_per_hour));
            // The bottom shadow shows only on the last row of a section.
            itemView.findViewById(com.dornerio.tbapp.R.id.bottom_shadow).setVisibility(atTheEndOfSection ? View.VISIBLE : View.GONE);
        }
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText, progressText;
        private final ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(com.dornerio.tbapp.R.id.practice_progress_item_name);
            this.progressBar = (ProgressBar) itemView.findViewById(com.dornerio.tbapp.R.id.practice_progress_item_bar);
            this.progressText = (TextView) itemView.findViewById(com.dornerio.tbapp.R.id.practice_progress_item_progress_text);
        }

        public void bind(AnalysisSummaryItem item, boolean atTheStartOfSection) {
            if (itemView.getTag() == item) return;
            itemView.setTag(item);

            this.nameText.setText(item.label);
            // item.value is a percentage on a 0 to 100 scale.
            this.progressBar.setMax(100);
            this.progressBar.setProgress(item.value);
            // item.total is used as the drawable resource id for the bar.
            this.progressBar.setProgressDrawable(ContextCompat.getDrawable(itemView.getContext(), item.total));
            this.progressText.setText(item.value + "%");
            // The top shadow shows only on the first row of a section.
            itemView.findViewById(com.dornerio.tbapp.R.id.top_shadow).setVisibility(atTheStartOfSection ? View.VISIBLE : View.GONE);
        }

    }

    public enum ViewType {
        NOTHING(-1),
        SECTION_NAME(0),
        PROGRESS(1),
        SPEED(2),
        BREAKDOWN(3),
        SUBJECT_BREAKDOWN(4);
        /**
         * Passed to RecyclerView as the view type.
         */
        public final int value;

        ViewType(int value) {
            this.value = value;
        }

        /**
         * Reverse of value; any unknown number gives NOTHING.
         */
        public static ViewType fromValue(int val) {
            switch (val) {
                case 0:
                    return SECTION_NAME;
                case 1:
                    return PROGRESS;
                case 2:
                    return SPEED;
                case 3:
                    return BREAKDOWN;
                case 4:
                    return SUBJECT_BREAKDOWN;
            }
            return NOTHING;
        }

    }

    public enum AnalysisSection {
        /**
         * Names are read from the application context once, when the enum is first loaded, so
         * AppContextProvider must be ready before any section is used.
         */
        PROGRESS(AppContextProvider.getInstance().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.progress_in_practice), 0),
        CHAPTERS_BREAKDOWN(AppContextProvider.getInstance().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.chapters_breakdown), 1),
        QUESTIONS_BREAKDOWN(AppContextProvider.getInstance().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.questions_breakdown), 2),
        TIME_BREAKDOWN(AppContextProvider.getInstance().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.time_breakdown), 4),
        SUBJECT_BREAKDOWN(AppContextProvider.getInstance().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.subject_breakdown), 5);

        public String name;
        /**
         * Ordering number of the section; the listed values are 0, 1, 2, 4 and 5.
         */
        public int position;

        AnalysisSection(String name, int position) {
            this.name = name;
            this.position = position;
        }

    }

    private class SectionNameViewHolder extends RecyclerView.ViewHolder {

        public SectionNameViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows the section's display name in the header.
         */
        public void bind(AnalysisSection sectionName) {
            if (itemView.getTag() == sectionName) return;
            itemView.setTag(sectionName);
            ((TextView) itemView.findViewById(R.id.dashSectionName)).setText(sectionName.name);
        }
    }

}
