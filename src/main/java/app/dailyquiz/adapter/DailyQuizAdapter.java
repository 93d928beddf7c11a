/*
 * RecyclerView adapter that shows daily quizzes in a SortedList, with a section-title item placed
 * among them wherever a new section starts. Two lists are kept. The unfiltered list items receives
 * everything from addQuizzes, and sortedItems holds what is actually displayed. QuizFilter
 * rebuilds sortedItems from the quizzes in items that the subject filter matches. Filtering
 * snapshots items under a lock. Results are published by clearing and re-adding through the same
 * header logic, then an EventBus event says whether the filtered list is empty. setSubjectFilter
 * must be called before filtering, because performFiltering calls the filter without a null check.
 */
package app.dailyquiz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizViewHolder;
import com.dornerio.tbapp.android.dailyquiz.list.subjectwise.DailyQuizFilterManager;
import com.dornerio.tbapp.base_question.DashSectionViewHolder;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizDataItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSectionTitleItem;
import com.dornerio.tbapp.models.events.EventGeneral;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DailyQuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Displayed rows in the order set by the DailyQuizDataItem callback, which also forwards
     * change notifications to this adapter.
     */
    private SortedList<DailyQuizDataItem> sortedItems;
    private DailyQuizViewHolder.OnQuizClickListener listener;
    /**
     * Unfiltered source of every added quiz, guarded by its own monitor because the filter reads
     * it off the main thread.
     */
    private ArrayList<DailyQuizDataItem> items = new ArrayList<>();
    private QuizFilter filter;

    private DailyQuizFilterManager subjectFilter;

    public DailyQuizAdapter() {
        sortedItems = new SortedList<>(DailyQuizDataItem.class, DailyQuizDataItem.getCallBack(this));
        filter = new QuizFilter();
    }

    //adds the quiz and, if it starts a new section, a section header for it
    private void addSectionHeader(DailyQuizQuizItem quizItem) {
        // The SortedList chooses the insert position and returns it. A header is needed unless a
        // row already sits before it whose section equals this quiz's section. For example, a quiz
        // landing at position 0 always gets a header. A quiz landing after another quiz, or after
        // a header of the same section, does not.
        int position = sortedItems.add(quizItem);

        if (position != 0) {
            DailyQuizDataItem item = sortedItems.get(position - 1);

            //if previous item is of same section, no need to add header
            if (item.section == quizItem.section) {
                return;
            }
        }

        // The header's position is decided by the SortedList callback, not by the position
        // computed above.
        sortedItems.add(new DailyQuizSectionTitleItem(quizItem.section));
    }

    /**
     * Compares view types rather than sections. In [header, quiz, quiz], position 1 is first
     * because position 0 is a header.
     */
    private boolean isFirstInSection(int position) {
        if (position == 0) {
            return true;
        }

        if (getItemViewType(position - 1) != getItemViewType(position)) {
            return true;
        }

        return false;
    }

    /**
     * In [quiz, quiz, header], position 1 is last because position 2 has a different type; the
     * final row is always last.
     */
    private boolean isLastInSection(int position) {
        if (getItemCount() - 1 == position) {
            return true;
        }

        if (getItemViewType(position + 1) != getItemViewType(position)) {
            return true;
        }

        return false;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return sortedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type field chooses between the section-title and quiz layouts in both
        // onCreateViewHolder and onBindViewHolder.
        return sortedItems.get(position).type;
    }

    public void addQuizzes(ArrayList<DailyQuizQuizItem> items) {
        // The items lock is held only for the append, so a concurrent filter snapshot sees either
        // none or all of the new quizzes.
        synchronized (this.items) {
            this.items.addAll(items);
        }
        // Inserts into the displayed list without applying the subject filter; filtered views are
        // rebuilt only when the filter runs.
        for (DailyQuizQuizItem item : items) {
            addSectionHeader(item);
        }
    }

    public void clearQuizzes() {
        synchronized (items) {
            items.clear();
        }
        // Clearing sortedItems already dispatches removals through its callback; the full refresh
        // follows it.
        sortedItems.clear();
        notifyDataSetChanged();
    }

    public void setSubjectFilter(DailyQuizFilterManager subjectFilter) {
        this.subjectFilter = subjectFilter;
    }

    public void setListener(DailyQuizViewHolder.OnQuizClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case DailyQuizDataItem.TYPE_SECTION_TITLE:
                ((DashSectionViewHolder) holder).setSectionNameResource(((DailyQuizSectionTitleItem)
                        sortedItems.get(position)).titleResId);

                break;

            case DailyQuizDataItem.TYPE_QUIZ:
                ((DailyQuizViewHolder) holder).bind((DailyQuizQuizItem) sortedItems.get(position),
                        listener, isLastInSection(position), isFirstInSection(position));

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown viewType falls through both cases and returns null.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case DailyQuizDataItem.TYPE_SECTION_TITLE:
                View dashSectionItem = inflater.inflate(com.dornerio.tbapp.base_question.R.layout.dashboard_section_item, parent, false);
                holder = new DashSectionViewHolder(dashSectionItem);

                break;

            case DailyQuizDataItem.TYPE_QUIZ:
                View testItem = inflater.inflate(R.layout.list_item_daily_quiz, parent, false);
                holder = new DailyQuizViewHolder(testItem);
                break;
        }

        return holder;
    }

    /**
     * The constraint is ignored; matching depends only on subjectFilter.matches applied to each
     * quiz.
     */
    private class QuizFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            final ArrayList<DailyQuizQuizItem> filteredQuizes = new ArrayList<>();
            final ArrayList<DailyQuizDataItem> snapshot;
            // Copies items under its lock so iteration cannot collide with addQuizzes or
            // clearQuizzes on another thread.
            synchronized (items) {
                snapshot = new ArrayList<>(items);
            }
            for (int i = 0; i < snapshot.size(); i++) {
                if ( (snapshot.get(i) instanceof DailyQuizQuizItem)
                        && subjectFilter.matches(((DailyQuizQuizItem)snapshot.get(i)).quiz) ){
                    filteredQuizes.add((DailyQuizQuizItem)snapshot.get(i));
                }
            }
            results.values = filteredQuizes;
            results.count = filteredQuizes.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<DailyQuizQuizItem> filteredQuizes = (ArrayList<DailyQuizQuizItem>) results.values;
            sortedItems.clear();
            // results.values may be null, so the guard leaves the list empty in that case.
            if (filteredQuizes != null) {
                for (DailyQuizQuizItem item : filteredQuizes) {
                    addSectionHeader(item);
                }
            }
            // An empty result posts the show event for the no-quiz message, and any result hides
            // it. Headers count toward size, but a header is only ever added with a quiz.
            if (sortedItems.size() == 0) {
                EventBus.getDefault().post(new EventGeneral(EventGeneral.Type.SHOW_NO_QUIZ_ON_FILTER));
            } else {
                EventBus.getDefault().post(new EventGeneral(EventGeneral.Type.HIDE_NO_QUIZ_ON_FILTER));
            }
            notifyDataSetChanged();
        }
    }
}
