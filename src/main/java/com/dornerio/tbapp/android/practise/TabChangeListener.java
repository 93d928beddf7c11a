package com.dornerio.tbapp.android.practise;

import android.view.View;

import androidx.core.view.GravityCompat;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.customviews.RecyclableTabs;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.volley.PracticeService;

class TabChangeListener extends RecyclableTabs.PageChangeListener {
    final PracticeActivity activity;

    TabChangeListener(PracticeActivity practiceActivity, RecyclableTabs pager) {
        // Qualified super call because PageChangeListener is an inner class of RecyclableTabs and
        // needs that pager as its outer instance.
        pager.super();
        this.activity = practiceActivity;
    }

    @Override
    public void notifyScrollState(int scrollState) {
    }

    @Override
    public void notifyScrolled(int page, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void notifySelected(int page) {
        if (activity.questionsAdapter.isPageLocked(page)) {
            activity.lockIcon.setVisibility(View.GONE);
        }
        if (activity.questionsAdapter.getCount() == 0) {
            return;
        }
        // When leaving a skipped question for a different page, its state is saved and synced
        // before the current index moves.
        if (activity.currentIndex != -1 && activity.currentIndex != page
                && activity.questionsAdapter.getQuestionState(activity.currentIndex) == Questions.QuestionState.SKIPPED) {
            activity.savePendingState();
            activity.questionsAdapter.clearSkipped(activity.currentIndex);
            PracticeService practiceService = activity.practiceService;
            practiceService.saveAndSyncResponse(activity, activity.sessionId, activity.chapter.chapterId,
                    activity.questionsAdapter.getQuestion(activity.currentIndex).response);
        }
        activity.currentIndex = page;

        // Only a first visit counts toward visitedCount and records a visit time.
        if (activity.questionsAdapter.getQuestionState(page) == Questions.QuestionState.UNSEEN) {
            activity.visitedCount++;
            activity.questionsAdapter.setQuestionRecOn(page, System.currentTimeMillis());

            // reset the streak when the previous question was skipped
            if (activity.visitedCount > 1) {
                if (page > 0 && activity.questionsAdapter.getQuestionState(page - 1) == Questions.QuestionState.SKIPPED) {
                    AppPreferences.setContinuedStreakQuestions(0);
                }
            }
        }

        activity.questionsAdapter.setStartTime(System.currentTimeMillis());
        activity.questionsAdapter.onPageSelected(activity.pager, page);
        // avoid question navigation update
        if (!activity.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            activity.questionNavigator.refreshList();
            activity.questionNavigator.scrollToPosition(page);
        }

        Questions.Question question = activity.questionsAdapter.getQuestion(page);
        activity.showQuestion(question);
    }
}
