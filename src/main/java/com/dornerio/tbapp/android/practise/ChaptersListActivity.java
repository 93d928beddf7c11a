/*
 * Shows a list of chapters handed over through a static field rather than the intent, with each
 * row opening chapter practice. An intent extra sets the toolbar title and also picks the screen
 * name sent to analytics. Back presses, the toolbar's back view and the home menu item all go
 * through onBackPressed, which adds a slide transition.
 */
package com.dornerio.tbapp.android.practise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goalstate.AppPreferences;
import app.image.UiUtils;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.misc.Chapter;

import java.util.ArrayList;

public class ChaptersListActivity extends BaseActivity {
    /**
     * Set outside this activity before it starts; onCreate only replaces null with an empty list,
     * so a missing list shows an empty screen.
     */
    public static ArrayList<Chapter> chapters;
    /**
     * analyticsSource is the selected exam, read in onCreate and passed along with each chapter
     * that is opened.
     */
    String title, analyticsSource;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        // The returned view gets its own click listener so tapping it acts like the back button.
        View view = UiUtils.setupBackToolbar(toolbar,this.title,"");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the transition applies to the finish that super starts.
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_left,
                com.dornerio.tbapp.resource_module.R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapters_list);
        if(chapters == null)
            chapters = new ArrayList<>();
        // The extra named "title" is required; it drives both the toolbar text and the screen name
        // below.
        title = getIntent().getExtras().getString("title");
        String screen;
        // Titles are compared with localized strings, so any title other than the ongoing or
        // completed chapter strings is reported as UnseenChapters.
        if(title.equals(getString(com.dornerio.tbapp.resource_module.R.string.ongoing_chapter)))
            screen = "OnGoingChapters";
        else if(title.equals(getString(com.dornerio.tbapp.resource_module.R.string.completed_chapters)))
            screen = "CompletedChapters";
        else
            screen = "UnseenChapters";

        Analytics.trackScreenChange(new EventParam("", screen, false),this);
        analyticsSource = AppPreferences.getSelectedExam();

        RecyclerView chaptersRecyclerView = findViewById(R.id.chapters_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chaptersRecyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same list object as the static field.
        ChapterAdapter chapterAdapter = new ChapterAdapter(chapters);
        chaptersRecyclerView.setAdapter(chapterAdapter);

        setupToolbar();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracked on every start, including returns from a chapter, in addition to the screen
        // change sent once in onCreate.
        Analytics.trackScreenChange(new EventParam("ChapterStatusFilteredList","",true), this);
    }

    private class ChapterAdapter extends RecyclerView.Adapter<ChapterViewHolder>{

        private ArrayList<Chapter> chapters;

        public ChapterAdapter(ArrayList<Chapter> chapters){
            this.chapters = chapters;
        }

        @Override
        public void onBindViewHolder(ChapterViewHolder chapterViewHolder, final int position) {
            // The last row gets true for the second and third arguments, and the first row gets
            // true for the fourth; how they are used is up to ChapterViewHolder.
            chapterViewHolder.bindChapter(chapters.get(position), position == getItemCount()-1, position == getItemCount()-1, position == 0);
            chapterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one bound for this row, fixed when the listener was set.
                    Common.openChapterPractice(ChaptersListActivity.this, chapters.get(position), analyticsSource);
                }
            });
        }

        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Rows are inflated against the parent but not attached, because RecyclerView adds
            // them itself.
            return new ChapterViewHolder(getBaseContext(), layoutInflater.inflate(R.layout.list_item_practice_chapter,parent, false));
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }
    }
}
