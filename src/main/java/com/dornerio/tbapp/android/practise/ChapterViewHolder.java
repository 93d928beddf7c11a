/*
 * Binds one row of a chapter list in a RecyclerView, for either a practice chapter or a bookmarked
 * chapter. The constructor looks up the name, question count, divider and shadow views once, and
 * each bind call then fills them for the current item. The context is kept only to read the
 * trailing questions label from resources. Every bind sets the visibility of the divider and both
 * shadows, so a recycled row never keeps the state of its previous item.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.misc.BookmarkChapter;
import com.dornerio.tbapp.models.misc.Chapter;

import java.util.Locale;

public class ChapterViewHolder extends RecyclerView.ViewHolder {

    View itemView;
    private Context context;
    TextView chapterNameView;
    TextView questionsCountView;
    View bottomDivider;
    View bottomShadow;
    View topShadow;
    View chapterContainer;

    public ChapterViewHolder(Context cx, View itemView) {
        super(itemView);
        this.context = cx;
        this.itemView = itemView;
        chapterNameView = itemView.findViewById(R.id.practice_chapter_name);
        questionsCountView = this.itemView.findViewById(R.id.practice_questions_count);
        bottomDivider = this.itemView.findViewById(R.id.bottom_divider);
        bottomShadow = this.itemView.findViewById(R.id.bottom_shadow);
        topShadow = this.itemView.findViewById(R.id.top_shadow);
        chapterContainer = this.itemView.findViewById(R.id.practice_chapter_container);
    }

    public void bindClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void bindBookmarkTag(BookmarkChapter chapter) {
        // Stores the bookmarked chapter as the container's view tag, so code that receives the
        // container can read the chapter back with getTag.
        chapterContainer.setTag(chapter);
    }

    public void bindChapter(Chapter chapter, boolean hideBottomDividerView, boolean visibleShadow, boolean visibleTopShadow) {
        chapterNameView.setText(chapter.chapterName);
        // Locale.US keeps the digits ASCII whatever the device locale. With 3 attempted of 10
        // questions the text is "3/10" followed by the questions label.
        String questionCountStr = String.format(Locale.US, "%d/%d%s",
                chapter.getAttemptedQuestions(),
                chapter.qcount, context.getString(com.dornerio.tbapp.resource_module.R.string.space_questions));
        questionsCountView.setText(questionCountStr);
        bottomDivider.setVisibility(hideBottomDividerView ? View.GONE :View.VISIBLE);
        bottomShadow.setVisibility(visibleShadow ? View.VISIBLE:View.GONE);
        topShadow.setVisibility(visibleTopShadow ? View.VISIBLE:View.GONE);

    }


    public void bindBookmarkChapter(BookmarkChapter bookmarkChapter, boolean isLastElement, boolean visibleTopShadow) {
        chapterNameView.setText(bookmarkChapter.chapterName);
        String questionCountStr = bookmarkChapter.getQCount() +
                context.getString(com.dornerio.tbapp.resource_module.R.string.space_questions);
        questionsCountView.setText(questionCountStr);
        // One flag drives both views: the last row drops its divider and shows the bottom shadow
        // instead, while every other row shows the divider and no shadow.
        bottomDivider.setVisibility(isLastElement ? View.GONE :View.VISIBLE);
        bottomShadow.setVisibility(isLastElement ? View.VISIBLE:View.GONE);
        topShadow.setVisibility(visibleTopShadow ?  View.VISIBLE:View.GONE);
    }

}
