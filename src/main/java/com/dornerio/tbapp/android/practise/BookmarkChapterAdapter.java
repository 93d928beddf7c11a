/*
 * Shows bookmarked chapters in a RecyclerView, with one section header at position 0 and the
 * bookmarks after it, shifted by one. setBookmarks supplies the full list and filter rebuilds the
 * shown subset from it. The row count, binding and getBookmark all read that subset with the same
 * offset of one. The header and the rows are told apart only by position, through getItemViewType.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.base_question.DashSectionViewHolder;
import com.dornerio.tbapp.models.misc.BookmarkChapter;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;

public class BookmarkChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<BookmarkChapter> bookmarks;
    /**
     * Bookmarks currently displayed; every position lookup reads this list, never the full one.
     */
    private ArrayList<BookmarkChapter> shownBookmarks;
    private View.OnClickListener clickListener;

    public BookmarkChapterAdapter(Context context) {
        this.context = context;
        bookmarks = new ArrayList<>();
        shownBookmarks = new ArrayList<>();
    }

    /**
     * Only position 1 returns true, because its type differs from the header's at 0 while every
     * later row shares type 1 with the row before it.
     */
    private boolean isNewViewType(int position) {
        if (position == 0) return true;
        return getItemViewType(position) != getItemViewType(position-1);
    }

    /**
     * Always starts from the full list, so clearing the query restores every item. The query is
     * lowercased like the names, so matching ignores case. The finally block
     * refreshes the view on every path, including the early return.
     */
    public void filter(String queryString) {
        try {
            shownBookmarks = new ArrayList<>(bookmarks);
            if (TextUtils.isEmpty(queryString.trim())) return;
            int i = 0;
            while (i < shownBookmarks.size()) {
                // The query is matched untrimmed, so a leading space stays part of the text
                // searched for.
                if (!shownBookmarks.get(i).chapterName.toLowerCase().contains(queryString.toLowerCase())) {
                    // Decrementing before the loop's increment keeps i on the same index, so the
                    // element that shifts into the removed slot is checked next; with names A, B,
                    // C where A and B fail, i stays 0 until C is kept.
                    shownBookmarks.remove(i--);
                }
                i++;
            }
        } finally {
            notifyDataSetChanged();
        }
    }

    // Position 0 is the section header, so bookmarks are offset by one
    public BookmarkChapter getBookmark(int index) {
        return shownBookmarks.get(index-1);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Both fields point at the caller's list until the next filter call replaces shownBookmarks
     * with a copy; nothing is refreshed here.
     */
    public void setBookmarks(ArrayList<BookmarkChapter> bookmarks) {
        this.bookmarks = bookmarks;
        this.shownBookmarks = bookmarks;
    }

    @Override
    public int getItemCount() {
        // An empty shown list gives 0 rows, which hides the header too; otherwise the header adds
        // one, so 5 bookmarks give 6 rows.
        return shownBookmarks.size() == 0 ? shownBookmarks.size() : shownBookmarks.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((DashSectionViewHolder)holder).setSectionName(context.getString(R.string.practice_saved_questions));
        } else {
            ChapterViewHolder viewHolder = (ChapterViewHolder) holder;
            viewHolder.bindBookmarkChapter(shownBookmarks.get(position-1), position == getItemCount() - 1, isNewViewType(position));
            viewHolder.bindBookmarkTag(shownBookmarks.get(position-1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            View view = inflater.inflate(com.dornerio.tbapp.base_question.R.layout.dashboard_section_item, parent, false);
            return new DashSectionViewHolder(view);
        } else {
            View view = inflater.inflate(com.dornerio.tbapp.R.layout.list_item_practice_chapter, parent, false);
            ChapterViewHolder viewHolder = new ChapterViewHolder(context, view);
            // The listener is handed over only when a holder is created, so it should be set
            // before the list builds its rows.
            viewHolder.bindClickListener(clickListener);
            return viewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }
}
