/*
 * Holds a question count and seconds for each outcome. Every Stat starts at zero, so the sums
 * below work before any result arrives.
 */
package com.dornerio.tbapp.models.misc;

import java.io.Serializable;

/**
 * A student's practice results per outcome: how many questions and how many seconds.
 */
public class PracticeStat implements Serializable {

    public Stat correct = new Stat();
    public Stat incorrect = new Stat();
    public Stat partial = new Stat();
    public Stat skipped = new Stat();

    public static class Stat implements Serializable {
        public int count;
        public int time;
    }

    /**
     * Skipped questions count as attempted, so Chapter.isOngoing is true once any question is
     * skipped.
     */
    public int getAttemptedCount() {
        return correct.count + incorrect.count + partial.count + skipped.count;
    }

    public int getTotalTime() {
        return correct.time + incorrect.time + partial.time + skipped.time;
    }
}
