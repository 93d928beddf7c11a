/*
 * Tracks how long a user spends in the analysis and solutions sections and reports that time every
 * three minutes. The constructor starts a 30-minute CountDownTimer that ticks every two seconds.
 * Each tick credits the elapsed time to the section that currentSection names, and calls
 * reportTimeSpent when that section's seconds cross a 180-second boundary.
 */
package com.dornerio.tbapp.analytics;

import android.os.CountDownTimer;

import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;

import java.util.concurrent.TimeUnit;

public class AnalysisTimeTracker {
    private String currentSection = "";

    private CountDownTimer timer;
    private final long totalDurationMillis = TimeUnit.MINUTES.toMillis(30);
    private final long intervalMillis = TimeUnit.MINUTES.toMillis(3);

    private int cycleCount = 1;

    private int analysisSeconds = 0;

    private int solutionSeconds = 0;

    public AnalysisTimeTracker(boolean hasSolutionSplit) {
        timer = new CountDownTimer(totalDurationMillis, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds since the timer started. With cycleCount 1 and 1,620,000 ms left, this
                // is (1,800,000 - 1,620,000)/1000 = 180.
                long elapsedTime = (totalDurationMillis * cycleCount - millisUntilFinished)/1000;
                int solutionsTimer = 0;
                int analysisTimer = 0;

                if (currentSection.equals("Solution & Analysis - Analysis")) {
                    solutionsTimer = analysisSeconds;
                    // A section's time is the total elapsed time minus the other section's time,
                    // so both sections share one clock.
                    analysisSeconds = (int) elapsedTime - solutionSeconds;
                    analysisTimer = analysisSeconds;
                } else if (currentSection.equals("Solution & Analysis - Solutions")){
                    solutionsTimer = solutionSeconds;
                    solutionSeconds = (int) elapsedTime - analysisSeconds;
                    analysisTimer = solutionSeconds;
                }

                if (isIntervalCrossed(solutionsTimer, analysisTimer)) {
                    reportTimeSpent(analysisTimer);
                }
            }

            @Override
            public void onFinish() {
                cycleCount++;
            }

            private boolean isIntervalCrossed(int lastSeconds, int currentSeconds) {
                // Finds the next 180-second boundary above lastSeconds. For a step from 178 to 180
                // the boundary is 180, so it fires once; from 180 onward the next boundary is 360.
                int intervalNum = (int) ((lastSeconds*1000) / intervalMillis);
                int currentInterval = (int) ((intervalMillis * (intervalNum + 1))/1000);

                return lastSeconds < currentInterval && currentSeconds >= currentInterval;
            }
        };

        timer.start();
    }

    public void reportTimeSpent(int timeSpent) {
        timeSpent = (int) TimeUnit.SECONDS.toMinutes(timeSpent);
        // Rounds down to a multiple of three minutes: 250 s is 4 min, which is reported as 3.
        timeSpent = (timeSpent/3)*3;
        ClickEvent event = new ClickEvent(currentSection, "", "Time spent", "" +timeSpent);
        Analytics.trackEvent(event, AnalyticsSetup.application);
    }
}
