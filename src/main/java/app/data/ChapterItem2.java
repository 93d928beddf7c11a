/*
 * Pairs a chapter with the click listener for it. The no-argument constructor leaves both fields
 * null, to be assigned later.
 */
package app.data;

import android.view.View;

import com.dornerio.tbapp.models.misc.Chapter;

public class ChapterItem2 {
    public Chapter chapter;
    public View.OnClickListener clickListener;

    public ChapterItem2() {

    }

    public ChapterItem2(Chapter chapter, int position, View.OnClickListener clickListener) {
        this.chapter = chapter;
        this.clickListener = clickListener;
    }
}
