package com.dornerio.tbapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.List;

/**
 * One-time hints over views. Each meta tag is shown once per install: after its delay, its view is
 * nudged sideways and back, hinting that it can be swiped.
 */
public final class CoachMarks {

    private static final String PREFS_NAME = "coach_marks";

    private CoachMarks() {
    }

    public static void show(Activity activity, List<View> views, List<Integer> delays, List<String> metaTags) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (int i = 0; i < views.size(); i++) {
            final View view = views.get(i);
            String tag = metaTags.get(i);
            if (view == null || prefs.getBoolean(tag, false)) {
                continue;
            }
            prefs.edit().putBoolean(tag, true).apply();
            view.postDelayed(() -> view.animate()
                    .translationX(-view.getWidth() / 4f)
                    .setDuration(300)
                    .withEndAction(() -> view.animate().translationX(0f).setDuration(300)), delays.get(i));
        }
    }
}
