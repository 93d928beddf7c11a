/*
 * Shows daily quiz rows, subject rows and section headers in one RecyclerView list. The rows are
 * kept in a SortedList whose ordering callback comes from DailyQuizDataItem and is tied to this
 * adapter. Callers add data items through addWithSectionTitle, which also inserts a header when an
 * item starts a new section, and set the two click listeners before rows are bound. The type field
 * on each item picks which holder is inflated and which bind path runs, and comparing a row's type
 * with its neighbours decides which rows show the top and bottom shadows.
 */
package com.dornerio.tbapp.android.dailyquiz.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base_question.DashSectionViewHolder;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizDataItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSectionTitleItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSubjectDataItem;

public class DailyQuizListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The order of items comes from the callback that DailyQuizDataItem.getCallBack returns when
     * given this adapter; position lookups below depend on that order.
     */
    private SortedList<DailyQuizDataItem> items;

    private DailyQuizViewHolder.OnQuizClickListener quizClickListener;
    private DailyQuizSubjectViewHolder.OnSubjectClickListener subjectClickListener;

    public DailyQuizListAdapter() {
        items = new SortedList<>(DailyQuizDataItem.class, DailyQuizDataItem.getCallBack(this));
    }

    /**
     * A row is first of its type when it sits at the top of the list or the row above has another
     * view type. For example, types title, quiz, quiz, subject make position 1 first and position
     * 3 both first and last.
     */
    private boolean isFirstOfType(int position) {
        if (position == 0) {
            return true;
        }

        return getItemViewType(position) != getItemViewType(position - 1);
    }

    /**
     * Mirrors isFirstOfType by comparing with the row below; the final row of the list always
     * counts as last.
     */
    private boolean isLastOfType(int position) {
        if ((getItemCount() - 1) == position) {
            return true;
        }

        return getItemViewType(position) != getItemViewType(position + 1);
    }

    /**
     * The section check reads the item just before the index SortedList reported for the new item.
     * A header is therefore added only when the item lands at index 0 or follows an item of
     * another section; where the header itself ends up is decided by the sort callback.
     */
    public void addWithSectionTitle(DailyQuizDataItem item) {
        int position = items.add(item);

        if (position == 0 || items.get(position - 1).section != item.section) {
            items.add(new DailyQuizSectionTitleItem(item.section));
        }
    }

    public void clearItems() {
        items.clear();
    }

    public void setQuizClickListener(DailyQuizViewHolder.OnQuizClickListener listener) {
        this.quizClickListener = listener;
    }

    public void setSubjectClickListener(DailyQuizSubjectViewHolder.OnSubjectClickListener listener) {
        this.subjectClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each view type maps to one layout and one holder class; section titles reuse the
        // dashboard section layout from the base_question module.
        switch (viewType) {
            case DailyQuizDataItem.TYPE_SECTION_TITLE: {
                return new DashSectionViewHolder(
                    inflater.inflate(com.dornerio.tbapp.base_question.R.layout.dashboard_section_item, parent, false)
                );
            }
            case DailyQuizDataItem.TYPE_QUIZ: {
                return new DailyQuizViewHolder(
                    inflater.inflate(R.layout.list_item_daily_quiz, parent, false)
                );
            }
            case DailyQuizDataItem.TYPE_SUBJECT: {
                return new DailyQuizSubjectViewHolder(
                    inflater.inflate(R.layout.list_item_daily_quiz_subject, parent, false)
                );
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on every item with a given type value being the matching subclass, so a
        // TYPE_QUIZ item must be a DailyQuizQuizItem and a TYPE_SUBJECT item a
        // DailyQuizSubjectDataItem.
        switch (getItemViewType(position)) {
            case DailyQuizDataItem.TYPE_SECTION_TITLE: {
                DailyQuizSectionTitleItem titleItem = (DailyQuizSectionTitleItem) items.get(position);
                ((DashSectionViewHolder) holder).setSectionNameResource(titleItem.titleResId);
                break;
            }
            case DailyQuizDataItem.TYPE_QUIZ: {
                DailyQuizQuizItem quizItem = (DailyQuizQuizItem) items.get(position);
                ((DailyQuizViewHolder) holder).bind(
                    quizItem,
                    quizClickListener,
                    isLastOfType(position),
                    isFirstOfType(position)
                );
                break;
            }
            case DailyQuizDataItem.TYPE_SUBJECT: {
                DailyQuizSubjectDataItem quizItem = (DailyQuizSubjectDataItem) items.get(position);
                ((DailyQuizSubjectViewHolder) holder).bind(
                    quizItem,
                    subjectClickListener,
                    isLastOfType(position),
                    isFirstOfType(position)
                );
                break;
            }
        }
    }
}
