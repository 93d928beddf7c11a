package com.dornerio.tbapp.models.events.reported_questions;

/** Asks the reported questions screen to open its pager at openPos, under activityTitle. */
public class EventOpenReportedQuestionsPagerActivity {
    public String activityTitle;
    public boolean shouldUpdatePager;
    public int openPos;

    public EventOpenReportedQuestionsPagerActivity(String activityTitle, boolean shouldUpdatePager, int openPos) {
        this.activityTitle = activityTitle;
        this.shouldUpdatePager = shouldUpdatePager;
        this.openPos = openPos;
    }
}
