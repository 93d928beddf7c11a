package com.dornerio.tbapp.models.misc;

import java.io.Serializable;

/**
 * A practice chapter of a subject section, with the student's stat on it once loaded.
 */
public class Chapter implements Serializable {

    public String chapterId;
    public String chapterName;
    public String section;
    public int qcount;
    public PracticeStat stat;

    public int getAttemptedQuestions() {
        return stat == null ? 0 : stat.getAttemptedCount();
    }

    public boolean isCompleted() {
        return qcount > 0 && getAttemptedQuestions() >= qcount;
    }

    public boolean isOngoing() {
        return getAttemptedQuestions() > 0 && !isCompleted();
    }
}
